/*
 * Bukkit plugin that puts each player into one of two nations, democracy or communism, and serves
 * the /government and /gov subcommands for joining, teleporting, electing a president and blocking
 * chat commands. The plugin's own config (getConfig, written by saveConfig) holds each player's
 * nation keyed by player name, the member counts, the President and Dictator names and the
 * presidential vote state. A second YAML file, loaded by moreConfigs into static fields, holds the
 * blocked command lists and the per-proposer block vote sections. onEnable runs moreConfigs before
 * it registers the commandBlocker listener, so those shared fields are filled first. onCommand
 * reads its settings on every call, then branches on the argument count and the first argument.
 */
package me.priveren.government;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class government extends JavaPlugin {
	/**
	 * Enable and disable messages go to the logger named "Minecraft" rather than to the plugin's
	 * own getLogger.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static government plugin;
	/**
	 * These static fields stay null until moreConfigs runs. playerDataConfig, despite its name,
	 * holds blocked command lists and block vote sections, not player nations.
	 */
	public static File pluginFolder;
	public static File configFile;
	public static FileConfiguration playerDataConfig;

	/**
	 * Creates the data folder and Command_Block_Config.yml if they are absent, then loads the file
	 * into a new YamlConfiguration. Each call replaces playerDataConfig, so any in-memory changes
	 * that were not saved are dropped.
	 */
	public void moreConfigs(){
		pluginFolder = getDataFolder();
		configFile = new File(pluginFolder , "Command_Block_Config.yml"); 
		playerDataConfig = new YamlConfiguration();
		// Errors while creating the folder or the file are swallowed. A file that is still missing
		// then shows up as the load failure below.
		if(!pluginFolder.exists()){
			try{
				pluginFolder.mkdir();
			} catch (Exception e){
			}
		}
		if(!configFile.exists()){
			try{
				configFile.createNewFile();
			}catch(Exception e){
			}
		}
		try{
			playerDataConfig.load(configFile);
		}catch(Exception e){
			// The unchecked exception propagates out of onEnable before the listener is
			// registered. A freshly created empty file loads as an empty configuration and does
			// not reach this path.
			throw new IllegalStateException("Could not load " + configFile, e);
		}
	}
	@Override
	public void onDisable(){
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has Been Disabled");
	}
	@Override
	public void onEnable() {
		final PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + "Version " + pdfFile.getVersion() +" Has Been Enabled");	
		// Writes the bundled config.yml to the data folder only when no copy exists there. The
		// coordinate, world and toggle keys read in onCommand therefore start from the packaged
		// defaults.
		saveDefaultConfig();
		// Must run before the listener is registered, because the listener is handed this plugin
		// and relies on the static fields filled here.
		moreConfigs();
		PluginManager m = getServer().getPluginManager();
		m.registerEvents(new commandBlocker(this), this);
	}
	

	/**
	 * Handles /government and /gov. It returns true on every path, so Bukkit never prints the
	 * usage text, and every error is sent as a chat message instead. Non-player senders are
	 * refused first, because every branch needs a Player for its name or for a teleport.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "Error: You must be a player to use this command!");
			return true;
		}
		final Player player = (Player) sender;
		String getPlayerConfig = " ";
		// Missing numeric keys read as 0 and missing booleans as false through the getInt and
		// getBoolean defaults. Missing world names read as null.
		final int DXcoor = getConfig().getInt("democracy_X_Coordinate");
		final int DYcoor = getConfig().getInt("democracy_Y_Coordinate");
		final int DZcoor = getConfig().getInt("democracy_Z_Coordinate");
		final int CXcoor = getConfig().getInt("communism_X_Coordinate");
		final int CYcoor = getConfig().getInt("communism_Y_Coordinate");
		final int CZcoor = getConfig().getInt("communism_Z_Coordinate");
		final int Xw = getConfig().getInt("wilderness_X_Coordinate");
		final int Yw = getConfig().getInt("wilderness_Y_Coordinate");
		final int Zw = getConfig().getInt("wilderness_Z_Coordinate");
		final String dWorld = getConfig().getString("democracy_World");
		final String cWorld = getConfig().getString("communism_World");
		final String wWorld = getConfig().getString("wilderness_World");
		final boolean enableTP = getConfig().getBoolean("enableTP");
		final boolean enableOnJoinTP = getConfig().getBoolean("enableOnJoinTP");
		// votingE is a snapshot of "voting" taken before anything in this call changes it. Only
		// the two-argument vote reads it.
		boolean votingE = getConfig().getBoolean("voting");
		// Democracy# and Communism# are member counts that each join increments. Difference# caps
		// how far one nation may lead the other.
		int dn = getConfig().getInt("Democracy#");
		int cn = getConfig().getInt("Communism#");
		int dif = getConfig().getInt("Difference#");
		String playerList = " ";
		String blockCommand = "";
		// A helper is built per command with this plugin. Its calls below hand out items, and its
		// boolean results drive the democracy, president and vote eligibility branches.
		someMeth sm = new someMeth(this);
		
		if(commandLabel.equalsIgnoreCase("government") || commandLabel.equalsIgnoreCase("gov")){
			// With no arguments only the hint is sent; none of the later length checks match, so
			// nothing else runs.
			if(args.length == 0){
				player.sendMessage(ChatColor.RED + "Error: Try [/gov help] for help");
			}
			if(args.length == 1){
				// cor records whether any one-argument subcommand matched; when none did, the hint
				// is sent at the end.
				boolean cor = false;
				/* Help */
				if(args[0].equalsIgnoreCase("?") || args[0].equalsIgnoreCase("help")){
					cor = true;
					boolean none = false;
					boolean ulo = false;
					player.sendMessage(ChatColor.GREEN + "Help: ");
					// ulo marks a player with no nation entry. getString for such a player would
					// return null, so the nation comparisons are skipped for them.
					if(getConfig().contains(player.getName())){
					} else {
						ulo = true;
						none = false;
					}

					if(!ulo){
						if(getConfig().getString(player.getName()).equalsIgnoreCase("democracy")){
							none = true;
							player.sendMessage(ChatColor.LIGHT_PURPLE + "[/gov start president_vote]-Op only");
							player.sendMessage(ChatColor.LIGHT_PURPLE + "[/gov home] - Brings you to government home");
							player.sendMessage(ChatColor.LIGHT_PURPLE + "[/gov leave]-Brings you to wilderness");
							player.sendMessage(ChatColor.LIGHT_PURPLE + "[/gov vote_block </Command to block>]");
							player.sendMessage(ChatColor.LIGHT_PURPLE + "[/gov vote_UnBlock </Command to UnBlock>]");
						}
						if(getConfig().getString(player.getName()).equalsIgnoreCase("communism")){
							none = true;
							player.sendMessage(ChatColor.LIGHT_PURPLE + "[/gov home] - Brings you to government home");
							player.sendMessage(ChatColor.LIGHT_PURPLE + "[/gov leave]-Brings you to wilderness");
							// Only the stored Dictator sees the block commands. This reads
							// "Dictator", which the first communist join sets.
							if(getConfig().getString("Dictator").equalsIgnoreCase(player.getName())){
								player.sendMessage(ChatColor.LIGHT_PURPLE + "[/gov block_command </Command to block>]");
								player.sendMessage(ChatColor.LIGHT_PURPLE + "[/gov unblock_command </Command to unblock>]");
							}
						}
					}
					// none stays false for players without a nation or with an unrecognised value,
					// so they are shown the join hint.
					if(!none){
						player.sendMessage(ChatColor.LIGHT_PURPLE + "[/gov join <democracy/communism>]");
					}
				}

				/* Teleport functions */
				if(args[0].equalsIgnoreCase("home")){
					cor = true;
					// enableTP gates both home and leave; the stored nation string picks the
					// destination.
					if(enableTP){
						if(getConfig().contains(player.getName())){
							boolean Else = true;

							if(getConfig().getString(player.getName()).equalsIgnoreCase("democracy")){
								Else = false;
								// createWorld loads the world if it already exists and generates
								// it otherwise, so Bukkit.getWorld returns a loaded world for the
								// Location.
								WorldCreator.name(dWorld).environment(World.Environment.NORMAL).generateStructures(true).createWorld();
								player.teleport(new Location(Bukkit.getWorld(dWorld), DXcoor, DYcoor, DZcoor));
							}
							if(getConfig().getString(player.getName()).equalsIgnoreCase("communism")){
								Else = false;
								WorldCreator.name(cWorld).environment(World.Environment.NORMAL).generateStructures(true).createWorld();
								player.teleport(new Location(Bukkit.getWorld(cWorld), CXcoor, CYcoor, CZcoor));
							}
							// Else stays true when the stored value matches neither nation name.
							if(Else){
								player.sendMessage(ChatColor.RED + "Error: You must join a nation first.");
							}
						} else {
							player.sendMessage(ChatColor.RED + "Error: You must join a nation first.");
						}
					} else {
						player.sendMessage(ChatColor.RED + "Error: TPing has been disabled!");
					}
				}
				// leave sends members of either nation to the same wilderness coordinates.
				if(args[0].equalsIgnoreCase("leave")){
					cor = true;
					if(enableTP){
						if(getConfig().contains(player.getName())){
							boolean Else = true;

							if(getConfig().getString(player.getName()).equalsIgnoreCase("democracy")){
								Else = false;
								WorldCreator.name(wWorld).environment(World.Environment.NORMAL).generateStructures(true).createWorld();
								player.teleport(new Location(Bukkit.getWorld(wWorld), Xw, Yw, Zw));
							}
							if(getConfig().getString(player.getName()).equalsIgnoreCase("communism")){
								Else = false;
								WorldCreator.name(wWorld).environment(World.Environment.NORMAL).generateStructures(true).createWorld();
								player.teleport(new Location(Bukkit.getWorld(wWorld), Xw, Yw, Zw));	
							}
							if(Else){
								player.sendMessage(ChatColor.RED + "Error: You must join a nation first.");
							}
						} else {
							player.sendMessage(ChatColor.RED + "Error: You must join a nation first.");
						}
					} else {
						player.sendMessage(ChatColor.RED + "Error: TPing has been disabled!");
					}
				}
				if(!cor){
					player.sendMessage(ChatColor.RED + "Error: Try [/gov help] for help");
				}
			}
			// corC is declared outside the two-argument block but is read only inside it.
			boolean corC = false;

			if(args.length == 2){
				/* Joins */
				if(args[0].equalsIgnoreCase("join") && args[1].equalsIgnoreCase("democracy")){
					corC = true;
					getPlayerConfig = getConfig().getString(player.getName());
					if(getPlayerConfig != null){
						player.sendMessage(ChatColor.RED + "Error: You have already joined a government.");
					} else if (dn - cn < dif) {
						// The first player to join while isPresident is false becomes President;
						// later joiners do not replace them.
						if(!getConfig().getBoolean("isPresident")){
							getConfig().set("isPresident", true);
							getConfig().set("President", player.getName());
							player.sendMessage(ChatColor.GREEN + "You have become the president by default.");
						}
						// The nation is saved before the teleport and the item handout, so the
						// membership is already stored when those steps run.
						getConfig().set(player.getName(), "democracy");
						saveConfig();
						if(enableOnJoinTP){
							WorldCreator.name(dWorld).environment(World.Environment.NORMAL).generateStructures(true).createWorld();
							player.teleport(new Location(Bukkit.getWorld(dWorld), DXcoor, DYcoor, DZcoor));
						}
						sm.giveDemocracyItems(player.getName());
						// The count is incremented from the value read at the start of this call.
						getConfig().set("Democracy#", dn+1);
						saveConfig();
						player.sendMessage(ChatColor.GREEN + "You have joined the democracy nation!");
					} else {
						player.sendMessage(ChatColor.RED + "Sorry, you cannot join that nation.");
						player.sendMessage(ChatColor.RED + "In order to even out the nations you cannot join the democracy.");
					}
				}
				if(args[0].equalsIgnoreCase("join") && args[1].equalsIgnoreCase("communism")){
					corC = true;
					getPlayerConfig = getConfig().getString(player.getName());
					if(getPlayerConfig != null){
						player.sendMessage(ChatColor.RED + "Error: You have already joined a government.");
					} else if (cn - dn < dif) {
						// Mirrors the democracy path, using isDictator and Dictator.
						if(!getConfig().getBoolean("isDictator")){
							getConfig().set("isDictator", true);
							getConfig().set("Dictator", player.getName());
							player.sendMessage(ChatColor.GREEN + "You have become the dictator by default.");
						}
						getConfig().set(player.getName(), "communism");
						saveConfig();
						if(enableOnJoinTP){
							WorldCreator.name(cWorld).environment(World.Environment.NORMAL).generateStructures(true).createWorld();// Creates/Loads world 
							player.teleport(new Location(Bukkit.getWorld(cWorld), CXcoor, CYcoor, CZcoor));
						}
						sm.giveComunismItems(player.getName());
						getConfig().set("Communism#", cn+1);
						saveConfig();
						player.sendMessage(ChatColor.GREEN + "You have joined the communist nation!");
					} else {
						player.sendMessage(ChatColor.RED + "Sorry, you cannot join that nation.");
						player.sendMessage(ChatColor.RED + "In order to even out the nations you cannot join the communist nation.");
					}
				}

				// With voting off, this command starts an election; with voting on, the same
				// command ends it and counts the votes, so it works as a toggle. Both directions
				// need the gov.canSetVote permission.
				if(args[0].equalsIgnoreCase("start") && args[1].equalsIgnoreCase("president_vote")){
					corC = true;
					if(player.hasPermission("gov.canSetVote")){
						if(!getConfig().getBoolean("voting")){
							String nation;
							Player[] list = Bukkit.getOnlinePlayers();
							for (Player p : list)
							{	
								// Every online player with any nation, communists included,
								// becomes a candidate and has their _Votes reset to 0.
								nation = getConfig().getString(p.getName());
								if(nation != null){
									// playerList starts as a single space and each name adds a
									// trailing space, for example " Alice Bob ".
									playerList = playerList + p.getName() + " ";
									getConfig().set(p.getName() + "_Votes", 0);
									saveConfig();
								}
							}
							for (Player p : list)
							{	
								if("democracy".equalsIgnoreCase(getConfig().getString(p.getName()))){
									p.sendMessage(ChatColor.YELLOW + "------------------------------------------------");
									p.sendMessage(ChatColor.GREEN + "It is time to vote for a new president!");
									p.sendMessage(ChatColor.DARK_AQUA + "Type \"/gov vote [Candidate]\" to vote.");
									p.sendMessage(ChatColor.AQUA + "Candidates:" + playerList);
									p.sendMessage(ChatColor.YELLOW + "------------------------------------------------");
								}
								// These writes sit inside the loop, so they run once per online
								// player. The announcement above goes only to democracy members.
								getConfig().set("voting", true);
								getConfig().set("votablePlayers", playerList);
								saveConfig();
							}
						} else {
							Player[] list = Bukkit.getOnlinePlayers();
							String President = " ";

							// Drops the trailing space: " Alice Bob " becomes " Alice Bob", which
							// splits on spaces into "", "Alice" and "Bob". Index 0 is the empty
							// name left by the leading space, which is why the loops below start
							// at 1.
							String trimmed = (getConfig().getString("votablePlayers")).substring(0,getConfig().getString("votablePlayers").length()-1);
							String[] pList = trimmed.split(" ");
							// votes is indexed in step with pList; votes[0] stays 0.
							int[] votes = new int[pList.length];

							//Get votes
							for(int loop = 1;loop < pList.length;loop++)
							{
								votes[loop] = getConfig().getInt(pList[loop] + "_Votes");
							}

							//Set everyones votes to 0
							for(int loop = 1;loop < pList.length;loop++)
							{
								// Tallies are cleared right after they are read, before the winner
								// is chosen.
								getConfig().set(pList[loop] + "_Votes", 0);
							}

							//Find person with most votes
							int largest = votes.length > 1 ? votes[1] : 0;		
							President = pList.length > 1 ? pList[1] : getConfig().getString("President");
							int x;
							for(x=2;x < votes.length;x++)
							{
								if(votes[x] > largest)
								{
									largest = votes[x];
									President = pList[x];
								}
								// A tie with the current leader is settled by a coin flip: the
								// expression yields 1 or 2 with about equal chance, and a 1 takes
								// the later candidate. When every tally is 0, the winner comes
								// from these flips alone.
								if(votes[x] == largest)
								{
									int random = (int) ((Math.random() * 2)+1);
									if(random == 1)
									{
										largest = votes[x];
										President = pList[x];
									}
								}
							}
							// Only online democracy members are told the result.
							for (Player p : list)
							{	
								if("democracy".equalsIgnoreCase(getConfig().getString(p.getName())))
								{
									if(getConfig().getBoolean(p.getName() + "_Voted"))
									{
										getConfig().set(p.getName() + "_Voted", false);
									}
									p.sendMessage(ChatColor.YELLOW + "------------------------------------------------");
									p.sendMessage(ChatColor.RED + "President vote has ended!");
									p.sendMessage(ChatColor.GREEN + "The new president is: " + President);
									p.sendMessage(ChatColor.YELLOW + "------------------------------------------------");
								}
							}
							// getKeys(false) lists the top-level keys, so every stored _Voted flag
							// is cleared for the next election, including the flags of offline
							// players that the loop above never reached.
							for(String key : getConfig().getKeys(false)){
								if(key.endsWith("_Voted")){
									getConfig().set(key, false);
								}
							}
							getConfig().set("President", President);
							// PlayersVoted is removed from this config; the per-player _Voted
							// flags hold the ballot state for elections.
							getConfig().set("PlayersVoted", null);
							getConfig().set("voting", false);
							saveConfig();

						}
					} else {
						player.sendMessage(ChatColor.RED + "Error: You do not have permission!");
					}

				}
				// The two-argument vote casts a presidential ballot. The voter and the named
				// online player must both be democracy members, and a per-voter _Voted flag allows
				// one ballot per election.
				if(args[0].equalsIgnoreCase("vote")){
					corC = true;	
					boolean playersVoted = getConfig().getBoolean(player.getName() + "_Voted");
					boolean voted = false;

					if(playersVoted){
						voted = true;
					}
					if(votingE){
						if(!voted){
							if("democracy".equalsIgnoreCase(getConfig().getString(player.getName()))){
								// getPlayer looks up an online player by name, so an offline
								// candidate cannot receive votes.
								Player targetPlayer = player.getServer().getPlayer(args[1]);
								if(targetPlayer != null){
									if("democracy".equalsIgnoreCase(getConfig().getString(targetPlayer.getName()))){
										// The voter's flag is set and saved before the tally is
										// raised.
										getConfig().set(player.getName() + "_Voted", true);
										saveConfig();
										// The tally key is built from the target's name, the same
										// form used for the keys set when the election started.
										getConfig().set(targetPlayer.getName() + "_Votes", getConfig().getInt(targetPlayer.getName() + "_Votes") + 1);
										saveConfig();
										player.sendMessage(ChatColor.GREEN + "Your vote has been added!");
									}else {
										player.sendMessage(ChatColor.RED + "Error: You can not vote for that player!");
									}
								}else {
									player.sendMessage(ChatColor.RED + "Error: That player is not online!");
								}
							}else {
								player.sendMessage(ChatColor.RED + "Error: You must be in the democracy nation to vote!");
							}
						}else {
							player.sendMessage(ChatColor.RED+ "You have allready voted.");
						}
					}else {
						player.sendMessage(ChatColor.RED + "Error: There is no vote right now.");
					}
				}




				/* Commands Block dictator only*/
				if(args[0].equalsIgnoreCase("unblock_command")){
					corC = true;

					blockCommand = args[1];
					// The list comes from Command_Block_Config.yml; a missing key yields an empty
					// list.
					List<String> BCommands = playerDataConfig.getStringList("communism_blocked_commands");
					if("communism".equalsIgnoreCase(getConfig().getString(player.getName()))){
						if(getConfig().getString("Dictator").equalsIgnoreCase(player.getName())){
							boolean alreadyBlocked = false;

							// The comparison ignores case, so "/Home" matches a stored "/home".
							for(String blocked : BCommands){
								if(blockCommand.equalsIgnoreCase(blocked)){
									alreadyBlocked = true;
								}
							}
							if(alreadyBlocked){
								// removeIf drops every case-insensitive match, so repeated entries
								// all go at once.
								BCommands.removeIf(blockCommand::equalsIgnoreCase); 
								playerDataConfig.set("communism_blocked_commands", BCommands);
								try{
									// A failed save is ignored, so the in-memory list can differ
									// from the file until a later save succeeds.
									playerDataConfig.save(configFile);
								}catch(Exception e){
								}
								player.sendMessage(ChatColor.GREEN + blockCommand + " has been unblocked!");
							}else {
								player.sendMessage(ChatColor.RED + "Error: That command has not been blocked!");
							}
						} else {
							player.sendMessage(ChatColor.RED + "Error: You must be the dictator.");
						}
					} else {
						player.sendMessage(ChatColor.RED + "Error: You must be in the communist nation to use this command!");
					}
				}
				if(args[0].equalsIgnoreCase("block_command")){
					corC = true;
					if("communism".equalsIgnoreCase(getConfig().getString(player.getName()))){
						if(getConfig().getString("Dictator").equalsIgnoreCase(player.getName())){
							blockCommand = args[1];
							// The argument is appended as typed, with no duplicate or format
							// check.
							List<String> BCommands = playerDataConfig.getStringList("communism_blocked_commands");
							BCommands.add(blockCommand);
							playerDataConfig.set("communism_blocked_commands", BCommands);
							try{
								playerDataConfig.save(configFile);
							}catch(Exception e){
							}
							player.sendMessage(ChatColor.GREEN + blockCommand +" has been blocked!");
						} else {
							player.sendMessage(ChatColor.RED + "Error: You must be the dictator.");
						}
					} else {
						player.sendMessage(ChatColor.RED + "Error: You must be in the communist nation to use this command!");
					}
				}

				/* democracy commands block*/
				if(args[0].equalsIgnoreCase("vote_block")){
					// vote_block works per proposer: the proposer's own section in the YAML file
					// holds voting, wantToBlock, vote_yes, vote_no, PlayersVoted and hasMadeVote.
					// If a vote on their section is open, this command closes it and the argument
					// is ignored; otherwise it opens a new one.
					corC = true;
					Player[] list = Bukkit.getOnlinePlayers();
					if(sm.isDemocracy(player.getName())){
						if(playerDataConfig.getBoolean(player.getName() +".voting")){
							// When a vote closes, the command blocked is the stored wantToBlock,
							// not args[1].
							blockCommand = playerDataConfig.getString(player.getName() + ".wantToBlock");
							playerDataConfig.set(player.getName() +".voting", false);
							try{
								playerDataConfig.save(configFile);
							}catch(Exception e){
							}

							//count
							int yes = playerDataConfig.getInt(player.getName()+ ".vote_yes");
							// Only a strict majority passes: 4 yes to 4 no fails, and 5 yes to 4
							// no passes.
							int no = playerDataConfig.getInt(player.getName()+ ".vote_no");
							boolean passed = false;
							if(yes > no){
								passed = true;
								List<String> BCommands = playerDataConfig.getStringList("democracy_blocked_commands");
								BCommands.add(blockCommand);
								playerDataConfig.set("democracy_blocked_commands", BCommands);
								try{
									playerDataConfig.save(configFile);
								}catch(Exception e){
								}
							}
							//send message to players
							for (Player p : list){
								if(sm.isDemocracy(p.getName())){
									p.sendMessage(ChatColor.AQUA + "Vote for: " + blockCommand +" has endded.");
									if(passed){
										p.sendMessage(ChatColor.AQUA+ "Blocking "+ blockCommand + " has passed.");
									}else {
										p.sendMessage(ChatColor.AQUA + "Blocking " + blockCommand + " has " + ChatColor.RED + "NOT" +ChatColor.AQUA+ " passed.");
									}
								}
							}
						}else{
							// A new vote opens only when the helper's hasMadeVote check returns
							// true; false sends the already-made message.
							if(sm.hasMadeVote(player.getName())){
								if(!(playerDataConfig.getBoolean(player.getName() +".voting"))){ //If there is not a vote on their item right now.
									blockCommand = args[1];

									//set vote back to 0
									playerDataConfig.set(player.getName()+ ".vote_yes", 0);
									// Both counts are reset, so each new vote starts at 0 to 0.
									playerDataConfig.set(player.getName()+".vote_no", 0);

									//set what they want to block
									playerDataConfig.set(player.getName() + ".wantToBlock", blockCommand);
									playerDataConfig.set(player.getName() + ".voting", true);
									// The proposer is recorded as the first voter, so vote_UB
									// refuses them a ballot on their own proposal.
									playerDataConfig.set(player.getName() + ".PlayersVoted", player.getName());
									playerDataConfig.set(player.getName() + ".hasMadeVote", true);

									try{
										playerDataConfig.save(configFile);
									}catch(Exception e){	
									}

									// The announced syntax name.command yes/no matches the
									// three-argument vote below, which uses only the part before
									// the first dot.
									for (Player p : list){
										if(sm.isDemocracy(p.getName())){
											p.sendMessage(ChatColor.AQUA + player.getName() + ChatColor.AQUA + " wants to block the command: " + blockCommand);
											p.sendMessage(ChatColor.AQUA + "Type \"/gov vote "+ player.getName() + "." + blockCommand + " <yes/no>\" to vote.");
										}
									}
								}else{
									player.sendMessage(ChatColor.RED + "ERROR: This vote has failed! To vote for the same item an operator must first remove your vote from the config.");
								}
							}else{
								player.sendMessage(ChatColor.RED + "ERROR: You have already made a vote.");
							}
						}

					}else{
						player.sendMessage(ChatColor.RED + "You must be in the democracy nation.");
					}
				}
				if(args[0].equalsIgnoreCase("vote_unblock")){
					corC = true;
					// Result codes 0 and 1 produce error messages; any other code sends nothing
					// here.
					int unBlock = sm.unBlock(player, args[1]);
					if(unBlock == 0){
						player.sendMessage(ChatColor.RED + "You must be in the democracy nation.");
					}
					if(unBlock == 1){
						player.sendMessage(ChatColor.RED + "ERROR: That command has not been blocked.");
					}
				}
				if(!corC){
					player.sendMessage(ChatColor.RED + "Error: Try [/gov help] for help");
				}
			}

			if (args.length == 3){
				boolean cor = false;

				if(args[0].equalsIgnoreCase("vote_UB")){
					// vote_UB takes a proposer name and yes or no. It checks the voter against the
					// space-separated PlayersVoted list, ignoring case, and then appends the voter
					// to that list.
					cor = true;

					boolean cont = true;
					if(sm.isDemocracy(player.getName())){
						if(playerDataConfig.getBoolean(args[1]+".voting")){
							String pV = playerDataConfig.getString(args[1]+".PlayersVoted");
							// Example: after the proposal "Alice" and one ballot, pV is "Alice
							// Bob", which splits into Alice and Bob.
							String[] playersVoted = pV.split(" ");
							for(String loop : playersVoted){
								if(loop.equalsIgnoreCase(player.getName())){
									cont = false;
								}
							}
							if(cont){
								int cVotesY = playerDataConfig.getInt(args[1]+ ".vote_yes");
								int cVotesN = playerDataConfig.getInt(args[1]+ ".vote_no");
								// Any answer other than yes, in any case, counts as no.
								if(args[2].equalsIgnoreCase("yes")){
									playerDataConfig.set(args[1]+ ".vote_yes", cVotesY+1);
								}else {
									playerDataConfig.set(args[1]+ ".vote_no", cVotesN+1);
								}
								playerDataConfig.set(args[1]+".PlayersVoted", pV + " " + player.getName());
								try{
									playerDataConfig.save(configFile);
								}catch(Exception e){
								}
								player.sendMessage(ChatColor.GREEN + "Your vote has been added!");
							}else {
								player.sendMessage(ChatColor.RED + "Error: You have already voted!");
							}
						}else {
							player.sendMessage(ChatColor.RED + "There is no vote for that right now.");
						}
					}else{
						player.sendMessage(ChatColor.RED + "You must be in the democracy nation.");
					}
				}
				if(args[0].equalsIgnoreCase("vote")){
					cor = true;
					String name = args[1];
					// "Alice./spawn" splits on the literal dot into "Alice" and "/spawn", and only
					// the proposer name is used to find the section. An argument that starts with
					// a dot gives an empty first part.
					String[] justName = name.split("\\.");
					if(sm.isDemocracy(player.getName())){
						// isConfigurationSection is false for a name that never proposed a vote.
						if(justName.length == 0 || !playerDataConfig.isConfigurationSection(justName[0])){
							player.sendMessage(ChatColor.RED + "There is no vote for that right now.");
						}else if(sm.voted(player.getName(), justName[0], playerDataConfig.getString(justName[0] + ".PlayersVoted"))){
							boolean core = false;
							int cVotesY = playerDataConfig.getInt(justName[0]+ ".vote_yes");
							int cVotesN = playerDataConfig.getInt(justName[0]+ ".vote_no");

							if(args[2].equalsIgnoreCase("yes")){
								core = true;
								// Weighted ballot: a president's yes adds 1 like anyone else's,
								// but a president's no adds 3. For example, 2 yes against a
								// president's no gives 2 to 3, so blocking fails when the vote is
								// closed.
								if(sm.isPresident(player.getName())){
									playerDataConfig.set(justName[0] + ".vote_yes", cVotesY + 1);
								}else {
									playerDataConfig.set(justName[0] + ".vote_yes", cVotesY + 1);
								}
							}else {
								core = true;
								if(sm.isPresident(player.getName())){
									playerDataConfig.set(justName[0]+".vote_no", cVotesN + 3);
								}else {
									playerDataConfig.set(justName[0]+".vote_no", cVotesN + 1);
								}
							}
							player.sendMessage(ChatColor.GREEN + "Your vote has been added.");	
							try{
								playerDataConfig.save(configFile);
							}catch(Exception e){
							}
							if(!core){
								player.sendMessage(ChatColor.RED + "Error: Try [/gov help] for help");
							}
						}else {
							player.sendMessage(ChatColor.RED + "Error: You have already voted!");
						}
					}else {
						player.sendMessage(ChatColor.RED + "You must be in the democracy nation.");
					}
				}

				// The hint is sent when neither three-argument subcommand matched.
				if(!cor){
					player.sendMessage(ChatColor.RED + "Error: Try [/gov help] for help");
				}
			}
			// More than three arguments only produces the hint.
			if(args.length > 3){
				player.sendMessage(ChatColor.RED + "Error: Try [/gov help] for help");
			}
		}
		return true;
	}
}
