package com.tornedor.dollars;

/**
 * Generic game engine event listener, used by engines that want to listen for events going on in the RPG engine.
 */
public interface RpgEventListener {
    /**
     * Requests to spot light an object.
     */
    public void spotLight(GameObject colObj, int tilePos);

    /**
     * Events used by the game objects when their state is updated.
     */
    public static final int EVENT_GAMEOBJECT_COLLECTED_CLOCK = 1;
    /**
     * Event ids must stay distinct, because listeners tell events apart only by this number in
     * engineEventOcurred.
     */
    public static final int EVENT_GAMEOBJECT_COLLECTED_COIN = 2;
    public static final int EVENT_GAMEOBJECT_DIED = 3;
    /**
     * Ids 9 and 10 are not used, and the influence event below takes 15 out of order.
     */
    public static final int EVENT_GAMEOBJECT_ENEMY_KILLED = 4;

    /**
     * A game object has been created and added to the RPG game engine.
     */
    public static final int EVENT_GAMEOBJECT_GAME_OBJECT_ADDED = 5;

    /**
     * The player received damage.
     */
    public static final int EVENT_GAMEOBJECT_PLAYER_DAMAGED = 6;

    /**
     * Generate treasure for the user.
     */
    public static final int EVENT_GAMEOBJECT_GENERATE_TREASURE = 7;

    /**
     * Activate an object.
     */
    public static final int EVENT_GAMEOBJECT_ACTIVATE_OBJECT = 8;

    /**
     * The calculated influence has changed.
     */
    public static final int EVENT_GAMEOBJECT_CALCULATED_INFLUENCE_CHANGED = 15;

    /**
     * Play a sound effect.
     */
    public static final int EVENT_GAMEOBJECT_PLAY_SOUND_EFFECT = 11;

    /**
     * The hero died.
     */
    public static final int EVENT_GAMEOBJECT_HERO_DEATH = 12;

    /**
     * Disables the player controls. Pair it up with an "enable" event.
     */
    public static final int EVENT_DISABLE_PLAYER_CONTROL = 13;

    /**
     * Enables the player controls.
     */
    public static final int EVENT_ENABLE_PLAYER_CONTROL = 14;

    /**
     * A hint has been triggered.
     */
    public static final int EVENT_HINT_TRIGGERED = 101;

    /**
     * A dialog has been triggered.
     */
    public static final int EVENT_DIALOG_TRIGGERED = 102;

    /**
     * Trigger when the level is complete.
     */
    public static final int EVENT_LEVEL_COMPLETE = 103;

    /**
     * Request to switch to another game engine.
     */
    public static final int EVENT_CHANGE_ENGINE = 104;

    /**
     * Stop Music
     */
    public static final int EVENT_MUSIC_STOP = 105;
    /**
     * Music Title
     */
    public static final int EVENT_MUSIC_TITLE = 106;

    /**
     * Game object income, level and HUD events.
     */
    public static final int EVENT_GAMEOBJECT_COLLECT_HOUSE_RENT = 1000;
    /**
     * Income, level and HUD events use their own range starting at 1000, apart from the object
     * events below 100 and the engine events from 101.
     */
    public static final int EVENT_GAMEOBJECT_COLLECT_COMERCE_INCOME = 1001;
    public static final int EVENT_GAMEOBJECT_LEVEL_UP = 1002;
    public static final int EVENT_GAMEOBJECT_HIDE_HUD = 1003;
    public static final int EVENT_GAMEOBJECT_SHOW_HUD = 1004;

    /** General engine event, used to notify the listener of something happening in the RPG engine. */
    public void engineEventOcurred(int eventId, GameObject eventData);

}
