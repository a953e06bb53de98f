/*
 * Queues a delayed teleport: addPlayer records the name in Main's shared player list and schedules
 * a one-shot task on the server thread that, after Time ticks, moves the player to their world's
 * spawn and clears the entry.
 */
package net.GarreTix.Spawner;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.entity.Player;

public class Handler {

    private int time = Main.getInstance.getConfig().getInt("Time");
    private Manager mg = new Manager();

    public void addPlayer(Player p) {
        Main.getInstance.getPlayers().add(p.getName());

        executeTimer(p);
    }

    public void executeTimer(final Player p) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance, new Runnable() {
            @Override
            public void run() {
                // If the name has left the list before the delay ends, the task does nothing.
                if(Main.getInstance.getPlayers().contains(p.getName())) {
                    p.teleport(mg.getLoc(p));
                    Main.getInstance.getPlayers().remove(p.getName());
                    Main.getInstance.getSound().playNotePling(p);

                    p.playEffect(p.getEyeLocation().add(0, 0.5, 0), Effect.HEART, 1);
                }
            }
        }, time);
    }

    public int getTime() {
        return time;
    }
}
