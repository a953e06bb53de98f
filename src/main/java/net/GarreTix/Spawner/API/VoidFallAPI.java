/*
 * Builds the configured spawn Location and reads the void height from the plugin config on every
 * call, with nothing cached. If spawn.world names no loaded world, the Location has a null world.
 */
package net.GarreTix.Spawner.API;

import net.GarreTix.Spawner.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class VoidFallAPI {




    public Location getSpawnLocation() {
        World w = Bukkit.getWorld(Main.getInstance.getConfig().getString("spawn.world"));
        double x = Main.getInstance.getConfig().getDouble("spawn.x");
        double y = Main.getInstance.getConfig().getDouble("spawn.y");
        double z = Main.getInstance.getConfig().getDouble("spawn.z");
        // Yaw and pitch are read as doubles and narrowed to float.
        float yaw = (float) Main.getInstance.getConfig().getDouble("spawn.yaw");
        float pitch = (float) Main.getInstance.getConfig().getDouble("spawn.pitch");
        return new Location(w, x, y, z, yaw, pitch);
    }

    public int getVoidYCord() {
        return Main.getInstance.getConfig().getInt("Void-Fall.Y-Cord");
    }
}
