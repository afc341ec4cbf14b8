// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks as the server's ticks pass; an async task runs on the tick too. */
public class BukkitScheduler
{
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	/** Runs the task at ticks delay, delay + period, ... from now. */
	public int scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		tasks.add(new Task(task, currentTick + delay, period));
		return tasks.size();
	}

	/** One server tick: each task that is due runs, in the order they were scheduled. */
	public void tick()
	{
		currentTick++;
		for (Task task : new ArrayList<>(tasks))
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
