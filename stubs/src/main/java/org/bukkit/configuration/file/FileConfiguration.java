// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file with dotted paths, and the defaults bundled in the plug-in. */
public class FileConfiguration
{
	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private final Options options = new Options();
	private boolean copyDefaults;

	/** Loads the file, empty when there is none yet. */
	public FileConfiguration(File file, URL defaults) throws IOException
	{
		this.file = file;
		this.values = file.exists() ? read(file.toURI().toURL()) : new LinkedHashMap<>();
		this.defaults = read(defaults);
	}

	private static Map<String, Object> read(URL url) throws IOException
	{
		try (InputStream in = url.openStream())
		{
			Map<String, Object> map = new Yaml().load(in);
			return (map == null) ? new LinkedHashMap<>() : map;
		}
	}

	private static Object get(Map<String, Object> map, String path)
	{
		Object node = map;
		for (String key : path.split("\\."))
		{
			if (!(node instanceof Map))
			{
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	/** Sets the value, making the sections on the way. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
		{
			section = (Map<String, Object>) section.compute(keys[i], (key, old) -> (old instanceof Map) ? old : new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}

	/** The value in the loaded file, or def itself. */
	public String getString(String path, String def)
	{
		Object value = get(values, path);
		return (value != null) ? value.toString() : def;
	}

	public boolean getBoolean(String path, boolean def)
	{
		return (get(values, path) instanceof Boolean value) ? value : def;
	}

	public int getInt(String path, int def)
	{
		return (get(values, path) instanceof Number value) ? value.intValue() : def;
	}

	/** The value in the loaded file, else the bundled default, else 0. */
	public int getInt(String path)
	{
		return getInt(path, (get(defaults, path) instanceof Number def) ? def.intValue() : 0);
	}

	public Options options()
	{
		return options;
	}

	/** Writes the file, with the bundled defaults for the keys it lacks when copyDefaults is set. */
	public void save() throws IOException
	{
		file.getParentFile().mkdirs();
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(dumper).dump(copyDefaults ? merge(values, defaults) : values, out);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> values, Map<String, Object> defaults)
	{
		Map<String, Object> merged = new LinkedHashMap<>(defaults);
		values.forEach((key, value) -> merged.merge(key, value, (def, own) -> (def instanceof Map) && (own instanceof Map)
				? merge((Map<String, Object>) own, (Map<String, Object>) def) : own));
		return merged;
	}

	public class Options
	{
		public Options copyDefaults(boolean value)
		{
			copyDefaults = value;
			return this;
		}

		public boolean copyDefaults()
		{
			return copyDefaults;
		}
	}
}
