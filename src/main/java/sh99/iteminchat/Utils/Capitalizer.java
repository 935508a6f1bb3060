package sh99.iteminchat.Utils;

import java.util.regex.Pattern;

public class Capitalizer {

    /**
     * Turns a name whose words are joined by the separator into display words, for example
     * DIAMOND_SWORD into "Diamond Sword". A separator at the end leaves a trailing space.
     */
    public static String decapitalizeSeperatedString(String string, String seperator) {
        // Quoting makes the separator literal rather than a regex, and limit -1 keeps trailing
        // empty words.
        String[] words = string.split(Pattern.quote(seperator), -1);

        for (int i = 0; i < words.length; i++) {
            // Empty words are skipped because substring(0, 1) would throw on them.
            if (!words[i].isEmpty()) {
                words[i] = words[i].substring(0, 1).toUpperCase() + words[i].substring(1).toLowerCase();
            }
        }
        return String.join(" ", words);
    }
}
