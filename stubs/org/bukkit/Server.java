// Bukkit API stand-in; its main is the example, playing the server's part.
package org.bukkit;

import static org.bukkit.Material.*;

import java.io.File;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<ShapelessRecipe> recipes = new ArrayList<>();
	private final Map<Runnable, Long> dueTicks = new LinkedHashMap<>();
	private long tick;

	public PluginManager getPluginManager() { return pluginManager; }
	public void addRecipe(ShapelessRecipe recipe) { recipes.add(recipe); }

	/**
	 * Returns the server itself, where Bukkit returns a separate BukkitScheduler.
	 */
	public Server getScheduler() { return this; }

	/**
	 * Returns no task id, unlike Bukkit; a task stays in the map and runs only on the tick equal
	 * to its due tick.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { dueTicks.put(task, tick + delay); }

	public void passTicks(int ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			dueTicks.forEach((task, due) -> { if (due == tick) task.run(); });
		}
	}

	public ItemStack craft(Material... grid) {
		for (ShapelessRecipe recipe : recipes) {
			List<Material> left = new ArrayList<>(recipe.ingredients);
			if (grid.length == left.size() && Arrays.stream(grid).allMatch(left::remove)) return recipe.result;
		}
		return null;
	}

	public JavaPlugin enable(File dataFolder) throws ReflectiveOperationException {
		Map<String, String> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main")).newInstance();
		plugin.init(this, dataFolder);
		plugin.onEnable();
		return plugin;
	}

	public void click(Player player, Action action, ItemStack hand) throws ReflectiveOperationException {
		player.getInventory().setItem(player.getInventory().getHeldItemSlot(), hand);
		pluginManager.callEvent(new PlayerInteractEvent(player, action));
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		JavaPlugin plugin = server.enable(new File("plugins/Amazing"));
		Player player = new Player(4);
		ItemStack water = new ItemStack(POTION);
		water.getItemMeta().setDisplayName("Water Bottle");
		for (ItemStack hand : new ItemStack[] {new ItemStack(PAPER), server.craft(DIAMOND, PAPER), water}) {
			server.click(player, Action.RIGHT_CLICK_AIR, hand);
			System.out.println("clicked " + hand.getType() + ", health " + player.getHealth());
		}
		player.getInventory().setItem(0, new ItemStack(GLASS_BOTTLE));
		server.passTicks(35);
		System.out.println("35 ticks later, health " + player.getHealth());
		plugin.onDisable();
	}
}
