/*
 * Handles moves in multi-world mode. A player at or below the void height, with toHigh clear,
 * fires PlayerHitVoidEvent and is then guarded through the move handler's list. When mw.isNull
 * holds, the player is told the world has no spawn and clearFallGuardLater runs. Otherwise the
 * player is sent to mw.getWorldsSpawnPoint for that player, with sound, hearts,
 * clearFallGuardShortly and a PlayerTeleportOnVoidEvent.
 */
package net.GarreTix.Spawner.Listeners;

import net.GarreTix.Spawner.Enabler.Enabler;
import net.GarreTix.Spawner.Events.PlayerHitVoidEvent;
import net.GarreTix.Spawner.Events.PlayerTeleportOnVoidEvent;
import net.GarreTix.Spawner.Main;
import net.GarreTix.Spawner.Manager;
import net.GarreTix.Spawner.MultiWorldHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class FallMultiWorld implements Listener {

    /**
     * Read once at construction, so later edits to Void-Fall.Y-Cord are not seen. A player exactly
     * at this height counts as fallen.
     */
    private int y = Main.getInstance.getConfig().getInt("Void-Fall.Y-Cord");

    private Manager mg = new Manager();
    private MultiWorldHandler mw = new MultiWorldHandler();




    @EventHandler
    public void onFall(PlayerMoveEvent e) {
        Player p = e.getPlayer();


        if (!Main.getInstance.getConfig().getBoolean("Void-Fall.Enabled")) {
            return;
        }


        if (p.getLocation().getY() <= y) {
            if (Enabler.toHigh) {
                // The warning is sent once per name while it stays in getWarnedPlayers.
                if (!Main.getInstance.getWarnedPlayers().contains(p.getName())) {
                    p.sendMessage(ChatColor.RED + "To many settings selected inside Void-Fall config.yml, please only select one");
                    Main.getInstance.getWarnedPlayers().add(p.getName());
                    mg.clearWarnedLater(p);
                }
                return;
            } else {
                Bukkit.getPluginManager().callEvent(new PlayerHitVoidEvent(p, p.getLocation()));

                // Guard check: moves by a name already in the list fire the hit event above, then
                // stop here.
                if (Main.getInstance.getMoveHandler().getPlayers().contains(p.getName())) return;
                if (mw.isMultiWorld()) {
                    if (mw.isNull(p)) {
                        // Guarding the name on this path sends the message only once until the
                        // name is cleared.
                        Main.getInstance.getMoveHandler().getPlayers().add(p.getName());
                        p.sendMessage(ChatColor.RED + "Spawn has not been set for this world!");
                        mg.clearFallGuardLater(p);
                        return;
                    } else {
                        if (!Main.getInstance.getMoveHandler().getPlayers().contains(p.getName())) {
                            Main.getInstance.getMoveHandler().getPlayers().add(p.getName());
                            // Unlike the one-world listeners, the target comes from
                            // MultiWorldHandler for this player.
                            p.teleport(mw.getWorldsSpawnPoint(p));
                            Main.getInstance.getSound().playNotePling(p);

                            p.playEffect(p.getEyeLocation().add(0, 0.5, 0), Effect.HEART, 1);
                            mg.clearFallGuardShortly(p);
                            Bukkit.getPluginManager().callEvent(new PlayerTeleportOnVoidEvent(p, p.getLocation()));
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares names ignoring case, so a world named Spawn matches spawn.world set to spawn.
     */
    public boolean sameWorld(Player p) {
        return p.getWorld().getName().equalsIgnoreCase(Main.getInstance.getConfig().getString("spawn.world"));
    }
}
