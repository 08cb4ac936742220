// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender
{
    final String name;
    final List<String> permissions;
    public boolean teleported, inventoryOpen = true;

    public Player(String name, List<String> permissions)
    {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName()
    {
        return name;
    }

    public boolean hasPermission(String permission)
    {
        // Only names given at join count here; Bukkit also grants plugin.yml defaults and op
        // status.
        return permissions.contains(permission);
    }

    public void sendMessage(String message)
    {
        System.out.println("[" + name + "] " + message);
    }

    public void teleport(Entity entity)
    {
        position = entity.position;
        teleported = true;
    }

    public void closeInventory()
    {
        inventoryOpen = false;
    }
}
