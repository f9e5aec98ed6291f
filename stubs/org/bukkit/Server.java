// Stand-in for the Minecraft server: enables the plug-in that plugin.yml names, then runs the
// commands typed on standard input, one a line: "<sender> <command> [args...]". The sender
// "console" is the server console; any other word is the player of that name, who comes online
// with their first line as an operator. Each message sent to a sender is printed as
// "<sender>: <message>". It stops at the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Server {
    private Server() {
    }

    /**
     * Creates the class that plugin.yml names as main and enables it, as a server does.
     *
     * @return the enabled plug-in
     * @throws ReflectiveOperationException when the main class can't be created
     */
    public static JavaPlugin enablePlugin() throws ReflectiveOperationException {
        String main = (String) JavaPlugin.readDescription().get("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        // Bukkit calls onLoad first; this only calls onEnable.
        plugin.onEnable();
        return plugin;
    }

    /**
     * Starts the server in the current directory, its root folder.
     *
     * @param args not used
     * @throws Exception when the plug-in can't be enabled or input can't be read
     */
    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = enablePlugin();
        CommandSender console = new CommandSender() {
            @Override
            public void sendMessage(String message) {
                System.out.println("console: " + message);
            }

            @Override
            public boolean hasPermission(String name) {
                return true;
            }
        };
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            CommandSender sender = console;
            if (!words[0].equals("console")) {
                sender = Bukkit.getPlayer(words[0]);
                if (sender == null) {
                    sender = Bukkit.join(new Player(words[0], null));
                }
            }
            if (words.length > 1) {
                Command command = plugin.getCommand(words[1]);
                if (command == null) {
                    System.out.println("Unknown command.");
                } else {
                    command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
                }
            }
        }
    }
}
