// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit;

public class Location
{
	private final World world;
	private final double x;
	private double y;
	private final double z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockY()
	{
		return (int) Math.floor(y);
	}

	public void setY(double y)
	{
		this.y = y;
	}

	@Override
	public String toString()
	{
		return world + " " + x + ", " + y + ", " + z;
	}
}
