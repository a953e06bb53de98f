package net.GarreTix.Spawner;

import java.util.ArrayList;

import net.GarreTix.Spawner.Enabler.Enabler;
import net.GarreTix.Spawner.Listeners.Fall;
import net.GarreTix.Spawner.Listeners.FallMultiOneWorld;
import net.GarreTix.Spawner.Listeners.FallMultiWorld;
import net.GarreTix.Spawner.Listeners.Join;
import net.GarreTix.Spawner.Listeners.Leave;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set first thing in onEnable: the fields of Commands, Handler, Manager and the listeners read
     * the config through it.
     */
    public static Main getInstance;

    // Names waiting for a delayed /spawn.
    private ArrayList<String> players = new ArrayList<String>();
    // Names already warned that too many void-fall modes are on.
    private ArrayList<String> warnedPlayers = new ArrayList<String>();
    // Its list holds the names that a void fall has just handled.
    private Fall moveHandler;
    private Sounds sound = new Sounds();

    @Override
    public void onEnable() {
        getInstance = this;
        saveDefaultConfig();
        moveHandler = new Fall();

        Bukkit.getPluginManager().registerEvents(new Join(), this);
        Bukkit.getPluginManager().registerEvents(new Leave(), this);
        Bukkit.getPluginManager().registerEvents(moveHandler, this);
        Bukkit.getPluginManager().registerEvents(new FallMultiWorld(), this);
        Bukkit.getPluginManager().registerEvents(new FallMultiOneWorld(), this);

        Commands commands = new Commands();
        getCommand("void").setExecutor(commands);
        getCommand("spawn").setExecutor(commands);

        new Enabler().onEnable();
    }

    public ArrayList<String> getPlayers() {
        return players;
    }

    public ArrayList<String> getWarnedPlayers() {
        return warnedPlayers;
    }

    public Fall getMoveHandler() {
        return moveHandler;
    }

    public Sounds getSound() {
        return sound;
    }
}
