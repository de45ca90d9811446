/*
 * Reads a text file as UTF-8 and joins its lines with the terminators dropped, so "a\nb\n" gives
 * "ab". A missing file returns null while an empty file returns "". After an IOException during
 * reading, the text read so far is returned. Any other Throwable is rethrown after the reader is
 * closed.
 */
package com.alipay.util;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtils {
	public static String readFileLines(String dir, String name) {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(920, 6555);
		if (incrementalChange != null) {
			return (String) incrementalChange._access$dispatch(6555,
					new Object[] { dir, name });
		}
		BufferedReader reader = null;
		StringBuilder data = new StringBuilder();
		try {
			File file = new File(dir, name);
			if (file.exists()) {
				reader = new BufferedReader(new InputStreamReader(
						new FileInputStream(file), "UTF-8"));
				while (true) {
					String line = reader.readLine();
					if (line == null) {
						break;
					}
					data.append(line);
				}
				try {
					reader.close();
				} catch (Throwable th) {
				}
			} else {
				// Null here tells a missing file apart from an empty one.
				return null;
			}
		} catch (IOException e) {
			// Closes the reader and falls through to return whatever was appended before the
			// failure.
			if (reader != null) {
				try {
					reader.close();
				} catch (Throwable th) {
				}
			}
		} catch (Throwable th2) {
			if (reader != null) {
				try {
					reader.close();
				} catch (Throwable th3) {
				}
			}
			// The reader is closed first, then the error is rethrown.
			throw th2;
		}
		return data.toString();
	}
}
