// Stand-in for Bukkit 1.7.2's Event.
package org.bukkit.event;

public abstract class Event {
}
