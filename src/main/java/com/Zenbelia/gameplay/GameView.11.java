package com.Zenbelia.gameplay;

import DataStore.Item_Card;
import com.Zenbelia.logic.Player;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;
import java.util.Collections;

import utils.C;
import utils.SpriteManager;

/**
 * libGDX game screen. Besides drawing, it holds the lead-card choice for the top and left seats
 * and the resolution of each trick.
 */
public class GameView implements ApplicationListener, InputProcessor {

    private SpriteBatch mBatch;
    private C gameState;
    private float width, height;
    public SpriteManager spriteManager;

    private Player player;
    private Item_Card obj112;

    boolean isActive;
    private Item_Card[] SeecardOnboardsprite;
    /**
     * These are static, so every GameView shares one copy. bidRound holds the board index of the
     * card that took the last trick.
     */
    public static int topUserBid, leftUserBid;
    public static int topUserPoint, leftUserPoint;
    public static int bidRound;
    /**
     * Only updateTrumpIcon sets this. The lead-card methods and determineTrickWinner read it, so
     * the trump icon must have been updated before they run.
     */
    private int cureenthukam;

    /**
     * Static and shared. Both lead-card methods sort it in place, which changes its order for
     * every reader.
     */
    public static ArrayList<Item_Card> dismissCardArray;

    /**
     * Returns the index in the top user's hand of the card to lead. It returns 0, the first card,
     * when no rule finds a match.
     */
    private int top_Fristturn() {
        int index = 0;
        // Once the bid equals the points won, the hand sheds its lowest non-trump card.
        if (topUserBid == topUserPoint) {

            ArrayList<Integer> array = null;
            array = new ArrayList<Integer>();
            for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                if (player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                    array.add(player.card_TopUser.topCard.get(i).getCardValue());
                }


            }
            Collections.sort(array);
            // If every card is trump, the list stays empty and nearest stays 0. No card passes the
            // non-trump test below, so the method falls through and returns 0.
            int nearest = 0;
            if (array.size() > 0) {
                nearest = array.get(0);
            }


            // Among equal values, the first card in hand order is chosen.
            for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                if (player.card_TopUser.topCard.get(i).getCardValue() == nearest && player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                    return i;
                }

            }
        } else {
            // The fallbacks run in this order: a non-trump 12, then a trump 12 while still short
            // of the bid, then a non-trump 11 when fewer than 5 cards are held, then the choice
            // based on dismissed cards. The first match returns.
            for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {

                if (player.card_TopUser.topCard.get(i).getCardValue() == 12 && player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                    index = i;
                    return index;
                }
            }
            // In this branch the bid and points differ. The test also skips the trump 12 when the
            // points are already above the bid.
            if (topUserBid - topUserPoint >= 1) {
                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i).getCardValue() == 12 && player.card_TopUser.topCard.get(i).getCardColor() == cureenthukam) {
                        index = i;
                        return index;
                    }
                }
            }

            if (player.card_TopUser.topCard.size() < 5) {
                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i).getCardValue() == 11 && player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                        index = i;
                        return index;
                    }
                }
            }
            if (topUserBid - topUserPoint > 1) {
                if (player.card_TopUser.topCard.size() < 5) {
                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {

                        if (player.card_TopUser.topCard.get(i).getCardValue() == 11 && player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                            index = i;

                            return index;

                        }
                    }
                }

            }
            if (topUserBid != topUserPoint) {
                ArrayList<Item_Card> array1 = new ArrayList<Item_Card>();
                // With nothing dismissed yet, the rule is simply to lead the lowest non-trump
                // card.
                if (dismissCardArray.size() == 0) {
                    ArrayList<Integer> Dis_Array = new ArrayList<Integer>();
                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        if (player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                            Dis_Array.add(player.card_TopUser.topCard.get(i).getCardValue());
                        }
                    }

                    Collections.sort(Dis_Array);
                    int min = 0;
                    if (Dis_Array.size() > 0) {
                        min = Dis_Array.get(0);
                    }


                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        if (player.card_TopUser.topCard.get(i).getCardValue() == min && player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {

                            index = i;
                            return index;
                        }
                    }

                } else if (dismissCardArray.size() > 0) {

                    // Collections.sort needs Item_Card to be Comparable. It reorders the shared
                    // static list.
                    Collections.sort(dismissCardArray);
                    ArrayList<Item_Card> red = new ArrayList<Item_Card>();
                    ArrayList<Item_Card> yellow = new ArrayList<Item_Card>();
                    ArrayList<Item_Card> green = new ArrayList<Item_Card>();
                    ArrayList<Item_Card> blue = new ArrayList<Item_Card>();
                    // Cards are grouped by color value 2, 1, 0 and 3. A card with any other color
                    // joins no group.
                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        if (player.card_TopUser.topCard.get(i).getCardColor() == 2) {
                            red.add(player.card_TopUser.topCard.get(i));
                        }
                        if (player.card_TopUser.topCard.get(i).getCardColor() == 1) {
                            yellow.add(player.card_TopUser.topCard.get(i));
                        }
                        if (player.card_TopUser.topCard.get(i).getCardColor() == 0) {
                            green.add(player.card_TopUser.topCard.get(i));
                        }
                        if (player.card_TopUser.topCard.get(i).getCardColor() == 3) {
                            blue.add(player.card_TopUser.topCard.get(i));
                        }

                    }
                    // A color with no cards keeps a new Item_Card placeholder. That object is not
                    // in the hand, so the identity search further down can never return it.
                    Item_Card red_max = new Item_Card();
                    Item_Card yellow_max = new Item_Card();
                    Item_Card green_max = new Item_Card();
                    Item_Card blue_max = new Item_Card();
                    int r = 0, m = 0, x = 0, y = 0;
                    if (red.size() > 0) {
                        // The last card of each group is that color's highest only if the hand is
                        // ordered by ascending value within each color.
                        r = red.size() - 1;
                        red_max = red.get(r);
                    }
                    if (yellow.size() > 0) {
                        m = yellow.size() - 1;
                        yellow_max = yellow.get(m);
                    }
                    if (green.size() > 0) {
                        x = green.size() - 1;
                        green_max = green.get(x);
                    }
                    if (blue.size() > 0) {
                        y = blue.size() - 1;
                        blue_max = blue.get(y);
                    }

                    array1.add(red_max);
                    array1.add(yellow_max);
                    array1.add(green_max);
                    array1.add(blue_max);
                    Item_Card Max = getmax(array1);
                    ArrayList<Item_Card> color = new ArrayList<Item_Card>();
                    // Collects the dismissed cards that share Max's color.
                    for (int i = 0; i < dismissCardArray.size(); i++) {
                        if (Max.getCardColor() == dismissCardArray.get(i).getCardColor()) {
                            color.add(dismissCardArray.get(i));
                        }
                    }
                    // all10 is set when Max has value 11 and a 12 of its color is among the
                    // dismissed cards. Every other dismissed card of that color sets leftdis. Both
                    // flags can end up true.
                    boolean all10 = false, leftdis = false;
                    if (color.size() > 0) {
                        for (int i = 0; i < color.size(); i++) {
                            if (Max.getCardValue() == 11) {
                                if (color.get(i).getCardValue() == 12) {
                                    all10 = true;

                                } else
                                    leftdis = true;

                            } else if (Max.getCardValue() == 10) {
                                if (color.get(i).getCardValue() == 12 && color.get(i).getCardValue() == 11) {
                                    all10 = true;

                                } else
                                    leftdis = true;
                            } else
                                leftdis = true;
                        }

                    } else {
                        all10 = false;
                        leftdis = true;
                    }

                    // all10 is checked first, so it takes priority over leftdis. The match uses
                    // reference identity (==), not equality.
                    if (all10 == true) {
                        for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                            if (player.card_TopUser.topCard.get(i) == Max) {
                                return i;
                            }

                        }
                    }
                    // Same fallback as the empty-dismiss case: the lowest non-trump card. An
                    // all-trump hand gives no match here.
                    if (leftdis == true) {
                        ArrayList<Integer> Dis_Array = new ArrayList<Integer>();
                        for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                            if (player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                                Dis_Array.add(player.card_TopUser.topCard.get(i).getCardValue());
                            }
                        }

                        Collections.sort(Dis_Array);
                        int min = 0;
                        if (Dis_Array.size() > 0) {
                            min = Dis_Array.get(0);
                        }


                        for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                            if (player.card_TopUser.topCard.get(i).getCardValue() == min && player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {

                                return i;
                            }
                        }
                    }
                }
            }


        }


        // Reached when nothing matched. The first card is led.
        return index;
    }


    /**
     * Stores the board index of the winning card in bidRound and passes it to TurnWinnerUser.
     */
    void determineTrickWinner() {
        int Max_HukumCard = 0;
        boolean hukumWin = false;
        for (int i = 0; i < SeecardOnboardsprite.length; i++) {
            // The >= lets a trump of value 0 count and lets a later trump of equal value take the
            // lead. The highest trump always beats any other color.
            if (SeecardOnboardsprite[i].getCardColor() == cureenthukam && SeecardOnboardsprite[i].getCardValue() >= Max_HukumCard) {
                Max_HukumCard = SeecardOnboardsprite[i].getCardValue();
                hukumWin = true;
                bidRound = i;
            }
        }
        // The comparison is strict and starts from 0, so a card of value 0 never wins here. If no
        // card matches obj112's color, bidRound keeps its value from the previous trick.
        int maxCardValue = 0;
        if (hukumWin == false) {
            for (int i = 0; i < SeecardOnboardsprite.length; i++) {
                // Without trump on the board, only cards of obj112's color can win.
                if (SeecardOnboardsprite[i].getCardColor() == obj112.getCardColor() && SeecardOnboardsprite[i].getCardValue() > maxCardValue) {
                    maxCardValue = SeecardOnboardsprite[i].getCardValue();
                    bidRound = i;
                }
            }
        }
        TurnWinnerUser(bidRound);
    }


    /**
     * Sets the trump color from the card count and draws the matching icon beside chip_icon. It
     * must run before trump is read each round.
     */
    void updateTrumpIcon() {


        // The icon scales from 60 px at a 1280-wide screen. For example, a width of 1920 gives
        // 1920 × 60 / 1280 = 90.
        width = (gameState.Width * 60.0F) / 1280.0F;
        // Multiplying by 60 and dividing by 60 leaves the value unchanged, so the icon is square.
        height = (width * 60) / 60;
        // The trump rotates with currentTotalCard % 4. A remainder of 1 gives color 2, 2 gives 1,
        // 3 gives 0, and 0 gives 3. mHukam is indexed 0 to 3 in that same order. A negative count
        // gives a negative remainder and lands in the last branch.
        if (gameState.currentTotalCard % 4 == 1) {
            cureenthukam = 2;
            spriteManager.mHukam[0].setSize(width, height);
            spriteManager.mHukam[0].setPosition(spriteManager.chip_icon.getX() + spriteManager.chip_icon.getWidth() / 2 + getWidth(30), spriteManager.chip_icon.getY() + getHeight(18));
            draw(spriteManager.mHukam[0], mBatch);
        } else if (gameState.currentTotalCard % 4 == 2) {
            cureenthukam = 1;
            spriteManager.mHukam[1].setSize(width, height);
            spriteManager.mHukam[1].setPosition(spriteManager.chip_icon.getX() + spriteManager.chip_icon.getWidth() / 2 + getWidth(30), spriteManager.chip_icon.getY() + getHeight(18));
            draw(spriteManager.mHukam[1], mBatch);
        } else if (gameState.currentTotalCard % 4 == 3) {
            cureenthukam = 0;
            spriteManager.mHukam[2].setSize(width, height);
            spriteManager.mHukam[2].setPosition(spriteManager.chip_icon.getX() + spriteManager.chip_icon.getWidth() / 2 + getWidth(30), spriteManager.chip_icon.getY() + getHeight(18));
            draw(spriteManager.mHukam[2], mBatch);
        } else {
            cureenthukam = 3;
            spriteManager.mHukam[3].setSize(width, height);
            spriteManager.mHukam[3].setPosition(spriteManager.chip_icon.getX() + spriteManager.chip_icon.getWidth() / 2 + getWidth(30), spriteManager.chip_icon.getY() + getHeight(18));
            draw(spriteManager.mHukam[3], mBatch);
        }

    }


    /**
     * Applies the same lead rules as top_Fristturn to the left user's hand, using leftUserBid and
     * leftUserPoint. It returns 0 when no rule matches.
     */
    int leftFirstTurnIndex() {
        int index = 0;

        if (leftUserBid == leftUserPoint) {

            ArrayList<Integer> array = null;
            array = new ArrayList<Integer>();
            for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                if (player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {
                    array.add(player.card_LeftUser.leftCard.get(i).getCardValue());
                }


            }
            // Lowest non-trump value once the bid is met. An all-trump hand leaves nearest at 0
            // and ends at index 0.
            Collections.sort(array);
            int nearest = 0;
            if (array.size() > 0) {
                nearest = array.get(0);
            }
            for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                if (player.card_LeftUser.leftCard.get(i).getCardValue() == nearest && player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {
                    return i;
                }

            }
        } else {

            for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                if (player.card_LeftUser.leftCard.get(i).getCardValue() == 12 && player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {
                    index = i;
                    return index;
                }
            }

            // The trump 12 is led only while the points are below the bid.
            if (leftUserBid - leftUserPoint >= 1) {
                for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                    if (player.card_LeftUser.leftCard.get(i).getCardValue() == 12 && player.card_LeftUser.leftCard.get(i).getCardColor() == cureenthukam) {
                        index = i;
                        return index;
                    }
                }
            }

            if (player.card_LeftUser.leftCard.size() < 5) {
                for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                    if (player.card_LeftUser.leftCard.get(i).getCardValue() == 11 && player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {
                        index = i;
                        return index;
                    }
                }
            }

            if (leftUserBid - leftUserPoint > 1) {
                if (player.card_LeftUser.leftCard.size() < 5) {
                    for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                        if (player.card_LeftUser.leftCard.get(i).getCardValue() == 11 && player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {
                            index = i;
                            return index;
                        }
                    }
                }
            }
            if (leftUserBid != leftUserPoint) {
                ArrayList<Item_Card> array1 = new ArrayList<Item_Card>();
                if (dismissCardArray.size() == 0) {
                    ArrayList<Integer> Dis_Array = new ArrayList<Integer>();
                    for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                        if (player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {
                            Dis_Array.add(player.card_LeftUser.leftCard.get(i).getCardValue());
                        }
                    }

                    Collections.sort(Dis_Array);
                    int min = 0;
                    if (Dis_Array.size() > 0) {
                        min = Dis_Array.get(0);
                    }

                    for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                        if (player.card_LeftUser.leftCard.get(i).getCardValue() == min && player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {

                            index = i;
                            return index;
                        }
                    }

                } else if (dismissCardArray.size() > 0) {

                    // Sorts the shared static list in place, as the top-seat method does.
                    Collections.sort(dismissCardArray);
                    ArrayList<Item_Card> red = new ArrayList<Item_Card>();
                    ArrayList<Item_Card> yellow = new ArrayList<Item_Card>();
                    ArrayList<Item_Card> green = new ArrayList<Item_Card>();
                    ArrayList<Item_Card> blue = new ArrayList<Item_Card>();
                    for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                        if (player.card_LeftUser.leftCard.get(i).getCardColor() == 2) {
                            red.add(player.card_LeftUser.leftCard.get(i));
                        }
                        if (player.card_LeftUser.leftCard.get(i).getCardColor() == 1) {
                            yellow.add(player.card_LeftUser.leftCard.get(i));
                        }
                        if (player.card_LeftUser.leftCard.get(i).getCardColor() == 0) {
                            green.add(player.card_LeftUser.leftCard.get(i));
                        }
                        if (player.card_LeftUser.leftCard.get(i).getCardColor() == 3) {
                            blue.add(player.card_LeftUser.leftCard.get(i));
                        }

                    }
                    // Placeholders for empty colors, which can never match the identity search at
                    // 464.
                    Item_Card red_max = new Item_Card();
                    Item_Card yellow_max = new Item_Card();
                    Item_Card green_max = new Item_Card();
                    Item_Card blue_max = new Item_Card();
                    int r = 0, m = 0, x = 0, y = 0;
                    if (red.size() > 0) {
                        r = red.size() - 1;
                        red_max = red.get(r);
                    }
                    if (yellow.size() > 0) {
                        m = yellow.size() - 1;
                        yellow_max = yellow.get(m);
                    }
                    if (green.size() > 0) {
                        x = green.size() - 1;
                        green_max = green.get(x);
                    }
                    if (blue.size() > 0) {
                        y = blue.size() - 1;
                        blue_max = blue.get(y);
                    }

                    array1.add(red_max);
                    array1.add(yellow_max);
                    array1.add(green_max);
                    array1.add(blue_max);
                    Item_Card Max = getmax(array1);
                    ArrayList<Item_Card> color = new ArrayList<Item_Card>();
                    for (int i = 0; i < dismissCardArray.size(); i++) {
                        if (Max.getCardColor() == dismissCardArray.get(i).getCardColor()) {
                            color.add(dismissCardArray.get(i));
                        }
                    }
                    // Can set both flags. all10 is checked first below.
                    boolean all10 = false, leftdis = false;
                    if (color.size() > 0) {
                        for (int i = 0; i < color.size(); i++) {
                            if (Max.getCardValue() == 11) {
                                if (color.get(i).getCardValue() == 12) {
                                    all10 = true;
                                } else
                                    leftdis = true;

                            } else if (Max.getCardValue() == 10) {
                                if (color.get(i).getCardValue() == 12 && color.get(i).getCardValue() == 11) {
                                    all10 = true;
                                } else
                                    leftdis = true;
                            } else
                                leftdis = true;
                        }

                    } else {
                        all10 = false;
                        leftdis = true;
                    }

                    if (all10 == true) {
                        for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                            if (player.card_LeftUser.leftCard.get(i) == Max) {
                                return i;
                            }

                        }
                    }
                    if (leftdis == true) {
                        ArrayList<Integer> Dis_Array = new ArrayList<Integer>();
                        for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                            if (player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {
                                Dis_Array.add(player.card_LeftUser.leftCard.get(i).getCardValue());
                            }
                        }

                        Collections.sort(Dis_Array);
                        int min = 0;
                        if (Dis_Array.size() > 0) {
                            min = Dis_Array.get(0);
                        }


                        for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                            if (player.card_LeftUser.leftCard.get(i).getCardValue() == min && player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {

                                return i;
                            }
                        }
                    }
                }
            }

        }

        return index;
    }
}
