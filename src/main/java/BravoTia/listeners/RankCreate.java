package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.PlayerCreateRankEvent;

import org.bukkit.event.EventHandler;

public class RankCreate extends TemplateListener {

    @EventHandler
    public void onCreateRank(PlayerCreateRankEvent event) {

        updateDSC();
        // The rank's level is reported to Discord as its number of permissions.
        if (getFactionChannel(event.getFaction()) == null) return;
        getFactionChannel(event.getFaction()).sendMessage(App.zenfacDSC+ event.getPlayer().getDisplayName()+" created a new rank for your faction named: "
                +event.getRank().getName()+" and has "+event.getRank().getLevel()+" permissions").queue();

    }


}
