/*
 * Reports a faction rename in the faction's Discord channel and renames that channel to the new
 * name.
 */
package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.ChangeFactionNameEvent;

import net.dv8tion.jda.api.entities.TextChannel;

import org.bukkit.event.EventHandler;

public class ChangeFactionName extends TemplateListener {

    @EventHandler
    public void onChangeFactionName(ChangeFactionNameEvent event) {

        updateDSC();
        TextChannel chnl = getFactionChannel(event.getFaction());
        if (chnl == null) return;
        // The channel is found through getFaction(), so the notice and the rename happen only if a
        // channel matches that faction's current name; the notice is queued before the rename.
        chnl.sendMessage(App.zenfacDSC+"the faction admins changed your factions name from: " + event.oldName() + " to: " + event.newName()).queue();
        chnl.getManager().setName(event.newName()).queue();

    }

}
