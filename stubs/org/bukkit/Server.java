// Bukkit API stand-in; main plays the server.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
    final PluginManager pluginManager = new PluginManager();
    final World world = new World();

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public List<World> getWorlds()
    {
        return List.of(world);
    }

    public Player getPlayer(String name)
    {
        return world.players.stream().filter(player -> player.getName().regionMatches(true, 0, name, 0, name.length()))
            .min(Comparator.comparing(player -> player.getName().length())).orElse(null);
    }

    public static void main(String[] args) throws Exception
    {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Server server = Bukkit.server = new Server();
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.dataFolder = new File(args.length > 0 ? args[0] : "plugins", (String) description.get("name"));
        // Only onEnable is called here; Bukkit also calls onLoad before it and onDisable at
        // shutdown.
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine())
        {
            String[] words = in.nextLine().trim().split(" +");
            if (words[0].equals("join"))
            {
                server.world.players.add(new Player(words[1], Arrays.asList(words).subList(2, words.length)));
                continue;
            }
            Player player = server.getPlayer(words[0]);
            if (words[1].startsWith("/"))
            {
                String label = words[1].substring(1);
                ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, command) ->
                {
                    if (name.equals(label) || command.getOrDefault("aliases", List.of()).contains(label))
                    {
                        // The result of onCommand is ignored here; Bukkit sends the command's
                        // plugin.yml usage message when it is false.
                        plugin.onCommand(player, new Command(name), label, Arrays.copyOfRange(words, 2, words.length));
                    }
                });
                continue;
            }
            Event event = (Event) Class.forName("org.bukkit.event." + words[1]).getConstructor().newInstance();
            event.player = player;
            event.other = words.length > 2 ? server.getPlayer(words[2]) : null;
            player.teleported = false;
            server.pluginManager.callEvent(event);
            if (words[1].equals("player.PlayerMoveEvent") && !event.cancelled && !player.teleported)
            {
                player.position++;
            }
            if (words[1].equals("player.PlayerQuitEvent"))
            {
                server.world.players.remove(player);
            }
            System.out.println(player.getName() + " " + words[1] + (event.cancelled ? ": cancelled" : ": done") + ", at block " + player.position + (player.inventoryOpen ? "" : ", inventory closed"));
        }
    }
}
