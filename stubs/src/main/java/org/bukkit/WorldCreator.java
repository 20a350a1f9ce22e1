// Stand-in for the Bukkit API: creates or loads a world of the stand-in server by name.
package org.bukkit;

public class WorldCreator {
	private final String name;

	private WorldCreator(String name) {
		this.name = name;
	}

	public static WorldCreator name(String name) {
		return new WorldCreator(name);
	}

	public WorldCreator environment(World.Environment environment) {
		return this;
	}

	public WorldCreator generateStructures(boolean generate) {
		return this;
	}

	public World createWorld() {
		return Bukkit.getServer().createWorld(name);
	}
}
