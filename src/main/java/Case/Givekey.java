/*
 * Handles the /cekey command: a sender with the ce.givekey permission names an online player,
 * whose stored key count in the plugin config goes up by one and is saved. The player is then told
 * the new count. Keys are kept per player UUID under Users.name.<uuid>.Keys, the same path the key
 * listener reads and updates.
 */
package Case;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Givekey implements CommandExecutor {
    private Main_2 plugin;

    public Givekey(Main_2 main){
        plugin = main;
    }



    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender.hasPermission("ce.givekey")){
            if (command.getName().equalsIgnoreCase("cekey")) {
                if (args.length == 1) {
                    Player target = Bukkit.getPlayerExact(args[0]);
                    if (target != null) {
                        // A player with no entry yet reads as 0, so their first key sets the count
                        // to 1.
                        int keys = plugin.getConfig ().getInt ("Users.name." + target.getUniqueId() + ".Keys");
                        plugin.getConfig ().set ("Users.name." + target.getUniqueId () + ".Keys", keys + 1);
                        plugin.saveConfig ();
                        int keyinv = keys + 1;
                        target.sendMessage(ChatColor.BLUE + "[CustomEnchant] " + ChatColor.GREEN + "You received key! You have: " + ChatColor.GRAY + keyinv + ChatColor.GREEN + " key(s)!");
                    }

                }
                    else {
                        commandSender.sendMessage(ChatColor.BLUE + "[CustomEnchant] " + ChatColor.RED + "Error! Use /cekey <Player>");
                }

            }
        }
            else {
                commandSender.sendMessage(ChatColor.BLUE + "[CustomEnchant] " + ChatColor.RED + "You don`t have permissions!");
        }


        // Returning true in every branch stops Bukkit from printing the command's usage text, and
        // an unknown or offline target gets no message at all.
        return true;
    }
}
