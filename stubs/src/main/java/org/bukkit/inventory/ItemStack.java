// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Unlike Bukkit's ItemStack, durability cannot change after construction, and toString prints
 * TYPE:damage xN.
 */
public class ItemStack
{
	private Material type;
	private int amount;
	private final short durability;

	public ItemStack(Material type, int amount)
	{
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability)
	{
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType()
	{
		return type;
	}

	public void setType(Material type)
	{
		this.type = type;
	}

	public int getAmount()
	{
		return amount;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}

	public short getDurability()
	{
		return durability;
	}

	@Override
	public String toString()
	{
		return type + (durability != 0 ? ":" + durability : "") + " x" + amount;
	}
}
