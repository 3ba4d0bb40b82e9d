/*
 * Reads and writes per-task properties, re-reading the file on every call with no cache. A set
 * loads the current values (external file or bundled defaults), changes one key and stores
 * everything back to the external file. After the first set, the bundled defaults are no longer
 * read for that task. Both public methods synchronize on the class, so a write never interleaves
 * with another read or write in this JVM.
 */
package com.lxt2.common.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 各任务的配置：每个任务一个文件（{任务号}.properties），放在系统属性systemapp.config.dir指定的目录
 * （默认data/config）；文件不存在时读取随程序发布的默认值（classpath:/config/）。
 * 键为“段.键”，段为null或空串时只有键。每次读取都重新读文件，设置时写回文件。
 */
public class ConfigHelper {

	private static File configFile(String task) {
		return new File(System.getProperty("systemapp.config.dir", "data/config"), task + ".properties");
	}

	private static String fullKey(String section, String key) {
		// e.g. section "db" and key "url" give "db.url"; a null or empty section gives "url".
		return null == section || section.isEmpty() ? key : section + "." + key;
	}

	private static Properties load(String task) {
		Properties properties = new Properties();
		File file = configFile(task);
		try (InputStream in = file.exists() ? new FileInputStream(file)
				: ConfigHelper.class.getResourceAsStream("/config/" + task + ".properties")) {
			// When neither the file nor the resource exists, the properties stay empty and every
			// get returns null.
			if (null != in) {
				Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
				properties.load(reader);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return properties;
	}

	public static synchronized String getValueByArgs(String task, String section, String key) {
		return load(task).getProperty(fullKey(section, key));
	}

	public static synchronized void setValueByArgs(String task, String section, String key, String value) {
		Properties properties = load(task);
		properties.setProperty(fullKey(section, key), value);
		File file = configFile(task);
		// Creates the config directory on the first write.
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			properties.store(writer, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
