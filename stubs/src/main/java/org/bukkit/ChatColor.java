// Stand-in for the Bukkit API: chat colours, written as the section sign and a colour code.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
