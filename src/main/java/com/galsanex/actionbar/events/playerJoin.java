/*
 * Starts a repeating task for each joining player that steps through the join list, or through the
 * first-join list if the player has never played before; a config toggle gates each case. The task
 * shares two vars maps with the announcer. joinTasks holds the player's task ID, and while the
 * player is in it the announcer skips them. taskNumber holds the next index. After the last
 * message, the task cancels itself and removes both entries.
 */
package com.galsanex.actionbar.events;

import com.galsanex.actionbar.actionbar;
import com.galsanex.actionbar.methods.theAction;
import com.galsanex.actionbar.methods.theConfig;
import com.galsanex.actionbar.vars;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class playerJoin implements Listener {
	
	public playerJoin(actionbar plugin) {
		this.plugin = plugin;
	}
	
	public actionbar plugin;
	
	@EventHandler
	public void onJoin(PlayerJoinEvent ev) {
		if(ev.getPlayer() instanceof Player) {
			Player p = ev.getPlayer();
			if(p.hasPlayedBefore()) {
				if(plugin.getConfig().getBoolean(plugin.getDescription().getName() + ".Settings.Join.Toggle")) {
					// The placeholder 10 marks the player as busy for the announcer until the real
					// task ID replaces it below; the sync task first runs on a later tick, so its
					// cancel lookup sees the real ID.
					vars.joinTasks.put(p.getName(), 10);
					vars.taskNumber.put(p.getName(), 0);
					
					int taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

						@Override
						public void run() {
							int num = 0;
							if(vars.taskNumber.containsKey(p.getName())) {
								num = vars.taskNumber.get(p.getName());
							}
							theAction.sendAction(p, vars.join_actionMessages.get(num), actionbar.getPlugin(), true);
							if(vars.taskNumber.containsKey(p.getName())) {
								// Example: with the 50 default join messages the index climbs from
								// 0 to 49, and the run that sends index 49 cancels the task, so 50
								// messages go out, Join.Time ticks apart.
								if(vars.taskNumber.get(p.getName()) < vars.join_actionMessages.size() - 1) {
									num = num + 1;
									vars.taskNumber.put(p.getName(), num);
								} else {
									Bukkit.getScheduler().cancelTask(vars.joinTasks.get(p.getName()));
									vars.joinTasks.remove(p.getName());
									vars.taskNumber.remove(p.getName());
								}
							} else if (vars.joinTasks.containsKey(p.getName())) {
								Bukkit.getScheduler().cancelTask(vars.joinTasks.get(p.getName()));
								vars.joinTasks.remove(p.getName());
							}
							
							
							
						}
						
						
						
						
						
						
					}, 0L, theConfig.getJoinTime(plugin));
					
					
					vars.joinTasks.put(p.getName(), taskID);
				}
			} else {
				if(plugin.getConfig().getBoolean(plugin.getDescription().getName() + ".Settings.FirstJoin.Toggle")) {
					vars.joinTasks.put(p.getName(), 10);
					vars.taskNumber.put(p.getName(), 0);
					
					int taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

						@Override
						public void run() {
							
							int num = 0;
							if(vars.taskNumber.containsKey(p.getName())) {
								num = vars.taskNumber.get(p.getName());
							}
							
							theAction.sendAction(p, vars.firstjoin_actionMessages.get(num), actionbar.getPlugin(), true);
							// The first-join run uses the same index scheme; with the 38 default
							// first-join messages it cancels on its 38th run.
							if(vars.taskNumber.get(p.getName()) < vars.firstjoin_actionMessages.size() - 1) {
								num = num + 1;
								vars.taskNumber.put(p.getName(), num);
							} else {
								Bukkit.getScheduler().cancelTask(vars.joinTasks.get(p.getName()));
								vars.joinTasks.remove(p.getName());
								vars.taskNumber.remove(p.getName());
							}
							
							
							
						}
						
						
						
						
						
						
					}, 0L, theConfig.getFirstJoinTime(plugin));
					
					
					vars.joinTasks.put(p.getName(), taskID);
					
				}
			}
		}
	}

}
