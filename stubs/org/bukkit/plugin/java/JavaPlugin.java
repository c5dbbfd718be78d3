// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {}
	public void onDisable() {}
	public Server getServer() { return server; }
	/**
	 * Null until reloadConfig runs; Bukkit's getConfig loads the file itself on first call.
	 */
	public FileConfiguration getConfig() { return config; }

	public void saveDefaultConfig() {
		try {
			configFile.getParentFile().mkdirs();
			if (!configFile.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public void reloadConfig() {
		try (Reader reader = Files.newBufferedReader(configFile.toPath())) {
			config = new FileConfiguration(new Yaml().load(reader));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
