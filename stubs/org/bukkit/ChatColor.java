// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	GRAY, ITALIC, RED;

	public String toString() { return "\u00a7" + "7oc".charAt(ordinal()); }

	/**
	 * Unlike Bukkit, replaces every alt char, even before non-code characters.
	 */
	public static String translateAlternateColorCodes(char alt, String text) { return text.replace(alt, '\u00a7'); }
}
