// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on the server's thread as its ticks pass. */
public class BukkitScheduler
{
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int lastId;
	private long currentTick;

	/** Runs the task at ticks delay, delay + period, ... from now, until it is cancelled. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		tasks.put(++lastId, new Task(task, currentTick + delay, period));
		return lastId;
	}

	public void cancelTask(int id)
	{
		tasks.remove(id);
	}

	/** One server tick: each task that is due runs, in the order they were scheduled. */
	public void tick()
	{
		currentTick++;
		for (Task task : new ArrayList<>(tasks.values()))
		{
			if (task.next <= currentTick)
			{
				task.next += task.period;
				task.runnable.run();
			}
		}
	}

	private static class Task
	{
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period)
		{
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}
