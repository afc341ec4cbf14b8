/*
 * Tracks a per-player water level from 0 to 1000 in the plugin config and lets players drink held
 * items to raise it. The level is stored under "Data." plus the display name, so every read and
 * write goes through getWaterLevel and setWaterLevel. Joining starts a repeating main-thread task
 * that lowers the level, gives regeneration while it is high, and hurts the player at zero.
 * Quitting cancels that task through the ThirstTasks map. Right-click events consume the drink,
 * change effects, food and level. The wl/waterlevel command reports a level. Messages and settings
 * come from the config, with built-in fallbacks once FirstBoot is set.
 */
package me.quadalix.muessigf.MiniBar;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MiniBar extends JavaPlugin implements Listener
{
	public String ProjectTitle = "MiniBar";
	/**
	 * Built from ProjectTitle while fields are initialised, so ProjectTitle must stay declared
	 * above it or the prefix would read "null".
	 */
	public String ChatInit = ChatColor.DARK_AQUA + "[" + this.ProjectTitle + "] " + ChatColor.RESET;
	/**
	 * Set by getMessage the first time a message key is missing from the config, and never cleared
	 * in this class; from then on getSettingBool and getSettingInt replace some config values with
	 * fixed defaults.
	 */
	public boolean FirstBoot = false;
	/**
	 * Maps each online player to the scheduler id of their thirst task, written on join and
	 * removed on quit so the task can be cancelled.
	 */
	public HashMap<Player, Integer> ThirstTasks = new HashMap<Player, Integer>();

	public void onDisable()
	{
		System.out.println("[" + this.ProjectTitle + "] " + "Plugin disabled!");
	}

	public void onEnable()
	{
		System.out.println("[" + this.ProjectTitle + "] " + "Plugin by devone and devtwo!");
		System.out.println("[" + this.ProjectTitle + "] " + "Loading configuration...");
		// The config is loaded before events are registered, so handlers that read settings and
		// levels see the written defaults.
		loadConfig();
		System.out.println("[" + this.ProjectTitle + "] " + "Registering events...");
		registerEvents();
		System.out.println("[" + this.ProjectTitle + "] " + "Plugin enabled!");
	}

	/**
	 * Returns true only when a level was sent; returning false lets Bukkit show the command's
	 * usage, which also happens for a console sender with no arguments.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
	{
		boolean Syntax = false;
		if ((cmd.getName().equalsIgnoreCase("wl")) || (cmd.getName().equalsIgnoreCase("waterlevel")))
		{
			if (args.length == 0)
			{
				if (!(sender instanceof Player))
				{
					sender.sendMessage(this.ChatInit + getMessage("CommandOnlyByPlayer"));
				} else
				{
					Player p = (Player) sender;
					// A player's own level is shown out of 1000; another player's level is shown
					// without that suffix.
					p.sendMessage(this.ChatInit + getMessage("YourWaterLevelIs") + " " + ChatColor.AQUA + getWaterLevel(p.getDisplayName()) + "/1000");
					Syntax = true;
				}
			} else if (args[0] != null)
			{
				// The argument is used as a display name key, so a name never stored reads as
				// level 0 from getWaterLevel.
				sender.sendMessage(this.ChatInit + args[0] + " " + getMessage("PlayersWaterLevelIs") + " " + ChatColor.AQUA + getWaterLevel(args[0]));
				Syntax = true;
			} else
			{
				Syntax = false;
			}
		}
		return Syntax;
	}

	private void registerEvents()
	{
		getServer().getPluginManager().registerEvents(this, this);
	}

	private void loadConfig()
	{
		// Copies default values into the loaded config and writes the file, so later lookups find
		// those keys.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event)
	{
		final Player p = event.getEntity();
		// Death refills the level; the thirst task started on join keeps running.
		setWaterLevel(p, 1000);
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		final Player p = event.getPlayer();
		// Only a first join gets the introduction, the optional item and a full level; returning
		// players keep their stored level.
		if (p.hasPlayedBefore() == false)
		{
			p.sendMessage(this.ChatInit + getMessage("FirstJoinIntroduction"));
			if (getSettingBool("WaterBottleOnFirstJoin"))
			{
				p.getInventory().addItem(new ItemStack(Material.getMaterial(373), 1));
			}
			setWaterLevel(p, 1000);
		}
		// The timer first runs 600 ticks after join and then every 600 ticks, which is 30 seconds
		// at 20 ticks per second. At 25 per step a full 1000 lasts 40 steps, about 20 minutes. It
		// runs on the main thread, as it changes the player and the config, until the player quits.
		this.ThirstTasks.put(p, getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
		{
			@Override
			public void run()
			{
				// While the level is above zero, one step costs 25 and may give regeneration; at
				// zero the player is confused and hurt instead.
				if (MiniBar.this.getWaterLevel(p.getDisplayName()) > 0)
				{
					// With FirstBoot set the threshold is 900; without it and with no config
					// value, getSettingInt gives 0 and any level above zero qualifies.
					if (MiniBar.this.getWaterLevel(p.getDisplayName()) >= MiniBar.this.getSettingInt("MinimumRegenerationWaterLevel"))
					{
						// 1150 ticks is longer than the 600-tick period, so the effect lasts into
						// the next step and stays unbroken while the level holds.
						p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 1150, 1));
					}
					MiniBar.this.setWaterLevel(p, MiniBar.this.getWaterLevel(p.getDisplayName()) - 25);
				} else
				{
					p.removePotionEffect(PotionEffectType.CONFUSION);
					// Removing first restarts the 650-tick effect; like regeneration, it outlasts
					// the 600-tick period.
					p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 650, 1));
					// Takes two health points, or one when less than two remain, never going below zero.
					if (p.getHealth() >= 2)
					{
						p.setHealth(p.getHealth() - 2);
					} else
					{
						p.setHealth(Math.max(p.getHealth() - 1, 0));
					}
					p.sendMessage(MiniBar.this.ChatInit + MiniBar.this.getMessage("YouAreThirsty"));
				}
			}
		}, 600L, 600L));
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event)
	{
		// remove returns null when no task was stored for this player, so the cancel is skipped.
		Integer task = this.ThirstTasks.remove(event.getPlayer());
		if (task != null)
		{
			getServer().getScheduler().cancelTask(task);
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		Player p = event.getPlayer();
		// Right-clicking air handles milk, water bucket, lava bucket and the id-373 item; an empty
		// bucket is excluded so filling it is left alone.
		if ((event.getAction() == Action.RIGHT_CLICK_AIR)
				&& (!p.getItemInHand().getType().equals(Material.BUCKET)))
		{
			// Each drink branch refuses above a limit so the level cannot pass 1000: milk adds 50
			// and is refused above 950, so 950 + 50 = 1000.
			if (p.getItemInHand().getType().equals(Material.MILK_BUCKET))
			{
				if (getWaterLevel(p.getDisplayName()) > 950)
				{
					p.sendMessage(this.ChatInit + getMessage("YouAreFullOfWater"));
					// As with the id-373 item below, one milk bucket is taken and the held stack
					// set to one milk bucket, so refusing keeps the drink in hand.
					remove(p.getInventory(), Material.MILK_BUCKET, 1, (short) 0);
					p.getItemInHand().setType(Material.MILK_BUCKET);
					p.getItemInHand().setAmount(1);
					p.updateInventory();
				} else
				{
					Location locP = p.getLocation();
					// Outside creative the drink is used up and the hand holds an empty bucket; in
					// creative it is only removed and restored when ThirstInCreative is true. The
					// level still rises in creative either way.
					if (p.getGameMode() != GameMode.CREATIVE)
					{
						remove(p.getInventory(), Material.MILK_BUCKET, 1, (short) 0);
						locP.setY(locP.getBlockY() + 1);
						p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16386);
						p.getItemInHand().setType(Material.BUCKET);
						p.getItemInHand().setAmount(1);
						p.updateInventory();
					} else if (getSettingBool("ThirstInCreative"))
					{
						remove(p.getInventory(), Material.MILK_BUCKET, 1, (short) 0);
						locP.setY(locP.getBlockY() + 1);
						p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16386);
						p.getItemInHand().setType(Material.MILK_BUCKET);
						p.getItemInHand().setAmount(1);
						p.updateInventory();
					}
					// Clears a fixed list of effects rather than every active one.
					p.removePotionEffect(PotionEffectType.BLINDNESS);
					p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
					p.removePotionEffect(PotionEffectType.FAST_DIGGING);
					p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
					p.removePotionEffect(PotionEffectType.HARM);
					p.removePotionEffect(PotionEffectType.HEAL);
					p.removePotionEffect(PotionEffectType.HUNGER);
					p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
					p.removePotionEffect(PotionEffectType.INVISIBILITY);
					p.removePotionEffect(PotionEffectType.JUMP);
					p.removePotionEffect(PotionEffectType.NIGHT_VISION);
					p.removePotionEffect(PotionEffectType.POISON);
					p.removePotionEffect(PotionEffectType.REGENERATION);
					p.removePotionEffect(PotionEffectType.SLOW);
					p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
					p.removePotionEffect(PotionEffectType.SPEED);
					p.removePotionEffect(PotionEffectType.WATER_BREATHING);
					p.removePotionEffect(PotionEffectType.WEAKNESS);
					p.removePotionEffect(PotionEffectType.WITHER);
					p.removePotionEffect(PotionEffectType.CONFUSION);
					p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16386);
					setWaterLevel(p, getWaterLevel(p.getDisplayName()) + 50);
					p.sendMessage(this.ChatInit + getMessage("DrinkMilk"));
					// Every drink's food rule stops at 19: 14 + 5 here, 17 + 2 for water, 15 + 4
					// for lava and 18 + 1 for the bottle.
					if (p.getFoodLevel() < 15)
					{
						p.setFoodLevel(p.getFoodLevel() + 5);
					}
				}
			} else
			{
				// The held type is read again for each check, so after a water bucket turns into
				// an empty bucket the lava and id-373 checks no longer match.
				if (p.getItemInHand().getType().equals(Material.WATER_BUCKET))
				{
					// 975 + 25 = 1000, so a water bucket never lifts the level past the cap.
					if (getWaterLevel(p.getDisplayName()) > 975)
					{
						p.sendMessage(this.ChatInit + getMessage("YouAreFullOfWater"));
					} else
					{
						Location locP = p.getLocation();
						// In creative the water bucket is never removed, even with
						// ThirstInCreative; only the effect is played.
						if (p.getGameMode() != GameMode.CREATIVE)
						{
							remove(p.getInventory(), Material.WATER_BUCKET, 1, (short) 0);
							locP.setY(locP.getBlockY() + 1);
							p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
							p.getItemInHand().setType(Material.BUCKET);
							p.getItemInHand().setAmount(1);
							p.updateInventory();
						} else if (getSettingBool("ThirstInCreative"))
						{
							locP.setY(locP.getBlockY() + 1);
							p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
						}
						// Drinking water ends the confusion added by the thirst task at level
						// zero.
						p.removePotionEffect(PotionEffectType.CONFUSION);
						p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
						setWaterLevel(p, getWaterLevel(p.getDisplayName()) + 25);
						p.sendMessage(this.ChatInit + getMessage("DrinkWater"));
						if (p.getFoodLevel() < 18)
						{
							p.setFoodLevel(p.getFoodLevel() + 2);
						}
					}
				}
				if (p.getItemInHand().getType().equals(Material.LAVA_BUCKET))
				{
					// Lava adds 250, so it is refused above 750 to stop at 1000.
					if (getWaterLevel(p.getDisplayName()) > 750)
					{
						p.sendMessage(this.ChatInit + getMessage("YouAreFullOfWater"));
					} else
					{
						Location locP = p.getLocation();
						if (p.getGameMode() != GameMode.CREATIVE)
						{
							remove(p.getInventory(), Material.LAVA_BUCKET, 1, (short) 0);
							locP.setY(locP.getBlockY() + 1);
							p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16389);
							p.getItemInHand().setType(Material.BUCKET);
							p.getItemInHand().setAmount(1);
							p.updateInventory();
						} else if (getSettingBool("ThirstInCreative"))
						{
							locP.setY(locP.getBlockY() + 1);
							p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16389);
						}
						p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16389);
						// Both effects last 800 ticks, 40 seconds at 20 ticks per second.
						p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 800, 1));
						p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 800, 1));
						setWaterLevel(p, getWaterLevel(p.getDisplayName()) + 250);
						p.sendMessage(this.ChatInit + getMessage("DrinkLava"));
						if (p.getFoodLevel() < 16)
						{
							p.setFoodLevel(p.getFoodLevel() + 4);
						}
					}
				}
				// Only the id-373 item with durability 0 counts as a drink; other durability
				// values are ignored here.
				if ((p.getItemInHand().getType().equals(Material.getMaterial(373)))
						&& (p.getItemInHand().getDurability() == 0))
				{
					if (getWaterLevel(p.getDisplayName()) > 975)
					{
						p.sendMessage(this.ChatInit + getMessage("YouAreFullOfWater"));
						// When full, one item is taken and put back in hand, so refusing does not use
						// up the drink.
						remove(p.getInventory(), Material.getMaterial(373), 1, (short) 0);
						p.getItemInHand().setType(Material.getMaterial(373));
						p.getItemInHand().setAmount(1);
					} else
					{
						Location locP = p.getLocation();
						// Outside creative the drink becomes a glass bottle; in creative with
						// ThirstInCreative one item is removed and the hand set back to one, so
						// the count in hand ends at one.
						if (p.getGameMode() != GameMode.CREATIVE)
						{
							remove(p.getInventory(), Material.getMaterial(373), 1, (short) 0);
							locP.setY(locP.getBlockY() + 1);
							p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
							p.getItemInHand().setType(Material.GLASS_BOTTLE);
							p.getItemInHand().setAmount(1);
							p.updateInventory();
						} else if (getSettingBool("ThirstInCreative"))
						{
							remove(p.getInventory(), Material.getMaterial(373), 1, (short) 0);
							locP.setY(locP.getBlockY() + 1);
							p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
							p.getItemInHand().setType(Material.getMaterial(373));
							p.getItemInHand().setAmount(1);
							p.updateInventory();
						}
						p.removePotionEffect(PotionEffectType.CONFUSION);
						p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
						setWaterLevel(p, getWaterLevel(p.getDisplayName()) + 25);
						p.sendMessage(this.ChatInit + getMessage("DrinkWater"));
						if (p.getFoodLevel() < 19)
						{
							p.setFoodLevel(p.getFoodLevel() + 1);
						}
					}
				}
			}
		}
		// Right-clicking a block handles only milk and the id-373 item, mirroring the air branch;
		// water and lava buckets are left to normal block use.
		if ((event.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (!p.getItemInHand().getType().equals(Material.BUCKET)))
		{
			if (p.getItemInHand().getType().equals(Material.MILK_BUCKET))
			{
				if (getWaterLevel(p.getDisplayName()) > 950)
				{
					p.sendMessage(this.ChatInit + getMessage("YouAreFullOfWater"));
					remove(p.getInventory(), Material.MILK_BUCKET, 1, (short) 0);
					p.getItemInHand().setType(Material.MILK_BUCKET);
					p.getItemInHand().setAmount(1);
					p.updateInventory();
				} else
				{
					Location locP = p.getLocation();
					if (p.getGameMode() != GameMode.CREATIVE)
					{
						remove(p.getInventory(), Material.MILK_BUCKET, 1, (short) 0);
						locP.setY(locP.getBlockY() + 1);
						p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16386);
						p.getItemInHand().setType(Material.BUCKET);
						p.getItemInHand().setAmount(1);
						p.updateInventory();
					} else if (getSettingBool("ThirstInCreative"))
					{
						remove(p.getInventory(), Material.MILK_BUCKET, 1, (short) 0);
						locP.setY(locP.getBlockY() + 1);
						p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16386);
						p.getItemInHand().setType(Material.MILK_BUCKET);
						p.getItemInHand().setAmount(1);
						p.updateInventory();
					}
					p.removePotionEffect(PotionEffectType.BLINDNESS);
					p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
					p.removePotionEffect(PotionEffectType.FAST_DIGGING);
					p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
					p.removePotionEffect(PotionEffectType.HARM);
					p.removePotionEffect(PotionEffectType.HEAL);
					p.removePotionEffect(PotionEffectType.HUNGER);
					p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
					p.removePotionEffect(PotionEffectType.INVISIBILITY);
					p.removePotionEffect(PotionEffectType.JUMP);
					p.removePotionEffect(PotionEffectType.NIGHT_VISION);
					p.removePotionEffect(PotionEffectType.POISON);
					p.removePotionEffect(PotionEffectType.REGENERATION);
					p.removePotionEffect(PotionEffectType.SLOW);
					p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
					p.removePotionEffect(PotionEffectType.SPEED);
					p.removePotionEffect(PotionEffectType.WATER_BREATHING);
					p.removePotionEffect(PotionEffectType.WEAKNESS);
					p.removePotionEffect(PotionEffectType.CONFUSION);
					p.removePotionEffect(PotionEffectType.WITHER);
					p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16386);
					setWaterLevel(p, getWaterLevel(p.getDisplayName()) + 50);
					p.sendMessage(this.ChatInit + getMessage("DrinkMilk"));
					if (p.getFoodLevel() < 15)
					{
						p.setFoodLevel(p.getFoodLevel() + 5);
					}
				}
			}
			// This is a separate if, not an else, but after milk is drunk the hand holds a bucket,
			// so both cannot run on one click.
			if ((p.getItemInHand().getType().equals(Material.getMaterial(373)))
					&& (p.getItemInHand().getDurability() == 0))
			{
				if (getWaterLevel(p.getDisplayName()) > 975)
				{
					p.sendMessage(this.ChatInit + getMessage("YouAreFullOfWater"));
					remove(p.getInventory(), Material.getMaterial(373), 1, (short) 0);
					p.getItemInHand().setType(Material.getMaterial(373));
					p.getItemInHand().setAmount(1);
				} else
				{
					Location locP = p.getLocation();
					if (p.getGameMode() != GameMode.CREATIVE)
					{
						remove(p.getInventory(), Material.getMaterial(373), 1, (short) 0);
						locP.setY(locP.getBlockY() + 1);
						p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
						p.getItemInHand().setType(Material.GLASS_BOTTLE);
						p.getItemInHand().setAmount(1);
						p.updateInventory();
					} else if (getSettingBool("ThirstInCreative"))
					{
						remove(p.getInventory(), Material.getMaterial(373), 1, (short) 0);
						locP.setY(locP.getBlockY() + 1);
						p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
						p.getItemInHand().setType(Material.getMaterial(373));
						p.getItemInHand().setAmount(1);
						p.updateInventory();
					}
					p.removePotionEffect(PotionEffectType.CONFUSION);
					p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
					setWaterLevel(p, getWaterLevel(p.getDisplayName()) + 25);
					p.sendMessage(this.ChatInit + getMessage("DrinkWater"));
					if (p.getFoodLevel() < 19)
					{
						p.setFoodLevel(p.getFoodLevel() + 1);
					}
				}
			}
		}
	}

	public void setWaterLevel(Player p, int newLevel)
	{
		// Every change writes the whole config file at once, including each thirst step for each
		// online player.
		getConfig().set("Data." + p.getDisplayName(), newLevel);
		saveConfig();
	}

	public int getWaterLevel(String DisplayName)
	{
		// Bukkit's getInt gives 0 for a missing key, so an unknown name reads as an empty level.
		return getConfig().getInt("Data." + DisplayName);
	}

	public String getMessage(String ID)
	{
		// An empty string marks a missing key; the built-in text below is used instead and
		// FirstBoot is switched on.
		String Message = getConfig().getString("Messages." + ID, "");
		if (Message == "")
		{
			this.FirstBoot = true;
			System.out.println("[" + this.ProjectTitle + "] " + "Now running in FirstBoot Mode!");
			// An ID not listed here leaves Message empty, so callers send just the chat prefix.
			switch (ID)
			{
			case "YourWaterLevelIs":
				Message = "Your waterlevel is";
				break;
			case "PlayersWaterLevelIs":
				Message = "'s waterlevel is";
				break;
			case "CommandOnlyByPlayer":
				Message = "This command can only be run by a player!";
				break;
			case "FirstJoinIntroduction":
				Message = "You will get thirsty! Right-click with a water bottle, a water bucket, a lava bucket or a milk bucket in the air to drink. If you don't drink, you'll die. If you drink, you will regenerate faster!";
				break;
			case "YouAreFullOfWater":
				Message = "You are full of water!";
				break;
			case "YouAreThirsty":
				Message = "You feel so thirsty!";
				break;
			case "DrinkWater":
				Message = "Pure Drink";
				break;
			case "DrinkMilk":
				Message = "Nice Drink";
				break;
			case "DrinkLava":
				Message = "Hot Drink";
			}
		}
		return Message;
	}

	public boolean getSettingBool(String ID)
	{
		// A missing boolean reads as true, so without FirstBoot an absent ThirstInCreative key
		// enables thirst in creative.
		boolean result = getConfig().getBoolean("Configuration." + ID, true);
		if (this.FirstBoot)
		{
			// With FirstBoot set, these two IDs ignore the config entirely: WaterBottleOnFirstJoin
			// is true and ThirstInCreative is false even if the file says otherwise.
			switch (ID)
			{
			case "WaterBottleOnFirstJoin":
				result = true;
				break;
			case "ThirstInCreative":
				result = false;
			}
		}
		return result;
	}

	public int getSettingInt(String ID)
	{
		// A missing integer reads as 0 unless FirstBoot overrides it below.
		int result = getConfig().getInt("Configuration." + ID, 0);
		if (this.FirstBoot)
		{
			switch (ID)
			{
			case "MinimumRegenerationWaterLevel":
				result = 900;
			}
		}
		return result;
	}

	// A damage value of -1 matches items of any durability.
	public static int remove(Inventory inventory, Material mat, int amount, short damage)
	{
		// Works on a copy of the slots and writes all of them back at the end, so changes to
		// stacks and nulled slots take effect together.
		ItemStack[] contents = inventory.getContents();
		int shortfall = 0;
		// Example with amount 5 and matching stacks of 2 then 4: the first gives left = -3,
		// shortfall 3, slot cleared; the second gives left = 4 - 3 = 1, shortfall reset to 0, loop
		// ends. With amount 1 only the first matching stack is touched.
		for (int i = 0; i < contents.length; i++)
		{
			ItemStack item = contents[i];
			if ((item != null) && (item.getType().equals(mat)) && (
					(damage == -1) || (item.getDurability() == damage)))
			{
				// shortfall is what the last nulled stack could not give, which the next stack
				// takes in place of amount. It is cleared after being used once, and the loop ends
				// when nothing is left to take.
				int left = item.getAmount() - ((shortfall > 0) ? shortfall : amount);
				if (shortfall > 0) {
					shortfall = 0;
				}
				// A stack of exactly the needed size gives left = 0, so its slot is cleared and
				// shortfall stays 0, ending the loop.
				if (left <= 0)
				{
					shortfall += Math.abs(left);
					contents[i] = null;
				} else
				{
					item.setAmount(left);
				}
				if (shortfall == 0) {
					break;
				}
			}
		}
		inventory.setContents(contents);
		// The count still missing after the last matching stack; it is also 0 when no stack
		// matched at all.
		return shortfall;
	}

	/**
	 * Adds up every matching stack and subtracts amount, so a negative result is how many are
	 * missing: 3 matching items with amount 5 gives -2.
	 */
	public static int contains(Inventory inventory, Material mat, int amount, short damage)
	{
		ItemStack[] contents = inventory.getContents();
		int searchAmount = 0;
		for (ItemStack item : contents) {
			if ((item != null) && (item.getType().equals(mat)) && (
					(damage == -1) || (item.getDurability() == damage))) {
				searchAmount += item.getAmount();
			}
		}
		return searchAmount - amount;
	}
}
