/*
 * Handles two commands for players: /void lets an operator reload the config or store their
 * current position as their world's spawn, and /spawn sends a player to the spawn stored for the
 * world they stand in. setSpawn writes the position into the shared plugin config, which Manager
 * and MultiWorldHandler read back. /spawn only runs while use-command is true. Players holding the
 * configured permission are moved at once, while others are queued through Handler, whose
 * scheduled task does the teleport after its delay. The shared player list in Main keeps a player
 * from being queued twice.
 */
package net.GarreTix.Spawner;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    /**
     * Built with each Commands instance, and Handler reads the Time delay when constructed, so
     * /void reload does not change the delay these commands use.
     */
    private Handler han = new Handler();
    private Manager mg = new Manager();
    private MultiWorldHandler mw = new MultiWorldHandler();

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if(!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You must be a player!");
            return true;
        }
        Player p = (Player) sender;
        if(cmd.getName().equalsIgnoreCase("void")) {
            // Non-operators never reach the subcommands; they get only an info line, whatever the
            // arguments.
            if(!p.isOp()) {
                p.sendMessage(ChatColor.BLUE + "Void Fall: " + ChatColor.AQUA + " Version 2.0.4.1 by ExampleAuthor");
                return true;
            } else if(args.length == 0) {
                p.sendMessage(ChatColor.BLUE + "Void Fall: " + ChatColor.RED + "Proper usages: /void setspawn/reload");
                return true;
            } else {
                // Subcommand names match case-insensitively; any other first argument falls out of
                // this block to the checks below.
                if(args[0].equalsIgnoreCase("reload")) {
                    Main.getInstance.reloadConfig();
                    p.sendMessage(ChatColor.BLUE + "Void Fall: " + ChatColor.GREEN + "Config.yml reloaded.");
                    return true;
                }
                if(args[0].equalsIgnoreCase("setspawn")) {
                    setSpawn(p);
                    p.sendMessage(ChatColor.BLUE + "Void Fall: " + ChatColor.AQUA + "Spawn has been set for " +
                            "world " + p.getWorld().getName() + ", if enabled main world has been set to " +
                            ChatColor.GOLD + p.getWorld().getName());
                    return true;
                }
            }
        }
        //If commands are enabled or not.
        if(commandEnabled()) {
            if(cmd.getName().equalsIgnoreCase("spawn")) {
                // getLoc has no world to give where this world's spawn is not set.
                if(mw.isNull(p)) {
                    p.sendMessage(ChatColor.RED + "Spawn has not been set for this world!");
                    return true;
                }
                // The permission node name is read from config on each use.
                if(p.hasPermission(Main.getInstance.getConfig().getString("permission"))) {
                    // Holders of the permission skip the queue and are moved at once to this
                    // world's Void entry.
                    p.teleport(mg.getLoc(p));

                    Main.getInstance.getSound().playNotePling(p);

                    p.playEffect(p.getEyeLocation().add(0, 0.5, 0), Effect.HEART, 1);
                } else {
                    // A name in Main's player list marks a pending teleport, so a second /spawn
                    // while waiting only gets the alreadyTeleporting message and schedules no
                    // further task.
                    if(!Main.getInstance.getPlayers().contains(p.getName())) {
                        han.addPlayer(p);
                        // & becomes the § colour prefix, %new_line% a line break, and %time% the
                        // delay in seconds, because Time is in ticks: Time 100 gives 100 / 20 = 5,
                        // and integer division drops the remainder, so 110 also shows 5.
                        p.sendMessage(Main.getInstance.getConfig().getString("Message.Teleporting").replaceAll("&", "§").replace("%player%", p.getName())
                                .replace("%new_line%", "\n").replaceAll("%time%", String.valueOf(han.getTime() / 20)));

                        Main.getInstance.getSound().playNotePling(p);

                    } else {
                        p.sendMessage(Main.getInstance.getConfig().getString("Message.alreadyTeleporting").replaceAll("&", "§")
                                .replace("%player%", p.getName()).replace("%new_line%", "\n").replaceAll("%time%", String.valueOf(han.getTime() / 20)));
                        Main.getInstance.getSound().playNotePling(p);
                    }
                }
                return true;
            }
        }
        // Reached by an unknown /void subcommand or by /spawn while use-command is false; returning
        // false makes Bukkit also send the command's usage text.
        return false;
    }
    //Set the spawn location
    public void setSpawn(Player p) {
        // Writes the position under Void.<world>, One-Void.<world> and the spawn section, then
        // marks this world as the main world. The last world set this way wins.
        Main.getInstance.getConfig().set("Void." + p.getWorld().getName() + ".spawn.world", p.getWorld().getName());
        Main.getInstance.getConfig().set("Void." + p.getWorld().getName() + ".spawn.x", p.getLocation().getX());
        Main.getInstance.getConfig().set("Void." + p.getWorld().getName() + ".spawn.y", p.getLocation().getY());
        Main.getInstance.getConfig().set("Void." + p.getWorld().getName() + ".spawn.z", p.getLocation().getZ());
        Main.getInstance.getConfig().set("Void." + p.getWorld().getName() + ".spawn.yaw", p.getLocation().getYaw());
        Main.getInstance.getConfig().set("Void." + p.getWorld().getName() + ".spawn.pitch", p.getLocation().getPitch());
        Main.getInstance.getConfig().set("Void." + p.getWorld().getName() + ".spawn.created", true);
        // This first save writes only the Void entry; the save at the end of the method covers the
        // One-Void and spawn sections.
        Main.getInstance.saveConfig();

        Main.getInstance.getConfig().set("One-Void." + p.getWorld().getName() + ".spawn.world", p.getWorld().getName());
        Main.getInstance.getConfig().set("One-Void." + p.getWorld().getName() + ".spawn.x", p.getLocation().getX());
        Main.getInstance.getConfig().set("One-Void." + p.getWorld().getName() + ".spawn.y", p.getLocation().getY());
        Main.getInstance.getConfig().set("One-Void." + p.getWorld().getName() + ".spawn.z", p.getLocation().getZ());
        Main.getInstance.getConfig().set("One-Void." + p.getWorld().getName() + ".spawn.yaw", p.getLocation().getYaw());
        Main.getInstance.getConfig().set("One-Void." + p.getWorld().getName() + ".spawn.pitch", p.getLocation().getPitch());
        Main.getInstance.getConfig().set("One-Void." + p.getWorld().getName() + ".spawn.created", true);
        // Main-world is the flag isOneNull checks, and Main-world-name is the key getOneLoc uses
        // to find the main world's entry.
        Main.getInstance.getConfig().set("One-Void.Main-world", true);
        Main.getInstance.getConfig().set("One-Void.Main-world-name", p.getWorld().getName());

        // The top-level spawn section has no created flag and holds only the last position set,
        // from whichever world.
        Main.getInstance.getConfig().set("spawn.world", p.getWorld().getName());
        Main.getInstance.getConfig().set("spawn.x", p.getLocation().getX());
        Main.getInstance.getConfig().set("spawn.y", p.getLocation().getY());
        Main.getInstance.getConfig().set("spawn.z", p.getLocation().getZ());
        Main.getInstance.getConfig().set("spawn.yaw", p.getLocation().getYaw());
        Main.getInstance.getConfig().set("spawn.pitch", p.getLocation().getPitch());
        Main.getInstance.saveConfig();
        // Re-reading the file after saving keeps the in-memory config the same as what was
        // written.
        Main.getInstance.reloadConfig();
    }
    //Is the command enabled or not.
    public boolean commandEnabled() {
        // Read on every command, so a /void reload takes effect for the next /spawn.
        return Main.getInstance.getConfig().getBoolean("use-command");
    }

}
