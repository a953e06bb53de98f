/*
 * Handles moves for one-world mode. A player at or below the void height gets a one-time conflict
 * warning when Enabler.toHigh is set. Otherwise, when mg.sameWorld holds, the player is sent to
 * the one-world location with sound and hearts. PlayerHitVoidEvent and PlayerTeleportOnVoidEvent
 * fire around the teleport. The player's name is put in the move handler's list, which Join and
 * Leave clear.
 */
package net.GarreTix.Spawner.Listeners;

import java.util.ArrayList;

import net.GarreTix.Spawner.Enabler.Enabler;
import net.GarreTix.Spawner.Events.PlayerHitVoidEvent;
import net.GarreTix.Spawner.Events.PlayerTeleportOnVoidEvent;
import net.GarreTix.Spawner.Main;
import net.GarreTix.Spawner.Manager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Fall implements Listener {

    private ArrayList<String> players = new ArrayList<String>();
    /**
     * Read once when the listener is built, so later config changes leave it unchanged. Being
     * equal counts as fallen, e.g. a threshold of 0 with the player at y 0.0.
     */
    private int y = Main.getInstance.getConfig().getInt("Void-Fall.Y-Cord");

    private Manager mg = new Manager();


    @EventHandler
    public void onFall(PlayerMoveEvent e) {
        Player p = e.getPlayer();


        if (!Main.getInstance.getConfig().getBoolean("Void-Fall.Enabled")) {
            return;
        }


        if (p.getLocation().getY() <= y) {
            if (Enabler.toHigh) {
                // getWarnedPlayers records who has already been warned about conflicting modes, so
                // each name gets the message only once while it stays in that list.
                if (!Main.getInstance.getWarnedPlayers().contains(p.getName())) {
                    p.sendMessage(ChatColor.RED + "To many settings selected inside Void-Fall config.yml, please only select one");
                    Main.getInstance.getWarnedPlayers().add(p.getName());
                    mg.clearWarnedLater(p);
                }
                return;
            } else {
                // Fired on each qualifying move, before any mode or world check.
                Bukkit.getPluginManager().callEvent(new PlayerHitVoidEvent(p, p.getLocation()));

                if (Main.getInstance.getConfig().getBoolean("Void-Fall.one-world")) {

                    if (mg.sameWorld(p)) {
                       Main.getInstance.getMoveHandler().getPlayers().add(p.getName());


                        if (Main.getInstance.getMoveHandler().getPlayers().contains(p.getName())) {
                            p.teleport(mg.getOneLoc(p));
                            // Uses the location read after the teleport.
                            Bukkit.getPluginManager().callEvent(new PlayerTeleportOnVoidEvent(p, p.getLocation()));
                            Main.getInstance.getSound().playNotePling(p);

                            p.playEffect(p.getEyeLocation().add(0, 0.5, 0), Effect.HEART, 1);
                            mg.clearFallGuardShortly(p);
                        }
                    }
                }
            }
        }
    }
    /**
     * This list belongs to this listener alone, apart from Main's lists and the move handler's
     * list.
     */
    public ArrayList<String> getPlayers() {
        return players;
    }
}
