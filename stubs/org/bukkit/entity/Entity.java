// Bukkit API stand-in.
package org.bukkit.entity;

public class Entity
{
    /**
     * A position is one int here; Bukkit entities have a Location.
     */
    public int position;
}
