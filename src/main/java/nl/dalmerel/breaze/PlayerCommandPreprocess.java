/*
 * A Bukkit Listener with no handler methods, so it receives no events.
 */
package nl.dalmerel.breaze;

import org.bukkit.event.Listener;

public class PlayerCommandPreprocess implements Listener {

}
