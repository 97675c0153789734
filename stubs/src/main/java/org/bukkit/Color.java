// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

/** A leather colour. The plug-in only reads a stored one and hands it on, so it holds nothing more. */
public final class Color {
}
