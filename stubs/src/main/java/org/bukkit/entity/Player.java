// Stand-in for the Bukkit API: a player on the stand-in server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final Server server;
	private final String name;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public void teleport(Location location) {
		server.print(name + " teleported to " + location);
	}

	/** Every node of this plug-in is declared default: op. */
	public boolean hasPermission(String node) {
		return server.isOp(name);
	}
}
