// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin
{
	private Server server;
	private FileConfiguration config;

	/** The server calls this before onEnable: config.yml in the data folder, the bundled one as its defaults. */
	public final void init(Server server, File dataFolder, URL bundledConfig) throws IOException
	{
		this.server = server;
		this.config = new FileConfiguration(new File(dataFolder, "config.yml"), bundledConfig);
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	/** Returning false makes the server show the command's usage. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	public Server getServer()
	{
		return server;
	}

	public FileConfiguration getConfig()
	{
		return config;
	}

	public void saveConfig()
	{
		try
		{
			config.save();
		} catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
