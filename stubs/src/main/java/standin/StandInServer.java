// Stand-in for a Bukkit server, written from the plug-in's calls (no registry serves a real one): it loads one
// plug-in from its jar or classes folder and turns typed console lines into what a server would do.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server
{
	static final String VERBS = "Lines: join NAME | quit NAME | COMMAND [ARGS] | as NAME COMMAND [ARGS]"
			+ " | hold NAME MATERIAL [AMOUNT] [DURABILITY] | click NAME air|block | gamemode NAME survival|creative"
			+ " | food NAME N | perm NAME NODE | kill NAME | tick N | look NAME | stop";

	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Map<String, String>> commands;
	public final JavaPlugin plugin;
	private final CommandSender console = new CommandSender()
	{
		@Override
		public void sendMessage(String message)
		{
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String name)
		{
			return false;
		}
	};

	/** Loads the plug-in as a server does, with its data folder plugins/NAME/ under the server's folder, and enables it. */
	@SuppressWarnings("unchecked")
	public StandInServer(File folder, File pluginFile) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream())
		{
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")), loader.findResource("config.yml"));
		plugin.onEnable();
	}

	@Override
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public Player player(String name)
	{
		return players.computeIfAbsent(name, key -> new Player(key, this, world));
	}

	/** Does what one console line says; a line it does not understand prints how the lines are written. */
	public void handle(String line)
	{
		String[] words = line.trim().split("\\s+");
		try
		{
			switch (words[0])
			{
			case "join" -> player(words[1]).join();
			case "quit" -> player(words[1]).quit();
			case "as" -> command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			case "hold" -> player(words[1]).getInventory().setItemInHand(new ItemStack(material(words[2]),
					(words.length > 3) ? Integer.parseInt(words[3]) : 1, (words.length > 4) ? Short.parseShort(words[4]) : 0));
			case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), Action.valueOf("RIGHT_CLICK_" + words[2].toUpperCase())));
			case "gamemode" -> player(words[1]).setGameMode(GameMode.valueOf(words[2].toUpperCase()));
			case "food" -> player(words[1]).setFoodLevel(Integer.parseInt(words[2]));
			case "perm" -> player(words[1]).addPermission(words[2]);
			case "kill" -> player(words[1]).setHealth(0);
			case "tick" -> tick(Integer.parseInt(words[1]));
			case "look" -> System.out.println(player(words[1]));
			default -> command(console, words);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e)
		{
			System.out.println(e.getMessage() + "\n" + VERBS);
		}
	}

	private static Material material(String name)
	{
		Material material = name.matches("\\d+") ? Material.getMaterial(Integer.parseInt(name)) : Material.valueOf(name.toUpperCase());
		if (material == null)
		{
			throw new IllegalArgumentException("No material has the id " + name);
		}
		return material;
	}

	/** Runs a command that plugin.yml declares; when the plug-in answers false, the sender is shown its usage. */
	private void command(CommandSender sender, String[] words)
	{
		Map<String, String> declared = commands.get(words[0]);
		if (declared == null)
		{
			throw new IllegalArgumentException("Unknown command: " + words[0]);
		}
		if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length)))
		{
			sender.sendMessage(declared.get("usage").replace("<command>", words[0]));
		}
	}

	/** Server ticks pass, 20 a second: active effects count down, then the tasks that are due run. */
	private void tick(int count)
	{
		for (int i = 0; i < count; i++)
		{
			players.values().forEach(Player::tick);
			scheduler.tick();
		}
	}

	/** Reads console lines until stop or the end of input, then disables the plug-in. */
	public void run(BufferedReader in) throws IOException
	{
		for (String line = in.readLine(); (line != null) && !line.trim().equals("stop"); line = in.readLine())
		{
			handle(line);
		}
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception
	{
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		StandInServer server = new StandInServer(new File("."), new File(args[0]));
		System.out.println(VERBS);
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}
}
