/*
 * Binds the actionbar and actionbarannouncer commands to their executors, each built with the
 * plugin; getCommand gives null for a command not declared in plugin.yml.
 */
package com.galsanex.actionbar.methods;

import com.galsanex.actionbar.actionbar;
import com.galsanex.actionbar.commands.cmd_actionbar;
import com.galsanex.actionbar.commands.cmd_actionbarannouncer;

public class theCommands {

	public theCommands(actionbar plugin) {
		this.plugin = plugin;
	}
	
	public actionbar plugin;
	
	public static void register(actionbar plugin) {
		plugin.getCommand("actionbar").setExecutor(new cmd_actionbar(plugin));
		plugin.getCommand("actionbarannouncer").setExecutor(new cmd_actionbarannouncer(plugin));
	}
	
}
