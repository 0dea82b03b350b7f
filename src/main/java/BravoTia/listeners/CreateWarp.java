/*
 * On each warp event, posts the warp's name and rounded coordinates into the faction's Discord
 * channel, or tells the player in game when no channel exists. Unlike the other faction listeners
 * it does not extend TemplateListener; it looks up the first guild's ZenaFactions category itself
 * on every event.
 */
package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.ModifyWarpEvent;
import ZenaCraft.objects.Faction;
import ZenaCraft.objects.Warp;

import java.text.DecimalFormat;

import net.dv8tion.jda.api.entities.Category;
import net.dv8tion.jda.api.entities.TextChannel;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CreateWarp implements Listener {
    @EventHandler
   public void onCreateWarp(ModifyWarpEvent e) {

        Faction f = e.getFaction();
        Warp w = e.getWarp();

        Player p = e.getPlayer();
        // Events without a player are ignored, since the player is named in the message and
        // receives any error.
        if(p == null) return;

        Category cat = App.jda.getGuilds().get(0).getCategoriesByName("ZenaFactions", true).get(0);
        TextChannel chnl = null;

        // There is no break, so if several channels match, the last one is used.
        for(TextChannel tc : cat.getTextChannels()){
            if(tc.getName().equals(f.getName().toLowerCase())) chnl = tc;
        }

        if(chnl == null){
            p.sendMessage(App.zenfac + ChatColor.RED + "Could not find a channel for your faction!");
            return;
        }

        // The pattern "#" prints whole numbers only, so a warp at (12.6, 64.0, -3.2) shows as
        // (13,64,-3).
        DecimalFormat df = new DecimalFormat("#");
        Location loc = w.getLocation();
        chnl.sendMessage(App.zenfacDSC + " " + p.getDisplayName() + " created a new warp: " + w.getName() + " located at: "
        + "(" + df.format(loc.getX()) + "," + df.format(loc.getY()) + "," + df.format(loc.getZ()) + ")").queue();

    }
}
