// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server
{
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();
}
