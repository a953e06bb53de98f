// Stand-in for the Bukkit 1.8 API, which no registry here serves: only the members VoidFall calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Server;

public final class Bukkit {

    /** The running stand-in server; a new one takes its place. */
    public static Server server;

    /** As on a server, a missing name is refused rather than answered with no world. */
    public static World getWorld(String name) {
        if (name == null) {
            throw new IllegalArgumentException("a world name is needed");
        }
        return server.worlds.get(name);
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }
}
