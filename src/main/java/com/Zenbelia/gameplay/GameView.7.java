package com.Zenbelia.gameplay;

import DataStore.Item_Card;
import com.Zenbelia.logic.Player;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Round state is kept in static fields, so it is shared by every instance and persists between
 * rounds until it is reset.
 */
public class GameView implements ApplicationListener, InputProcessor {
    public static ArrayList<Item_Card> RoundCard;
    public static boolean Turetoleft;
    public static boolean Turetoright;
    public static boolean Turetotop;
    public static int color;
    public static int color1;
    public static ArrayList<Item_Card> dismissCardArray;
    public static int topUserBid;
    public static int topUserPoint;
    private int cureenthukam;
    private Item_Card obj112;
    private Player player;

    // chooses the index of the card the top user plays in this round
    private int Topuserturn() {
        // The turn flags are set before any early return, so they hold for every path through this
        // method.
        Turetotop = true;
        Turetoleft = false;
        Turetoright = false;
        ArrayList<Item_Card> selectCard = new ArrayList<>();
        // topUserBid different from topUserPoint means the top user still needs rounds and tries
        // to win this one.
        if (topUserBid != topUserPoint) {
            for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                if (player.card_TopUser.topCard.get(i).getCardColor() == obj112.getCardColor()) {
                    selectCard.add(player.card_TopUser.topCard.get(i));
                }
            }
            // set when the top user just follows with the first card of the lead colour
            boolean sameColorCard = false;
            if (selectCard.size() > 0) {
                if (RoundCard.size() == 1) {
                    ArrayList<Item_Card> selectIwant = new ArrayList<>();
                    ArrayList<Item_Card> selectIhave = new ArrayList<>();
                    ArrayList<Item_Card> selectBetter = new ArrayList<>();
                    Item_Card selectedCard = new Item_Card();
                    // the round was already trumped by another user
                    boolean trumped = false;
                    for (int i = 0; i < RoundCard.size(); i++) {
                        // A round counts as trumped only when the trump colour differs from the
                        // lead colour. When they are equal, a trump card is just a lead-colour
                        // card.
                        if (RoundCard.get(i).getCardColor() == cureenthukam && cureenthukam != obj112.getCardColor()) {
                            trumped = true;
                            break;
                        }
                    }
                    if (trumped) {
                        sameColorCard = true;
                    } else {
                        // This sorts the shared static RoundCard in place, so every other reader
                        // sees the round in sorted order from now on. The last element is then
                        // taken as the highest under Item_Card's natural ordering.
                        Collections.sort(RoundCard);
                        Item_Card highestCard = RoundCard.get(RoundCard.size() - 1);
                        for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                            if (player.card_TopUser.topCard.get(i).getCardValue() > highestCard.getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() == obj112.getCardColor()) {
                                selectIhave.add(player.card_TopUser.topCard.get(i));
                            }
                        }
                        if (selectIhave.size() > 0) {
                            for (int i = 0; i < dismissCardArray.size(); i++) {
                                if (dismissCardArray.get(i).getCardColor() == obj112.getCardColor()) {
                                    selectIwant.add(dismissCardArray.get(i));
                                }
                            }
                            if (selectIwant.size() > 0) {
                                // selectIwant is not sorted, so this is the last lead-colour card
                                // in dismissCardArray order, not necessarily the highest one.
                                Item_Card highestDismissed = selectIwant.get(selectIwant.size() - 1);
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    if (player.card_TopUser.topCard.get(i).getCardValue() > highestDismissed.getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() == obj112.getCardColor()) {
                                        selectBetter.add(player.card_TopUser.topCard.get(i));
                                    }
                                }
                                if (selectBetter.size() > 0) {
                                    selectedCard = selectBetter.get(selectBetter.size() - 1);
                                } else {
                                    sameColorCard = true;
                                }
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    // Cards are matched by reference with ==, so only the very
                                    // object held in topCard is found. A fresh Item_Card sentinel
                                    // never matches, and control then falls through to the
                                    // sameColorCard handling below.
                                    if (player.card_TopUser.topCard.get(i) == selectedCard) {
                                        return i;
                                    }
                                }
                            } else {
                                // play the ace of the lead colour if the top user holds it
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    // This loop sets sameColorCard on every pass, so when no
                                    // matching card returns, the top user follows colour with its
                                    // first lead-colour card.
                                    if (player.card_TopUser.topCard.get(i).getCardValue() == 12 && player.card_TopUser.topCard.get(i).getCardColor() == obj112.getCardColor()) {
                                        return i;
                                    }
                                    sameColorCard = true;
                                }
                            }
                        } else {
                            sameColorCard = true;
                        }
                    }
                }
                if (RoundCard.size() == 2) {
                    ArrayList<Item_Card> selectIwant = new ArrayList<>();
                    ArrayList<Item_Card> selectIhave = new ArrayList<>();
                    ArrayList<Item_Card> selectBetter = new ArrayList<>();
                    Item_Card selectedCard = new Item_Card();
                    // the round was already trumped by another user
                    boolean trumped = false;
                    for (int i = 0; i < RoundCard.size(); i++) {
                        if (RoundCard.get(i).getCardColor() == cureenthukam && cureenthukam != obj112.getCardColor()) {
                            trumped = true;
                            break;
                        }
                    }
                    if (trumped) {
                        sameColorCard = true;
                    } else {
                        Collections.sort(RoundCard);
                        Item_Card highestCard = RoundCard.get(RoundCard.size() - 1);
                        for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                            if (player.card_TopUser.topCard.get(i).getCardValue() > highestCard.getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() == obj112.getCardColor()) {
                                selectIhave.add(player.card_TopUser.topCard.get(i));
                            }
                        }
                        if (selectIhave.size() > 0) {
                            for (int i = 0; i < dismissCardArray.size(); i++) {
                                if (dismissCardArray.get(i).getCardColor() == obj112.getCardColor()) {
                                    selectIwant.add(dismissCardArray.get(i));
                                }
                            }
                            if (selectIwant.size() > 0) {
                                Item_Card highestDismissed = selectIwant.get(selectIwant.size() - 1);
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    if (player.card_TopUser.topCard.get(i).getCardValue() > highestDismissed.getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() == obj112.getCardColor()) {
                                        selectBetter.add(player.card_TopUser.topCard.get(i));
                                    }
                                }
                                if (selectBetter.size() > 0) {
                                    selectedCard = selectBetter.get(selectBetter.size() - 1);
                                } else {
                                    sameColorCard = true;
                                }
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    if (player.card_TopUser.topCard.get(i) == selectedCard) {
                                        return i;
                                    }
                                }
                            } else {
                                // play the ace of the lead colour if the top user holds it
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    if (player.card_TopUser.topCard.get(i).getCardValue() == 12 && player.card_TopUser.topCard.get(i).getCardColor() == obj112.getCardColor()) {
                                        return i;
                                    }
                                    sameColorCard = true;
                                }
                            }
                        } else {
                            sameColorCard = true;
                        }
                    }
                }
                if (RoundCard.size() == 3) {
                    ArrayList<Item_Card> selectIhave = new ArrayList<>();
                    // the round was already trumped by another user
                    boolean trumped = false;
                    for (int i = 0; i < RoundCard.size(); i++) {
                        if (RoundCard.get(i).getCardColor() == cureenthukam && cureenthukam != obj112.getCardColor()) {
                            trumped = true;
                            break;
                        }
                    }
                    if (trumped) {
                        sameColorCard = true;
                    } else {
                        Collections.sort(RoundCard);
                        Item_Card highestCard = RoundCard.get(RoundCard.size() - 1);
                        for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                            if (player.card_TopUser.topCard.get(i).getCardValue() > highestCard.getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() == obj112.getCardColor()) {
                                selectIhave.add(player.card_TopUser.topCard.get(i));
                            }
                        }
                        if (selectIhave.size() > 0) {
                            // This is the first card in hand order that beats the round, not
                            // necessarily the lowest one. It is kept unless exactly one more round
                            // is needed to reach the bid.
                            Item_Card selectedCard = selectIhave.get(0);
                            // Get Card position in Cardpool
                            if (topUserBid - topUserPoint == 1) {
                                selectedCard = selectIhave.get(selectIhave.size() - 1);
                                // The card came from the hand, so the identity search always finds
                                // it here.
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    if (player.card_TopUser.topCard.get(i) == selectedCard) {
                                        return i;
                                    }
                                }
                            } else {
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    if (player.card_TopUser.topCard.get(i) == selectedCard) {
                                        return i;
                                    }
                                }
                            }
                        } else {
                            sameColorCard = true;
                        }
                    }
                }
            }
            // The else branch runs when the hand has no lead-colour card. It also runs when it has
            // one but RoundCard held a number of cards other than 1 to 3, such as none when the
            // top user leads.
            if (sameColorCard) {
                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i).getCardColor() == obj112.getCardColor()) {
                        return i;
                    }
                }
            } else {
                ArrayList<Item_Card> trumpCards = new ArrayList<>();
                ArrayList<Item_Card> roundTrumps = new ArrayList<>();
                ArrayList<Item_Card> overTrumps = new ArrayList<>();
                // add the lead colour to the top user's kapt colours, without duplicates
                if (!player.card_TopUser.userKaptCard.add(obj112.getCardColor())) {
                    player.card_TopUser.userKaptCard.add(obj112.getCardColor());
                }
                // Rebuilding the list through a HashSet removes duplicate colours. Afterwards the
                // list order follows HashSet iteration, not insertion, so code that reads
                // userKaptCard by index must not rely on order.
                HashSet<Integer> hs = new HashSet<Integer>(player.card_TopUser.userKaptCard);
                player.card_TopUser.userKaptCard.clear();
                player.card_TopUser.userKaptCard.addAll(hs);
                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i).getCardColor() == cureenthukam) {
                        trumpCards.add(player.card_TopUser.topCard.get(i));
                    }
                }
                Item_Card selectedCard = new Item_Card();
                boolean freeValueBiding = true;
                if (trumpCards.size() > 0) {
                    boolean lastToPlay;
                    boolean playTrump;
                    // Three cards already on the table means the top user plays last, so it only
                    // needs to beat what is visible. In that case the general trump play is
                    // switched off.
                    if (RoundCard.size() == 3) {
                        lastToPlay = true;
                        playTrump = false;
                    } else {
                        lastToPlay = false;
                        playTrump = true;
                    }
                    // set when the top user should throw its lowest non-trump card
                    boolean throwLowCard;
                    if (RoundCard.size() == 2) {
                        // When the right user's kapt list holds the lead colour, the top user
                        // throws a low card instead of trumping.
                        if (player.card_RightUser.userKaptCard.size() > 0) {
                            for (int i = 0; i < player.card_RightUser.userKaptCard.size(); i++) {
                                if (player.card_RightUser.userKaptCard.get(i).intValue() == obj112.getCardColor()) {
                                    color = player.card_RightUser.userKaptCard.get(i).intValue();
                                }
                            }
                            if (color == obj112.getCardColor()) {
                                throwLowCard = true;
                            } else {
                                throwLowCard = false;
                                playTrump = true;
                            }
                        } else {
                            throwLowCard = false;
                            playTrump = true;
                        }
                    } else {
                        throwLowCard = false;
                    }
                    if (RoundCard.size() == 1) {
                        // Both later players must list the lead colour for a low card to be thrown
                        // here. If either list is empty, the top user trumps.
                        if (player.card_RightUser.userKaptCard.size() > 0 && player.card_SelfUser.userKaptCard.size() > 0) {
                            for (int i = 0; i < player.card_RightUser.userKaptCard.size(); i++) {
                                if (player.card_RightUser.userKaptCard.get(i).intValue() == obj112.getCardColor()) {
                                    color = player.card_RightUser.userKaptCard.get(i).intValue();
                                }
                            }
                            for (int i = 0; i < player.card_SelfUser.userKaptCard.size(); i++) {
                                if (player.card_SelfUser.userKaptCard.get(i).intValue() == obj112.getCardColor()) {
                                    color1 = player.card_SelfUser.userKaptCard.get(i).intValue();
                                }
                            }
                            if (color == obj112.getCardColor() && color1 == obj112.getCardColor()) {
                                throwLowCard = true;
                            } else {
                                playTrump = true;
                            }
                        } else {
                            playTrump = true;
                        }
                    }

                    if (lastToPlay) {
                        if (topUserBid - topUserPoint == 1) {
                            for (int i = 0; i < RoundCard.size(); i++) {
                                if (RoundCard.get(i).getCardColor() == cureenthukam) {
                                    roundTrumps.add(RoundCard.get(i));
                                }
                            }
                            if (roundTrumps.size() > 0) {
                                Collections.sort(roundTrumps);
                                Item_Card highestTrump = roundTrumps.get(roundTrumps.size() - 1);
                                for (int i = 0; i < trumpCards.size(); i++) {
                                    if (trumpCards.get(i).getCardValue() > highestTrump.getCardValue()) {
                                        overTrumps.add(trumpCards.get(i));
                                    }
                                }
                            } else {
                                throwLowCard = true;
                            }

                            // The empty sentinel stays unmatched when there is no over-trump.
                            // throwLowCard is then already true, and the lowest non-trump card is
                            // played below.
                            Item_Card winningCard = new Item_Card();
                            if (overTrumps.size() > 0) {
                                winningCard = overTrumps.get(overTrumps.size() - 1);
                            } else {
                                throwLowCard = true;
                            }
                            for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                if (player.card_TopUser.topCard.get(i) == winningCard) {
                                    return i;
                                }
                            }
                        } else {
                            for (int i = 0; i < RoundCard.size(); i++) {
                                if (RoundCard.get(i).getCardColor() == cureenthukam) {
                                    roundTrumps.add(RoundCard.get(i));
                                }
                            }
                            if (roundTrumps.size() > 0) {
                                Collections.sort(roundTrumps);
                                Item_Card highestTrump = roundTrumps.get(roundTrumps.size() - 1);
                                for (int i = 0; i < trumpCards.size(); i++) {
                                    if (trumpCards.get(i).getCardValue() > highestTrump.getCardValue()) {
                                        overTrumps.add(trumpCards.get(i));
                                    }
                                }
                            } else {
                                // nobody trumped yet: any trump wins the round
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    if (player.card_TopUser.topCard.get(i).getCardColor() == cureenthukam) {
                                        return i;
                                    }
                                }
                            }

                            if (overTrumps.size() > 0) {
                                Item_Card winningCard = overTrumps.get(overTrumps.size() - 1);
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    if (player.card_TopUser.topCard.get(i) == winningCard) {
                                        return i;
                                    }
                                }
                            } else {
                                throwLowCard = true;
                            }
                        }
                    }
                    boolean playHighestTrump = true;
                    if (playTrump) {
                        // This is the last trump in hand order. It is played only when the table
                        // holds no trump to beat.
                        selectedCard = trumpCards.get(trumpCards.size() - 1);
                        for (int i = 0; i < RoundCard.size(); i++) {
                            if (RoundCard.get(i).getCardColor() == cureenthukam) {
                                roundTrumps.add(RoundCard.get(i));
                            }
                        }
                        if (roundTrumps.size() > 0) {
                            Collections.sort(roundTrumps);
                            Item_Card highestTrump = roundTrumps.get(roundTrumps.size() - 1);
                            for (int i = 0; i < trumpCards.size(); i++) {
                                if (trumpCards.get(i).getCardValue() > highestTrump.getCardValue()) {
                                    overTrumps.add(trumpCards.get(i));
                                }
                            }
                            // If the table holds a trump that none of the hand's trumps can beat,
                            // spending a trump is pointless, so the top user throws a low card.
                            if (overTrumps.size() <= 0) {
                                playHighestTrump = false;
                                throwLowCard = true;
                            } else {
                                Item_Card winningCard = overTrumps.get(overTrumps.size() - 1);
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    if (player.card_TopUser.topCard.get(i) == winningCard) {
                                        return i;
                                    }
                                }
                                playHighestTrump = false;
                            }
                        }
                    } else {
                        playHighestTrump = false;
                    }
                    if (playHighestTrump) {
                        for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                            if (player.card_TopUser.topCard.get(i) == selectedCard) {
                                return i;
                            }
                        }
                    }
                    // throwLowCard decides whether the non-trump fallback runs after every trump
                    // option failed to return.
                    freeValueBiding = throwLowCard;
                }

                // throw the lowest card that is not a trump
                if (freeValueBiding) {
                    ArrayList<Integer> C = new ArrayList<>();
                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        if (player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                            C.add(player.card_TopUser.topCard.get(i).getCardValue());
                        }
                    }
                    Collections.sort(C);
                    // Example: non-trump values 7, 3, 10 in hand sort to 3, 7, 10, so 3 is used.
                    // The first non-trump card in hand order with value 3 is returned, whatever
                    // its colour. With no non-trump cards the search value is 0.
                    int freevalueTopuser = (C.size() > 0) ? C.get(0) : 0;

                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        if (freevalueTopuser == player.card_TopUser.topCard.get(i).getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                            return i;
                        }
                    }
                }
            }
        } else {
            // bid already reached: try not to win the round
            ArrayList<Item_Card> selectIhave = new ArrayList<>();
            ArrayList<Item_Card> selectIwant = new ArrayList<>();
            Item_Card selectedCard;
            for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                if (player.card_TopUser.topCard.get(i).getCardColor() == obj112.getCardColor()) {
                    selectCard.add(player.card_TopUser.topCard.get(i));
                }
            }
            if (selectCard.size() > 0) {
                ArrayList<Item_Card> lowerCards = new ArrayList<>();
                // Each lead-colour card is added once for every round card above it, whatever that
                // round card's colour. Example: round values 5, 9 and hand lead cards 4, 8 give 4,
                // 4, 8, and 8 is picked.
                for (int i = 0; i < selectCard.size(); i++) {
                    for (int j = 0; j < RoundCard.size(); j++) {
                        if (selectCard.get(i).getCardValue() < RoundCard.get(j).getCardValue() && selectCard.get(i).getCardColor() == obj112.getCardColor()) {
                            lowerCards.add(selectCard.get(i));
                        }
                    }
                }
                selectedCard = new Item_Card();
                if (lowerCards.size() > 0) {
                    // The last entry is the last hand card that undercuts some round card. When
                    // there is none, the sentinel matches nothing and the first lead-colour card
                    // is played.
                    selectedCard = lowerCards.get(lowerCards.size() - 1);
                }
                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i) == selectedCard) {
                        return i;
                    }
                }

                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i).getCardColor() == obj112.getCardColor()) {
                        return i;
                    }
                }
            } else {
                // Without the lead colour, the top user can only lose the round by under-trumping
                // an existing trump or by discarding.
                for (int i = 0; i < RoundCard.size(); i++) {
                    if (RoundCard.get(i).getCardColor() == cureenthukam) {
                        selectIhave.add(RoundCard.get(i));
                    }
                }
                selectedCard = new Item_Card();
                boolean freeValueBiding;
                if (selectIhave.size() > 0) {
                    Collections.sort(selectIhave);
                    Item_Card highestTrump = selectIhave.get(selectIhave.size() - 1);
                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        // These are trumps that stay below the highest trump on the table, so
                        // playing one keeps the round lost.
                        if (player.card_TopUser.topCard.get(i).getCardValue() < highestTrump.getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() == cureenthukam) {
                            selectIwant.add(player.card_TopUser.topCard.get(i));
                        }
                    }
                    freeValueBiding = false;
                } else {
                    freeValueBiding = true;
                }

                if (selectIwant.size() > 0) {
                    // This is the last qualifying trump in hand order. When there is none, the top
                    // user discards its highest non-trump card instead.
                    selectedCard = selectIwant.get(selectIwant.size() - 1);
                } else {
                    freeValueBiding = true;
                }
                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i) == selectedCard) {
                        return i;
                    }
                }

                // throw the highest card that is not a trump
                if (freeValueBiding) {
                    ArrayList<Integer> C = new ArrayList<>();
                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        if (player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                            C.add(player.card_TopUser.topCard.get(i).getCardValue());
                        }
                    }
                    Collections.sort(C);
                    // Example: non-trump values 3, 7, 10 give 10. The top user gets rid of its
                    // strongest side card while it cannot win the round anyway.
                    int freevalueTopuser = (C.size() > 0) ? C.get(C.size() - 1) : 0;

                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        if (freevalueTopuser == player.card_TopUser.topCard.get(i).getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                            return i;
                        }
                    }
                }

            }
        }
        // 0 is also the result when no search matched, so the first card in the hand is played.
        // The caller must not call this with an empty hand.
        return 0;
    }

}
