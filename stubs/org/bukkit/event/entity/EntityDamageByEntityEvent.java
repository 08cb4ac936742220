// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends org.bukkit.event.Event
{
    public Entity getEntity()
    {
        return other;
    }

    public Entity getDamager()
    {
        return player;
    }
}
