// Stand-in for the Minecraft server's Bukkit API: a command that plugin.yml declares.
package org.bukkit.command;

public class Command {
    private CommandExecutor executor;

    /**
     * Sets who runs this command.
     *
     * @param executor the executor
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Hands a typed command to its executor, as the server does.
     *
     * @param sender who typed it
     * @param label the name it was typed under
     * @param args the words after the name
     * @return what the executor returned
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
