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
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		// Commands already cancelled by another listener are left alone, so they get no denial
		// message from here.
		if(event.isCancelled()) {
			return;
		}else {
			Player p = event.getPlayer();
			// The preprocess message keeps its leading slash, so the first token is like "/home",
			// and list entries must include the slash to match.
			String[] message = event.getMessage().split(" ");
			List<String> blockedCommandsD = government.playerDataConfig.getStringList("democracy_blocked_commands");
			List<String> blockedCommandsC = government.playerDataConfig.getStringList("communist_blocked_commands");
			
			boolean quit = false;
			
			if(blockedCommandsD.equals(null) || blockedCommandsC.equals(null)) {
				quit = true;
			}
			
			if(quit == false) {				
				//Check if Democracy
				if(plugin.getConfig().getString(event.getPlayer().getName()).equalsIgnoreCase("democracy")) {
					for(String s: blockedCommandsD) {
						if(message[0].equalsIgnoreCase(s)) {
							p.sendMessage(ChatColor.RED + "Sorry this command has been disabled by the government.");
							event.setCancelled(true);
							break;
						}
					}
				}
				//Check if Communism
				if (!plugin.getConfig().getString("Dictator").equalsIgnoreCase(event.getPlayer().getName())) { 
					if(plugin.getConfig().getString(event.getPlayer().getName()).equalsIgnoreCase("communism")) {
						for(String s: blockedCommandsC) {
							// The whole message is compared here, arguments included, so "/tp a b"
							// matches only an entry equal to that full line.
							if(event.getMessage().equalsIgnoreCase(s)) {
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
