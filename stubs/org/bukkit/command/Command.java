// Stand-in for the Minecraft server's Bukkit API: a command that plugin.yml declares.
package org.bukkit.command;

public class Command {
    private final String usage;
    private CommandExecutor executor;

    /**
     * Creates a command with the usage text that plugin.yml gives it.
     *
     * @param usage the usage text, or null when plugin.yml gives none
     */
    public Command(String usage) {
        this.usage = usage;
    }

    /**
     * Sets who runs this command.
     *
     * @param executor the executor
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Hands a typed command to its executor, as the server does, and sends the usage text to the
     * sender when the executor returns false.
     *
     * @param sender who typed it
     * @param label the name it was typed under
     * @param args the words after the name
     * @return what the executor returned
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean handled = executor.onCommand(sender, this, label, args);
        if (!handled && usage != null) {
            // Sent as is; Bukkit replaces "<command>" in the usage with the label.
            sender.sendMessage(usage);
        }
        return handled;
    }
}
