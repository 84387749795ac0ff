// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {

	/**
	 * Only four of Bukkit's many colours exist here.
	 */
	DARK_RED('4'), GOLD('6'), GREEN('a'), RED('c');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
