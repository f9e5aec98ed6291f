/*
 * Handles /winks: with no argument a player sees their own wink count, and with one name a player
 * holding wink.winks.other sees that player's count, online or not. Counts come from WinkManager,
 * by Player for the sender and by UUID string for a looked-up name, and a count of exactly 1
 * switches to the singular word.
 */
package net.cyvevia.winks.commands;

import net.cyvevia.winks.Winks;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WinksCommand implements CommandExecutor {
    Winks plugin;

    public WinksCommand(Winks plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            plugin.getChatUtil().sendMessage(sender, "&cThis command may only be executed by players!");
            return true;
        }

        Player user = (Player) sender;
        if (args.length == 0) {
            if (user.hasPermission("wink.winks")) {
                // The count is read again inside the message; any value but 1, including 0, takes
                // the plural.
                if (plugin.getWinkManager().getWinks(user) != 1) {
                    plugin.getChatUtil().sendMessage(user, "&eYou currently have &6" + plugin.getWinkManager().getWinks(user) + " &ewinks.");
                } else {
                    plugin.getChatUtil().sendMessage(user, "&eYou currently have &6" + plugin.getWinkManager().getWinks(user) + " &ewink.");
                }
            } else {
                plugin.getChatUtil().sendMessage(user, "&cYou do not have permission.");
            }
        } else if (args.length == 1) {
            if (user.hasPermission("wink.winks.other")) {
                // Lookup by name is deprecated in Bukkit but returns an object even for names that
                // never joined, so target is not null.
                @SuppressWarnings("deprecation")
                OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);

                // Comparing UUID strings catches a player naming themselves; that case uses the
                // Player overload and the "You" wording, e.g. "You currently have 1 wink."
                if (!target.getUniqueId().toString().equals(user.getUniqueId().toString())) {
                    if (plugin.getWinkManager().getWinks(target.getUniqueId().toString()) != 1) {
                        // The reply echoes args[0] as typed, not the stored name.
                        plugin.getChatUtil().sendMessage(user, "&6" + args[0] + " &ecurrently has &6" + plugin.getWinkManager().getWinks(target.getUniqueId().toString()) + " &ewinks.");
                    } else {
                    	plugin.getChatUtil().sendMessage(user, "&6" + args[0] + " &ecurrently has &6" + plugin.getWinkManager().getWinks(target.getUniqueId().toString()) + " &ewink.");
                    }
                } else {
                    if (plugin.getWinkManager().getWinks(user) != 1) {
                        plugin.getChatUtil().sendMessage(user, "&eYou currently have &6" + plugin.getWinkManager().getWinks(user) + " &ewinks.");
                    } else {
                        plugin.getChatUtil().sendMessage(user, "&eYou currently have &6" + plugin.getWinkManager().getWinks(user) + " &ewink.");
                    }
                }
            } else {
                plugin.getChatUtil().sendMessage(user, "&cYou do not have permission.");
            }
        } else {
            plugin.getChatUtil().sendMessage(user, "&cInvalid arguments! Try: /winks [player]");
        }

        return true;
    }
}
