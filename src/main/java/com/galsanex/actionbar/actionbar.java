package com.galsanex.actionbar;

import com.galsanex.actionbar.events.playerJoin;
import com.galsanex.actionbar.methods.theAnnouncer;
import com.galsanex.actionbar.methods.theCommands;
import com.galsanex.actionbar.methods.theConfig;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class: writes the config, registers the commands and the join listener, and starts the
 * announcer.
 */
public class actionbar extends JavaPlugin {
	
	private static actionbar plugin;
	
	public static actionbar getPlugin() {
		return plugin;
	}
	
	@Override
	public void onEnable() {
		plugin = this;
		theConfig.register(this);
		theCommands.register(this);
		Bukkit.getPluginManager().registerEvents(new playerJoin(this), this);
		// The join lists are only filled here, so they are loaded even when the announcer is off.
		theAnnouncer.loadMessages(this);
		if(theConfig.getAnnouncerToggle(this)) {
			theAnnouncer.start(this);
		}
	}

}
