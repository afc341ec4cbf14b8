// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit;

public enum GameMode
{
	SURVIVAL, CREATIVE
}
