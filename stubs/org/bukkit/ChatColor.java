// Stand-in for the Minecraft server's Bukkit API: only what the plug-in calls.
package org.bukkit;

public final class ChatColor {
    private static final String CODES = "0123456789abcdefklmnorABCDEFKLMNOR";

    private ChatColor() {
    }

    /**
     * Turns each alternate code character followed by a colour or format code into the section
     * sign and that code; everything else stays as it is.
     *
     * @param altColorChar the character that stands for the section sign, such as '&'
     * @param textToTranslate the text to translate
     * @return the translated text
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
                // Bukkit also lower-cases the code character; here it keeps its case.
                chars[i] = '\u00A7';
            }
        }
        return new String(chars);
    }
}
