/*
 * Announces in the faction's Discord channel that a player left it.
 */
package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.PlayerLeaveFactionEvent;

import net.dv8tion.jda.api.entities.TextChannel;

import org.bukkit.event.EventHandler;

public class LeaveFaction extends TemplateListener {
    /**
     * Refreshes the guild and category, finds the channel by the faction's lowercased name, and
     * sends nothing if there is none.
     */
    @EventHandler
    public void onLeaveFaction(PlayerLeaveFactionEvent event)  {

        updateDSC();

        TextChannel chnl = getFactionChannel(event.getFaction());
        if (chnl == null) return;
        chnl.sendMessage(App.zenfacDSC + " " + event.getPlayer().getDisplayName() + " left your Faction!").queue();

    }
}
