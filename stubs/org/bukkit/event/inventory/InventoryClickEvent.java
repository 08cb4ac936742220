// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;

public class InventoryClickEvent extends org.bukkit.event.Event
{
    public Entity getWhoClicked()
    {
        return player;
    }
}
