/*
 * Bukkit plugin entry point that builds one shared set of helpers (player data store, wink
 * counter, chat sender) and passes itself to each command executor, which reach those helpers
 * through the getters below. On enable, the six commands are bound first, then the default config
 * and the player data file are prepared.
 */
package net.cyvevia.winks;

import java.io.File;

import net.cyvevia.winks.commands.WinkBlockCommand;
import net.cyvevia.winks.commands.WinkCommand;
import net.cyvevia.winks.commands.WinkReloadCommand;
import net.cyvevia.winks.commands.WinkResetCommand;
import net.cyvevia.winks.commands.WinkToggleCommand;
import net.cyvevia.winks.commands.WinksCommand;
import net.cyvevia.winks.utils.ChatUtil;
import net.cyvevia.winks.utils.DataUtil;
import net.cyvevia.winks.utils.WinkManager;

import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Winks extends JavaPlugin {
    /**
     * Resolved against the server's working directory rather than getDataFolder(), and handed to
     * DataUtil together with the in-memory YAML it loads into.
     */
    private File file = new File("plugins/Winks/Data/playerData.yml");
    private YamlConfiguration playerData = new YamlConfiguration();
    private DataUtil dataUtil = new DataUtil(this, playerData, file);
    private WinkManager winkManager = new WinkManager(this);
    private ChatUtil chatUtil = new ChatUtil();

    @Override
    public void onEnable() {
        loadCommands();
        loadConfig();
    }

    public void loadConfig() {
        if (!new File(getDataFolder(), "config.yml").exists()) {
            saveDefaultConfig();
        }
        this.getDataUtil().createDataFile();
    }

    public void loadCommands() {
        registerNewCommand("wink", new WinkCommand(this));
        registerNewCommand("winks", new WinksCommand(this));
        registerNewCommand("wink-reset", new WinkResetCommand(this));
        registerNewCommand("wink-block", new WinkBlockCommand(this));
        registerNewCommand("wink-reload", new WinkReloadCommand(this));
        registerNewCommand("wink-toggle", new WinkToggleCommand(this));
    }

    /**
     * Accessor methods.
     *
     */
    public DataUtil getDataUtil() {
        return dataUtil;
    }

    public ChatUtil getChatUtil() {
        return chatUtil;
    }

    public WinkManager getWinkManager() {
        return winkManager;
    }

    /**
     * getCommand returns null for a name not declared in the plugin's plugin.yml, so every name
     * passed here must be declared there or enabling fails with a NullPointerException.
     */
    public void registerNewCommand(String cmd, CommandExecutor executor) {
        this.getCommand(cmd).setExecutor(executor);
    }
}
