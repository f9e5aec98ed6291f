/*
 * Handles /wink-reload for any sender with the permission, console included: it rereads config.yml
 * and then has DataUtil reload the player data file. Cooldowns held by the /wink executor are left
 * as they are.
 */
package net.cyvevia.winks.commands;

import net.cyvevia.winks.Winks;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WinkReloadCommand implements CommandExecutor {
    Winks plugin;

    public WinkReloadCommand(Winks plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender user, Command command, String label, String[] args) {
        if (user.hasPermission("wink.reload")) {
            this.plugin.reloadConfig();
            this.plugin.getDataUtil().reloadDataFile();
            this.plugin.getChatUtil().sendMessage(user, "&aReloaded plugin.");
        } else {
            this.plugin.getChatUtil().sendMessage(user, "&cYou do not have permission.");
        }
        return true;
    }

}
