package com.renvano.listeners;

import com.renvano.ConfigCache;
import com.renvano.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class JoinLeaveListener implements Listener {

    private JavaPlugin plugin;
    private ConsoleCommandSender console;

    public JoinLeaveListener(JavaPlugin plugin) {
        this.plugin = plugin;
        console = Bukkit.getServer().getConsoleSender();
    }

    @EventHandler
    public void onJoin (PlayerJoinEvent e){
        Player p = e.getPlayer();
        // The cached flag is checked again because a reload can turn it off after registration.
        // Turning it back on cannot register this listener.
        if(ConfigCache.useLogmessages())
            if(p.hasPermission("staff.chat")) {
                for(Player pl : Bukkit.getOnlinePlayers())
                    Utils.sendMessage(pl,ConfigCache.getJoinMessage().replace("@p", p.getName()));
                Utils.sendMessage(console, ConfigCache.getJoinMessage().replace("@p", p.getName()));
            }
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e){
        Player p = e.getPlayer();
        if(ConfigCache.useLogmessages())
            if(p.hasPermission("staff.chat")) {
                for(Player pl : Bukkit.getOnlinePlayers())
                    Utils.sendMessage(pl,ConfigCache.getLeaveMessage().replace("@p", p.getName()));
                Utils.sendMessage(console, ConfigCache.getLeaveMessage().replace("@p", p.getName()));
            }
    }
}
