package com.Zenbelia.gameplay;

import DataStore.Item_Card;
import android.util.Log;
import com.Zenbelia.logic.Player;
import com.Zenbelia.logic.PlayerCard_SelfUser;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONObject;

import utils.C;
import utils.Logger;
import utils.Parameters;
import utils.SpriteManager;

public class GameView implements ApplicationListener, InputProcessor {
    public static boolean isTouch = false;
    public static boolean is_right_distribution = false;
    public static boolean is_top_distribution = false;
    public static boolean is_left_distribution = false;
    public static boolean is_self_distribution = false;
    public static boolean is_Bunch = false;
    public static boolean[] DealCardToSeat = new boolean[]{false, false, false, false};
    public SpriteManager spriteManager;
    private C c;
    private Player player;
    private int[] RotatedArray;
    private void SeeMyCardProcess() {
        Logger.Print("SeeMyCardProcess");
        System.out.println("_check start SeeMyCardProcess");
        isTouch = false;
        // Fresh lists drop any hand left from an earlier round, so dealing never adds to old
        // cards.
        player.card_LeftUser.leftCard = new ArrayList<>();
        PlayerCard_SelfUser.SelfCard = new ArrayList<>();
        player.card_TopUser.topCard = new ArrayList<>();
        player.card_RightUser.rightCard = new ArrayList<>();
        // Shuffles card_Val in place. The split below reads indices 0 to 51, so the deck needs at
        // least 52 entries.
        Collections.shuffle(spriteManager.card_Val);
        ArrayList<Item_Card> list_c_up = new ArrayList<>();
        ArrayList<Item_Card> list_c_down = new ArrayList<>();
        ArrayList<Item_Card> list_c_right = new ArrayList<>();
        ArrayList<Item_Card> list_c_left = new ArrayList<>();
        ArrayList<String> list_s_top = new ArrayList<>();
        ArrayList<String> list_s_right = new ArrayList<>();
        ArrayList<String> list_s_left = new ArrayList<>();

        Log.e("easy", "done done Not london");
        // Split the shuffled deck into four blocks of 13 cards
        for (int i = 0; i < 13; i++) {
            list_c_up.add(getItemCard(spriteManager.card_Val.get(i)));
            list_s_left.add(spriteManager.card_Val.get(i));
        }
        for (int i = 13; i < 26; i++) {
            list_c_down.add(getItemCard(spriteManager.card_Val.get(i)));
        }
        for (int i = 26; i < 39; i++) {
            list_c_left.add(getItemCard(spriteManager.card_Val.get(i)));
            list_s_right.add(spriteManager.card_Val.get(i));
        }
        for (int i = 39; i < 52; i++) {
            list_c_right.add(getItemCard(spriteManager.card_Val.get(i)));
            list_s_top.add(spriteManager.card_Val.get(i));
        }
        // Each hand takes the first currentTotalCard cards of one block, so a value above 13
        // throws. Seats and blocks do not line up by name: right gets block 0-12, left gets 26-38,
        // top gets 39-51 and self gets 13-25.
        for (int i = 0; i < c.currentTotalCard; i++) {
            PlayerCard_SelfUser.SelfCard.add(list_c_down.get(i));
            player.card_LeftUser.leftCard.add(list_c_left.get(i));
            player.card_RightUser.rightCard.add(list_c_up.get(i));
            player.card_TopUser.topCard.add(list_c_right.get(i));
        }

        ArrayList<String> c_top_seq = new ArrayList<>();
        ArrayList<String> c_left_seq = new ArrayList<>();
        ArrayList<String> c_right_seq = new ArrayList<>();
        for (int i = 0; i < c.currentTotalCard; i++) {
            c_top_seq.add(list_s_top.get(i));
            c_right_seq.add(list_s_right.get(i));
            c_left_seq.add(list_s_left.get(i));
        }
        player.card_SelfUser.setSequenceWise();
        player.card_LeftUser.setSequenceWise();
        player.card_RightUser.setSequenceWise();
        player.card_TopUser.setSequenceWise();
        System.out.println("_check end SeeMyCardProcess");
    }
    private void StartDealingCardProcess() {
        isTouch = false;
        is_Bunch = true;
        DealCardToSeat = new boolean[4];
        for (int i = 0; i < DealCardToSeat.length; i++) {
            DealCardToSeat[i] = true;
        }
        // All four flags are cleared first so that at most one ends up set. Every seat was just
        // marked, so this chain always starts with the right seat.
        is_right_distribution = false;
        is_self_distribution = false;
        is_left_distribution = false;
        is_top_distribution = false;
        if (DealCardToSeat[0]) {
            is_right_distribution = true;
        } else if (DealCardToSeat[1]) {
            is_self_distribution = true;
        } else if (DealCardToSeat[2]) {
            is_left_distribution = true;
        } else if (DealCardToSeat[3]) {
            is_top_distribution = true;
        }
    }
    private void ThrowCardOnDeckProcess(String msg) {
        // Malformed JSON, a missing key or a SeatIndex outside RotatedArray is caught and only
        // printed. In those cases no card is added or animated.
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int SeatIndex = jsonObject.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex);
            Item_Card throw_card = getItemCard(jsonObject.getJSONObject(Parameters.data).getString(Parameters.Card));
            // RotatedArray maps the sent seat index to a screen position: 0 is right, 2 is left
            // and 3 is top. Position 1 adds nothing to any hand but is still animated.
            if (RotatedArray[SeatIndex] == 0) {
                player.card_RightUser.rightCard.add(throw_card);
            } else if (RotatedArray[SeatIndex] == 2) {
                player.card_LeftUser.leftCard.add(throw_card);
            } else if (RotatedArray[SeatIndex] == 3) {
                player.card_TopUser.topCard.add(throw_card);
            }
            AnimateUserCardToOpenBunch(RotatedArray[SeatIndex], throw_card);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

}
