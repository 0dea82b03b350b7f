package BravoTia.listeners;

import BravoTia.App;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLeave extends TemplateListener{

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent event){

        // the quitting player is still counted as online
        // Five players listed during the event are reported as 4. If only the quitting player is
        // online, it reports 0.
        guild.getDefaultChannel().sendMessage(App.zenfacDSC + event.getPlayer().getDisplayName() + " is now offline. (" + (Bukkit.getOnlinePlayers().size() - 1) + " players currently online)").queue();

    }
}
