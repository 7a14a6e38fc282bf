/*
 * Sends a string to one player's action bar as legacy-formatted text, first replacing %player%,
 * %health%, %onlineplayers% and %maxonlineplayers% when asked. The online count depends on config
 * switches read through theConfig and on which online players the recipient can see.
 */
package com.galsanex.actionbar.methods;

import com.galsanex.actionbar.actionbar;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Sends a text to a player's action bar, with the variables filled in when asked.
 */
public class theAction {
	
	public theAction(actionbar plugin) {
		this.plugin = plugin;
	}
	
	public actionbar plugin;
	
	public static void sendAction(Player p, String message, actionbar plugin, boolean variables) {
		if(variables) {
			// %health% is the double as text, so full health shows as 20.0, not 20.
			message = message.replace("%player%", p.getName())
					.replace("%health%", String.valueOf(p.getHealth()))
					.replace("%onlineplayers%", getOnlinePlayers(p, plugin))
					.replace("%maxonlineplayers%", String.valueOf(Bukkit.getMaxPlayers()));
		}
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
	}
	
	
	// the online count as player p may see it
	private static String getOnlinePlayers(Player p, actionbar plugin) {
		int online = Bukkit.getOnlinePlayers().size();
		// When vanished players are to be shown, the raw online count is used and no visibility
		// check is made.
		if(theConfig.getShowVanishedPlayerOnVariable()) {
			return String.valueOf(online);
		}
		int visible = 0;
		for(Player op : Bukkit.getOnlinePlayers()) {
			if(p.canSee(op)) {
				visible++;
			}
		}
		if(!theConfig.getShowVanishedPlayerOnVariableChangeText()) {
			return String.valueOf(visible);
		}
		String text = theConfig.getShowVanishedPlayerOnVariableChangeTextUser();
		// A recipient with the staff permission gets the staff text in place of the user text.
		if(p.hasPermission(theConfig.getStaffPermission(plugin))) {
			text = theConfig.getShowVanishedPlayerOnVariableChangeTextStaff();
		}
		// Example: 3 online with one vanished gives visible 2 and vanished 1, so '%online% |
		// %vanished%' becomes '2 | 1'.
		return text.replace("%online%", String.valueOf(visible)).replace("%vanished%", String.valueOf(online - visible));
	}

}
