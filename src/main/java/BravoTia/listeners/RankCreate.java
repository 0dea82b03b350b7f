/*
 * Reports a newly created faction rank in the faction's Discord channel, with its creator and
 * level.
 */
package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.PlayerCreateRankEvent;

import net.dv8tion.jda.api.entities.TextChannel;

import org.bukkit.event.EventHandler;

public class RankCreate extends TemplateListener {

    /**
     * The message calls the rank's level its number of permissions; nothing is sent when the
     * faction has no channel.
     */
    @EventHandler
    public void onCreateRank(PlayerCreateRankEvent event) {

        updateDSC();
        TextChannel chnl = getFactionChannel(event.getFaction());
        if (chnl == null) return;
        chnl.sendMessage(App.zenfacDSC+ event.getPlayer().getDisplayName()+" created a new rank for your faction named: "
                +event.getRank().getName()+" and has "+event.getRank().getLevel()+" permissions").queue();

    }


}
