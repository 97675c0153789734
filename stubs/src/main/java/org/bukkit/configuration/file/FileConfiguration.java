// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;

/**
 * Values under dotted paths, each dot a nested section. A value missing here is read from the
 * defaults, if any.
 */
public class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;
	private boolean copyDefaults;

	/** The options live on the configuration itself. */
	public FileConfiguration options() {
		return this;
	}

	/** When set, a save writes the defaults too, under the values already held. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	/** What a save writes. */
	Map<String, Object> getValues() {
		return copyDefaults && defaults != null ? merge(values, defaults.values) : values;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> values, Map<String, Object> defaults) {
		Map<String, Object> merged = new LinkedHashMap<String, Object>(values);
		for (Map.Entry<String, Object> entry : defaults.entrySet()) {
			Object value = merged.get(entry.getKey());
			if (value == null) {
				merged.put(entry.getKey(), entry.getValue());
			} else if (value instanceof Map && entry.getValue() instanceof Map) {
				merged.put(entry.getKey(), merge((Map<String, Object>) value, (Map<String, Object>) entry.getValue()));
			}
		}
		return merged;
	}

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	/** Setting null removes the entry. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				if (value == null) {
					return;
				}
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

	public void createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/** The text of whatever is stored there, a section included. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** A stored list as text; anything else, an array included, gives an empty list. */
	public List<String> getStringList(String path) {
		Object value = get(path);
		List<String> list = new ArrayList<String>();
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public Color getColor(String path) {
		Object value = get(path);
		return value instanceof Color ? (Color) value : null;
	}
}
