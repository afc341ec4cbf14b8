// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit.event.block;

public enum Action
{
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
