package net.GarreTix.Spawner.Listeners;

import net.GarreTix.Spawner.Main;
import net.GarreTix.Spawner.Manager;
import net.GarreTix.Spawner.MultiWorldHandler;

import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {

    private Manager mg = new Manager();
    private MultiWorldHandler mw = new MultiWorldHandler();

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();


        // Drawn half a block above the eyes. Player.playEffect shows it only to this player.
        if (Main.getInstance.getConfig().getBoolean("Join-Particle")) {
            p.playEffect(p.getEyeLocation().add(0, 0.5, 0), Effect.HEART, 1);
        }

        if (Main.getInstance.getConfig().getBoolean("Join-Teleport") && !mw.isNull(p)) {
            // Runs before the list cleanup below, so the teleport does not depend on the player's
            // list state. Skipped in a world whose spawn is not set, which getLoc has no world for.
            p.teleport(mg.getLoc(p));
        }

        // Clears the void-fall guard so a player who left during a fall can trigger it again.
        if (Main.getInstance.getMoveHandler().getPlayers().contains(p.getName())) {
            Main.getInstance.getMoveHandler().getPlayers().remove(p.getName());
        }

        if (Main.getInstance.getPlayers().contains(p.getName())) {
            Main.getInstance.getPlayers().remove(p.getName());
        }

    }
}
