// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender
{
	private final String name;
	private final Server server;
	private final World world;
	private final Inventory inventory = new Inventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final Set<String> permissions = new HashSet<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int foodLevel = 20;
	private int joins;
	private boolean online;

	public Player(String name, Server server, World world)
	{
		this.name = name;
		this.server = server;
		this.world = world;
	}

	/** The player joins the server, which tells the plug-ins; joining again while online ends the old session first. */
	public void join()
	{
		if (online)
		{
			quit();
		}
		online = true;
		joins++;
		server.getPluginManager().callEvent(new PlayerJoinEvent(this));
	}

	public void quit()
	{
		online = false;
		server.getPluginManager().callEvent(new PlayerQuitEvent(this));
	}

	public boolean hasPlayedBefore()
	{
		return joins > 1;
	}

	@Override
	public void sendMessage(String message)
	{
		System.out.println("[to " + name + "] " + message);
	}

	public void addPermission(String name)
	{
		permissions.add(name.toLowerCase());
	}

	@Override
	public boolean hasPermission(String name)
	{
		return permissions.contains(name.toLowerCase());
	}

	public String getDisplayName()
	{
		return name;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public ItemStack getItemInHand()
	{
		return inventory.getItemInHand();
	}

	public void updateInventory()
	{
	}

	/** A fixed spot; each call answers a new copy. */
	public Location getLocation()
	{
		return new Location(world, 0.5, 64, 0.5);
	}

	public World getWorld()
	{
		return world;
	}

	public GameMode getGameMode()
	{
		return gameMode;
	}

	public void setGameMode(GameMode gameMode)
	{
		this.gameMode = gameMode;
	}

	/** Replaces an active effect of the same type unless that one lasts longer. */
	public boolean addPotionEffect(PotionEffect effect)
	{
		PotionEffect active = effects.get(effect.getType());
		if ((active != null) && (active.getDuration() > effect.getDuration()))
		{
			return false;
		}
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type)
	{
		effects.remove(type);
	}

	/** One server tick: active effects count down and end. */
	public void tick()
	{
		effects.replaceAll((type, effect) -> new PotionEffect(type, effect.getDuration() - 1, effect.getAmplifier()));
		effects.values().removeIf(effect -> effect.getDuration() <= 0);
	}

	public double getHealth()
	{
		return health;
	}

	/** Health of 0 or below kills the player, who respawns with full health. */
	public void setHealth(double health)
	{
		this.health = health;
		if (health <= 0)
		{
			server.getPluginManager().callEvent(new PlayerDeathEvent(this));
			this.health = 20;
		}
	}

	public void damage(double amount)
	{
		setHealth(health - amount);
	}

	public int getFoodLevel()
	{
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel)
	{
		this.foodLevel = foodLevel;
	}

	@Override
	public String toString()
	{
		return name + ": " + gameMode + ", health " + health + ", food " + foodLevel + ", hand " + getItemInHand()
				+ ", inventory " + Arrays.stream(inventory.getContents()).skip(1).filter(Objects::nonNull).toList()
				+ ", effects " + effects.values();
	}
}
