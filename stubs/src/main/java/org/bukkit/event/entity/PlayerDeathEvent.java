// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent
{
	private final Player player;

	public PlayerDeathEvent(Player player)
	{
		this.player = player;
	}

	public Player getEntity()
	{
		return player;
	}
}
