// Bukkit API stand-in.
package org.bukkit;

public class World {
	/**
	 * Only prints the effect's name, unlike Bukkit.
	 */
	public void playEffect(Location location, Effect effect, int data) { System.out.println("effect: " + effect); }
}
