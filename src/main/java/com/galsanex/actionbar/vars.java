package com.galsanex.actionbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.scheduler.BukkitTask;

/**
 * Shared state: running join sequences, the loaded message lists and the announcer.
 */
public class vars {
	
	// player name to the id of the running join task
	public static HashMap<String, Integer> joinTasks = new HashMap<String, Integer>();
	// player name to the index of the next join message
	public static HashMap<String, Integer> taskNumber = new HashMap<String, Integer>();
	
	public static List<String> announcer_actionMessages = new ArrayList<String>();
	public static List<String> join_actionMessages = new ArrayList<String>();
	public static List<String> firstjoin_actionMessages = new ArrayList<String>();
	
	public static BukkitTask announcer;
	// index of the next announcer message
	public static int announcer_messagenumber = 0;
	
	// players that the announcer skips
	public static List<UUID> anti_announcer = new ArrayList<UUID>();

}
