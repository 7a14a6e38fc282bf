/*
 * Handles /actionbarannouncer. toggle needs no permission and adds or removes the sender's UUID in
 * vars.anti_announcer, the list the announcer skips. start and stop need the staff permission and
 * call theAnnouncer; start is refused while vars.announcer holds a task that is not cancelled.
 */
package com.galsanex.actionbar.commands;

import com.galsanex.actionbar.actionbar;
import com.galsanex.actionbar.methods.theAnnouncer;
import com.galsanex.actionbar.methods.theConfig;
import com.galsanex.actionbar.vars;

import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /actionbarannouncer start|stop for staff, and toggle for a player who does not want the
 * announcer.
 */
public class cmd_actionbarannouncer implements CommandExecutor {
	
	public cmd_actionbarannouncer(actionbar plugin) {
		this.plugin = plugin;
	}
	
	public actionbar plugin;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Lowercased, so TOGGLE also works; no argument becomes an empty string, which falls
		// through to the usage message.
		String arg = args.length == 0 ? "" : args[0].toLowerCase();
		if(arg.equals("toggle")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage("Only players can toggle the announcer.");
			} else {
				UUID uuid = ((Player) sender).getUniqueId();
				// remove returns true only if the UUID was listed, so one call both tests and
				// undoes the opt-out; otherwise it is added, and this command never lists a UUID
				// twice.
				if(vars.anti_announcer.remove(uuid)) {
					sender.sendMessage("You will see the announcer again.");
				} else {
					vars.anti_announcer.add(uuid);
					sender.sendMessage("You will no longer see the announcer.");
				}
			}
		} else if(!arg.equals("start") && !arg.equals("stop")) {
			sender.sendMessage("Usage: /actionbarannouncer <start|stop|toggle>");
		} else if(!sender.hasPermission(theConfig.getStaffPermission(plugin))) {
			sender.sendMessage("You do not have permission to do this.");
		} else if(arg.equals("stop")) {
			// Stop is not checked against a running task, so stopping twice still reports success.
			theAnnouncer.stop(plugin);
			sender.sendMessage("The announcer has been stopped.");
		} else if(vars.announcer != null && !vars.announcer.isCancelled()) {
			sender.sendMessage("The announcer is already running.");
		} else {
			theAnnouncer.start(plugin);
			sender.sendMessage("The announcer has been started.");
		}
		return true;
	}

}
