/*
 * Posts a notice into the faction's Discord channel when its colour changes, after refreshing the
 * cached guild and category.
 */
package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.ChangeFactionColourEvent;

import net.dv8tion.jda.api.entities.TextChannel;

import org.bukkit.event.EventHandler;

public class ChangeFactionColour extends TemplateListener {

    /**
     * Does nothing when the faction has no matching channel in the category.
     */
    @EventHandler
    public void onChangeFactionColour(ChangeFactionColourEvent event) {

        updateDSC();
        TextChannel chnl = getFactionChannel(event.getFaction());
        if (chnl == null) return;
        chnl.sendMessage(App.zenfacDSC+"Your faction colour was changed!").queue();

    }

}
