/*
 * Static string helpers: null-safe blank and equality checks, a printable-byte check, hashing,
 * stack-trace capture, map lookup with a default, and reflective reads of Android system
 * properties and an Environment directory. Two gzip-then-Base64 encoders are also included. Most
 * methods catch their own exceptions and return a fallback (null, "" or the default) instead of
 * throwing.
 */
package com.alipay.util;

import android.os.Environment;
import android.util.Base64;

import com.alipay.util.crypto.StringCodec;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * 字符串工具.
 */
public final class StringUtils {
	/**
	 * Null becomes ""; any other string is returned as is.
	 */
	public static String nullToEmpty(final String s) {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(916, 6535);
		return (incrementalChange != null) ? (String) incrementalChange
				._access$dispatch(6535, new Object[] { s }) : (s == null) ? ""
				: s;
	}

	/**
	 * Two nulls are equal; null against a non-null is false.
	 */
	public static boolean isEqual(final String s1, final String s2) {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(916, 6536);
		if (incrementalChange != null) {
			return ((Boolean) incrementalChange._access$dispatch(6536,
					new Object[] { s1, s2 })).booleanValue();
		}
		if (s1 == null) {
			return s2 == null;
		}
		return s1.equals(s2);
	}

	public static boolean isBlank(final String str) {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(916, 6532);
		if (incrementalChange != null) {
			return ((Boolean) incrementalChange._access$dispatch(6532,
					new Object[] { str })).booleanValue();
		}
		// True for null, "" or only Character.isWhitespace chars, e.g. " \t" is true and " a" is
		// false.
		if (str == null) {
			return true;
		}
		int l = str.length();
		if (l == 0) {
			return true;
		}
		for (int i = 0; i < l; i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isNotBlank(final String str) {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(916, 6533);
		return (incrementalChange != null) ? ((Boolean) incrementalChange
				._access$dispatch(6533, new Object[] { str }))
				.booleanValue() : !isBlank(str);
	}

	public static boolean isPrintable(String text) {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(916, 6534);
		if (incrementalChange == null) {
			// Uses the platform default charset. Fails on any byte from 0 to 31 or equal to 127,
			// the only signed byte value that is 127 or more.
			byte[] bytes = text.getBytes();
			for (byte b : bytes) {
				if (((b >= 0) && (b <= 31)) || (b >= 127)) {
					return false;
				}
			}
			return true;
		}
		return ((Boolean) incrementalChange._access$dispatch(6534,
				new Object[] { text })).booleanValue();
	}

	public static String sha1Hex(final String key) {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(916, 6537);
		if (incrementalChange != null) {
			return (String) incrementalChange._access$dispatch(6537,
					new Object[] { key });
		}
		try {
			// A blank key, or any exception from the digest, gives null.
			if (!StringUtils.isBlank(key)) {
				MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
				messageDigest.update(key.getBytes("UTF-8"));
				byte[] output = messageDigest.digest();
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < output.length; ++i) {
					sb.append(String.format("", Byte.valueOf(output[i])));
				}
				return sb.toString();
			}
		} catch (Exception e) {
		}
		return null;
	}

	public static String stackTraceToString(Throwable e) {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(916, 6538);
		if (incrementalChange != null) {
			return (String) incrementalChange._access$dispatch(6538,
					new Object[] { e });
		}
		// printStackTrace writes the trace and its cause chain into the in-memory writer.
		StringWriter str = new StringWriter();
		PrintWriter win = new PrintWriter(str);
		e.printStackTrace(win);
		return str.toString();
	}

	public static String getMapValue(Map<String, String> map, String key,
			String defaultVal) {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(916, 6531);
		if (incrementalChange != null) {
			return (String) incrementalChange._access$dispatch(6531,
					new Object[] { map, key, defaultVal });
		}
		// A null map, an absent key or a null value all yield defaultVal.
		if (map == null) {
			return defaultVal;
		}
		String val = map.get(key);
		return val == null ? defaultVal : val;
	}

	public static String getSystemProperty(String key, String defaultVal) {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(916, 6542);
		if (incrementalChange != null) {
			return (String) incrementalChange._access$dispatch(6542,
					new Object[] { key, defaultVal });
		}
		try {
			@SuppressWarnings("rawtypes")
			Class spClz = Class.forName("android.os.SystemProperties");
			Method mtd = spClz.getMethod("get", new Class[] { String.class,
					String.class });
			String value = (String) mtd.invoke(null, new Object[] { key,
					defaultVal });
			return value;
		} catch (Exception e) {
		}
		return defaultVal;
	}

	/**
	 * 通过反射调用Environment的静态方法, 返回其File结果.
	 */
	public static File getEnvironmentFile() {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(916, 6539);
		if (incrementalChange != null) {
			return (File) incrementalChange._access$dispatch(6539, new Object[] {});
		}
		File result = null;
		try {
			byte[] nameBytes = StringCodec.decode("");
			// Looks up a public no-argument static method of Environment by the decoded name; a
			// missing method or a non-File result leaves result null.
			Method method = Environment.class.getMethod(new String(nameBytes),
					new Class[] {});
			result = (File) method.invoke(null, new Object[] {});
		} catch (Exception e) {
		}
		return result;
	}

	public static String compressWithLength(String sourceString) {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(916, 6540);
		if (incrementalChange != null) {
			return (String) incrementalChange._access$dispatch(6540,
					new Object[] { sourceString });
		}
		String out = "";
		try {
			// The 4-byte little-endian prefix holds the length in chars, not UTF-8 bytes, e.g.
			// "héllo" gives 05 00 00 00 although it encodes to 6 bytes.
			byte[] bytes = ByteBuffer.allocate(4)
					.order(ByteOrder.LITTLE_ENDIAN)
					.putInt(sourceString.length()).array();
			ByteArrayOutputStream out2 = new ByteArrayOutputStream(
					sourceString.length());
			GZIPOutputStream gzip = new GZIPOutputStream(out2);
			gzip.write(sourceString.getBytes("UTF-8"));
			// Closing writes the gzip trailer; reading the bytes before this would give an
			// incomplete stream.
			gzip.close();
			out2.close();

			byte[] realOutByte = new byte[out2.toByteArray().length + 4];
			System.arraycopy(bytes, 0, realOutByte, 0, 4);
			System.arraycopy(out2.toByteArray(), 0, realOutByte, 4,
					out2.toByteArray().length);
			// Flag 8 is Base64.URL_SAFE with default wrapping and padding; a null input throws
			// inside the try and gives "".
			out = Base64.encodeToString(realOutByte, 8);
		} catch (Exception e) {

		}
		return out;
	}

	public static String compressToBase64(final String strIn) {
		IncrementalChange incrementalChange = InstantFixClassMap
				.get(916, 6541);
		if (incrementalChange != null) {
			return (String) incrementalChange._access$dispatch(6541,
					new Object[] { strIn });
		}
		// Whitespace-only input also gives "", not a compressed blob.
		if (isBlank(strIn)) {
			return "";
		}

		String out = "";

		try {
			ByteArrayInputStream in2 = new ByteArrayInputStream(
					strIn.getBytes("utf-8"));

			ByteArrayOutputStream out2 = new ByteArrayOutputStream();
			GZIPOutputStream gout = new GZIPOutputStream(out2);

			byte[] bytes = new byte[1024];

			int len = 0;
			// Copies the UTF-8 bytes into the gzip stream in chunks of at most 1024.
			while ((len = in2.read(bytes, 0, 1024)) != -1) {
				gout.write(bytes, 0, len);
			}
			gout.flush();
			// Close before toByteArray so the gzip trailer is in the output.
			gout.close();

			byte[] gzipBytes = out2.toByteArray();

			out2.flush();
			out2.close();

			in2.close();
			// NO_WRAP gives one line in the standard alphabet, and unlike compressWithLength there
			// is no length prefix.
			out = new String(Base64.encode(gzipBytes, Base64.NO_WRAP));

		} catch (Exception e) {
		}
		return out;
	}
}
