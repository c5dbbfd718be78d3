// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public class ShapelessRecipe {
	public final ItemStack result;
	public final List<Material> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) { this.result = result; }
	/**
	 * No nine-ingredient limit, unlike Bukkit.
	 */
	public void addIngredient(Material ingredient) { ingredients.add(ingredient); }
}
