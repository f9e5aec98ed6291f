/*
 * Handles /wink-reset, letting any permitted sender, console included, clear a named online
 * player's wink count through WinkManager.
 */
package net.cyvevia.winks.commands;

import net.cyvevia.winks.Winks;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WinkResetCommand implements CommandExecutor {
	Winks plugin;
	
	public WinkResetCommand(Winks plugin) {
		this.plugin = plugin;
	}

    @Override
    public boolean onCommand(CommandSender user, Command command, String label, String[] args) {
        // The sender is only checked for permission and messaged, so no Player cast is needed.
        if (user.hasPermission("wink.winkreset")) {
            if (args.length == 1) {
                // Only online players resolve here; for an offline or unknown name the else branch
                // reports zero winks and WinkManager is not called.
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null) {
                    plugin.getWinkManager().resetWinks(target);
                    plugin.getChatUtil().sendMessage(user, "&eReset winks for &6" + target.getName() + "&e.");
                } else {
                    plugin.getChatUtil().sendMessage(user, "&6" + args[0] + " &ealready has 0 winks.");
                }
            } else {
                plugin.getChatUtil().sendMessage(user, "&cInvalid arguments! Try: /wink-reset <player>");
            }
        } else {
            plugin.getChatUtil().sendMessage(user, "&cYou do not have permission.");
        }
        return true;
    }
}
