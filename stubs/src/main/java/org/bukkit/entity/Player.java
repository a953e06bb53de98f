// Stand-in for the Bukkit 1.8 API, which no registry here serves: only the members VoidFall calls.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** A player on the stand-in server; what reaches it is printed as "[NAME] ...". */
public class Player implements CommandSender {

    private final String name;
    private final boolean op;
    private final Collection<String> permissions;
    private final PrintStream out;
    private Location location;

    public Player(String name, Location location, boolean op, Collection<String> permissions, PrintStream out) {
        this.name = name;
        this.location = location;
        this.op = op;
        this.permissions = permissions;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return copy(location, 0);
    }

    public Location getEyeLocation() {
        return copy(location, 1.62);
    }

    private static Location copy(Location l, double up) {
        return new Location(l.getWorld(), l.getX(), l.getY() + up, l.getZ(), l.getYaw(), l.getPitch());
    }

    /** Where the player walks to; the stand-in server calls it before the move event. */
    public void moveTo(Location to) {
        location = to;
    }

    /** A location with no world is refused. */
    public boolean teleport(Location to) {
        if (to.getWorld() == null) {
            return false;
        }
        location = copy(to, 0);
        out.println("[" + name + "] teleported to " + to);
        return true;
    }

    /** An op holds every permission, as on a server with default settings. */
    public boolean isOp() {
        return op;
    }

    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public void playEffect(Location loc, Effect effect, int data) {
        out.println("[" + name + "] effect " + effect);
    }

    public void playSound(Location loc, Sound sound, float volume, float pitch) {
        out.println("[" + name + "] sound " + sound);
    }
}
