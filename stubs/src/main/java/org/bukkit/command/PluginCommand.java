// Stand-in for the Bukkit 1.8 API, which no registry here serves: only the members VoidFall calls.
package org.bukkit.command;

/** A command that plugin.yml declares. */
public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    /** Where plugin.yml gives no usage, it is "/" and the name, as on a server. */
    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage == null ? "/" + name : usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Hands the typed command to its executor; where that returns false, the usage is sent. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage);
        }
    }
}
