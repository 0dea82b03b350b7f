/*
 * Reports a rank change in the Discord channel of the event's faction, naming who changed whose
 * rank and the old and new rank names.
 */
package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.PlayerChangeRankEvent;

import net.dv8tion.jda.api.entities.TextChannel;

import org.bukkit.event.EventHandler;

public class RankChange extends TemplateListener {

    /**
     * Target is the player whose rank changed and actor the one who changed it; nothing is sent
     * when the faction has no channel.
     */
    @EventHandler
    public void onChangeRank(PlayerChangeRankEvent event) {

        updateDSC();
        TextChannel chnl = getFactionChannel(event.getFaction());
        if (chnl == null) return;
        chnl.sendMessage(App.zenfacDSC + event.getTarget().getDisplayName() + " had their rank changed by: "
                +event.getActor().getDisplayName()+" from: "+event.getOldRank().getName()+" to: "+event.getNewRank().getName()).queue();

    }


}
