package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.ChangeFactionColourEvent;

import org.bukkit.event.EventHandler;

public class ChangeFactionColour extends TemplateListener {

    @EventHandler
    public void onChangeFactionColour(ChangeFactionColourEvent event) {

        // Re-fetches the guild and category so the channel lookup sees the current Discord state.
        updateDSC();
        if (getFactionChannel(event.getFaction()) == null) return;
        getFactionChannel(event.getFaction()).sendMessage(App.zenfacDSC+"Your faction colour was changed!").queue();

    }

}
