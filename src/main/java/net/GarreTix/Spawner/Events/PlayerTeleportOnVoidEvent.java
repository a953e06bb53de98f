/*
 * A Bukkit event the fall listeners raise after a player is sent to spawn. It carries the player
 * and the location read just after the teleport. Its spawn and void-height getters read config at
 * call time, the same way VoidFallAPI does.
 */
package net.GarreTix.Spawner.Events;

import net.GarreTix.Spawner.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerTeleportOnVoidEvent extends Event {

    private Player p;
    /**
     * The listeners read this location after teleporting, so despite its getter's name it holds
     * the destination.
     */
    private Location l;

    private static final HandlerList handlers = new HandlerList();


    public PlayerTeleportOnVoidEvent(Player p, Location l) {
        this.p = p;
        this.l = l;
    }


    public Player getPlayer() {
        return p;
    }

    public Location getCurrentLocation() {
        return l;
    }

    public int getVoidYCord() {
        return Main.getInstance.getConfig().getInt("Void-Fall.Y-Cord");
    }


    public Location getSpawnLocation() {
        World w = Bukkit.getWorld(Main.getInstance.getConfig().getString("spawn.world"));
        double x = Main.getInstance.getConfig().getDouble("spawn.x");
        double y = Main.getInstance.getConfig().getDouble("spawn.y");
        double z = Main.getInstance.getConfig().getDouble("spawn.z");
        float yaw = (float) Main.getInstance.getConfig().getDouble("spawn.yaw");
        float pitch = (float) Main.getInstance.getConfig().getDouble("spawn.pitch");
        return new Location(w, x, y, z, yaw, pitch);
    }


    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit looks up this static method when registering listeners for the event, and it returns
     * the same list as getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }

}
