// Stand-in for the Minecraft server's Bukkit API: the online players of the stand-in server.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class Bukkit {
    /** One Player object per online player, keyed by lower-case name. */
    private static final Map<String, Player> ONLINE = new HashMap<>();

    private Bukkit() {
    }

    /**
     * Returns the online player of that name, ignoring case.
     *
     * @param name the player's name
     * @return the player, or null when nobody of that name is online
     */
    public static Player getPlayer(String name) {
        // Exact names only; Bukkit also matches a player whose name starts with this.
        return ONLINE.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * Returns the online player of that name, or else an offline player with that name's id.
     *
     * @param name the player's name, which need never have been seen
     * @return the player
     */
    public static OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayer(name);
        if (player != null) {
            return player;
        }
        UUID uniqueId = offlineUniqueId(name);
        return () -> uniqueId;
    }

    /**
     * Brings a player online.
     *
     * @param player the player who joins
     * @return the same player
     */
    public static Player join(Player player) {
        ONLINE.put(player.getName().toLowerCase(Locale.ROOT), player);
        return player;
    }

    /**
     * Takes every player offline.
     */
    public static void clearPlayers() {
        ONLINE.clear();
    }

    /**
     * Returns the offline-mode id of a name, which is the same for the same name every time.
     *
     * @param name the player's name
     * @return the id
     */
    public static UUID offlineUniqueId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
