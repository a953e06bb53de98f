import net.GarreTix.Spawner.API.VoidFallAPI;
import net.GarreTix.Spawner.Events.PlayerHitVoidEvent;
import net.GarreTix.Spawner.Events.PlayerTeleportOnVoidEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * A listener such as another plug-in would register to hear of void falls. The README's example
 * command starts the stand-in server with it registered.
 */
public class ApiExample implements Listener {

    private final VoidFallAPI api = new VoidFallAPI();

    @EventHandler
    public void onHit(PlayerHitVoidEvent e) {
        System.out.println("ApiExample: " + e.getPlayer().getName() + " hit the void at " + e.getCurrentLocation());
    }

    @EventHandler
    public void onTeleport(PlayerTeleportOnVoidEvent e) {
        System.out.println("ApiExample: " + e.getPlayer().getName() + " was sent to " + e.getCurrentLocation()
                + "; void Y " + e.getVoidYCord() + ", spawn " + e.getSpawnLocation());
        System.out.println("ApiExample: VoidFallAPI gives void Y " + api.getVoidYCord() + ", spawn " + api.getSpawnLocation());
    }
}
