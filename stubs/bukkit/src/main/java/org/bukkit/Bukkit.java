// Stand-in for the Bukkit API: hands the plug-in the parts of the stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInServer;

public final class Bukkit {

	private Bukkit() {
	}

	public static BukkitScheduler getScheduler() {
		return StandInServer.current.scheduler;
	}

	public static PluginManager getPluginManager() {
		return StandInServer.current;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return StandInServer.current.getOnlinePlayers();
	}

	public static int getMaxPlayers() {
		return StandInServer.current.maxPlayers;
	}
}
