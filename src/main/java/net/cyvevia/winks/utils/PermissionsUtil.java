/*
 * String constants shared across the plugin: a denial message plus the permission node names, each
 * under the "wink." prefix.
 */
package net.cyvevia.winks.utils;

public class PermissionsUtil {
    /**
     * Contains '&' colour codes, so send it through ChatUtil.sendMessage, which translates them
     * before display.
     */
    public static final String NO_PERMISSION = "&cYou do not have permission.";
    
    //Player Permissions
    public static final String WINK = "wink.wink";
    public static final String WINKS = "wink.winks";
    public static final String WINKS_OTHER = "wink.winks.other";
    public static final String WINK_RESET = "wink.winkreset";
    public static final String WINK_BLOCK = "wink.winkblock";
    public static final String WINK_TOGGLE = "wink.winktoggle";
    public static final String WINK_BYPASSCD = "wink.bypasscd";
    public static final String WINK_RELOAD = "wink.reload";
}
