package net.cyvevia.winks.utils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ChatUtil {
    /**
     * Sends a formatted message to the specified user.
     *
     * @param user the user to send the message to
     * @param message the message to send to the user
     */
    public void sendMessage(CommandSender user, String message) {
        // The '&' codes are turned into color codes here, so callers write messages like "&eYou
        // blocked &6" and never the section sign.
        user.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
}
