/*
 * Handles /wink: after the permission and cooldown checks it sends one wink to a named online
 * player, who gets the configured wink-message while the sender gets a confirmation. A wink goes
 * through only when the target has not toggled winks off and neither player has blocked the other.
 * Cooldowns live in this executor's map, keyed by player name, not in the data file.
 */
package net.cyvevia.winks.commands;

import java.util.HashMap;

import net.cyvevia.winks.Winks;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WinkCommand implements CommandExecutor {
    /**
     * Time of each player's last successful wink, in epoch milliseconds; this class never removes
     * entries.
     */
    HashMap<String, Long> cooldowns = new HashMap<String, Long>();
    Winks plugin;

    public WinkCommand(Winks plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            plugin.getChatUtil().sendMessage(sender, "&cThis command may only be executed by players!");
            return true;
        }

        Player user = (Player) sender;

        if (user.hasPermission("wink.wink")) {
            if (!user.hasPermission("wink.bypasscd")) {
                int cooldownTime = plugin.getConfig().getInt("cool-down");

                if (cooldowns.containsKey(user.getName())) {
                    // Both times are cut to whole seconds before subtracting, e.g. stamp 10,500
                    // ms, cool-down 30, now 25,900 ms: 10 + 30 - 25 = 15 seconds left; zero or
                    // less lets the wink proceed.
                    long secondsLeft = ((cooldowns.get(user.getName()) / 1000) + cooldownTime) - (System.currentTimeMillis() / 1000);

                    if (secondsLeft > 0) {
                        plugin.getChatUtil().sendMessage(user, "&eYou can't use this command for another &6" + secondsLeft + " &eseconds.");
                        return true;
                    }
                }
            }

            if (args.length == 1) {
                Player target = Bukkit.getPlayer(args[0]);

                if (target != null) {
                    if (target != user) {
                        // A true checkToggled(target) refuses the wink, and blocking counts both
                        // ways: either player's blocked list holding the other's UUID string
                        // refuses it.
                        if (!plugin.getDataUtil().checkToggled(target) && !plugin.getDataUtil().getBlockedUsers(target).contains(user.getUniqueId().toString()) && !plugin.getDataUtil().getBlockedUsers(user).contains(target.getUniqueId().toString())) {

                            // Stamped only on success, so failed attempts start no cooldown;
                            // bypass holders are stamped too but never checked.
                            cooldowns.put(user.getName(), System.currentTimeMillis());
                            plugin.getWinkManager().sendWink(target);
                            plugin.getChatUtil().sendMessage(target, plugin.getConfig().getString("wink-message").replace("{player}", user.getName()));
                            plugin.getChatUtil().sendMessage(user, "&eYou winked at &6" + target.getName() + "&e.");
                        } else {
                            plugin.getChatUtil().sendMessage(user, "&eYou cannot wink at that player.");
                        }
                    } else {
                        plugin.getChatUtil().sendMessage(user, "&cYou can't wink at yourself.");
                    }
                } else {
                    plugin.getChatUtil().sendMessage(user, "&6" + args[0] + " &ccould not be found.");
                }
            } else {
                plugin.getChatUtil().sendMessage(user, "&cInvalid arguments! Try: /wink <player>");
            }
        } else {
            plugin.getChatUtil().sendMessage(user, "&cYou do not have permission.");
        }

        return true;
    }
}
