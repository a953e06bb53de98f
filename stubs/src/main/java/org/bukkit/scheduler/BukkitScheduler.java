// Stand-in for the Bukkit 1.8 API, which no registry here serves: only the members VoidFall calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Object[]> tasks = new ArrayList<Object[]>();
    private long now;
    private int scheduled;

    /** The task runs once, when the server has let delay ticks pass. */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Object[] {now + delay, task});
        return ++scheduled;
    }

    /** Lets ticks pass, running each task that falls due. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            now++;
            List<Runnable> due = new ArrayList<Runnable>();
            for (Iterator<Object[]> it = tasks.iterator(); it.hasNext();) {
                Object[] t = it.next();
                if ((Long) t[0] <= now) {
                    due.add((Runnable) t[1]);
                    it.remove();
                }
            }
            for (Runnable r : due) {
                r.run();
            }
        }
    }
}
