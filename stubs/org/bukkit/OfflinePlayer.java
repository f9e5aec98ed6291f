// Stand-in for the Minecraft server's Bukkit API: only what the plug-in calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    /**
     * Returns the player's unique id.
     *
     * @return the unique id
     */
    UUID getUniqueId();
}
