/*
 * Creates a Discord channel for a newly created faction and announces it in the guild's default
 * channel.
 */
package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.FactionCreateEvent;

import org.bukkit.event.EventHandler;

public class CreateFaction extends TemplateListener {

	@EventHandler
	public void onCreateFaction(FactionCreateEvent event) {
		
		updateDSC();

		// The channel goes into the category refreshed just above; creation is queued, not
		// awaited.
		cat.createTextChannel(event.getFaction().getName()).queue();
		guild.getDefaultChannel().sendMessage(App.zenfacDSC+event.getPlayer().getDisplayName()+" created a new faction named: "+event.getFaction().getName()).queue();
		
	}
}
