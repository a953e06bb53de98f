/*
 * Detects a clash among the three Void-Fall modes. After onEnable, the static toHigh is true when
 * at least two of one-world, multi-world and all-to-one-world are set. The fall listeners read the
 * field directly, and while it is true they warn instead of teleporting.
 */
package net.GarreTix.Spawner.Enabler;

import net.GarreTix.Spawner.Main;

public class Enabler {

    /**
     * onEnable only ever sets this to true.
     */
    public static boolean toHigh = false;

    public void onEnable() {
        if (Main.getInstance.getConfig().getBoolean("Void-Fall.one-world")) {
            if (Main.getInstance.getConfig().getBoolean("Void-Fall.multi-world") || Main.getInstance.getConfig().getBoolean("Void-Fall.all-to-one-world")) {
                toHigh = true;
            }
        }

        if (Main.getInstance.getConfig().getBoolean("Void-Fall.multi-world")) {
            if (Main.getInstance.getConfig().getBoolean("Void-Fall.one-world") || Main.getInstance.getConfig().getBoolean("Void-Fall.all-to-one-world")) {
                toHigh = true;
            }
        }

        if (Main.getInstance.getConfig().getBoolean("Void-Fall.all-to-one-world")) {
            if (Main.getInstance.getConfig().getBoolean("Void-Fall.multi-world") || Main.getInstance.getConfig().getBoolean("Void-Fall.one-world")) {
                toHigh = true;
            }
        }
    }

    public boolean isToHigh() {
        return toHigh;
    }
}
