/*
 * Handles /actionbar: it refuses senders without the configured staff permission, shows usage when
 * no words follow, and refuses when action messages are off in the config. Otherwise it joins the
 * words with single spaces, turns & colour codes into section signs if the config allows, and
 * sends the text to each online player's action bar with that player's own variables filled in.
 */
package com.galsanex.actionbar.commands;

import com.galsanex.actionbar.actionbar;
import com.galsanex.actionbar.methods.theAction;
import com.galsanex.actionbar.methods.theConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /actionbar <message>: sends the message to the action bar of every online player.
 */
public class cmd_actionbar implements CommandExecutor {
	
	public cmd_actionbar(actionbar plugin) {
		this.plugin = plugin;
	}
	
	public actionbar plugin;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!sender.hasPermission(theConfig.getStaffPermission(plugin))) {
			sender.sendMessage("You do not have permission to do this.");
		} else if(args.length == 0) {
			sender.sendMessage("Usage: /actionbar <message>");
		} else if(!theConfig.getActionMessageToggle(plugin)) {
			sender.sendMessage("Action messages are turned off in the config.");
		} else {
			String message = String.join(" ", args);
			if(theConfig.getColorCodesToggle(plugin)) {
				message = ChatColor.translateAlternateColorCodes('&', message);
			}
			for(Player op : Bukkit.getOnlinePlayers()) {
				theAction.sendAction(op, message, plugin, true);
			}
			sender.sendMessage("The message has been sent.");
		}
		// True in every branch, so the server never adds the plugin.yml usage text; each branch
		// sends its own reply.
		return true;
	}

}
