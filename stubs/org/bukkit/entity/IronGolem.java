// Stand-in for Bukkit 1.7.2's IronGolem.
package org.bukkit.entity;

public class IronGolem extends LivingEntity {
}
