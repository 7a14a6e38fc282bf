// Stand-in for a Bukkit/Spigot server, not the real one: it loads the plug-in jars in plugins/,
// ticks their tasks, connects players by name and runs the commands typed on its console.
// Every action bar and chat message that a player gets is printed with the player's name.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements PluginManager {

	public static StandInServer current;

	public final StandInScheduler scheduler = new StandInScheduler();
	/**
	 * Fixed at 20; a real server takes the limit from its settings.
	 */
	public final int maxPlayers = 20;
	// what the console was told
	public final List<String> console = new ArrayList<String>();
	private final PrintStream out;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();

	private final CommandSender consoleSender = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			console.add(message);
			out.println("[console] " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	public class StandInPlayer implements Player {

		private final String name;
		private int joins;
		private boolean online;
		private boolean op;
		private boolean vanished;
		public final List<String> actionBars = new ArrayList<String>();
		public final List<String> chat = new ArrayList<String>();

		StandInPlayer(String name) {
			this.name = name;
		}

		private void receive(List<String> list, String kind, String text) {
			if(online) {
				list.add(text);
				out.println("[" + name + " " + kind + "] " + text);
			}
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void sendMessage(String message) {
			receive(chat, "chat", message);
		}

		@Override
		public boolean hasPermission(String permission) {
			// Every permission is granted exactly when the player is op; a real server checks each
			// permission node, so permissions given to non-ops are not modelled.
			return op;
		}

		@Override
		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(name.getBytes());
		}

		@Override
		public boolean hasPlayedBefore() {
			return joins > 1;
		}

		@Override
		public boolean canSee(Player player) {
			return player == this || !((StandInPlayer) player).vanished;
		}

		@Override
		public double getHealth() {
			// Always 20; a real player's health changes.
			return 20;
		}

		@Override
		public Spigot spigot() {
			return new Spigot() {
				@Override
				public void sendMessage(ChatMessageType position, BaseComponent... components) {
					String text = BaseComponent.toLegacyText(components);
					if(position == ChatMessageType.ACTION_BAR) {
						receive(actionBars, "action bar", text);
					} else {
						receive(chat, "chat", text);
					}
				}
			};
		}
	}

	// loads and enables every plug-in jar in folder/plugins
	public StandInServer(File folder, PrintStream out) throws Exception {
		current = this;
		this.out = out;
		File pluginFolder = new File(folder, "plugins");
		pluginFolder.mkdirs();
		File[] jars = pluginFolder.listFiles();
		Arrays.sort(jars);
		for(File jar : jars) {
			if(jar.getName().endsWith(".jar")) {
				URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
				PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
				JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
				plugin.init(description, new File(pluginFolder, description.getName()));
				plugins.add(plugin);
			}
		}
		for(JavaPlugin plugin : plugins) {
			plugin.onEnable();
			out.println("Enabled " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
		}
	}

	public StandInPlayer player(String name) {
		if(!players.containsKey(name)) {
			players.put(name, new StandInPlayer(name));
		}
		return players.get(name);
	}

	public List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for(StandInPlayer player : players.values()) {
			if(player.online) {
				online.add(player);
			}
		}
		return online;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	private void callEvent(Object event) {
		for(Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if(method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch(Exception e) {
					out.println("Event handler " + method + " failed: " + e.getCause());
				}
			}
		}
	}

	public void tick(int ticks) {
		for(int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	private void command(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		for(JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0].toLowerCase());
			if(command != null) {
				// The executor's result is ignored; Bukkit sends the command's plugin.yml usage
				// text when an executor returns false.
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	// one console line; false for stop
	public boolean line(String line) {
		String[] words = line.trim().split(" +", 3);
		String name = words.length > 1 ? words[1] : "";
		switch(words[0]) {
		case "":
			break;
		case "stop":
			for(JavaPlugin plugin : plugins) {
				plugin.onDisable();
				scheduler.cancelTasks(plugin);
			}
			return false;
		case "join":
			StandInPlayer player = player(name);
			if(!player.online) {
				player.joins++;
				player.online = true;
				callEvent(new PlayerJoinEvent(player));
			}
			break;
		case "quit":
			// No quit event is fired here, unlike a real server, which fires PlayerQuitEvent.
			player(name).online = false;
			break;
		case "op":
			player(name).op = true;
			break;
		case "vanish":
			player(name).vanished = true;
			break;
		case "sudo":
			command(player(name), words.length > 2 ? words[2] : "");
			break;
		default:
			command(consoleSender, line);
		}
		return true;
	}

	// the console program: run in the server folder, or give the folder as the argument
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "."), System.out);
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try(BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for(String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch(Exception e) {
				System.err.println(e);
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while(true) {
			long next = System.currentTimeMillis() + 50;
			server.tick(1);
			for(String line = lines.poll(); line != null; line = lines.poll()) {
				if(!server.line(line)) {
					System.exit(0);
				}
			}
			Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
		}
	}
}
