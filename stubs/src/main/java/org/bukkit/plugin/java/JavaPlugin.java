// Stand-in for the Bukkit 1.8 API, which no registry here serves: only the members VoidFall calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private File folder;
    private FileConfiguration config;

    /** Called by the stand-in server before onEnable: the plug-in's folder and plugin.yml's commands. */
    public void init(File folder, Map<String, Map<String, Object>> commandSection) {
        this.folder = folder;
        for (Map.Entry<String, Map<String, Object>> c : commandSection.entrySet()) {
            Object usage = c.getValue() == null ? null : c.getValue().get("usage");
            commands.put(c.getKey(), new PluginCommand(c.getKey(), (String) usage));
        }
    }

    public void onEnable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    private File configFile() {
        return new File(folder, "config.yml");
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Copies the config.yml shipped in the plug-in into its folder when none is there. */
    public void saveDefaultConfig() {
        if (configFile().exists()) {
            return;
        }
        folder.mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, configFile().toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        getConfig().save(configFile());
    }

    public void reloadConfig() {
        config = new FileConfiguration();
        config.load(configFile());
    }
}
