// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit;

public class World
{
	private final String name;

	public World(String name)
	{
		this.name = name;
	}

	public void playEffect(Location location, Effect effect, int data)
	{
		System.out.println("effect " + effect + " " + data + " at " + location);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
