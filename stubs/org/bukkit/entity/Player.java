// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.PotionEffect;

public class Player {
	public final List<String> log = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private double health;

	public Player(double health) { this.health = health; }
	public double getHealth() { return health; }
	/**
	 * No range check, unlike Bukkit, which throws below 0 or above max health.
	 */
	public void setHealth(double health) { this.health = health; }
	public PlayerInventory getInventory() { return inventory; }
	public Location getLocation() { return new Location(); }

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	private void log(String line) {
		System.out.println(line);
		log.add(line);
	}

	public void sendMessage(String message) { log("message: " + message); }
	public void playSound(Location location, Sound sound, float volume, float pitch) { log("sound: " + sound); }
	public void addPotionEffect(PotionEffect effect) { log("potion effect: " + effect); }
}
