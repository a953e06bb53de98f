// Stand-in for the Bukkit 1.8 API, which no registry here serves: only the members VoidFall calls.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), AQUA('b'), RED('c'), GREEN('a'), GOLD('6');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
