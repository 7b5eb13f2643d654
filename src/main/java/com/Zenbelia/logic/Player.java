/*
 * Groups the card handlers for the four seats, building each one with the same activity and sprite
 * manager and forwarding resume to all of them.
 */
package com.Zenbelia.logic;

import android.app.Activity;

import utils.SpriteManager;

public class Player {
    public PlayerCard_SelfUser card_SelfUser;
    public PlayerCard_LeftUser card_LeftUser;
    public PlayerCard_RightUser card_RightUser;
    public PlayerCard_TopUser card_TopUser;

    public Player(Activity activity, SpriteManager spriteManager) {
        card_SelfUser = new PlayerCard_SelfUser(activity, spriteManager);
        card_LeftUser = new PlayerCard_LeftUser(activity, spriteManager);
        card_RightUser = new PlayerCard_RightUser(activity, spriteManager);
        card_TopUser = new PlayerCard_TopUser(activity, spriteManager);
    }

    /**
     * The seats resume in the order left, right, self, top; the left seat's resume does nothing.
     */
    public void resume() {
        card_LeftUser.resume();
        card_RightUser.resume();
        card_SelfUser.resume();
        card_TopUser.resume();
    }

}
