// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];

	public ItemStack[] getContents() { return contents; }
	public ItemStack getItem(int slot) { return contents[slot]; }
	public void setItem(int slot, ItemStack item) { contents[slot] = item; }

	/**
	 * Matches by identity; Bukkit matches type and amount.
	 */
	public void remove(ItemStack item) { Collections.replaceAll(Arrays.asList(contents), item, null); }

	public int heldItemSlot;
	public int getHeldItemSlot() { return heldItemSlot; }
}
