// Stand-in for Bukkit 1.7.2's FileConfiguration: YAML sections addressed by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;

	public FileConfigurationOptions options() {
		return new FileConfigurationOptions(this);
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	// Writes each default value that this configuration lacks into it.
	void copyDefaults() {
		if (defaults != null) {
			copy(defaults.root, "");
		}
	}

	private void copy(Map<?, ?> section, String prefix) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			String path = prefix + entry.getKey();
			if (entry.getValue() instanceof Map) {
				copy((Map<?, ?>) entry.getValue(), path + ".");
			} else if (getString(path) == null) {
				set(path, entry.getValue());
			}
		}
	}

	// The top-level keys; no deeper listing is asked for.
	public Set<String> getKeys(boolean deep) {
		// Ignores deep here; Bukkit also lists nested paths when it is true.
		return root.keySet();
	}

	// A null value removes the path.
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public String getString(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		// Never falls back to the setDefaults values, unlike Bukkit's getString.
		return value == null ? null : value.toString();
	}

	public void load(File file) {
		// A missing file is skipped here; Bukkit throws FileNotFoundException.
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void load(InputStream in) {
		Map<String, Object> loaded = new Yaml().load(in);
		root = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
	}

	public void save(File file) {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(root, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
