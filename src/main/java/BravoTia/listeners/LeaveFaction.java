package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.PlayerLeaveFactionEvent;

import org.bukkit.event.EventHandler;

public class LeaveFaction extends TemplateListener {
    @EventHandler
    public void onLeaveFaction(PlayerLeaveFactionEvent event)  {

        // Re-fetches the guild and category so the channel lookup sees the current Discord state.
        updateDSC();

        if (getFactionChannel(event.getFaction()) == null) return;
        getFactionChannel(event.getFaction()).sendMessage(App.zenfacDSC + " " + event.getPlayer().getDisplayName() + " left your Faction!").queue();

    }
}
