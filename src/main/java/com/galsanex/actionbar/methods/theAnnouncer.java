/*
 * Loads the three message lists from config with '&' colour codes translated, then runs a
 * repeating announcer that sends one list entry per cycle to online players, skipping any in a
 * join sequence or in anti_announcer. A one-shot task can stop it later; stopping cancels every
 * scheduler task of the plugin and resets the shared state in vars.
 */
package com.galsanex.actionbar.methods;

import com.galsanex.actionbar.actionbar;
import com.galsanex.actionbar.vars;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class theAnnouncer {

	public theAnnouncer(actionbar plugin) {
		this.plugin = plugin;
	}
	
	public actionbar plugin;
	
	public static void loadMessages(actionbar plugin) {
		// Clearing first lets a reload replace the lists rather than append to them.
		vars.announcer_actionMessages.clear();
		vars.join_actionMessages.clear();
		vars.firstjoin_actionMessages.clear();
		List<String> actionList = theConfig.getAnnouncerActions(plugin);
		List<String> jactionList = theConfig.getJoinActions(plugin);
		List<String> fjactionList = theConfig.getFirstJoinActions(plugin);
		
		for(int i = 0; i < actionList.size(); i++) {
			String action = actionList.get(i);
			vars.announcer_actionMessages.add(ChatColor.translateAlternateColorCodes('&', action));
		}
		for(int i = 0; i < jactionList.size(); i++){
			String jaction = jactionList.get(i);
			vars.join_actionMessages.add(ChatColor.translateAlternateColorCodes('&', jaction));
		}
		for(int i = 0; i < fjactionList.size(); i++){
			String fjaction = fjactionList.get(i);
			vars.firstjoin_actionMessages.add(ChatColor.translateAlternateColorCodes('&', fjaction));
		}
	}

	
	public static void start(actionbar plugin) {
		loadMessages(plugin);
		// First run after 20 ticks, then every announcer Time plus one ticks: the default 6000
		// gives 6001, and Time 0 still gives a period of 1.
		vars.announcer = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {

			@Override
			public void run() {
				int num = vars.announcer_messagenumber;
				for(Player op : Bukkit.getOnlinePlayers()) {
					if(vars.joinTasks.containsKey(op.getName())) {
						// ignore
					} else {
						if(!vars.anti_announcer.contains(op.getUniqueId())) {
							theAction.sendAction(op, vars.announcer_actionMessages.get(num), actionbar.getPlugin(), true);
						}
					}
				}
				// The index wraps to 0 after the last entry: with the four default messages the
				// cycles send 0, 1, 2, 3, 0.
				if(vars.announcer_messagenumber < vars.announcer_actionMessages.size() - 1) {
					vars.announcer_messagenumber = vars.announcer_messagenumber + 1;
				} else {
					vars.announcer_messagenumber = 0;
				}
			}
			
			
			
			
			
			
		}, 20L, theConfig.getAnnouncerTime(plugin) + 1);
		
		// A stop time of 0 leaves the announcer running until stop is called.
		if(theConfig.getAnnouncerStopTime(plugin) != 0) {
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {

				@Override
				public void run() {
					theAnnouncer.stop(actionbar.getPlugin());
				}
				
				
				
				
			}, theConfig.getAnnouncerStopTime(plugin));
		}
		
	}
	
	
	public static void stop(actionbar plugin) {
		// Cancels every task of the plugin, join sequences included, so their entries go too.
		Bukkit.getScheduler().cancelTasks(actionbar.getPlugin());
		vars.joinTasks.clear();
		vars.taskNumber.clear();
		vars.announcer_messagenumber = 0;
	}

}
