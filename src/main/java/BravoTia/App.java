/*
 * Bridges a Minecraft server running ZenaFactions with a Discord guild through a JDA bot. On
 * enable it logs the bot in with the configured token and waits until the connection is ready. It
 * then makes sure the first guild has a ZenaFactions category with a channel for each faction, and
 * registers the listeners that post faction and player events there. A background Timer
 * periodically fetches the newest release name and reports the comparison in the log and to online
 * operators. On disable it announces the shutdown in the guild's default channel and closes the
 * bot.
 */
package BravoTia;

import BravoTia.listeners.ChangeFactionColour;
import BravoTia.listeners.ChangeFactionName;
import BravoTia.listeners.CreateFaction;
import BravoTia.listeners.CreateLoan;
import BravoTia.listeners.CreateWarp;
import BravoTia.listeners.JoinFaction;
import BravoTia.listeners.LeaveFaction;
import BravoTia.listeners.PlayerJoin;
import BravoTia.listeners.PlayerLeave;
import BravoTia.listeners.RankChange;
import BravoTia.listeners.RankCreate;
import BravoTia.listeners.WarDeclared;

import ZenaCraft.objects.Faction;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import javax.security.auth.login.LoginException;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;
import net.dv8tion.jda.api.entities.Activity;
import net.dv8tion.jda.api.entities.Category;
import net.dv8tion.jda.api.entities.Guild;
import net.dv8tion.jda.api.entities.TextChannel;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class App extends JavaPlugin {

	/**
	 * Prefix for in-game and console messages; the aqua colour code is part of the string.
	 */
	public static String zenfac = ChatColor.AQUA+"[BravoTia] ";
	/**
	 * Discord counterpart of zenfac, using Markdown bold instead of a colour code.
	 */
	public static String zenfacDSC = "**[BravoTia]** ";
	/**
	 * Shared bot connection read by every listener; it stays null when login fails, and onDisable
	 * relies on that to skip the Discord shutdown.
	 */
	public static JDA jda;
	public static JDABuilder builder;
	PluginManager pm = Bukkit.getPluginManager();
	
    /**
     * Version as written in the plugin description, e.g. "1.2.3".
     */
    String currentVersionTitle;
    /**
     * Numeric form of currentVersionTitle with the dots removed, compared against the same
     * conversion of the fetched version.
     */
    double currentVersion;
    /**
     * Cancelled in onDisable; stays null if enabling stopped before it was created.
     */
    Timer versionTimer;
    
	/**
	 * Order matters: the default config is written before getToken reads it, and the bot must be
	 * ready before setup queries its guilds.
	 */
	public void onEnable()  {
		
        getLogger().info(zenfac+"Creating new discord bot...");
		
		//load config
        saveDefaultConfig();
        
        //create builder
		builder = JDABuilder.createDefault(getToken());

        //set activity
        builder.setActivity(Activity.playing(Bukkit.getServer().getName()+" - ZenaFactions!"));

        //build bot
        try {
            // build starts the login; awaitReady blocks the server thread until the guild cache is
            // loaded, which setup needs.
            jda = builder.build();
            jda.awaitReady();
        } catch (LoginException le) {
            getLogger().severe(zenfac+ChatColor.RED+"Failed to log in!: " + le.getCause());
        } catch (Exception e) {
            getLogger().severe(zenfac+ChatColor.RED+"something went wrong! Error: " + e.getCause());
        } finally {
        	// The return inside finally ends onEnable after either catch, so no listener or timer
        	// is set up without a connection.
        	if (jda == null) {
        		getLogger().severe(zenfac+ChatColor.RED+"Couldn't connect to Discord. Perhaps your token is wrong?");
        		this.setEnabled(false);
        		return;
        	} 
        }
        
        //check if zenafactions is loaded
        if (!pm.getPlugin("ZenaFactions").isEnabled()) {
        	// ZenaFactions supplies the faction list and every event the listeners handle, so the
        	// plugin disables itself rather than run without it.
        	getLogger().severe(zenfac+"Something went wrong with ZenaFactions. BravoTia can't work without ZenaFactions, please have a look at the ZF errors in the server logs!");
        	this.setEnabled(false);
        	return;
        }
        
        // setup server and bot
        setup();
        
        //register listeners
        pm.registerEvents(new CreateWarp(), this);
        // Listeners are created only after setup, since each TemplateListener subclass reads the
        // guild and the ZenaFactions category when constructed, and setup creates that category if
        // it is missing.
        pm.registerEvents(new ChangeFactionName(), this);
        pm.registerEvents(new ChangeFactionColour(), this);
        pm.registerEvents(new JoinFaction(), this);
        pm.registerEvents(new LeaveFaction(), this);
        pm.registerEvents(new CreateLoan(), this);
        pm.registerEvents(new RankChange(), this);
        pm.registerEvents(new RankCreate(), this);
        pm.registerEvents(new WarDeclared(), this);
        pm.registerEvents(new CreateFaction(), this);
        pm.registerEvents(new PlayerJoin(), this);
        pm.registerEvents(new PlayerLeave(), this);
        
        //get current version
        currentVersionTitle = this.getDescription().getVersion().trim();
        // Dots are stripped before parsing, so "1.2.3" becomes 123.0.
        currentVersion = Double.valueOf(currentVersionTitle.replaceAll("\\.", ""));
        
        //schedule version check timer
        long hourint = this.getConfig().getLong("Version check interval");
        // With an interval of 6 the period is 6*1000*3600 = 21,600,000 ms. Timer.schedule rejects
        // a period of zero or less, so the configured interval must be positive.
        versionTimer = new Timer();
        //10s till first check, then hourint * 1000ms * 3600s
        versionTimer.schedule(new VersionTimer(), 10000, hourint*1000*3600);
        
	}
	
    /**
     * Skips everything when no connection was made. complete() blocks until the goodbye message is
     * sent, so it goes out before shutdown closes the connection; jda is then cleared so a later
     * call does nothing.
     */
    public void onDisable() {
    	if (jda == null) return;
    	if (versionTimer != null) versionTimer.cancel();
		// Only the first guild the bot belongs to is used, here, in setup and in the listeners.
		Guild guild = jda.getGuilds().get(0);
		guild.getDefaultChannel().sendMessage(zenfacDSC+"MCServer going offline. Goodbye!").complete();
		jda.shutdown();
		jda = null;

    }
	
    /**
     * Reads the token from config and handles a missing, empty or under 59 character value by
     * logging and disabling the plugin. The token is still returned, so the caller goes on to the
     * builder with it. A 32 character value gets an extra hint in the log.
     */
    public String getToken() {
    	final String token = this.getConfig().getString("Discord Token");
    	
    	//check if token is not invalid, meaning: null, empty or of invalid length
    	if (token == null || token.equals("")) {
    		Bukkit.getLogger().severe(zenfac+ChatColor.RED+"No bot token has been set in the config; a bot token is required to connect to Discord.");
    		this.setEnabled(false);
    	} else if (token.length() < 59) {
    		Bukkit.getLogger().severe(zenfac+ChatColor.RED+"An invalid length bot token ("+token.length()+") has been set in the config; a valid bot token is required to connect to Discord."+(token.length() == 32?" Did you copy the \"Client Secret\" instead of the \"Bot Token\" into the config?":""));
    		this.setEnabled(false);
    	}

        return token;
    }
    
    /**
     * Runs once after login. It announces the hook in the default channel and creates the
     * ZenaFactions category if no category has that name, ignoring case. It then creates a channel
     * for each faction whose lowercased name matches no channel there. Channel creation is queued,
     * so the loop does not wait for it.
     */
    private void setup() {
        
        Guild guild = jda.getGuilds().get(0);
        getLogger().info("Found discord Server: " + guild.getName());

        guild.getDefaultChannel().sendMessage(zenfacDSC+"Hooked into MCServer: "+Bukkit.getServer().getName()).queue();

        List<Category> categoryList = guild.getCategoriesByName("ZenaFactions", true);
        if(categoryList.isEmpty()){
            // Created synchronously, so the lookup below finds the new category.
            guild.createCategory("ZenaFactions").complete();
        }
        for(Faction f : ZenaCraft.App.factionIOstuff.getFactionList()){
            TextChannel chnl = null;
            // Re-fetched on each pass; when several categories share the name, the first one is
            // used.
            Category cat = guild.getCategoriesByName("ZenaFactions", true).get(0);
            for(TextChannel tc : cat.getTextChannels()){
                if(tc.getName().equals(f.getName().toLowerCase())) {
                    chnl = tc;
                    break;
                }
            }
            if(chnl == null){
                guild.createTextChannel(f.getName(),cat).queue();
                getLogger().info(zenfac+"Created discord channel for faction: " + f.getName());
                guild.getDefaultChannel().sendMessage(zenfacDSC + " Created a new channel for faction: " + f.getName()).queue();
            }
        }

    }
	
    //periodic version check
	private class VersionTimer extends TimerTask {

		/**
		 * The task runs on the Timer's own thread, not the server thread; the logger is captured
		 * when the task is created.
		 */
		Logger log = getLogger();
		@Override
		public void run() {
	        log.info(zenfac+"Looking for a new version...");

	        //find newest version
	        String newVersionTitle = getNewestVersion();
	        // A null title means the fetch failed or found nothing; this run is skipped and the
	        // timer tries again at the next interval.
	        if (newVersionTitle == null) return;
	        // Converted the same way as currentVersion, so both sides compare as numbers with the
	        // dots removed.
	        double newVersion = Double.valueOf(newVersionTitle.replaceAll("\\.", ""));

	        //make version comparison message
	    	String msg;

	        //compare versions
	        if (newVersion > currentVersion) {
	        	msg = "New version: v"+newVersionTitle+" found! (Current version: v"+currentVersionTitle+") Please update your ZenaFactions - Discord Install! "
	        			+ "You can download the new version from: "
	        			+ "https://dev.bukkit.org/projects/zenafactions-discord/files/latest";
	        	
	        	log.warning(zenfac+msg);
	        } else {
	        	msg = ChatColor.GRAY+"Newest version: v"+newVersionTitle+", current version: "+currentVersionTitle+", BravoTia is up to date!";
	        	
	        	log.info(zenfac+msg);
	        }

	        //send update message to all operators
	        for (OfflinePlayer op : Bukkit.getOperators()) {
        		//ignore offline player
	        	if (!op.isOnline()) continue;
	        		
	        	// getPlayer() returns the online player here, because offline operators were
	        	// skipped just above.
	        	Player p = op.getPlayer();

        		//send message to operator
        		p.sendMessage(zenfac+ChatColor.GRAY+msg);
	        }
		}
	}
	
	/**
	 * Fetches the project's file list, reads only the first line of the response and parses it as
	 * a JSON array, taking the last entry as the newest. The version is the part of its fileName
	 * after the first hyphen, e.g. "BravoTia-1.2.3" gives "1.2.3". Any exception from the network,
	 * parsing, casts or indexing is logged and turned into null.
	 */
	@SuppressWarnings("unchecked")
	private String getNewestVersion() {
		try {
			URL url = new URL("https://servermods.forgesvc.net/servermods/files?projectids=446753");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
	        String response = reader.readLine();
	        reader.close();
	        JSONArray array = (JSONArray) JSONValue.parse(response);

	        if(array.size() == 0)
	        {
	            getLogger().warning("Updatefile is empty!");
	            return null;
	        }
	        
	        JSONObject latest = (JSONObject) array.get(array.size() - 1);

	        return ((String) latest.get("fileName")).split("-")[1].trim();

		} catch(Exception e) {
			getLogger().warning(e.getMessage());
			return null;
		}
		
	}
}
