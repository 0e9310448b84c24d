// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private File config;
    private FileConfiguration loaded;

    /** Called by the server before onEnable; the config lives in the plug-in's data folder. */
    public final void init(Server running, File dataFolder) {
        server = running;
        config = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        if (loaded == null) {
            loaded = new FileConfiguration(config);
        }
        return loaded;
    }

    public void saveConfig() {
        try {
            getConfig().save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
