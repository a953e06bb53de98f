/*
 * Answers per-player questions from the plugin config: whether the multi-world options are on,
 * which world the player is in, where that world's Void spawn is, and whether spawns have been
 * set. getWorldsSpawnPoint reads the same keys as Manager.getLoc.
 */
package net.GarreTix.Spawner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class MultiWorldHandler {

    public boolean isMultiWorld() {
        return Main.getInstance.getConfig().getBoolean("Void-Fall.multi-world");
    }

    public boolean isMultiOneWorld() {
        return Main.getInstance.getConfig().getBoolean("Void-Fall.all-to-one-world");
    }

    public World getPlayersWorld(Player p) {
        return p.getWorld();
    }

    public String getPlayersWorldString(Player p) {
        return p.getWorld().getName();
    }

    public Location getWorldsSpawnPoint(Player p) {
        World w = Bukkit.getWorld(Main.getInstance.getConfig().getString("Void." + p.getWorld().getName() + ".spawn.world"));
        double x = Main.getInstance.getConfig().getDouble("Void." + p.getWorld().getName() + ".spawn.x");
        double y = Main.getInstance.getConfig().getDouble("Void." + p.getWorld().getName() + ".spawn.y");
        double z = Main.getInstance.getConfig().getDouble("Void." + p.getWorld().getName() + ".spawn.z");
        float yaw = (float) Main.getInstance.getConfig().getDouble("Void." + p.getWorld().getName() + ".spawn.yaw");
        float pitch = (float) Main.getInstance.getConfig().getDouble("Void." + p.getWorld().getName() + ".spawn.pitch");

        return new Location(w, x, y, z, yaw, pitch);
    }


    /**
     * True until setSpawn has written created = true for the player's current world; Commands uses
     * this to refuse /spawn before getLoc would build a Location for a world with no entry.
     */
    public boolean isNull(Player p) {
        if(Main.getInstance.getConfig().getBoolean("Void." + p.getWorld().getName() + ".spawn.created"))
            return false;
        return true;
    }

    public boolean isOneNull(Player p) {
        // Any /void setspawn sets the Main-world flag, so this returns false once a spawn has been
        // set in any world.
        if(Main.getInstance.getConfig().getBoolean("One-Void.Main-world"))
            return false;
        return true;
    }
}
