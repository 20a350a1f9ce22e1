// Stand-in for the Minecraft server that hosts Bukkit plug-ins, and the way to start them: run in a folder, it
// loads each jar in ./plugins, then reads lines from standard input: "<player> /<command> [args]", "op <player>"
// and "stop". Messages to players print as "[<player>] <text>", without colour codes.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File pluginsFolder;
	private final PrintStream out;
	private final PluginManager pluginManager;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final CommandSender console = message -> print("[console] " + message);

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		pluginManager = new PluginManager(out);
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
			} catch (RuntimeException e) {
				e.printStackTrace(server.out);
			}
		}
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
			server.type(line);
		}
		server.stop();
	}

	/** Loads and enables the plug-in whose plugin.yml the class loader holds; one that fails to enable gets no commands. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
		plugins.add(plugin);
		return plugin;
	}

	/** One line of input; a player is online from their first line on. */
	public void type(String line) {
		String[] words = line.trim().split(" +", 2);
		if (words.length == 2 && words[0].equals("op")) {
			ops.add(words[1]);
			print(words[1] + " is now an op.");
		} else if (words.length == 2 && words[1].startsWith("/")) {
			Player player = players.computeIfAbsent(words[0], name -> new Player(this, name));
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, words[1]);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				String[] parts = words[1].substring(1).split(" ");
				for (JavaPlugin plugin : plugins) {
					if (plugin.getDescription().hasCommand(parts[0])) {
						try {
							plugin.onCommand(player, new Command(parts[0]), parts[0], Arrays.copyOfRange(parts, 1, parts.length));
						} catch (RuntimeException e) {
							e.printStackTrace(out);
							player.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
						}
						return;
					}
				}
				player.sendMessage("Unknown command: /" + parts[0]);
			}
		} else {
			print("Type \"<player> /<command> [args]\", \"op <player>\" or \"stop\".");
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public void print(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	/**
	 * Ops live only in memory here, whereas Bukkit keeps them in ops.json across restarts.
	 */
	public boolean isOp(String name) {
		return ops.contains(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Only prints the line and returns true; Bukkit's server actually runs the command.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		print("Console ran: /" + commandLine);
		return true;
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	/**
	 * Matches only the whole name, ignoring case; Bukkit's getPlayer also accepts a name that
	 * begins with the given text.
	 */
	public Player getPlayer(String name) {
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public World createWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}
}
