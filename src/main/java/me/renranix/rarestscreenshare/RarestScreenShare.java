/*
 * Lets staff freeze and unfreeze online players with one toggle command, and cancels what a frozen
 * player tries to do through Bukkit event handlers. The shared state is the frozen list of player
 * names: onCommand adds or removes a name, and every handler checks whether the acting player's
 * name is in it. The movement, item drop and block break handlers act only when their config flag
 * is true, while the click, interact and damage handlers always act. onEnable must run first,
 * since it registers the handlers and writes the default config keys.
 */
package me.renranix.rarestscreenshare;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class RarestScreenShare extends JavaPlugin implements Listener
{
    /**
     * Holds names rather than Player objects, so every check goes through getName, and a name
     * stays here until the command toggles it off.
     */
    ArrayList<String> frozen = new ArrayList<>();

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event)
    {
        // Acts only when the PlayerMovement key is present and set to true; otherwise frozen
        // players can move freely.
        if (getConfig().getString("PlayerMovement") != null && getConfig().getBoolean("PlayerMovement"))
        {
            Player player = event.getPlayer();
            if (frozen.contains(player.getName()))
            {
                // Teleports the player to its own position rather than cancelling the event.
                player.teleport(player);
                // All ten configured lines are sent on every move event, so a frozen player who
                // keeps moving sees them repeatedly; '&' codes become colours.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line1")));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line2")));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line3")));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line4")));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line5")));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line6")));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line7")));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line8")));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line9")));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Line10")));
            }
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent event)
    {
        Player player = (Player) event.getWhoClicked();
        if (frozen.contains(player.getName()))
        {
            // Cancels every inventory click by a frozen player, with no config flag.
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onDropItem(PlayerDropItemEvent event)
    {
        if (getConfig().getString("DropItems") != null && getConfig().getBoolean("DropItems"))
        {
            Player player = event.getPlayer();
            if (frozen.contains(player.getName()))
            {
                // Cancels the drop and also closes the player's open inventory.
                event.setCancelled(true);
                player.closeInventory();
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event)
    {
        Player p = event.getPlayer();

        // Only announces the logout; the name is not removed from frozen, so the same name is
        // still frozen after rejoining.
        if (frozen.contains(p.getName()))
        {
            // Walks the players of every loaded world and sends two notices, one plain and one
            // with '&' codes, to each player holding screenshare.logout.
            for (World w : getServer().getWorlds())
            {
                for (Player player : w.getPlayers())
                {
                    if (player.hasPermission("screenshare.logout"))
                    {
                        player.sendMessage(" " + ChatColor.RED + p.getName() + ChatColor.GRAY + " has logged out while frozen!");
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l[!] &7" + p.getName() + " &chas logged out whilst frozen!"));
                    }
                }
            }
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event)
    {
        Player player = event.getPlayer();
        // Block breaking is blocked only when the Blocks key is present and true.
        if (getConfig().getString("Blocks") != null && getConfig().getBoolean("Blocks"))
        {
            if (frozen.contains(player.getName()))
            {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event)
    {
        Player player = event.getPlayer();
        if (frozen.contains(player.getName()))
        {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event)
    {
        // The outer check needs the victim to be a player, so a frozen player hitting a mob is not
        // cancelled. Otherwise the hit is cancelled when either the victim or the attacking player
        // is frozen.
        if (event.getEntity() instanceof Player)
        {
            Player player = (Player) event.getEntity();
            if (frozen.contains(player.getName()))
            {
                event.setCancelled(true);
            }
            if (event.getDamager() instanceof Player)
            {
                Player attacker = (Player) event.getDamager();
                if (frozen.contains(attacker.getName()))
                {
                    event.setCancelled(true);
                }
            }
        }
    }

    @Override
    public void onEnable()
    {
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        // Copies the bundled defaults into the loaded config, saves them to the file, then reloads
        // it, so later getConfig calls find every default key.
        getConfig().options().copyDefaults(true);
        saveConfig();
        reloadConfig();

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
        // Permission is checked before the command name, so a sender without screenshare.use gets
        // this message for any command sent here.
        if (!sender.hasPermission("screenshare.use"))
        {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l[!] &cInsufficient permissions!"));
            return true;
        }
        if (cmd.getName().equalsIgnoreCase("freeze"))
        {
            if (args.length == 0)
            {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l[!] &cUsage: /ss <player>"));
                return true;
            }
            // Only the first argument is used; any extra arguments are ignored.
            Player target = Bukkit.getServer().getPlayer(args[0]);
            if (target == null)
            {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&l[!] &cPlayer not found!"));
                return true;
            }
            // Toggles the player: the first "/freeze Steve" adds Steve to the list, and a second
            // one removes him.
            if (frozen.contains(target.getName()))
            {
                frozen.remove(target.getName());
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&e&l[!] &7" + target.getName() + " &ehas been unfrozen!"));
                return true;
            }
            frozen.add(target.getName());
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&e&l[!] &7" + target.getName() + " &ehas been frozen!"));
            return true;
        }
        // Returning false for any command other than freeze lets Bukkit show that command's usage.
        return false;
    }
}
