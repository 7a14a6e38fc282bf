// Stand-in for a Bukkit/Spigot server's scheduler: counts ticks, 20 a second, and runs the tasks
// that are due, on the thread that ticks it.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInScheduler implements BukkitScheduler {

	private long currentTick;
	private int lastId;
	private final List<Task> tasks = new ArrayList<Task>();

	private class Task implements BukkitTask {

		final int id = ++lastId;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long nextRun;
		boolean cancelled;

		Task(Plugin plugin, Runnable runnable, long delay, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.period = period;
			// a delay of 0 runs on the next tick
			this.nextRun = currentTick + Math.max(1, delay);
		}

		@Override
		public int getTaskId() {
			return id;
		}

		@Override
		public boolean isCancelled() {
			return cancelled;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}

	private Task add(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(plugin, runnable, delay, period);
		tasks.add(task);
		return task;
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period).getTaskId();
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, Math.max(1, period));
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay, 0);
	}

	@Override
	public void cancelTask(int taskId) {
		for(Task task : tasks) {
			if(task.id == taskId) {
				task.cancel();
			}
		}
	}

	@Override
	public void cancelTasks(Plugin plugin) {
		for(Task task : tasks) {
			if(task.plugin == plugin) {
				task.cancel();
			}
		}
	}

	// one server tick: runs the due tasks in the order they were scheduled
	public void tick() {
		currentTick++;
		for(Task task : new ArrayList<Task>(tasks)) {
			if(!task.cancelled && task.nextRun <= currentTick) {
				// Only a RuntimeException is caught here and printed to standard error, so an
				// Error thrown by a task leaves tick(). A Bukkit server instead catches any
				// Throwable from a task and logs it with the plug-in's logger.
				try {
					task.runnable.run();
				} catch(RuntimeException e) {
					System.err.println("Task " + task.id + " failed: " + e);
				}
				task.nextRun = currentTick + task.period;
				task.cancelled |= task.period == 0;
			}
		}
		for(int i = tasks.size() - 1; i >= 0; i--) {
			if(tasks.get(i).cancelled) {
				tasks.remove(i);
			}
		}
	}
}
