/*
 * Announces in the faction's Discord channel that a player joined it.
 */
package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.PlayerJoinFactionEvent;

import net.dv8tion.jda.api.entities.TextChannel;

import org.bukkit.event.EventHandler;

public class JoinFaction extends TemplateListener{

    /**
     * The channel is found by the faction's lowercased name in the refreshed category; without one
     * the event is ignored.
     */
    @EventHandler
    public void onJoinFaction(PlayerJoinFactionEvent event) {

        updateDSC();
        TextChannel chnl = getFactionChannel(event.getFaction());
        if (chnl == null) return;
        chnl.sendMessage(App.zenfacDSC + " " + event.getPlayer().getDisplayName() + " joined your Faction!").queue();

    }
}
