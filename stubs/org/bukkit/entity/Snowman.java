// Stand-in for Bukkit 1.7.2's Snowman.
package org.bukkit.entity;

public class Snowman extends LivingEntity {
}
