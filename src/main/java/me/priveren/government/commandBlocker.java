/*
 * Blocks commands according to each player's government. Before a command runs, the player's name
 * is looked up in the plugin config; if the value is democracy or communism, the first word is
 * checked against that government's list in the shared player-data config. A match cancels the
 * command and tells the player. The player named under Dictator is exempt from the communism list.
 */
package me.priveren.government;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class commandBlocker implements Listener {
	
	private government plugin;

	public commandBlocker(government plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * HIGHEST priority runs late, and the early return leaves alone commands that another listener
	 * has already cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		if(event.isCancelled()) {
			return;
		}else {
			Player p = event.getPlayer();
			// Only the first token is compared, case-insensitively, so arguments never affect
			// blocking.
			String[] message = event.getMessage().split(" ");
			List<String> blockedCommandsD = government.playerDataConfig.getStringList("democracy_blocked_commands");
			List<String> blockedCommandsC = government.playerDataConfig.getStringList("communism_blocked_commands");
			
			boolean quit = false;
			
			if(blockedCommandsD.equals(null) || blockedCommandsC.equals(null)) {
				quit = true;
			}
			
			if(quit == false) {				
				//Check if Democracy
				if("democracy".equalsIgnoreCase(plugin.getConfig().getString(event.getPlayer().getName()))) {
					for(String s: blockedCommandsD) {
						if(message[0].equalsIgnoreCase(s)) {
							p.sendMessage(ChatColor.RED + "Sorry this command has been disabled by the government.");
							event.setCancelled(true);
							break;
						}
					}
				}
				//Check if Communism
				if (!event.getPlayer().getName().equalsIgnoreCase(plugin.getConfig().getString("Dictator"))) { 
					if("communism".equalsIgnoreCase(plugin.getConfig().getString(event.getPlayer().getName()))) {
						for(String s: blockedCommandsC) {
							if(message[0].equalsIgnoreCase(s)) {
								p.sendMessage(ChatColor.RED + "Sorry this command has been disabled by the government.");
								event.setCancelled(true);
								break;
							}
						}
					}
				}
			}
		}
	}	
}
