package net.GarreTix.Spawner;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Sounds {

    // Played to this player alone, where it stands.
    public void playNotePling(Player p) {
        p.playSound(p.getLocation(), Sound.NOTE_PLING, 1F, 1F);
    }
}
