// Stand-in for the Minecraft server's Bukkit API: only what the plug-in calls.
package org.bukkit.command;

public interface CommandSender {
    /**
     * Sends a message to this sender.
     *
     * @param message the message, with its colour codes
     */
    void sendMessage(String message);

    /**
     * Tells whether this sender holds a permission node.
     *
     * @param name the node, such as "wink.wink"
     * @return true when the sender holds it
     */
    boolean hasPermission(String name);
}
