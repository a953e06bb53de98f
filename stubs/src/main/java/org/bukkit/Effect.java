// Stand-in for the Bukkit 1.8 API, which no registry here serves: only the members VoidFall calls.
package org.bukkit;

public enum Effect {
    HEART
}
