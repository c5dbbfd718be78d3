// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
	private final Object root;

	/**
	 * Bukkit's is abstract; this wraps a nested Map tree.
	 */
	public FileConfiguration(Object root) { this.root = root; }

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
