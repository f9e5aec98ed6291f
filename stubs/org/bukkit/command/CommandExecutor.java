// Stand-in for the Minecraft server's Bukkit API: only what the plug-in calls.
package org.bukkit.command;

public interface CommandExecutor {
    /**
     * Runs a typed command.
     *
     * @param sender who typed it
     * @param command the command
     * @param label the name it was typed under
     * @param args the words after the name
     * @return false to have the usage shown
     */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
