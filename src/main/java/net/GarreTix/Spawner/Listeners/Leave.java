/*
 * On quit, drops the player's name from the move handler's guard list and from Main's player list,
 * so a rejoining player starts unguarded.
 */
package net.GarreTix.Spawner.Listeners;

import net.GarreTix.Spawner.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Leave implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {

        Player p = e.getPlayer();

        // The lists are keyed by name, not by player object.
        if (Main.getInstance.getMoveHandler().getPlayers().contains(p.getName())) {
            Main.getInstance.getMoveHandler().getPlayers().remove(p.getName());
        }

        if (Main.getInstance.getPlayers().contains(p.getName())) {
            Main.getInstance.getPlayers().remove(p.getName());
        }

    }
}
