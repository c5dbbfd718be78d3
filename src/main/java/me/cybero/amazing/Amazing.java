/*
 * A Bukkit plugin that adds a diamond-plus-paper recipe for an enchanted paper bandage and heals
 * players who use bandages or drink a potion named "Water Bottle". onEnable loads the config,
 * registers this class as the listener and adds the recipe; onPlayerInteract then routes each
 * click either to an immediate bandage heal or to drink, which checks the slot again 35 ticks
 * later. Both heals share one Random to pick a tier from 0 to 2, and they read their chat messages
 * from config keys.
 */
package me.cybero.amazing;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Amazing extends JavaPlugin implements Listener
{
	/**
	 * Shared by the bandage and soda heals; nextInt(3) picks the tier 0, 1 or 2.
	 */
	private Random random = new Random();

	@Override
	public void onEnable()
	{
		// Writes the bundled config only when no file exists, then reloads it so that getConfig
		// sees the file on disk.
		saveDefaultConfig();
		reloadConfig();

		PluginManager pm = this.getServer().getPluginManager();
		// Without this registration onPlayerInteract never receives events.
		pm.registerEvents(this, this);
		bandage();
	}

	@Override
	public void onDisable()
	{
		// Only writes the default file if it is missing; runtime config changes are not saved
		// here.
		saveDefaultConfig();
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		ItemStack is = player.getItemInHand();
		Location location = player.getLocation();
		// The slot index is kept so the bandage slot can be cleared and so drink can read the same
		// slot after its delay.
		int hs = player.getInventory().getHeldItemSlot();
		int num = random.nextInt(3); //Low, Med, High for healing random

		// Ruling out AIR first keeps the later getItemMeta calls off an empty hand.
		if(is.getType() != Material.AIR)
		{

			// Runs for any click action, and only while the Bandage.Less10Heal5 message is
			// configured. Any paper carrying the knockback enchant counts, whatever its display
			// name.
			if (is.getType() != null && is.getType() == Material.PAPER && getConfig().getString("Bandage.Less10Heal5") != null)
			{
				if(is.getItemMeta().hasEnchant(Enchantment.ARROW_KNOCKBACK) == true)
				{
					location.getWorld().playEffect(location, Effect.MOBSPAWNER_FLAMES, 2004);
					player.playSound(player.getLocation(), Sound.LEVEL_UP, 3.0f, 3.0f);

					player.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "" + "You have been patched up");

					// Takes one from the stack, and empties the slot when the last one is used.
					if(is.getAmount() > 1) is.setAmount(is.getAmount() - 1); else player.getInventory().setItem(hs, null);

					// In each tier, the threshold plus the amount added equals 20. For tier 0,
					// health 7 becomes 17 and health 12 is set to 20, so the result never passes
					// 20.
					if(num == 0)
					{
						if(player.getHealth() <= 10.0)
						{
							player.setHealth(player.getHealth()+10.0);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Bandage.Less10Heal5")));
						}

						else if(player.getHealth() > 10.0)
						{
							player.setHealth(20.0);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Bandage.More11Heal5")));
						}
					}

					if(num == 1)
					{
						// Tier 1: health 8 or less gains 12, so at most 20.
						if(player.getHealth() <= 8.0)
						{
							player.setHealth(player.getHealth()+12.0);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Bandage.Less8Heal6")));
						}

						else if(player.getHealth() > 8.0)
						{
							player.setHealth(20.0);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Bandage.More9Heal6")));
						}
					}

					if(num == 2)
					{
						// Tier 2: health 6 or less gains 14.
						if(player.getHealth() <= 6.0)
						{
							player.setHealth(player.getHealth()+14.0);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Bandage.Less6Heal7")));
						}

						else if(player.getHealth() > 6.0)
						{
							player.setHealth(20.0);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Bandage.More7Heal7")));
						}
					}
				}
			}

			//Water Bottle
			if((event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) && player.getItemInHand().getType() == Material.POTION && "Water Bottle".equals(is.getItemMeta().getDisplayName()))
			{
				// Deferred so the check runs after the drink has had time to finish.
				drink(player, hs);
			}
		}
	}

	public void drink(final Player player, final int hs)
	{
		// Runs on the main server thread 35 ticks later.
		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
		{
			public void run(){
				Location location = player.getLocation();
				ItemStack is = player.getInventory().getItem(hs);
				int num = random.nextInt(3); //Low, Med, High for healing random

				// Acts only if the held slot now holds an empty bottle, meaning the potion was
				// drunk. If the player switched slots or didn't finish drinking, nothing happens.
				if(is != null && is.getType() == Material.GLASS_BOTTLE)
				{
					location.getWorld().playEffect(location, Effect.MOBSPAWNER_FLAMES, 2004);
					player.playSound(player.getLocation(), Sound.LEVEL_UP, 3.0f, 3.0f);
					player.getInventory().remove(is); //Remove the empty bottle
					// Speed for 150 ticks, with its amplifier taken from SodaStrength.
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 150,(getConfig().getInt("SodaStrength")))); //SPEED

					//Heal Player
					if(num == 0)
					{
						// The soda tiers follow the same rule as the bandage tiers: 14+6, 12+8 and
						// 10+10 each reach exactly 20.
						if(player.getHealth() <= 14.0) //Low Health
						{
							player.setHealth(player.getHealth()+6.0); //Regain Health
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Soda.Less14Heal3")));
						}

						else if(player.getHealth() > 14.0) //High Health
						{
							player.setHealth(20.0); //20 is max health
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Soda.More15Heal3")));
						}
					}

					if(num == 1)
					{
						if(player.getHealth() <= 12.0)
						{
							player.setHealth(player.getHealth()+8.0);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Soda.Less12Heal4")));
						}

						else if(player.getHealth() > 12.0)
						{
							player.setHealth(20.0);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Soda.More13Heal4")));
						}
					}

					if(num == 2)
					{
						if(player.getHealth() <= 10.0)
						{
							player.setHealth(player.getHealth()+10.0);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Soda.Less10Heal5")));
						}

						else if(player.getHealth() > 10.0)
						{
							player.setHealth(20.0);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Soda.More11Heal5")));
						}
					}
				}
			}
		}
		, 35L); //couple seconds later
	}

	/**
	 * Takes amount items of a type across stacks. For amount 5 and stacks of 3 and 4, the first
	 * stack goes (newamount -2, amount becomes 2) and the second is set to 2. An exact match
	 * leaves newamount at 0, removes the stack and stops.
	 */
	public static void removeInventoryItems(PlayerInventory inv, Material type, int amount) {
		for (ItemStack is : inv.getContents()) {
			if ((is != null) && (is.getType() == type)) {
				int newamount = is.getAmount() - amount;
				if (newamount > 0) {
					is.setAmount(newamount);
					break;
				}
				inv.remove(is);
				amount = -newamount;
				if (amount == 0) break;
			}
		}
	}

	public enum Items
	{
		Bandage;
	}

	public void bandage()
	{
		// The recipe's result is the enchanted bandage, so crafted bandages pass the enchant check
		// in onPlayerInteract.
		ShapelessRecipe recipe = new ShapelessRecipe(getCustomItem(Items.Bandage));
		recipe.addIngredient(Material.DIAMOND);
		recipe.addIngredient(Material.PAPER);
		getServer().addRecipe(recipe);
	}

	/**
	 * Returns null for any constant without a case; only Bandage is built.
	 */
	public ItemStack getCustomItem(Items item)
	{
		ItemStack is = null;

		switch (item)
		{

			case Bandage:
				is = new ItemStack(Material.PAPER);
				ItemMeta im = is.getItemMeta();
				im.setDisplayName(ChatColor.RED + "Bandage");
				// The true flag allows level 4 past the normal limit; this enchant is the marker
				// that onPlayerInteract tests.
				im.addEnchant(Enchantment.ARROW_KNOCKBACK, 4, true);
				ArrayList<String> lore = new ArrayList<String>();
				lore.add("" + ChatColor.GRAY + ChatColor.ITALIC + "Heals 5-7 Hearts");
				im.setLore(lore);
				is.setItemMeta(im);
				break;
		}

		return is;
	}


}
