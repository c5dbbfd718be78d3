/*
 * Drives the plugin through the stub server with one player who starts at health 4. Each test gets
 * a new temp data folder, server and player, and enable may first write an edited config.yml
 * there. Tests craft items, click them into the held slot and pass ticks, then check the player's
 * log, health and inventory.
 */
package me.cybero.amazing;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AmazingTest {
	@TempDir
	File dir;
	Server server = new Server();
	Player player = new Player(4);
	PlayerInventory inventory = player.getInventory();

	String read(File file) throws Exception { return new String(Files.readAllBytes(file.toPath())); }

	Amazing enable(String config) throws Exception {
		if (config != null) Files.write(new File(dir, "config.yml").toPath(), config.getBytes());
		return (Amazing) server.enable(dir);
	}

	// A tier's message tells the hearts it healed from health 4.
	void assertHealed(String message) {
		// The last log line must be the tier's text plus the hearts gained, (health - 4) / 2 in
		// integer math: health 14 gives 5 hearts.
		assertEquals("message: \u00a7" + message + (int) (player.getHealth() - 4) / 2 + " hearts", player.log.get(player.log.size() - 1));
		assertEquals(0, player.getHealth() % 2);
	}

	@Test
	void editedConfigIsKeptAndOnlyAMissingOneIsWritten() throws Exception {
		Amazing plugin = enable("SodaStrength: 0\n");
		server.click(player, RIGHT_CLICK_AIR, server.craft(DIAMOND, PAPER));
		assertTrue(player.log.isEmpty());
		// An edited file is left as it is on disable; only once it is deleted does onDisable write
		// the bundled default.
		plugin.onDisable();
		assertEquals("SodaStrength: 0\n", read(new File(dir, "config.yml")));
		new File(dir, "config.yml").delete();
		plugin.onDisable();
		assertEquals(read(new File("src/main/resources/config.yml")), read(new File(dir, "config.yml")));
	}

	@Test
	void onlyTheCraftedBandageHealsByATierAndTakesThePaper() throws Exception {
		enable(null);
		// The ingredients in the other order still craft the item, as the recipe is shapeless.
		ItemStack bandage = server.craft(PAPER, DIAMOND);
		assertEquals("\u00a7cBandage{ARROW_KNOCKBACK=4}[\u00a77\u00a7oHeals 5-7 Hearts]",
				bandage.getItemMeta().getDisplayName() + bandage.getItemMeta().enchants + bandage.getItemMeta().lore);
		// An empty hand and plain paper must log nothing, else the bandage's message would not sit
		// at index 1.
		server.click(player, RIGHT_CLICK_AIR, null);
		server.click(player, RIGHT_CLICK_AIR, new ItemStack(PAPER));
		inventory.heldItemSlot = 1;
		server.click(player, RIGHT_CLICK_AIR, bandage);
		assertEquals("message: \u00a77\u00a7oYou have been patched up", player.log.get(1));
		assertHealed("aBandage: +");
		// The bandage is used up from slot 1 while the loose paper in slot 0 stays.
		assertEquals("PAPER null", inventory.getItem(0).getType() + " " + inventory.getItem(1));
		for (int i = 0; i < 20; i++) {
			player.setHealth(10.5);
			server.click(player, RIGHT_CLICK_AIR, bandage);
			assertTrue(player.getHealth() > 10.5);
		}
	}

	@Test
	void onlyAFinishedRightClickedWaterBottleSpeedsAndHealsAfter35Ticks() throws Exception {
		enable(read(new File("src/main/resources/config.yml")).replace("SodaStrength: 0", "SodaStrength: 2"));
		ItemStack water = new ItemStack(POTION), bottle = new ItemStack(GLASS_BOTTLE);
		water.getItemMeta().setDisplayName("Water Bottle");
		server.click(player, LEFT_CLICK_AIR, water);
		inventory.setItem(0, bottle);
		server.passTicks(35);
		server.click(player, RIGHT_CLICK_AIR, water);
		server.passTicks(35);
		// The tick is 70 here, so this click's effect is due at 105: nothing at 104, SPEED and
		// healing at 105.
		server.click(player, RIGHT_CLICK_BLOCK, water);
		inventory.setItem(0, bottle);
		inventory.heldItemSlot = 1;
		server.passTicks(34);
		assertTrue(player.log.isEmpty());
		server.passTicks(1);
		assertEquals("potion effect: SPEED for 150 ticks, amplifier 2", player.log.get(1));
		assertHealed("bSoda: +");
		// The bottle in slot 0 is taken even though the held slot is now 1.
		assertNull(inventory.getItem(0));
		for (int i = 0; i < 20; i++) {
			player.setHealth(14.5);
			server.click(player, RIGHT_CLICK_AIR, water);
			inventory.setItem(1, bottle);
			server.passTicks(35);
			assertTrue(player.getHealth() > 14.5);
		}
	}

	@Test
	void removeInventoryItemsTakesAcrossStacksOfItsType() {
		inventory.setItem(0, new ItemStack(PAPER, 3));
		inventory.setItem(1, new ItemStack(DIAMOND, 4));
		inventory.setItem(2, new ItemStack(PAPER, 4));
		// Five paper: all 3 from slot 0, which empties to null, then 2 of slot 2's 4; the diamonds
		// stay.
		Amazing.removeInventoryItems(inventory, PAPER, 5);
		assertEquals("null 4 2", inventory.getItem(0) + " " + inventory.getItem(1).getAmount() + " " + inventory.getItem(2).getAmount());
	}
}
