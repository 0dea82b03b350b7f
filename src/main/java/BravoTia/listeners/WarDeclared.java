/*
 * Notifies both sides of a newly declared war in their Discord channels: the defenders get a call
 * to defend, the attackers a confirmation.
 */
package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.WarDeclaredEvent;
import ZenaCraft.objects.War;

import net.dv8tion.jda.api.entities.TextChannel;

import org.bukkit.event.EventHandler;

public class WarDeclared extends TemplateListener {
    @EventHandler
    public void onWarDeclaration(WarDeclaredEvent event) {

        updateDSC();

        War war = event.getWar();

        // Each side is checked separately, so a missing channel for one faction still lets the
        // other be told.
        TextChannel defenders = getFactionChannel(war.getDefenders()), attackers = getFactionChannel(war.getAttackers());
        if (defenders != null) defenders.sendMessage(App.zenfacDSC + war.getAttackers().getName()+" declared war on you! Rush to the server to defend your faction's territory!").queue();
        if (attackers != null) attackers.sendMessage(App.zenfacDSC + "Your faction declared war upon: "
                +war.getDefenders().getName()+" Rush to the server to defend your faction's territory!").queue();

    }
}
