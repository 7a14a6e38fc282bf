// Stand-in for the Bukkit API: a plug-in, as the scheduler and the events know it.
package org.bukkit.plugin;

public interface Plugin {

	void onEnable();

	void onDisable();
}
