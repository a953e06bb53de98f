package net.GarreTix.Spawner.Events;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by the fall listeners when a player moves below the void Y, before any teleport.
 */
public class PlayerHitVoidEvent extends Event {

    private Player p;
    private Location l;

    private static final HandlerList handlers = new HandlerList();


    public PlayerHitVoidEvent(Player p, Location l) {
        this.p = p;
        this.l = l;
    }


    public Player getPlayer() {
        return p;
    }

    /**
     * Where the player stands below the void Y.
     */
    public Location getCurrentLocation() {
        return l;
    }


    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

}
