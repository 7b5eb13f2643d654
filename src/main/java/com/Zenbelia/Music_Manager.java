/*
 * Static sound effects for the game. Constructing an instance loads each effect into a shared
 * SoundPool, plus one MediaPlayer for the card throw, and captures the music stream's volume. Each
 * static play method checks PreferenceManager's mute setting on every call, plays its effect at
 * the captured volume and prints any exception. An instance must be built first, since the play
 * methods read the static fields the constructor sets.
 */
package com.Zenbelia;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import utils.PreferenceManager;

public class Music_Manager {

    /**
     * Created by the constructor with room for 10 simultaneous streams on the music stream.
     */
    private static SoundPool spool;
    static Boolean muted;
    /**
     * Volume for both channels. It is 0.99 until a constructor replaces it with current/max music
     * volume.
     */
    private static float volume = 0.99f;
    /**
     * Sound IDs returned by SoundPool.load; play takes these, not resource IDs.
     */
    private static int Card_Dealing, UserTurn, Winner, CollectChips, ButtonClick;
    private static int Chaal;
    private static int HathComming;

    private static MediaPlayer CardThrow;


    public Music_Manager(Context context) {
        try {
            PreferenceManager.getMute();
            // SoundPool loads asynchronously, so a play call made before a sample has finished
            // loading produces no sound.
            spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

            Chaal = spool.load(context, R.raw.chaal, 1);
            Card_Dealing = spool.load(context, R.raw.carddealing, 1);
            UserTurn = spool.load(context, R.raw.userturn, 1);
            Winner = spool.load(context, R.raw.winner, 1);
            CollectChips = spool.load(context, R.raw.magic_collect, 1);
            ButtonClick = spool.load(context, R.raw.button_click, 1);
            if (CardThrow != null) CardThrow.release();
            // The player from create replaces the one an earlier construction made, released above.
            CardThrow = MediaPlayer.create(context, R.raw.throw_card);
            HathComming = spool.load(context, R.raw.hath_coming, 1);

            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The ratio of current to maximum music volume, e.g. 7 of 15 gives about 0.467. It
                // is captured only at construction.
                volume = actualVolume / maxVolume;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the MediaPlayer rather than the pool. start on a completed player replays from the
     * beginning, and an IllegalStateException is printed.
     */
    public static void play_Throw() {
        try {
            if (!PreferenceManager.getMute()) {
                CardThrow.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void play_Hath() {
        try {
            if (!PreferenceManager.getMute()) {
                // Arguments to play: left and right volume, priority 1, loop 0 (no repeat), rate
                // 1f (normal speed).
                spool.play(HathComming, volume, volume, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void play_CardDealing() {
        try {
            if (!PreferenceManager.getMute()) {
                spool.play(Card_Dealing, volume, volume, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void play_Chaal() {
        try {
            if (!PreferenceManager.getMute()) {
                spool.play(Chaal, volume, volume, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void play_Click() {
        try {
            if (!PreferenceManager.getMute()) {
                spool.play(ButtonClick, volume, volume, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void play_Winner() {
        try {
            if (!PreferenceManager.getMute()) {
                spool.play(Winner, volume, volume, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void play_UserTurn() {
        try {
            if (!PreferenceManager.getMute()) {
                spool.play(UserTurn, volume, volume, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private; MagicBonus calls it when chips are collected.
     */
    static void playCollectChips() {
        try {
            if (!PreferenceManager.getMute()) {
                spool.play(CollectChips, volume, volume, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the same ButtonClick sample as play_Click.
     */
    public static void buttonclick() {
        try {
            if (!PreferenceManager.getMute()) {
                spool.play(ButtonClick, volume, volume, 1, 0, 1f);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
