// Stand-in of the Bukkit API for the CustomEnchant plug-in; not the real API.
package org.bukkit.command;

/** A command declared in plugin.yml; an executor that returns false shows the usage. */
public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String label, String[] args) {
        if ((executor == null || !executor.onCommand(sender, this, label, args)) && usage != null) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
