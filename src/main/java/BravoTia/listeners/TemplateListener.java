/*
 * Base for the Discord listeners: it holds the first guild and its ZenaFactions category, and
 * finds a faction's channel in that category. Both fields are set when a listener is constructed,
 * so the bot must be ready and the category must exist by then. Subclasses call updateDSC before
 * using them to pick up current values.
 */
package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.objects.Faction;

import net.dv8tion.jda.api.entities.Category;
import net.dv8tion.jda.api.entities.Guild;
import net.dv8tion.jda.api.entities.TextChannel;

import org.bukkit.event.Listener;

public class TemplateListener implements Listener {

    protected Guild guild = App.jda.getGuilds().get(0);
    protected Category cat = guild.getCategoriesByName("ZenaFactions", true).get(0);

    protected void updateDSC() {
        guild = App.jda.getGuilds().get(0);
        cat = guild.getCategoriesByName("ZenaFactions", true).get(0);
    }

    /**
     * Returns the first channel named exactly as the lowercased faction name, or null when none
     * matches.
     */
    protected TextChannel getFactionChannel(Faction faction) {
        for(TextChannel chnl : cat.getTextChannels()){
            if(chnl.getName().equals(faction.getName().toLowerCase()))return chnl;
        }
        return null;
    }

}
