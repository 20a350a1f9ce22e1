/*
 * Helpers for the plugin: items to give on join, membership checks, and the democracy vote to
 * unblock a command. Membership and the president come from the plugin config, keyed by player
 * name. Blocked lists and vote state live in the shared player-data config, which each method that
 * changes it saves to the shared file, ignoring save failures. unBlock opens a vote on its first
 * call and closes it on the next, with voted recording ballots in between.
 */
package me.priveren.government;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class someMeth {

	private government plugin;

	public someMeth(government plugin) {
		this.plugin = plugin;
	}

	public void giveDemocracyItems(String player) {
		// Defaults are item 0, amount 1 (set just below) and data 0, and each config entry
		// overwrites them from the front.
		String[] s = new String[3];
		s[0] = "0";
		s[1] = "0";
		s[2] = "0";

		List<String> items_join_D = plugin.getConfig().getStringList("items_on_join_D");

		if (s[1] == "0") {
			s[1] = "1";
		}

		for (String i : items_join_D) {
			// An entry's missing amount or data value keeps the default in s. For example, "stone 64"
			// gives "give Steve stone 64 0".
			String[] item = s.clone();
			String[] given = i.split(" ");
			System.arraycopy(given, 0, item, 0, Math.min(given.length, item.length));
			// The give command runs as the console, so it does not depend on the target's
			// permissions; any fourth or later word in an entry is dropped.
			plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(),
					"give " + player + " " + item[0] + " " + item[1] + " " + item[2]);
		}
	}

	/**
	 * Same as giveDemocracyItems but reads items_on_join_C.
	 */
	public void giveComunismItems(String player) {
		String[] s = new String[3];
		s[0] = "0";
		s[1] = "0";
		s[2] = "0";

		List<String> items_join_C = plugin.getConfig().getStringList("items_on_join_C");

		if (s[1] == "0") {
			s[1] = "1";
		}

		for (String i : items_join_C) {
			String[] item = s.clone();
			String[] given = i.split(" ");
			System.arraycopy(given, 0, item, 0, Math.min(given.length, item.length));
			plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(),
					"give " + player + " " + item[0] + " " + item[1] + " " + item[2]);
		}
	}

	public boolean isDemocracy(String p) {
		if ("democracy".equalsIgnoreCase(plugin.getConfig().getString(p))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isPresident(String p) {
		// If no President is set, getString yields null and this throws NullPointerException.
		if (plugin.getConfig().getString("President").equalsIgnoreCase(p)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * p is the voter, proposer names the vote and pv is its stored space-separated voter list. If p is
	 * already in the list (case-insensitive), this returns false; otherwise it appends p, saves and
	 * returns true.
	 */
	public boolean voted(String p, String proposer, String pv) {
		String[] s = pv.split(" ");
		boolean voted = false;

		for (int i = 0; i < s.length; i++) {
			if (s[i].equalsIgnoreCase(p)) {
				voted = true;
			}
		}

		if (voted) {
			return false;
		} else {
			// The new list is built from pv, so the caller must pass the value currently stored
			// under proposer.PlayersVoted, or earlier voters are lost.
			government.playerDataConfig.set(proposer + ".PlayersVoted", pv + " " + p);
			try {
				government.playerDataConfig.save(government.configFile);
			} catch (Exception ex) {

			}
			return true;
		}

	}

	/**
	 * Returns false when p.hasMadeVote is true and true when it is false or unset.
	 */
	public boolean hasMadeVote(String p) {
		if (government.playerDataConfig.getBoolean(p + ".hasMadeVote")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns 0 when player is not in democracy, 1 when c is not blocked, and 2 when a vote was
	 * opened or closed.
	 */
	public int unBlock(Player player, String c) {
		Player[] players = Bukkit.getOnlinePlayers();

		if (isDemocracy(player.getName())) {
			List<String> listOfCs = government.playerDataConfig.getStringList("democracy_blocked_commands");

			// 1 when c is not one of the blocked commands
			boolean blocked = false;
			for (String i : listOfCs) {
				if (c.equalsIgnoreCase(i)) {
					blocked = true;
				}
			}
			if (!blocked) {
				return 1;
			}

			// An open vote for c is closed by this call, and it passes only on strictly more yes
			// than no, so a tie of 3 to 3 keeps c blocked.
			if (government.playerDataConfig.getBoolean(c + ".voting")) {
				government.playerDataConfig.set(c + ".voting", false);

				int voteY = government.playerDataConfig.getInt(c + ".vote_yes");
				int voteN = government.playerDataConfig.getInt(c + ".vote_no");
				boolean pass = false;

				if (voteY > voteN) {
					pass = true;
				}

				if (pass) {
					List<String> commands = government.playerDataConfig.getStringList("democracy_blocked_commands");
					// Removes every case variant of c from the list, matching the case-insensitive
					// check above.
					commands.removeIf(c::equalsIgnoreCase);
					government.playerDataConfig.set("democracy_blocked_commands", commands);
				}

				// Only online players in democracy are told the result.
				for (Player pl : players) {
					if (isDemocracy(pl.getName())) {

						pl.sendMessage(ChatColor.AQUA + "Vote for: " + c + " has endded.");
						if (pass) {
							pl.sendMessage(ChatColor.AQUA + "UnBlocking " + c + " has passed.");
						} else {
							pl.sendMessage(ChatColor.AQUA + "UnBlocking " + c + " has " + ChatColor.RED
									+ "NOT" + ChatColor.AQUA + " passed.");
						}
					}
				}

				try {
					government.playerDataConfig.save(government.configFile);
				} catch (Exception ex) {

				}

				return 2;

			} else {
				// Opening a vote resets both tallies and records the starter as the first voter,
				// so voted refuses them a second ballot.
				government.playerDataConfig.set(c + ".vote_yes", 0);
				government.playerDataConfig.set(c + ".vote_no", 0);
				government.playerDataConfig.set(c + ".wantToUnBlock", c);
				government.playerDataConfig.set(c + ".voting", true);

				government.playerDataConfig.set(c + ".PlayersVoted", player.getName());

				try {
					government.playerDataConfig.save(government.configFile);
				} catch (Exception ex) {

				}

				for (Player pl : players) {
					if (isDemocracy(pl.getName())) {
						pl.sendMessage(
								ChatColor.AQUA + player.getName() + ChatColor.AQUA + " wants to UNBLOCK the command: " + c);
						pl.sendMessage(
								ChatColor.AQUA + "Type \"/gov vote_UB " + c + " <yes/no>\" to vote.");
					}
				}

				return 2;
			}
		} else {
			return 0;
		}
	}
}
