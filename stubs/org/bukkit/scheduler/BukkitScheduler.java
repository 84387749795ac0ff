// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.*;

public class BukkitScheduler {

	final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	long tick;

	/**
	 * Bukkit returns a task id here; this returns nothing.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + Math.max(delay, 1), t -> new ArrayList<>()).add(task);
	}

	public void run(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			List<Runnable> due = tasks.remove(++tick);
			if (due != null)
				due.forEach(Runnable::run);
		}
	}
}
