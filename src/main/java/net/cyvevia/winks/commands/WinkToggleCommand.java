/*
 * Handles /wink-toggle: a permitted player flips their own wink setting stored by DataUtil, which
 * /wink reads through checkToggled before delivering a wink.
 */
package net.cyvevia.winks.commands;

import net.cyvevia.winks.Winks;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WinkToggleCommand implements CommandExecutor {
    Winks plugin;

    public WinkToggleCommand(Winks plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            plugin.getChatUtil().sendMessage(sender, "&cThis command may only be executed by players!");
            return true;
        }

        Player user = (Player) sender;

        if (user.hasPermission("wink.winktoggle")) {
            // No confirmation is sent from here; any message to the player comes from toggleWink
            // itself.
            plugin.getDataUtil().toggleWink(user);
        } else {
            plugin.getChatUtil().sendMessage(user, "&cYou do not have permission.");
        }

        return true;
    }
}
