// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit.inventory;

import org.bukkit.Material;

/** A player's 36 slots; slot 0 is the held one. */
public class Inventory
{
	private final ItemStack[] slots = new ItemStack[36];

	/** A new array holding the inventory's own stacks. */
	public ItemStack[] getContents()
	{
		return slots.clone();
	}

	public void setContents(ItemStack[] items)
	{
		System.arraycopy(items, 0, slots, 0, slots.length);
	}

	/** Puts each stack into the first empty slot, the held slot first. */
	public void addItem(ItemStack... items)
	{
		for (ItemStack item : items)
		{
			for (int i = 0; i < slots.length; i++)
			{
				if ((slots[i] == null) || (slots[i].getType() == Material.AIR))
				{
					slots[i] = item;
					break;
				}
			}
		}
	}

	/** The stack in the held slot; an empty hand holds an air stack, so changing it changes the hand. */
	public ItemStack getItemInHand()
	{
		if (slots[0] == null)
		{
			slots[0] = new ItemStack(Material.AIR, 0);
		}
		return slots[0];
	}

	public void setItemInHand(ItemStack item)
	{
		slots[0] = item;
	}
}
