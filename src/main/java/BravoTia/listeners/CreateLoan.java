/*
 * Tells a faction's Discord channel when the faction creates a loan, showing the loan's starting
 * amount.
 */
package BravoTia.listeners;

import BravoTia.App;

import ZenaCraft.events.LoanCreateEvent;

import net.dv8tion.jda.api.entities.TextChannel;

import org.bukkit.event.EventHandler;

public class CreateLoan extends TemplateListener {

    @EventHandler
    public void onCreateLoan(LoanCreateEvent event) {

        updateDSC();
        TextChannel chnl = getFactionChannel(event.getFaction());
        if (chnl == null) return;
        chnl.sendMessage(App.zenfacDSC+"a loan worth "+ZenaCraft.App.getCommon().formatMoney(event.getLoan().getInitAmount()).replace("\u00a76","")+" was created by your faction!").queue();

    }

}
