package net.cyvevia.winks.utils;

import java.io.File;
import java.util.List;

import net.cyvevia.winks.Winks;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class DataUtil {
	private Winks plugin;
	private YamlConfiguration playerData;
	private File file;

	public DataUtil(Winks plugin, YamlConfiguration playerData, File file) {
		this.plugin = plugin;
		this.playerData = playerData;
		this.file = file;
	}

	/**
	 * Returns the YAML configuration.
	 *
	 * @return the data file
	 */
	public YamlConfiguration getDataFile() {
		return this.playerData;
	}

	/**
	 * Saves a player to the blocked array.
	 *
	 * @param sender the player saving this blocked user
	 * @param blocked the player being blocked
	 */
	public void blockUser(Player sender, Player blocked) {
		String senderUUID = sender.getUniqueId().toString();
		String blockedUUID = blocked.getUniqueId().toString();
		// Bukkit's getStringList returns an empty list when the path is missing, so a first block
		// starts from empty. Adding does not check for duplicates, so blocking twice stores the
		// UUID twice.
		List<String> blocks = getDataFile().getStringList("userdata." + senderUUID + ".blocked");
		blocks.add(blockedUUID);
		// The list is written back with set, so the change reaches the config before it is saved.
		getDataFile().set("userdata." + senderUUID + ".blocked", blocks);
		saveDataFile();
		plugin.getChatUtil().sendMessage(sender, "&eYou blocked &6" + blocked.getName() + "&e.");
	}

	/**
	 * Unblocks a player from the blocked array.
	 *
	 * @param sender the player removing this blocked user
	 * @param blocked the player being unblocked
	 */
	public void unblockUser(Player sender, Player blocked) {
		String senderUUID = sender.getUniqueId().toString();
		String blockedUUID = blocked.getUniqueId().toString();
		List<String> blocks = getDataFile().getStringList("userdata." + senderUUID + ".blocked");
		// List.remove drops only the first match, so one stored duplicate stays blocked after one
		// unblock.
		blocks.remove(blockedUUID);
		getDataFile().set("userdata." + senderUUID + ".blocked", blocks);
		saveDataFile();
		plugin.getChatUtil().sendMessage(sender, "&eYou un-blocked &6" + blocked.getName() + "&e.");
	}

	/**
	 * Toggles wink of the specified player.
	 *
	 * @param user the player 
	 */
	public void toggleWink(Player user) {
		String uuid = user.getUniqueId().toString();
		// A missing toggled key reads as false, so a player's first toggle stores true and reports
		// winks disabled. True here means winks are off.
		if(getDataFile().getBoolean("userdata." + uuid + ".toggled") == false) {
			getDataFile().set("userdata." + uuid + ".toggled", true);
			saveDataFile();
			plugin.getChatUtil().sendMessage(user, "&eYou have &6disabled &ewinks.");
		} else if (getDataFile().getBoolean("userdata." + uuid + ".toggled") == true) {
			getDataFile().set("userdata." + uuid + ".toggled", false);
			saveDataFile();
			plugin.getChatUtil().sendMessage(user, "&eYou have &6enabled &ewinks.");
		}
	}
	
	/**
	 * Checks to see if winks are toggled.
	 *
	 * @param user the player you would like to check
	 */
	public boolean checkToggled(Player user) {
		String uuid = user.getUniqueId().toString();
		// Returns true when the player has turned winks off, and false for players with no stored
		// entry.
		return getDataFile().getBoolean("userdata." + uuid + ".toggled");
	}
	
	/**
	 * Returns a list of all the users a player has blocked.
	 *
	 * @param user player you would like a list of blocked users from
	 */
	public List<String> getBlockedUsers(Player user) {
		String uuid = user.getUniqueId().toString();
		return getDataFile().getStringList("userdata." + uuid + ".blocked");
	}
	
	/**
	 * Attempts to create the data file in its directory.
	 */
	public void createDataFile() {
		try {
			if (!file.exists()) {
				// Parent directories are made first because createNewFile fails when the folder
				// does not exist.
				file.getParentFile().mkdirs();
				file.createNewFile();
			}

			// A load failure is printed and ends here, so a file that can't be read is not saved
			// over.
			playerData.load(file);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}

			// Saving right after loading writes the loaded contents back to disk.
			playerData.save(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Attempts to reload the data file.
	 */
	public void reloadDataFile() {
		try {
			// Reloading replaces the in-memory data with the file contents, so any changes that
			// were set but not saved are lost.
			playerData.load(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Attempts to save the data file.
	 */
	public void saveDataFile() {
		try {
			playerData.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
