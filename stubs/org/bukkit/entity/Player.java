// Stand-in for the Minecraft server's Bukkit API: a player of the stand-in server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, OfflinePlayer {
    private final String name;
    private final UUID uniqueId;
    /** The permission nodes given to the player, or null for every one, as a server operator. */
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();

    /**
     * Makes a player, who is not online until Bukkit.join.
     *
     * @param name the player's name
     * @param permissions the nodes the player holds, or null for every node
     */
    public Player(String name, Set<String> permissions) {
        this.name = name;
        // Always the offline-mode id; on online-mode servers, players have their account id.
        this.uniqueId = Bukkit.offlineUniqueId(name);
        this.permissions = permissions;
    }

    /**
     * Returns the player's name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions == null || permissions.contains(node);
    }

    /**
     * Prints the message as the server shows it, "name: message", and keeps it.
     *
     * @param message the message, with its colour codes
     */
    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(name + ": " + message);
    }

    /**
     * Returns the messages this player got, oldest first.
     *
     * @return the messages
     */
    public List<String> getMessages() {
        return messages;
    }
}
