/*
 * Handles /wink-block as a toggle: a player names an online player, and that player's UUID is
 * added to or removed from the sender's blocked list held by DataUtil. Console senders, missing
 * permission, a wrong argument count, unknown names and self-targeting each get an error message
 * instead.
 */
package net.cyvevia.winks.commands;

import net.cyvevia.winks.Winks;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WinkBlockCommand implements CommandExecutor {
    Winks plugin;

    public WinkBlockCommand(Winks plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            plugin.getChatUtil().sendMessage(sender, "&cThis command may only be executed by players!");
            return true;
        }

        Player user = (Player) sender;

        if (user.hasPermission("wink.winkblock")) {
            if (args.length == 1) {
                // Only online players resolve; any other name yields null and the not-found
                // message.
                Player target = Bukkit.getPlayer(args[0]);

                if (target != null) {
                    if (target != user) {
                        // The blocked list holds UUID strings, so the target's UUID is converted
                        // before the lookup; present means unblock, absent means block.
                        if (!plugin.getDataUtil().getBlockedUsers(user).contains(target.getUniqueId().toString())) {
                            plugin.getDataUtil().blockUser(user, target);
                        } else {
                            plugin.getDataUtil().unblockUser(user, target);
                        }
                    } else {
                        plugin.getChatUtil().sendMessage(user, "&cYou can't block yourself.");
                    }
                } else {
                    plugin.getChatUtil().sendMessage(user, "&6" + args[0] + " &ccould not be found.");
                }
            } else {
                plugin.getChatUtil().sendMessage(user, "&cInvalid arguments! Try: /wink-block <player>");
            }
        } else {
            plugin.getChatUtil().sendMessage(user, "&cYou do not have permission.");
        }

        return true;
    }
}
