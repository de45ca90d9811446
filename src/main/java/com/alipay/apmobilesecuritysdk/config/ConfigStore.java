package com.alipay.apmobilesecuritysdk.config;

import android.content.Context;
import android.os.Environment;

import com.alipay.storage.ConfigReader;
import com.alipay.storage.ExternalStorage;
import com.alipay.storage.SharedPrefs;
import com.alipay.util.StringUtils;
import com.alipay.util.crypto.CipherUtils;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 持久化KV对, 支持加密存储
 */
public class ConfigStore {

	public static String readValue(Context context, String file, String key) {

		IncrementalChange incrementalChange = InstantFixClassMap.get(1021, 6999);
		if (incrementalChange != null)
			return (String) incrementalChange._access$dispatch(6999, new Object[] { context, file,
					key });

		// A null context or a blank file or key returns null without touching storage.
		if (context == null || StringUtils.isBlank(file) || StringUtils.isBlank(key)) {
			return null;
		}
		String value = null;
		try {
			// A missing entry yields the blank default, so nothing is decrypted and null is
			// returned.
			String crypto_value = SharedPrefs.getString2(context, file, key, "");
			if (!StringUtils.isBlank(crypto_value)) {
				value = CipherUtils.decrypt(CipherUtils.getKey(), crypto_value);
			}
		} catch (Throwable t) {
		}
		// Still null if the lookup or the decryption threw, because the catch above discards the
		// error.
		return value;
	}

	public static void saveValue(Context context, String file, String key, String value) {

		IncrementalChange incrementalChange = InstantFixClassMap.get(1021, 7000);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(7000,
					new Object[] { context, file, key, value });
			return;
		}

		// Blank file or key, or a null context, makes the call a silent no-op; value itself is not
		// checked here.
		if (StringUtils.isBlank(file) || StringUtils.isBlank(key) || context == null) {
			return;
		}
		try {
			String crypto_value = CipherUtils.encrypt(CipherUtils.getKey(), value);
			// Only this one pair is written per call; putStrings takes a map of pairs.
			Map<String, String> kvPairs = new HashMap<String, String>();
			kvPairs.put(key, crypto_value);
			SharedPrefs.putStrings(context, file, kvPairs);
		} catch (Throwable t) {
		}
		return;
	}

	public static String readSystemValue(String file, String key) {

		IncrementalChange incrementalChange = InstantFixClassMap.get(1021, 7002);
		if (incrementalChange != null) {
			return (String) incrementalChange._access$dispatch(7002, new Object[] { file,
					key });
		}

		// Shares the class lock with writeSystemValue, so a read never sees a half-finished update
		// made by this class.
		synchronized (ConfigStore.class) {
			if (StringUtils.isBlank(file) || StringUtils.isBlank(key)) {
				return null;
			}
			String value = null;
			try {
				String content = ConfigReader.getProperty(file);
				if (!StringUtils.isBlank(content)) {
					JSONObject jo = new JSONObject(content);
					// getString throws when the key is absent; the catch turns that into a null
					// result.
					String crypto_value = jo.getString(key);
					if (!StringUtils.isBlank(crypto_value)) {
						value = CipherUtils.decrypt(CipherUtils.getKey(), crypto_value);
					}
				}
			} catch (Throwable t) {
			}
			return value;
		}
	}

	public static void writeSystemValue(String file, String key, String value) {

		IncrementalChange incrementalChange = InstantFixClassMap.get(1021, 7001);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(7001, new Object[] { file, key, value });
			return;
		}

		synchronized (ConfigStore.class) {
			if (StringUtils.isBlank(file) || StringUtils.isBlank(key)) {
				return;
			}
			try {
				// Existing JSON for this file is loaded so other keys survive the update.
				String content = ConfigReader.getProperty(file);
				JSONObject jo;
				try {
					jo = new JSONObject();
					if (StringUtils.isNotBlank(content)) {
						jo = new JSONObject(content);
					}
				} catch (Exception e) {
					// Unparsable content is replaced by an empty object, so every earlier entry in
					// that file is dropped on this write.
					jo = new JSONObject();
				}
				// Replaces any earlier value for key and keeps the other entries, e.g. {"a":X}
				// plus key "b" gives {"a":X,"b":Y}.
				String crypto_value = CipherUtils.encrypt(CipherUtils.getKey(), value);
				jo.put(key, crypto_value);
				String s = jo.toString();

				try {
					if(!StringUtils.isBlank(s)) {
						System.setProperty(file, s);
					}
				} catch (Throwable tt) {
				}

				if (ExternalStorage.isMounted()) {
					// Path is relative to the external storage root, e.g. file "cfg" becomes
					// <external root>/.SystemConfig/cfg.
					String fullStoreFilePath = ".SystemConfig" + File.separator + file;

					try {
						// 将内容写入SD卡上的配置文件
						if (ExternalStorage.isMounted()) {
							File dirFile = new File(Environment.getExternalStorageDirectory(), fullStoreFilePath);
							File parentFile = dirFile.getParentFile();
							// Parent directories are created only when the target file does not
							// exist yet.
							if (!dirFile.exists()) {
								parentFile.mkdirs();
							}
							String filePath = dirFile.getAbsolutePath();
							File file_s = new File(filePath);
							FileWriter fw = null;
							try {
								// Append is false, so the whole file is overwritten with the full
								// JSON text each time.
								fw = new FileWriter(file_s, false);
								fw.write(s);
							} catch (Exception e) {
							} finally {
								// Closed in finally so the handle is released even when write
								// throws.
								if (fw != null) {
									try {
										fw.close();
									} catch (IOException e) {
									}
								}
							}
						}
					} catch (Exception e) {
					}
				}

				return;
			} catch (Throwable t) {
			}
			return;
		}
	}

	public ConfigStore() {
		InstantFixClassMap.get(1021, 6998);
	}
}
