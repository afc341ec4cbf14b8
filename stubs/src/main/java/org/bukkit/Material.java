// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit;

public enum Material
{
	AIR(0), BUCKET(325), WATER_BUCKET(326), LAVA_BUCKET(327), MILK_BUCKET(335), POTION(373), GLASS_BOTTLE(374);

	private final int id;

	Material(int id)
	{
		this.id = id;
	}

	/** The material with this legacy item id, or null. */
	public static Material getMaterial(int id)
	{
		for (Material material : values())
		{
			if (material.id == id)
			{
				return material;
			}
		}
		return null;
	}
}
