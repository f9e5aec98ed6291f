package net.cyvevia.winks.utils;

import net.cyvevia.winks.Winks;

import org.bukkit.entity.Player;

public class WinkManager {
    private Winks plugin;

    public WinkManager(Winks plugin) {
        this.plugin = plugin;
    }
    
    /**
     * Adds a wink to the specified user.
     *
     * @param user the user you would like to send a wink to
     */
    public void sendWink(Player user) {
        addWink(user);
    }

    /**
     * Adds a wink to the specified user
     *
     * @param user the user you would like to send a wink to.
     */
    public void addWink(Player user) {
        String uuid = user.getUniqueId().toString(); //Get player UUID as a string. This is how we will store the players in the config.
        // getInt returns 0 for a missing path, so a player's first wink stores 1. No cap is
        // applied.
        plugin.getDataUtil().getDataFile().set("userdata." + uuid + ".winks", plugin.getDataUtil().getDataFile().getInt("userdata." + uuid + ".winks") + 1); //Set the users winks to 1 more than what is already there.
        plugin.getDataUtil().saveDataFile(); //Save the data file.
    }

    /**
     * Resets winks for the specified user
     *
     * @param user the user you would like to reset winks for
     */
    public void resetWinks(Player user) {
        String uuid = user.getUniqueId().toString(); //Get player UUID as a string.
        // A reset only happens for players who already have an entry under userdata, so resetting
        // an unknown player creates no empty record.
        if (plugin.getDataUtil().getDataFile().getConfigurationSection("userdata") != null
                && plugin.getDataUtil().getDataFile().getConfigurationSection("userdata").contains(uuid)) { //If the player has an instance in the config.
            plugin.getDataUtil().getDataFile().set("userdata." + uuid + ".winks", 0); //Reset winks.
            plugin.getDataUtil().saveDataFile(); //Save the data file.
        }
    }

    /**
     * Returns the wink count of the specified user.
     *
     * @param uuid the UUID of the user you would like to get the winks from
     */
    public Integer getWinks(String uuid) {
        // getInt gives 0 for a missing or non-number value, so this never returns null despite the
        // Integer type.
        Integer winks = plugin.getDataUtil().getDataFile().getInt("userdata." + uuid + ".winks"); //Get the actual winks for this player.
        return winks;
    }
    
    /**
     * Returns the wink count of the specified user.
     *
     * @param user the user you would like to get the winks from
     */
    public Integer getWinks(Player user) {
        String uuid = user.getUniqueId().toString(); //Gets player UUID as a string.
        Integer winks = plugin.getDataUtil().getDataFile().getInt("userdata." + uuid + ".winks"); //Get the actual winks for this player.
        return winks;
    }
}
