/*
 * Holds the config paths for the join, first-join, display and announcer settings, writes a header
 * and default values into the plugin config, and reads single settings back through static
 * getters. register must run first so that missing keys are filled and saved to disk. The getters
 * read plugin.getConfig() on each call, and several of them turn a null string into an empty one.
 */
package com.galsanex.actionbar.methods;

import com.galsanex.actionbar.actionbar;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.FileConfigurationOptions;

public class theConfig {
	
	public theConfig(actionbar plugin) {
		this.plugin = plugin;
	}
	
	public actionbar plugin;
	
	//variables to let the code more readable
	public static String firstJoinToggle = "Actionbar.Settings.FirstJoin.Toggle";
	/**
	 * The join listener reads its toggles from paths built on the plugin's description name, not
	 * from these fields, so the two agree only while that name is Actionbar.
	 */
	public static String firstJoinTime = "Actionbar.Settings.FirstJoin.Time";
	public static String firstJoinMessages = "Actionbar.Settings.FirstJoin.Messages";
	public static String joinToggle = "Actionbar.Settings.Join.Toggle";
	public static String joinTime = "Actionbar.Settings.Join.Time";
	public static String joinMessages = "Actionbar.Settings.Join.Messages";
	public static String staffPermission = "Actionbar.Settings.Staff.Permission";
	public static String colorCodesToggle = "Actionbar.Settings.ColorCodes.Toggle";
	/**
	 * The path ends in Toggle and is read as a boolean.
	 */
	public static String actionMessage = "Actionbar.Settings.ActionMessage.Toggle";
	
	/**
	 * Two text settings nest under ChangeText, one for users and one for staff, defaulting to
	 * %online% and %online% | %vanished%.
	 */
	public static String showvanishedplayeronvariable = "Actionbar.Settings.ShowVanishedPlayerOnVariable.Toggle";
	public static String showvanishedplayeronvariableChangeText = "Actionbar.Settings.ShowVanishedPlayerOnVariable.ChangeText.Toggle";
	public static String showvanishedplayeronvariableChangeTextUser = "Actionbar.Settings.ShowVanishedPlayerOnVariable.ChangeText.UsersSeeOnlineText";
	public static String showvanishedplayeronvariableChangeTextStaff = "Actionbar.Settings.ShowVanishedPlayerOnVariable.ChangeText.StaffsSeeOnlineText";
	
	/**
	 * Announcer paths live under a separate ActionbarAnnouncer root; Messages.Messages nests the
	 * list one level below a Messages section.
	 */
	public static String announcerToggle = "ActionbarAnnouncer.Settings.Toggle";
	public static String announcerStopTime = "ActionbarAnnouncer.Settings.StopTime";
	public static String announcerTime = "ActionbarAnnouncer.Settings.Time";
	public static String announcerMessages = "ActionbarAnnouncer.Settings.Messages.Messages";
	
	
	// writes the header and all defaults into the config
	public static void register(actionbar plugin) {
		// fc and fco are the live config and its options, both changed in place before the single
		// saveConfig at the end.
		FileConfiguration fc = plugin.getConfig();
		FileConfigurationOptions fco = fc.options();
		// The header is built from the name and version in plugin.yml; copyHeader(true) below
		// makes it part of the saved file.
		fco.header(plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion() + " by ExampleDev" +
				"\n" + "Time is set in milliseconds which means every 20 = 1 second" +
				"\n" + "for example: 6000 = 5 minuntes OR 300 = 15 seconds" +
				"\n" +
				"\n" + "The announcer will never stop if the time is set to 0" +
				"\n" + "Else it will stop after the amount of milliseconds you wish" +
				"\n" +
				"\n" + "There are currently 15 variables available which can be built in" +
				"\n" + "for example %player% - will display the playername or %health% - will give out the health" +
				"\n" + "all other variables can be found on the website" +
				"\n" + "https://plugin-docs.example/actionbar/variables" +
				"\n" + "You can also add PlaceholderAPI to your server to get way more variables" +
				"\n" + "Download-Link (with instructions):" +
				"\n" + "https://www.spigotmc.org/resources/placeholderapi.6245/");
		
		
		// shortcut: fc = getConfig
		
		// first join options in config
		fc.addDefault(firstJoinToggle, true);
		// Times here are scheduler ticks, 20 per second: 5 ticks between first-join frames, and 3
		// for join frames below.
		fc.addDefault(firstJoinTime, 5);
		// The default first-join list has 38 frames, each moving a highlight one letter along
		// Welcome, then alternating the name's colour; the first-join task plays them in order,
		// which at 5 ticks a frame takes about 9.5 seconds.
		ArrayList<String> fjMessages = new ArrayList<String>();
		fjMessages.add("&7Welcome %player%");
		fjMessages.add("&fW&7elcome %player%");
		fjMessages.add("&7W&fe&7lcome %player%");
		fjMessages.add("&7We&fl&7come %player%");
		fjMessages.add("&7Wel&fc&7ome %player%");
		fjMessages.add("&7Welc&fo&7me %player%");
		fjMessages.add("&7Welco&fm&7e %player%");
		fjMessages.add("&7Welcom&fe&7 %player%");
		fjMessages.add("&7Welcome &f%player%");
		fjMessages.add("&nW&7elcome &f%player%");
		fjMessages.add("&7W&ne&7lcome &f%player%");
		fjMessages.add("&7We&nl&7come &f%player%");
		fjMessages.add("&7Wel&nc&7ome &f%player%");
		fjMessages.add("&7Welc&no&7me &f%player%");
		fjMessages.add("&7Welco&nm&7e &f%player%");
		fjMessages.add("&7Welcom&ne&7 &f%player%");
		fjMessages.add("&7Welcome &f&n%player%");
		fjMessages.add("&nW&7elcome &f&n%player%");
		fjMessages.add("&7W&be&7lcome &f&n%player%");
		fjMessages.add("&7We&bl&7come &f&n%player%");
		fjMessages.add("&7Wel&bc&7ome &f&n%player%");
		fjMessages.add("&7Welc&bo&7me &f&n%player%");
		fjMessages.add("&7Welco&bm&7e &f&n%player%");
		fjMessages.add("&7Welcom&be&7 &f&n%player%");
		fjMessages.add("&7Welcome &b&n%player%");
		fjMessages.add("&7Welcome &b&n%player%");
		fjMessages.add("&7Welcome &f&n%player%");
		fjMessages.add("&7Welcome &f&n%player%");
		fjMessages.add("&7Welcome &b&n%player%");
		fjMessages.add("&7Welcome &b&n%player%");
		fjMessages.add("&7Welcome &f&n%player%");
		fjMessages.add("&7Welcome &f&n%player%");
		fjMessages.add("&7Welcome &b&n%player%");
		fjMessages.add("&7Welcome &b&n%player%");
		fjMessages.add("&7Welcome &f&n%player%");
		fjMessages.add("&7Welcome &f&n%player%");
		fjMessages.add("&7Welcome &b&n%player%");
		fjMessages.add("&7Welcome &b&n%player%");
		fc.addDefault(firstJoinMessages, fjMessages);
		
		
		//join options in config
		fc.addDefault(joinToggle, true);
		fc.addDefault(joinTime, 3);
		// The same highlight animation over Welcome back is 50 frames long; at 3 ticks a frame the
		// whole list takes about 7.5 seconds.
		ArrayList<String> jMessages = new ArrayList<String>();
		jMessages.add("&7Welcome back %player%");
		jMessages.add("&fW&7elcome back %player%");
		jMessages.add("&7W&fe&7lcome back %player%");
		jMessages.add("&7We&fl&7come back %player%");
		jMessages.add("&7Wel&fc&7ome back %player%");
		jMessages.add("&7Welc&fo&7me back %player%");
		jMessages.add("&7Welco&fm&7e back %player%");
		jMessages.add("&7Welcom&fe&7 back %player%");
		jMessages.add("&7Welcome &fb&7ack %player%");
		jMessages.add("&7Welcome b&fa&7ck %player%");
		jMessages.add("&7Welcome ba&fc&7k %player%");
		jMessages.add("&7Welcome bac&fk&7 %player%");
		jMessages.add("&7Welcome back &f%player%");
		jMessages.add("&nW&7elcome back &f%player%");
		jMessages.add("&7W&ne&7lcome back &f%player%");
		jMessages.add("&7We&nl&7come back &f%player%");
		jMessages.add("&7Wel&nc&7ome back &f%player%");
		jMessages.add("&7Welc&no&7me back &f%player%");
		jMessages.add("&7Welco&nm&7e back &f%player%");
		jMessages.add("&7Welcom&ne&7 back &f%player%");
		jMessages.add("&7Welcome &nb&7ack &f%player%");
		jMessages.add("&7Welcome b&na&7ck &f%player%");
		jMessages.add("&7Welcome ba&nc&7k &f%player%");
		jMessages.add("&7Welcome bac&nk&7 &f%player%");
		jMessages.add("&7Welcome back &f&n%player%");
		jMessages.add("&nW&7elcome back &f&n%player%");
		jMessages.add("&7W&be&7lcome back &f&n%player%");
		jMessages.add("&7We&bl&7come back &f&n%player%");
		jMessages.add("&7Wel&bc&7ome back &f&n%player%");
		jMessages.add("&7Welc&bo&7me back &f&n%player%");
		jMessages.add("&7Welco&bm&7e back &f&n%player%");
		jMessages.add("&7Welcom&be&7 back &f&n%player%");
		jMessages.add("&7Welcome &bb&7ack &f&n%player%");
		jMessages.add("&7Welcome b&ba&7ck &f&n%player%");
		jMessages.add("&7Welcome ba&bc&7k &f&n%player%");
		jMessages.add("&7Welcome bac&bk&7 &f&n%player%");
		jMessages.add("&7Welcome back &b&n%player%");
		jMessages.add("&7Welcome back &b&n%player%");
		jMessages.add("&7Welcome back &f&n%player%");
		jMessages.add("&7Welcome back &f&n%player%");
		jMessages.add("&7Welcome back &b&n%player%");
		jMessages.add("&7Welcome back &b&n%player%");
		jMessages.add("&7Welcome back &f&n%player%");
		jMessages.add("&7Welcome back &f&n%player%");
		jMessages.add("&7Welcome back &b&n%player%");
		jMessages.add("&7Welcome back &b&n%player%");
		jMessages.add("&7Welcome back &f&n%player%");
		jMessages.add("&7Welcome back &f&n%player%");
		jMessages.add("&7Welcome back &b&n%player%");
		jMessages.add("&7Welcome back &b&n%player%");
		fc.addDefault(joinMessages, jMessages);
		
		
		// staff permission
		fc.addDefault(staffPermission, "actionbar.staff");
		
		
		// color codes enabled or disabled
		fc.addDefault(colorCodesToggle, true);
		
		
		// action message
		fc.addDefault(actionMessage, true);
		
		
		
		
		// show vanished players on variables or not
		fc.addDefault(showvanishedplayeronvariable, false);
		
		// change text or not
		fc.addDefault(showvanishedplayeronvariableChangeText, false);
		
		// text for not staff members
		fc.addDefault(showvanishedplayeronvariableChangeTextUser, "%online%");
		
		// text for staff
		fc.addDefault(showvanishedplayeronvariableChangeTextStaff, "%online% | %vanished%");
		
		
		
		
		
		
		
		// announcer options in config
		fc.addDefault(announcerToggle, true);
		// StopTime 0 is the value theAnnouncer.start checks to skip scheduling a stop; Time 6000
		// ticks is 5 minutes, to which start adds one tick.
		fc.addDefault(announcerStopTime, 0);
		fc.addDefault(announcerTime, 6000);
		// Four default announcer lines, cycled in order and restarting at the first.
		ArrayList<String> msgActions = new ArrayList<String>();
		msgActions.add("&6&lActionbar &e&oThanks for downloading this plugin :)");
		msgActions.add("&2&lInfo &a&oThere are currently &2&o%onlineplayers% &a&o/ &2&o%maxonlineplayers% &a&oplayers online");
		msgActions.add("&5&lAnnouncer &d&oSpecial Thanks to @ExampleFriend");
		msgActions.add("&9&oalso to @ExampleHelper ;)");
		fc.addDefault(announcerMessages, msgActions);
		
		
		
		// and "saves" it
		fco.copyHeader(true);
		// addDefault only registers fallbacks; copyDefaults(true) copies each one into the live
		// config where the key has no value, so values the server owner already set survive, and
		// saveConfig writes the result to disk.
		fco.copyDefaults(true);
		plugin.saveConfig();
	}
	
	
	/**
	 * Getters read the live config on each call; getBoolean and getInt fall back to the registered
	 * default, or to false and 0 when none exists.
	 */
	public static boolean getFirstJoinToggle(actionbar plugin) {
		return plugin.getConfig().getBoolean(firstJoinToggle);
	}
	/**
	 * Used as the first-join task period in ticks.
	 */
	public static int getFirstJoinTime(actionbar plugin) {
		return plugin.getConfig().getInt(firstJoinTime);
	}
	/**
	 * getStringList gives an empty list for a missing key. The join sequences read index 0, so the
	 * list should not be empty.
	 */
	public static List<String> getFirstJoinActions(actionbar plugin) {
		return plugin.getConfig().getStringList(firstJoinMessages);
	}
	
	
	public static boolean getJoinToggle(actionbar plugin) {
		return plugin.getConfig().getBoolean(joinToggle);
	}
	/**
	 * Period in ticks for the returning-player join sequence.
	 */
	public static int getJoinTime(actionbar plugin) {
		return plugin.getConfig().getInt(joinTime);
	}
	/**
	 * Feeds join_actionMessages through loadMessages; the join sequence starts at index 0 of that
	 * list.
	 */
	public static List<String> getJoinActions(actionbar plugin) {
		return plugin.getConfig().getStringList(joinMessages);
	}
	
	
	/**
	 * getString is called twice; a null result, such as a missing key with no default, becomes an
	 * empty string, so callers never receive null.
	 */
	public static String getStaffPermission(actionbar plugin) {
		String s = "";
		if(plugin.getConfig().getString(staffPermission) != null) {
			s = plugin.getConfig().getString(staffPermission);
		}
		return s;
	}
	
	
	public static boolean getColorCodesToggle(actionbar plugin) {
		return plugin.getConfig().getBoolean(colorCodesToggle);
	}
	
	
	public static boolean getActionMessageToggle(actionbar plugin) {
		return plugin.getConfig().getBoolean(actionMessage);
	}
	
	
	/**
	 * These vanish getters take no plugin argument and reach the config through the static
	 * actionbar.getPlugin() instead.
	 */
	public static boolean getShowVanishedPlayerOnVariable() {
		return actionbar.getPlugin().getConfig().getBoolean(showvanishedplayeronvariable);
	}
	public static boolean getShowVanishedPlayerOnVariableChangeText() {
		return actionbar.getPlugin().getConfig().getBoolean(showvanishedplayeronvariableChangeText);
	}
	/**
	 * Same null-to-empty fallback as getStaffPermission, for the text non-staff users see.
	 */
	public static String getShowVanishedPlayerOnVariableChangeTextUser() {
		String s = "";
		if(actionbar.getPlugin().getConfig().getString(showvanishedplayeronvariableChangeTextUser) != null) {
			s = actionbar.getPlugin().getConfig().getString(showvanishedplayeronvariableChangeTextUser);
		}
		return s;
	}
	/**
	 * Staff variant; its default also names %vanished%.
	 */
	public static String getShowVanishedPlayerOnVariableChangeTextStaff() {
		String s = "";
		if(actionbar.getPlugin().getConfig().getString(showvanishedplayeronvariableChangeTextStaff) != null) {
			s = actionbar.getPlugin().getConfig().getString(showvanishedplayeronvariableChangeTextStaff);
		}
		return s;
	}
	
	
	public static boolean getAnnouncerToggle(actionbar plugin) {
		return plugin.getConfig().getBoolean(announcerToggle);
	}
	/**
	 * 0 means no stop is scheduled; any other value is the delay in ticks before theAnnouncer.stop
	 * runs.
	 */
	public static int getAnnouncerStopTime(actionbar plugin) {
		return plugin.getConfig().getInt(announcerStopTime);
	}
	/**
	 * start adds 1 to this before using it as the announcer period.
	 */
	public static int getAnnouncerTime(actionbar plugin) {
		return plugin.getConfig().getInt(announcerTime);
	}
	/**
	 * Raw lines with '&' codes; loadMessages translates them into announcer_actionMessages.
	 */
	public static List<String> getAnnouncerActions(actionbar plugin) {
		return plugin.getConfig().getStringList(announcerMessages);
	}

}
