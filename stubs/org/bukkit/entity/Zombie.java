// Stand-in for Bukkit 1.7.2's Zombie.
package org.bukkit.entity;

public class Zombie extends LivingEntity {
}
