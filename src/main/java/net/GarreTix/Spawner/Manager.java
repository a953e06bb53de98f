/*
 * Reads spawn positions back from the plugin config and schedules removals from shared player
 * lists. getLoc builds a Location from the Void entry of the player's current world, and getOneLoc
 * builds one from the One-Void entry of the main world, both as written by Commands.setSpawn. The
 * three delayed tasks run on the server thread, and each removes the player's name from one list:
 * the move handler's list after 5 or 160 ticks, or the warned list after 160.
 */
package net.GarreTix.Spawner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Manager {
    public Location getLoc(Player p) {
        // The World comes from the name stored in the entry, which setSpawn sets to the world the
        // command was run in.
        World w = Bukkit.getWorld(Main.getInstance.getConfig().getString("Void." + p.getWorld().getName() + ".spawn.world"));
        double x = Main.getInstance.getConfig().getDouble("Void." + p.getWorld().getName() + ".spawn.x");
        double y = Main.getInstance.getConfig().getDouble("Void." + p.getWorld().getName() + ".spawn.y");
        double z = Main.getInstance.getConfig().getDouble("Void." + p.getWorld().getName() + ".spawn.z");
        // Yaw and pitch are floats but are read through getDouble and narrowed back.
        float yaw = (float) Main.getInstance.getConfig().getDouble("Void." + p.getWorld().getName() + ".spawn.yaw");
        float pitch = (float) Main.getInstance.getConfig().getDouble("Void." + p.getWorld().getName() + ".spawn.pitch");

        return new Location(w, x, y, z, yaw, pitch);
    }

    /**
     * Always uses the main world's One-Void entry, whatever world the player is in. The main
     * world's name is read on each call, so a later /void setspawn is seen at once.
     */
    public Location getOneLoc(Player p) {
        String main = Main.getInstance.getConfig().getString("One-Void.Main-world-name");
        World w = Bukkit.getWorld(Main.getInstance.getConfig().getString("One-Void." + main + ".spawn.world"));
        double x = Main.getInstance.getConfig().getDouble("One-Void." + main + ".spawn.x");
        double y = Main.getInstance.getConfig().getDouble("One-Void." + main + ".spawn.y");
        double z = Main.getInstance.getConfig().getDouble("One-Void." + main + ".spawn.z");
        float yaw = (float) Main.getInstance.getConfig().getDouble("One-Void." + main + ".spawn.yaw");
        float pitch = (float) Main.getInstance.getConfig().getDouble("One-Void." + main + ".spawn.pitch");

        return new Location(w, x, y, z, yaw, pitch);
    }

    public boolean sameWorld(Player p) {
        // Compared case-insensitively; with no stored entry for this world getString gives null
        // and equalsIgnoreCase returns false.
        return p.getWorld().getName().equalsIgnoreCase(Main.getInstance.getConfig().getString("One-Void." + p.getWorld().getName() + ".spawn.world"));
    }

    //How long before we remove player from teleporting to spawn point.
    public void clearFallGuardShortly(final Player p) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance, new Runnable() {
            @Override
            public void run() {
                Main.getInstance.getMoveHandler().getPlayers().remove(p.getName());
            }
        }, 5L);
    }

    /**
     * Same removal as clearFallGuardShortly, but after 160 ticks, 8 seconds.
     */
    public void clearFallGuardLater(final Player p) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance, new Runnable() {
            @Override
            public void run() {
                Main.getInstance.getMoveHandler().getPlayers().remove(p.getName());
            }
        }, 160L);
    }

    public void clearWarnedLater(final Player p) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance, new Runnable() {
            @Override
            public void run() {
                // Same 8-second delay, but it clears the separate getWarnedPlayers list.
                Main.getInstance.getWarnedPlayers().remove(p.getName());
            }
        }, 160L);
    }
}
