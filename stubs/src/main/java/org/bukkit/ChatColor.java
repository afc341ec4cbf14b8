// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit;

public enum ChatColor
{
	AQUA('b'), DARK_AQUA('3'), RESET('r');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	/** A colour reads as its chat colour code, the section sign and one character. */
	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
