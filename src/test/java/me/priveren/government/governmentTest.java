/*
 * Drives the government plug-in end to end. Each test loads it through a Server built over a fresh
 * temporary folder, types player lines, and asserts on the text the server printed. type() resets
 * the shared log buffer first, so each check sees only the output of its own lines, and it fails
 * on any printed exception. Tests also reach into the plug-in's config and data folder directly.
 * Some call start() again mid-test to rebuild the server and plug-in over the same folder, which
 * checks what survives in the saved files.
 */
package me.priveren.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each test loads the plug-in into the stand-in server, as it loads a jar, and types players' lines. */
public class governmentTest {
	/**
	 * A new empty folder for each test, so no saved config carries over between tests; a second
	 * start() within one test reuses it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private File dataFolder;
	private Server server;
	private government plugin;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(log, true));
		// load reads plugin.yml from the test class path, builds its main class and runs onEnable,
		// so this cast holds only while plugin.yml names government as main.
		plugin = (government) server.load(getClass().getClassLoader());
		// Server.load names the data folder after plugin.yml's name, so this path assumes that
		// name is government.
		dataFolder = new File(folder.getRoot(), "government");
	}

	/** Types the lines and returns what the server printed; none of them may throw. */
	private String type(String... lines) {
		log.reset();
		for (String line : lines) {
			server.type(line);
		}
		String out = log.toString();
		// Server prints the stack trace of a command that throws, and PluginManager prints that of
		// a failing handler; such traces name an exception class, so this turns them into test
		// failures with the output as the message.
		assertFalse(out, out.contains("Exception"));
		return out;
	}

	@Test
	public void joinMakesTheFirstMembersLeadersAndGivesTheirItems() throws Exception {
		assertTrue(new File(dataFolder, "Command_Block_Config.yml").exists());
		// Set in memory on the plug-in's own config object; with a difference of 1, a second
		// democracy member while communism has none must be refused, as Alex is below.
		plugin.getConfig().set("Difference#", 1);
		String out = type("Steve /gov join democracy");
		assertTrue(out.contains("[Steve] You have become the president by default."));
		assertTrue(out.contains("Steve teleported to democracy 100.0 64.0 100.0"));
		// dispatchCommand only prints the line it gets, so the items handed out are checked
		// through that printed command.
		assertTrue(out.contains("Console ran: /give Steve bread 16 0"));
		assertTrue(out.contains("[Steve] You have joined the democracy nation!"));
		// Reads config.yml back from disk to check that the join was saved, not just held in
		// memory.
		YamlConfiguration saved = new YamlConfiguration();
		saved.load(new File(dataFolder, "config.yml"));
		assertEquals("democracy", saved.getString("Steve"));
		assertEquals("Steve", saved.getString("President"));

		assertTrue(type("Alex /gov join democracy").contains("[Alex] In order to even out the nations you cannot join the democracy."));
		out = type("Alex /gov join communism");
		assertTrue(out.contains("[Alex] You have become the dictator by default."));
		assertTrue(out.contains("Alex teleported to communism -100.0 64.0 -100.0"));
		assertTrue(out.contains("Console ran: /give Alex stone 64 0"));
		assertTrue(type("Steve /gov join communism").contains("[Steve] Error: You have already joined a government."));
		// With one member in each nation Carl may join democracy, and he gets no president message
		// since Steve holds that role.
		out = type("Carl /gov join democracy");
		assertTrue(out.contains("[Carl] You have joined the democracy nation!"));
		assertFalse(out.contains("president"));
	}

	@Test
	public void helpListsTheLinesOfThePlayersNation() {
		type("Steve /gov join democracy", "Alex /gov join communism", "Bob /gov join communism");
		// Carl is online but in no nation, so he should see only the join line.
		String out = type("Carl /gov help");
		assertTrue(out.contains("[Carl] [/gov join <democracy/communism>]"));
		assertFalse(out.contains("home"));
		out = type("Steve /gov ?");
		assertTrue(out.contains("[Steve] [/gov vote_block </Command to block>]"));
		assertFalse(out.contains("join"));
		assertTrue(type("Alex /gov help").contains("[Alex] [/gov block_command </Command to block>]"));
		// Bob joined communism after Alex took the dictator role, so he sees member lines but not
		// block_command.
		out = type("Bob /gov help");
		assertTrue(out.contains("[Bob] [/gov home] - Brings you to government home"));
		assertFalse(out.contains("block_command"));
	}

	@Test
	public void homeAndLeaveTeleportMembers() {
		type("Steve /gov join communism");
		assertTrue(type("Steve /gov home").contains("Steve teleported to communism -100.0 64.0 -100.0"));
		assertTrue(type("Steve /gov leave").contains("Steve teleported to world 0.0 64.0 0.0"));
		assertTrue(type("Alex /gov home").contains("[Alex] Error: You must join a nation first."));
		assertTrue(type("Alex /gov leave").contains("[Alex] Error: You must join a nation first."));
		plugin.getConfig().set("enableTP", false);
		assertTrue(type("Steve /gov leave").contains("[Steve] Error: TPing has been disabled!"));
	}

	@Test
	public void anOpsPresidentVoteElectsTheMostVoted() throws Exception {
		// A second start closes the running vote, as after the restart below; this opens and
		// closes one while no one has joined, which must not throw.
		type("op Steve", "Steve /gov start president_vote", "Steve /gov start president_vote");
		type("Steve /gov join democracy", "Alex /gov join democracy", "Carl /gov help");
		assertTrue(type("Alex /gov vote Steve").contains("[Alex] Error: There is no vote right now."));
		assertTrue(type("Alex /gov start president_vote").contains("[Alex] Error: You do not have permission!"));
		// The candidate list goes to democracy members only: Alex gets it, but Carl, who only
		// typed help, does not.
		String out = type("Steve /gov start president_vote");
		assertTrue(out.contains("[Alex] Candidates: Steve Alex"));
		assertFalse(out.contains("[Carl]"));
		assertTrue(type("Carl /gov vote Alex").contains("[Carl] Error: You must be in the democracy nation to vote!"));
		assertTrue(type("Alex /gov vote Carl").contains("[Alex] Error: You can not vote for that player!"));
		type("Steve /gov vote Alex");
		assertTrue(type("Alex /gov vote Alex").contains("[Alex] Your vote has been added!"));
		assertTrue(type("Alex /gov vote Steve").contains("[Alex] You have allready voted."));
		// Builds a new server and plug-in over the same folder. Online players and ops are lost,
		// so Steve is opped again, and the open vote with its two votes for Alex must come back
		// from the saved files.
		start(); // a restart: Alex is offline when the vote ends
		assertTrue(type("op Steve", "Steve /gov start president_vote").contains("[Steve] The new president is: Alex"));
		assertEquals("Alex", plugin.getConfig().getString("President"));
		// A new vote must start with no votes, so Alex may vote again.
		type("Steve /gov start president_vote");
		assertTrue(type("Alex /gov vote Steve").contains("[Alex] Your vote has been added!"));
	}

	@Test
	public void theDictatorBlocksCommandsForOtherCommunists() throws Exception {
		type("Steve /gov join communism", "Alex /gov join communism", "Bob /gov join democracy");
		assertTrue(type("Alex /gov block_command /tp").contains("[Alex] Error: You must be the dictator."));
		assertTrue(type("Carl /gov block_command /tp").contains("[Carl] Error: You must be in the communist nation to use this command!"));
		assertTrue(type("Carl /gov unblock_command /tp").contains("[Carl] Error: You must be in the communist nation to use this command!"));
		assertTrue(type("Steve /gov unblock_command /tp").contains("[Steve] Error: That command has not been blocked!"));
		type("Steve /gov block_command /tp");
		// Blocking should cancel the command before it runs, but only for communists other than
		// the dictator; the checks for Steve and Bob look only for the absence of the word
		// disabled.
		assertTrue(type("Alex /tp Steve").contains("[Alex] Sorry this command has been disabled by the government."));
		assertFalse(type("Steve /tp Alex").contains("disabled"));
		assertFalse(type("Bob /tp Alex").contains("disabled"));
		assertTrue(type("Steve /gov unblock_command /tp").contains("[Steve] /tp has been unblocked!"));
		assertFalse(type("Alex /tp Steve").contains("disabled"));

		// An unclosed flow list makes the file unreadable YAML; onEnable must then throw
		// IllegalStateException rather than write an empty block list over it.
		Files.write(new File(dataFolder, "Command_Block_Config.yml").toPath(), Arrays.asList("communism_blocked_commands: [/tp"));
		try {
			start();
			fail("a block list that can't be read must stop the plug-in before it is saved over");
		} catch (IllegalStateException e) {
		}
	}

	@Test
	public void aDemocracyVoteBlocksACommandWhenMoreSayYes() {
		// Three democracy members; Carl only typed help, so he is online but in no nation.
		type("Steve /gov join democracy", "Alex /gov join democracy", "Bob /gov join democracy", "Carl /gov help");
		assertTrue(type("Carl /gov vote_block /home").contains("[Carl] You must be in the democracy nation."));
		// A block vote is named <starter>.<command>, and the prompt reaches the other members.
		assertTrue(type("Steve /gov vote_block /home").contains("[Alex] Type \"/gov vote Steve./home <yes/no>\" to vote."));
		assertTrue(type("Alex /gov vote Steve./home yes").contains("[Alex] Your vote has been added."));
		assertTrue(type("Alex /gov vote Steve./home no").contains("[Alex] Error: You have already voted!"));
		// Steve's next vote_block closes his /home vote, which passes on Alex's one yes against no
		// no; /fly is left unblocked below.
		assertTrue(type("Steve /gov vote_block /fly").contains("[Bob] Blocking /home has passed."));
		assertTrue(type("Bob /home").contains("[Bob] Sorry this command has been disabled by the government."));
		assertFalse(type("Bob /fly").contains("disabled"));

		type("Alex /gov vote_block /spawn", "Bob /gov vote Alex./spawn no");
		// Repeating the same vote_block closes it: no yes against Bob's one no fails.
		assertTrue(type("Alex /gov vote_block /spawn").contains("[Alex] Blocking /spawn has NOT passed."));
		assertFalse(type("Bob /spawn").contains("disabled"));
	}

	@Test
	public void aDemocracyVoteUnblocksOneOfTheBlockedCommands() {
		type("Steve /gov join democracy", "Alex /gov join democracy");
		// Sets the saved block list directly on the plug-in's static config, with two commands, so
		// the unblock below must remove only /home.
		government.playerDataConfig.set("democracy_blocked_commands", Arrays.asList("/home", "/spawn"));
		assertTrue(type("Steve /gov vote_unblock /fly").contains("[Steve] ERROR: That command has not been blocked."));
		// Unblock votes are named by the command alone.
		assertTrue(type("Steve /gov vote_unblock /home").contains("[Alex] Type \"/gov vote_UB /home <yes/no>\" to vote."));
		assertTrue(type("Alex /gov vote_UB /home yes").contains("[Alex] Your vote has been added!"));
		assertTrue(type("Steve /gov vote_unblock /home").contains("[Alex] UnBlocking /home has passed."));
		assertFalse(type("Alex /home").contains("disabled"));
		assertTrue(type("Alex /spawn").contains("[Alex] Sorry this command has been disabled by the government."));
	}

	@Test
	public void wrongInputAnswersWithTheHelpHint() {
		// The lines cover no subcommand, an unknown one, an unknown nation, an unknown
		// two-argument form, and four arguments to the government alias; all expect the help hint.
		// The alias reaches the plug-in only if plugin.yml lists it, since Server routes only
		// listed labels.
		for (String line : new String[] { "Steve /gov", "Steve /gov nonsense", "Steve /gov join nowhere", "Steve /gov what a b", "Steve /government a b c d" }) {
			assertTrue(line, type(line).contains("[Steve] Error: Try [/gov help] for help"));
		}
		// Called directly, since typed lines always come from players; the log is not reset here,
		// so it still holds the loop's output.
		plugin.onCommand(server.getConsoleSender(), new Command("gov"), "gov", new String[] { "help" });
		assertTrue(log.toString().contains("[console] Error: You must be a player to use this command!"));
	}
}
