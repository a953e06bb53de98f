// Stand-in for a Minecraft server, which no registry here serves: it loads the plug-in that plugin.yml
// names and plays the lines typed on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private static final String LINES = "world NAME | join PLAYER WORLD [op] [PERMISSION...] | PLAYER /COMMAND [ARGS...]"
            + " | console /COMMAND [ARGS...] | move PLAYER WORLD X Y Z | tick N | quit PLAYER";

    public final Map<String, World> worlds = new HashMap<String, World>();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final PluginManager pluginManager = new PluginManager();
    public final JavaPlugin plugin;
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final PrintStream out;
    private final CommandSender console;

    /** Creates the main class that plugin.yml names, gives it the folder pluginsFolder/NAME and enables it. */
    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder, final PrintStream out) throws Exception {
        this.out = out;
        console = message -> out.println("[console] " + message);
        Bukkit.server = this;
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
        plugin.init(new File(pluginsFolder, (String) yml.get("name")), (Map<String, Map<String, Object>>) yml.get("commands"));
        plugin.onEnable();
    }

    /** Plays one typed line; a line it cannot read is answered with the lines it knows. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (w[0].equals("world")) {
                worlds.put(w[1], new World(w[1]));
            } else if (w[0].equals("join")) {
                boolean op = w.length > 3 && w[3].equals("op");
                // A joining player always starts at 0, 64, 0 in the named world, unlike a Bukkit
                // server, which uses the player's saved position or the world spawn.
                Player p = new Player(w[1], new Location(world(w[2]), 0, 64, 0, 0, 0), op, Arrays.asList(w).subList(3, w.length), out);
                players.put(w[1], p);
                pluginManager.callEvent(new PlayerJoinEvent(p));
            } else if (w[0].equals("move")) {
                Player p = player(w[1]);
                // The player is moved before the event is called, so no listener can hold the
                // player back; a Bukkit server calls the event first.
                p.moveTo(new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), 0, 0));
                pluginManager.callEvent(new PlayerMoveEvent(p));
            } else if (w[0].equals("tick")) {
                scheduler.tick(Integer.parseInt(w[1]));
            } else if (w[0].equals("quit")) {
                pluginManager.callEvent(new PlayerQuitEvent(player(w[1])));
                players.remove(w[1]);
            } else if (w[1].startsWith("/")) {
                CommandSender sender = w[0].equals("console") ? console : player(w[0]);
                String name = w[1].substring(1);
                plugin.getCommand(name).execute(sender, name, Arrays.copyOfRange(w, 2, w.length));
            } else {
                throw new IllegalArgumentException("unknown line");
            }
        } catch (RuntimeException e) {
            out.println("Cannot read \"" + line + "\" (" + e + "). Lines: " + LINES);
        }
    }

    private World world(String name) {
        if (!worlds.containsKey(name)) {
            throw new IllegalArgumentException("no world " + name);
        }
        return worlds.get(name);
    }

    private Player player(String name) {
        if (!players.containsKey(name)) {
            throw new IllegalArgumentException("no player " + name);
        }
        return players.get(name);
    }

    /** Reads lines from standard input until it ends; each argument names a listener class to register too. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        Server server = new Server(new File("plugins"), out);
        for (String listener : args) {
            server.pluginManager.registerEvents((Listener) Class.forName(listener).newInstance(), server.plugin);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
    }
}
