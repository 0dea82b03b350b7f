/*
 * Announces each player login in the guild's default channel, with the current online count.
 */
package BravoTia.listeners;

import BravoTia.App;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin extends TemplateListener{

    /**
     * Uses the guild captured when the listener was created, without calling updateDSC; the online
     * count is sent as read, with no adjustment.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {

        guild.getDefaultChannel().sendMessage(App.zenfacDSC + event.getPlayer().getDisplayName() + " is now online on the server! (" + Bukkit.getOnlinePlayers().size() + " players currently online)").queue();

    }
}
