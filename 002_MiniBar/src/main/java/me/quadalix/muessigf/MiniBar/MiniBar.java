/*
 * Tracks a per-player water level in the plugin config under "Data.<display name>", with 1000 as
 * the level set on first join and on death. On join, each player without MiniBar.NoThirst gets a
 * repeating main-thread task that lowers the level. While the level is above zero the task can
 * grant regeneration; at zero or below it applies nausea and damage instead. Right-clicking with
 * milk, water, lava or a numbered-id item with durability 0 raises the level, swaps the held item
 * and adjusts food. The wl/waterlevel command reports a level, and every message and setting is
 * read from the config, with hard-coded fallbacks once FirstBoot is set.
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
	 * Chat prefix put in front of every player-facing message; it is built once from ProjectTitle
	 * when the object is created.
	 */
	public String ChatInit = ChatColor.DARK_AQUA + "["+ProjectTitle+"] " + ChatColor.RESET;
	
	/**
	 * Set to true by getMessage the first time a message lookup falls back to its empty default;
	 * after that, getSettingBool and getSettingInt ignore the config for the keys they hard-code.
	 */
	public boolean FirstBoot = false;
	/**
	 * Maps each online player to the scheduler task id of their thirst task, so onPlayerQuit can
	 * cancel it; a second join for the same Player replaces the stored id.
	 */
	public HashMap<Player, Integer> ThirstTasks = new HashMap<Player, Integer>();

    @Override
    public void onDisable()
    {
	System.out.println("["+ProjectTitle+"] Plugin disabled!");
    }
	
    @Override
    public void onEnable()
    {
	System.out.println("["+ProjectTitle+"] Plugin by devone and devtwo!");
	System.out.println("["+ProjectTitle+"] Loading configuration...");
	// Config is loaded and FirstBoot decided before the listener is registered, so no handler
	// reads settings before the mode is known.
	loadConfig();
	System.out.println("["+ProjectTitle+"] Registering events...");
	registerEvents();
	System.out.println("["+ProjectTitle+"] Plugin enabled!");
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
    {
	// The result goes back to Bukkit; false makes it show the command's usage text.
	boolean syntax = false;
	if ((cmd.getName().equalsIgnoreCase("wl")) || (cmd.getName().equalsIgnoreCase("waterlevel"))) {
	    if (args.length == 0) {
		// A sender with MiniBar.NoThirst who gives no argument gets no reply, and the method
		// returns false.
		if (!sender.hasPermission("MiniBar.NoThirst")) {
		    if ((sender instanceof Player)) {
			Player p = (Player)sender;
			p.sendMessage(ChatInit + getMessage("YourWaterLevelIs") + " " + ChatColor.AQUA + getWaterLevel(p.getDisplayName()) + "/1000");
			syntax = true;
		    } else {
			sender.sendMessage(ChatInit + getMessage("CommandOnlyByPlayer"));
		    }
		}
	    } else if (args[0] != null) {
		sender.sendMessage(ChatInit + args[0] + " " + getMessage("PlayersWaterLevelIs") + " " + ChatColor.AQUA + getWaterLevel(args[0]));
		syntax = true;
	    } else {
		syntax = false;
	    }
	}
	return syntax;
    }
    
    private void registerEvents()
    {
	getServer().getPluginManager().registerEvents(this, this);
    }
    
    private void loadConfig() {
	// Copies config defaults into the loaded config and writes the file before anything reads from
	// it.
	getConfig().options().copyDefaults(true);
	saveConfig();
	System.out.println("["+ProjectTitle+"] Checking for FirstBoot...");
	// The result is discarded; the call only probes the messages section, and if this message is
	// not configured, getMessage switches FirstBoot on.
	getMessage("CommandOnlyByPlayer");
	if (!FirstBoot) {
	    System.out.println("["+ProjectTitle+"] Now running in Normal Mode!");
	}
    }
    
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
	Player p = event.getEntity();
	// Death refills the level to 1000 and writes the config straight away.
	setWaterLevel(p, 1000);
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
	final Player p = event.getPlayer();
	// Only a first-ever join gets the introduction, the optional item and a fresh level of 1000;
	// returning players keep their stored level.
	if (!p.hasPlayedBefore()) {
	    p.sendMessage(ChatInit + getMessage("FirstJoinIntroduction"));
	    if ((getSettingBool("WaterBottleOnFirstJoin")) && (!p.hasPermission("MiniBar.NoWaterBottleOnFirstJoin"))) {
		p.getInventory().addItem(new ItemStack(Material.getMaterial(373), 1));
	    }
	    setWaterLevel(p, 1000);
	}
	if (!p.hasPermission("MiniBar.NoThirst")) {
	    // Settings are scaled here: each removal unit is 25 level points, and the interval is in
	    // seconds turned into ticks at 20 per second. With the FirstBoot values 1 and 30, this
	    // gives 25 points every 600 ticks, so a full 1000 lasts 40 intervals.
	    final int removeLevel = getSettingInt("WaterLevelToRemove") * 25;
	    final int timeAmount = getSettingInt("WaterLevelRemovalInterval") * 20;
	    // The task is scheduled once per join on the main thread, as it changes the player and the
	    // config, and is cancelled when the player quits. It reads and writes the level by display
	    // name on every interval.
	    ThirstTasks.put(p, getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
			public void run() {
		// The level is read before it is lowered, so with a threshold of 900 and a start at 1000,
		// regeneration is granted on the runs at 1000, 975, 950, 925 and 900, and not at 875. Once
		// a removal takes the level to zero or below, the else branch runs on every later interval
		// until the player drinks.
		if (MiniBar.this.getWaterLevel(p.getDisplayName()) > 0) {
		    if (MiniBar.this.getWaterLevel(p.getDisplayName()) >= MiniBar.this.getSettingInt("MinimumRegenerationWaterLevel")) {
			// Duration is twice the interval minus 10 ticks, e.g. 600 gives 1190, so the effect
			// lasts past the next run.
			p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, timeAmount * 2 - 10, 1));
		    }
		    MiniBar.this.setWaterLevel(p, MiniBar.this.getWaterLevel(p.getDisplayName()) - removeLevel);
		} else {
		    p.removePotionEffect(PotionEffectType.CONFUSION);
		    // Nausea is removed and then re-added so its duration restarts each interval at the
		    // interval plus 50 ticks, e.g. 650, which covers the gap to the next run.
		    p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, timeAmount + 50, 1));
		    p.damage(2);
		    p.sendMessage(ChatInit + MiniBar.this.getMessage("YouAreThirsty"));
		}
	    }
	}, timeAmount, timeAmount));
	}
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
	Integer task = ThirstTasks.remove(event.getPlayer());
	if (task != null) {
	    getServer().getScheduler().cancelTask(task);
	}
    }
    
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event)
    {
	Player p = event.getPlayer();
	if (!p.hasPermission("MiniBar.NoThirst")) {
	    // Right-clicking air handles all four drinks. Each later check reads the held item again,
	    // so once a drink has turned it into an empty bucket or bottle, the remaining checks in
	    // this event no longer match.
	    if ((event.getAction() == Action.RIGHT_CLICK_AIR) && (!p.getItemInHand().getType().equals(Material.BUCKET))) {
		if (!p.hasPermission("MiniBar.MayNotDrinkMilk")) {
		    if (p.getItemInHand().getType().equals(Material.MILK_BUCKET)) {
			// Milk is refused above 950; accepting at 950 gives 950 + 50 = 1000.
			if (getWaterLevel(p.getDisplayName()) > 950) {
			    p.sendMessage(ChatInit + getMessage("YouAreFullOfWater"));
			    // When refused, one milk bucket is taken from the inventory and the held stack is
			    // then rewritten to a single milk bucket.
			    remove(p.getInventory(), Material.MILK_BUCKET, 1, (short)0);
			    p.getItemInHand().setType(Material.MILK_BUCKET);
			    p.getItemInHand().setAmount(1);
			    p.updateInventory();
			} else {
			    Location locP = p.getLocation();
			    // Survival and other non-creative modes consume the milk and leave an empty
			    // bucket. Creative with ThirstInCreative keeps the milk bucket. Creative without
			    // it runs neither branch but still gets the effects and level change below.
			    if (p.getGameMode() != GameMode.CREATIVE) {
				remove(p.getInventory(), Material.MILK_BUCKET, 1, (short)0);
				
				locP.setY(locP.getBlockY() + 1);
				p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16386);
				p.getItemInHand().setType(Material.BUCKET);
				p.getItemInHand().setAmount(1);
				p.updateInventory();
			    } else if (getSettingBool("ThirstInCreative")) {
				remove(p.getInventory(), Material.MILK_BUCKET, 1, (short)0);
				locP.setY(locP.getBlockY() + 1);
				p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16386);
				p.getItemInHand().setType(Material.MILK_BUCKET);
				p.getItemInHand().setAmount(1);
				p.updateInventory();
			    }
			    // Drinking milk clears each listed effect, including the nausea set by the thirst
			    // task, before adding 50 to the level.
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
			    p.sendMessage(ChatInit + getMessage("DrinkMilk"));
			    // Food only rises while below 15, so it tops out at 14 + 5 = 19; each drink's food
			    // limit is chosen so that food from drinking never exceeds 19.
			    if (p.getFoodLevel() < 15) {p.setFoodLevel(p.getFoodLevel() + 5);}
			}
		    }
		}
			// Reached even when the milk check ran, because this check sits outside the milk
			// permission block; the held-item check keeps it from firing after a milk drink.
			if ((!p.hasPermission("MiniBar.MayNotDrinkWater")) && (p.getItemInHand().getType().equals(Material.WATER_BUCKET))) {
			    // Refused above 975; drinking at 975 reaches exactly 1000. Unlike milk, a refused
			    // water bucket is not touched.
			    if (getWaterLevel(p.getDisplayName()) > 975) {
				p.sendMessage(ChatInit + getMessage("YouAreFullOfWater"));
			    } else {
				Location locP = p.getLocation();
				if (p.getGameMode() != GameMode.CREATIVE) {
				    remove(p.getInventory(), Material.WATER_BUCKET, 1, (short)0);
				    
				    locP.setY(locP.getBlockY() + 1);
				    p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
				    p.getItemInHand().setType(Material.BUCKET);
				    p.getItemInHand().setAmount(1);
				    p.updateInventory();
				} else if (getSettingBool("ThirstInCreative")) {
				    locP.setY(locP.getBlockY() + 1);
				    p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
				}
				p.removePotionEffect(PotionEffectType.CONFUSION);
				p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
				setWaterLevel(p, getWaterLevel(p.getDisplayName()) + 25);
				p.sendMessage(ChatInit + getMessage("DrinkWater"));
				if (p.getFoodLevel() < 18) {p.setFoodLevel(p.getFoodLevel() + 2);}
			    }
			}
			// Lava is refused above 750 and adds 250, so the highest result is 750 + 250 = 1000.
			// It also grants fire resistance and hunger for 800 ticks each.
			if ((!p.hasPermission("MiniBar.MayNotDrinkLava")) && (p.getItemInHand().getType().equals(Material.LAVA_BUCKET))) {
			    if (getWaterLevel(p.getDisplayName()) > 750) {
				p.sendMessage(ChatInit + getMessage("YouAreFullOfWater"));
			    } else {
				Location locP = p.getLocation();
				if (p.getGameMode() != GameMode.CREATIVE) {
				    remove(p.getInventory(), Material.LAVA_BUCKET, 1, (short)0);
				    
				    locP.setY(locP.getBlockY() + 1);
				    p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16389);
				    p.getItemInHand().setType(Material.BUCKET);
				    p.getItemInHand().setAmount(1);
				    p.updateInventory();
				} else if (getSettingBool("ThirstInCreative")) {
				    locP.setY(locP.getBlockY() + 1);
				    p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16389);
				}

				p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16389);
				p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 800, 1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 800, 1));
				setWaterLevel(p, getWaterLevel(p.getDisplayName()) + 250);
				p.sendMessage(ChatInit + getMessage("DrinkLava"));
				if (p.getFoodLevel() < 16) {p.setFoodLevel(p.getFoodLevel() + 4);}
			    }
			}
			// Only the item with durability 0 counts as a drink here; other durability values of
			// the same material are skipped.
			if ((!p.hasPermission("MiniBar.MayNotDrinkWaterBottle")) && (p.getItemInHand().getType().equals(Material.getMaterial(373))) && (p.getItemInHand().getDurability() == 0)) {
			    if (getWaterLevel(p.getDisplayName()) > 975) {
				p.sendMessage(ChatInit + getMessage("YouAreFullOfWater"));
				remove(p.getInventory(), Material.getMaterial(373), 1, (short)0);
				p.getItemInHand().setType(Material.getMaterial(373));
				p.getItemInHand().setAmount(1);
			    } else {
				Location locP = p.getLocation();
				if (p.getGameMode() != GameMode.CREATIVE) {
				    remove(p.getInventory(), Material.getMaterial(373), 1, (short)0);
				    
				    locP.setY(locP.getBlockY() + 1);
				    p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
				    p.getItemInHand().setType(Material.GLASS_BOTTLE);
				    p.getItemInHand().setAmount(1);
				    p.updateInventory();
				} else if (getSettingBool("ThirstInCreative")) {
				    remove(p.getInventory(), Material.getMaterial(373), 1, (short)0);
				    locP.setY(locP.getBlockY() + 1);
				    p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
				    p.getItemInHand().setType(Material.getMaterial(373));
				    p.getItemInHand().setAmount(1);
				    p.updateInventory();
				}
				p.removePotionEffect(PotionEffectType.CONFUSION);
				
				p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
				setWaterLevel(p, getWaterLevel(p.getDisplayName()) + 25);
				p.sendMessage(ChatInit + getMessage("DrinkWater"));
				if (p.getFoodLevel() < 19) {p.setFoodLevel(p.getFoodLevel() + 1);}
			    }
			}
	    }
	    // Right-clicking a block handles only milk and the durability-0 item; water and lava
	    // buckets are not drinks in this path.
	    if ((event.getAction() == Action.RIGHT_CLICK_BLOCK) && (!p.getItemInHand().getType().equals(Material.BUCKET))) {
		if ((!p.hasPermission("MiniBar.MayNotDrinkMilk")) && (p.getItemInHand().getType().equals(Material.MILK_BUCKET))) {
		    if (getWaterLevel(p.getDisplayName()) > 950) {
			p.sendMessage(ChatInit + getMessage("YouAreFullOfWater"));
			remove(p.getInventory(), Material.MILK_BUCKET, 1, (short)0);
			p.getItemInHand().setType(Material.MILK_BUCKET);
			p.getItemInHand().setAmount(1);
			p.updateInventory();
		    } else {
			Location locP = p.getLocation();
			if (p.getGameMode() != GameMode.CREATIVE) {
			    remove(p.getInventory(), Material.MILK_BUCKET, 1, (short)0);
			    
			    locP.setY(locP.getBlockY() + 1);
			    p.getWorld().playEffect(locP, Effect.POTION_BREAK, 16386);
			    p.getItemInHand().setType(Material.BUCKET);
			    p.getItemInHand().setAmount(1);
			    p.updateInventory();
			} else if (getSettingBool("ThirstInCreative")) {
			    remove(p.getInventory(), Material.MILK_BUCKET, 1, (short)0);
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
			p.sendMessage(ChatInit + getMessage("DrinkMilk"));
			if (p.getFoodLevel() < 15) {p.setFoodLevel(p.getFoodLevel() + 5);}
		    }
		}
		if ((!p.hasPermission("MiniBar.MayNotDrinkWaterBottle")) && (p.getItemInHand().getType().equals(Material.getMaterial(373))) && (p.getItemInHand().getDurability() == 0)) {
		    if (getWaterLevel(p.getDisplayName()) > 975) {
			p.sendMessage(ChatInit + getMessage("YouAreFullOfWater"));
			remove(p.getInventory(), Material.getMaterial(373), 1, (short)0);
			p.getItemInHand().setType(Material.getMaterial(373));
			p.getItemInHand().setAmount(1);
		    } else {
			Location locP = p.getLocation();
			if (p.getGameMode() != GameMode.CREATIVE) {
			    remove(p.getInventory(), Material.getMaterial(373), 1, (short)0);
			    
			    locP.setY(locP.getBlockY() + 1);
			    p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
			    p.getItemInHand().setType(Material.GLASS_BOTTLE);
			    p.getItemInHand().setAmount(1);
			    p.updateInventory();
			} else if (getSettingBool("ThirstInCreative")) {
			    remove(p.getInventory(), Material.getMaterial(373), 1, (short)0);
			    locP.setY(locP.getBlockY() + 1);
			    p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
			    p.getItemInHand().setType(Material.getMaterial(373));
			    p.getItemInHand().setAmount(1);
			    p.updateInventory();
			}
			p.removePotionEffect(PotionEffectType.CONFUSION);
			
			p.getWorld().playEffect(locP, Effect.POTION_BREAK, 8198);
			setWaterLevel(p, getWaterLevel(p.getDisplayName()) + 25);
			p.sendMessage(ChatInit + getMessage("DrinkWater"));
			if (p.getFoodLevel() < 19) {p.setFoodLevel(p.getFoodLevel() + 1);}
		    }
		}
	    }
	}
    }
    
    /**
     * Writes the level under the player's display name and saves the config file on every call, so
     * each change is persisted at once.
     */
    public void setWaterLevel(Player p, int newLevel) {
	getConfig().set("Data." + p.getDisplayName(), newLevel);
	saveConfig();
    }
    
    /**
     * Missing entries read as 0, which the thirst task treats as thirsty.
     */
    public int getWaterLevel(String DisplayName) {
	return getConfig().getInt("Data." + DisplayName);
    }
    
	/**
	 * Looks up "Messages.<ID>" with an empty default; only when the lookup yields that default
	 * does it switch to FirstBoot mode and use the built-in text.
	 */
	public String getMessage(String ID) {
		String Message = getConfig().getString("Messages." + ID, "");
			if (Message == "") {
			// The mode switch and its log line happen at most once per plugin run, because
			// FirstBoot is never reset.
			if (!FirstBoot) {
				FirstBoot = true;
				System.out.println("["+ProjectTitle+"] Now running in FirstBoot Mode!");
				getConfig().options().copyDefaults();
			}
			// An ID with no case here keeps the empty default, so the caller sends only the
			// prefix.
			switch(ID)
			{
				case "CommandOnlyByPlayer":
					Message = "This command can only be run by a player!";
					break;
				case "FirstJoinIntroduction":
					Message = "You will get thirsty! Right-click with a water bottle, a water bucket, a lava bucket or a milk bucket in the air to drink. If you don't drink, you'll die. If you drink, you will regenerate faster!";
					break;
				case "YouAreFullOfWater":
					Message = "You are full of water!";
					break;
				case "DrinkMilk":
					Message = "Nice Drink";
					break;
				case "DrinkWater":
					Message = "Pure Drink";
					break;
				case "DrinkLava":
					Message = "Hot Drink";
					break;
				case "YourWaterLevelIs":
					Message = "Your waterlevel is";
					break;
				case "PlayersWaterLevelIs":
					Message = "'s waterlevel is";
					break;
				case "YouAreThirsty":
					Message = "You feel so thirsty!";
					break;
			}
		}
		return Message;
	}
 
    public boolean getSettingBool(String ID) {
		// A missing boolean setting reads as true.
		boolean result = getConfig().getBoolean("Configuration." + ID, true);
		// In FirstBoot mode these two keys use fixed values whatever the config holds; other keys
		// still come from the config.
		if (FirstBoot)
		{
			switch(ID)
			{
				case "WaterBottleOnFirstJoin":
					result = true;
					break;
				case "ThirstInCreative":
					result = false;
					break;
			}
		}
		return result;
    }
    public int getSettingInt(String ID) {
		// A missing integer reads as 0, and in FirstBoot mode the three keys below are fixed
		// instead.
		int result = getConfig().getInt("Configuration." + ID, 0);
		if (FirstBoot)
		{
			switch(ID)
			{
				case "MinimumRegenerationWaterLevel":
					result = 900;
					break;
				case "WaterLevelToRemove":
					result = 1;
					break;
				case "WaterLevelRemovalInterval":
					result = 30;
					break;
			}
		}
		return result;
    }
	  
    public static int remove(Inventory inventory, Material mat, int amount, short damage)
    {
    	// A damage of -1 matches stacks of any durability; any other value must equal the stack's
    	// durability.
    	ItemStack[] contents = inventory.getContents();
    	int shortfall = 0;
    	for (int i = 0; i < contents.length; i++)
    	{
    		ItemStack item = contents[i];
    		if ((item != null) && (item.getType().equals(mat)) && ((damage == -1) || (item.getDurability() == damage)))
    		{
    			// Worked example: a stack of 5 with amount 1 gives 5 - 1 = 4, so the stack is
    			// set to 4. A stack of exactly 1 gives 0, so the slot is cleared. A shortfall left
    			// by a cleared stack is taken from the next matching slot in place of amount, and
    			// the loop ends when nothing is left to take.
    			int left = item.getAmount() - ((shortfall > 0) ? shortfall : amount);
    			if (shortfall > 0) {shortfall = 0;}
    			if (left <= 0)
    			{
    				shortfall += Math.abs(left);
    				contents[i] = null;
    			}
    			else
    			{
    				item.setAmount(left);
    			}
    			if (shortfall == 0) {break;}
    		}
    	}
    	// Clearing a slot only changes the local array, so the whole array is written back to
    	// apply the removals.
    	inventory.setContents(contents);
    	return shortfall;
    }
    
    public static int contains(Inventory inventory, Material mat, int amount, short damage)
    {
    	// Sums the sizes of all matching stacks, using the same durability rule as remove.
    	ItemStack[] contents = inventory.getContents();
    	int searchAmount = 0;
      for (ItemStack item : contents) {
        if ((item != null) && (item.getType().equals(mat)) && ((damage == -1) || (item.getDurability() == damage))) {
          searchAmount += item.getAmount();
        }
      }
        // The result is the surplus over the requested amount, e.g. stacks of 2 and 3 with amount
        // 4 give 5 - 4 = 1; a negative result means too few.
        return searchAmount - amount;
    }
}
