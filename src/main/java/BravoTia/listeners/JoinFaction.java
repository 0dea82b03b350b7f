package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.PlayerJoinFactionEvent;

import org.bukkit.event.EventHandler;

public class JoinFaction extends TemplateListener{

    @EventHandler
    public void onJoinFaction(PlayerJoinFactionEvent event) {

        // Re-fetches the guild and category so the channel lookup sees the current Discord state.
        updateDSC();
        if (getFactionChannel(event.getFaction()) == null) return;
        getFactionChannel(event.getFaction()).sendMessage(App.zenfacDSC + " " + event.getPlayer().getDisplayName() + " joined your Faction!").queue();

    }
}
