package com.Zenbelia.gameplay;

import DataStore.Item_Card;
import com.Zenbelia.logic.Player;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GameView implements ApplicationListener, InputProcessor {

    /**
     * Cards played so far in the current round, read by size to tell the right user's position in
     * the round.
     */
    public static ArrayList<Item_Card> RoundCard;
    // card that led the current round
    private Item_Card obj112;
    public static boolean Turetoright,Turetotop,Turetoleft;
    private Player player;
    private int cureenthukam;

    /**
     * Compared with rightUserPoint to choose between playing to win and playing to lose.
     */
    public static int rightUserBid;
    public static int rightUserPoint;
    public static int color ,color1 ;
    public static ArrayList<Item_Card> dismissCardArray;

    /**
     * Picks the card the right user plays and returns its index in card_RightUser.rightCard. While
     * rightUserBid and rightUserPoint differ it tries to win the round; once they are equal it
     * tries to lose. Cards are matched by identity, so every candidate comes from the hand itself.
     * Returns 0 when no rule picks a card.
     */
    private int Rightuserturn() {

        // Exactly one turn flag is set, marking the right user as the one playing.
        Turetoright = true;
        Turetotop = false;
        Turetoleft = false;

        boolean IsGoodforMe = false;

        ArrayList<Item_Card> allTheCardsOfsameColor = new ArrayList<Item_Card>();

        // Equal bid and points means the bid is already met, and the else branch plays to lose.
        if (rightUserBid != rightUserPoint) {



            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                if (player.card_RightUser.rightCard.get(i).getCardColor() == obj112.getCardColor()) {

                    allTheCardsOfsameColor.add(player.card_RightUser.rightCard.get(i));
                }

            }

            // With no lead-color card in hand IsGoodforMe stays false, and play goes to the trump
            // path below.
            if (allTheCardsOfsameColor.size() > 0) {


                // Sorting never changes the size of RoundCard, so at most one of the three size
                // blocks runs. For any other size IsGoodforMe stays false, and the trump path
                // below runs even when the hand holds the lead color.
                if (RoundCard.size() == 1) {

                    boolean isKaptitHukam = true;

                    for (int n = 0; n < RoundCard.size(); n++) {

                        // A trump is already on the table and the lead color is not trump, so no
                        // lead-color card can take the round. Follow with any lead-color card.
                        if (RoundCard.get(n).getCardColor() == cureenthukam && cureenthukam != obj112.getCardColor()) {

                            isKaptitHukam = false;

                            IsGoodforMe = true;


                        }

                    }

                    if (isKaptitHukam == true) {

                        // Collections.sort reorders the shared static RoundCard in place, so once
                        // this runs, any later reader of RoundCard sees the sorted order, not play
                        // order. The last element after sorting by Item_Card's natural order is
                        // taken as the top card.
                        Collections.sort(RoundCard);

                        Item_Card RoundCardTOP = RoundCard.get(RoundCard.size() - 1);


                        ArrayList<Item_Card> allTheHighCardsOfsameColor = new ArrayList<Item_Card>();

                        for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                            if (player.card_RightUser.rightCard.get(i).getCardValue() > RoundCardTOP.getCardValue() && player.card_RightUser.rightCard.get(i).getCardColor() == obj112.getCardColor()) {

                                allTheHighCardsOfsameColor.add(player.card_RightUser.rightCard.get(i));

                            }

                        }

                        boolean hasHigherCard;

                        if (allTheHighCardsOfsameColor.size() > 0) {

                            hasHigherCard = true;

                        } else {

                            //no higher card of the lead color, play any card of it
                            hasHigherCard = false;
                            IsGoodforMe = true;

                        }


                        if (hasHigherCard == true) {

                            ArrayList<Item_Card> allTheHighestCardsOfsameColor = new ArrayList<Item_Card>();

                            // Lead-color cards in dismissCardArray are collected in list order. No
                            // sorting is done, so "last" below means last in that list.
                            if (dismissCardArray.size() > 0) {

                                for (int i = 0; i < dismissCardArray.size(); i++) {

                                    if (dismissCardArray.get(i).getCardColor() == obj112.getCardColor()) {

                                        allTheHighestCardsOfsameColor.add(dismissCardArray.get(i));

                                    }

                                }
                            }


                            if (allTheHighestCardsOfsameColor.size() > 0) {

                                // Inside this block the local dismissCardArray hides the static
                                // list of the same name and holds a single card: the last
                                // lead-color entry in list order, not the highest by value.
                                Item_Card dismissCardArray = allTheHighestCardsOfsameColor.get(allTheHighestCardsOfsameColor.size() - 1);

                                ArrayList<Item_Card> allTheHighestCards = new ArrayList<Item_Card>();

                                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                                    if (player.card_RightUser.rightCard.get(i).getCardValue() > dismissCardArray.getCardValue() && player.card_RightUser.rightCard.get(i).getCardColor() == obj112.getCardColor()) {

                                        allTheHighestCards.add(player.card_RightUser.rightCard.get(i));

                                    }


                                }

                                if (allTheHighestCards.size() > 0) {

                                    IsGoodforMe = false;


                                    Item_Card secondUsercard = new Item_Card();

                                    secondUsercard = allTheHighestCards.get(allTheHighestCards.size() - 1);

                                    for (int j = 0; j < player.card_RightUser.rightCard.size(); j++) {

                                        // The chosen card came from this hand, so the identity
                                        // search always finds it and returns.
                                        if (player.card_RightUser.rightCard.get(j) == secondUsercard) {

                                            return j;

                                        }

                                    }


                                } else {

                                    IsGoodforMe = true;


                                }


                            } else {

                                //look for Q of the hand color

                                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                                    if (player.card_RightUser.rightCard.get(i).getCardValue() == 12 && player.card_RightUser.rightCard.get(i).getCardColor() == obj112.getCardColor()) {

                                        return i;

                                    } else {

                                        // The flag is set at every card that is not a lead-color
                                        // 12. When no such card exists, the first-lead-color
                                        // fallback further down runs.
                                        IsGoodforMe = true;
                                    }

                                }

                            }

                        }
                    }
                }


                // Same steps as the single-card block above; a change to one most likely belongs
                // in both.
                if (RoundCard.size() == 2) {

                    boolean isKaptitHukam = true;

                    for (int n = 0; n < RoundCard.size(); n++) {

                        if (RoundCard.get(n).getCardColor() == cureenthukam && cureenthukam != obj112.getCardColor()) {

                            isKaptitHukam = false;
                            IsGoodforMe = true;


                        }
                    }

                    if (isKaptitHukam == true) {

                        Collections.sort(RoundCard);

                        Item_Card RoundCardTOP = RoundCard.get(RoundCard.size() - 1);


                        ArrayList<Item_Card> allTheHighCardsOfsameColor = new ArrayList<Item_Card>();

                        for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                            if (player.card_RightUser.rightCard.get(i).getCardValue() > RoundCardTOP.getCardValue() && player.card_RightUser.rightCard.get(i).getCardColor() == obj112.getCardColor()) {

                                allTheHighCardsOfsameColor.add(player.card_RightUser.rightCard.get(i));

                            }

                        }

                        boolean hasHigherCard;

                        if (allTheHighCardsOfsameColor.size() > 0) {

                            hasHigherCard = true;

                        } else {

                            //no higher card of the lead color, play any card of it
                            hasHigherCard = false;
                            IsGoodforMe = true;

                        }


                        if (hasHigherCard == true) {

                            ArrayList<Item_Card> allTheHighestCardsOfsameColor = new ArrayList<Item_Card>();

                            if (dismissCardArray.size() > 0) {

                                for (int i = 0; i < dismissCardArray.size(); i++) {

                                    if (dismissCardArray.get(i).getCardColor() == obj112.getCardColor()) {

                                        allTheHighestCardsOfsameColor.add(dismissCardArray.get(i));

                                    }

                                }
                            }


                            if (allTheHighestCardsOfsameColor.size() > 0) {

                                // Inside this block the local dismissCardArray hides the static
                                // list of the same name and holds a single card: the last
                                // lead-color entry in list order.
                                Item_Card dismissCardArray = allTheHighestCardsOfsameColor.get(allTheHighestCardsOfsameColor.size() - 1);

                                ArrayList<Item_Card> allTheHighestCards = new ArrayList<Item_Card>();

                                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                                    if (player.card_RightUser.rightCard.get(i).getCardValue() > dismissCardArray.getCardValue() && player.card_RightUser.rightCard.get(i).getCardColor() == obj112.getCardColor()) {

                                        allTheHighestCards.add(player.card_RightUser.rightCard.get(i));

                                    }


                                }

                                if (allTheHighestCards.size() > 0) {

                                    IsGoodforMe = false;


                                    Item_Card secondUsercard = new Item_Card();

                                    secondUsercard = allTheHighestCards.get(allTheHighestCards.size() - 1);

                                    for (int j = 0; j < player.card_RightUser.rightCard.size(); j++) {

                                        if (player.card_RightUser.rightCard.get(j) == secondUsercard) {

                                            return j;

                                        }

                                    }


                                } else {

                                    IsGoodforMe = true;


                                }


                            } else {

                                //look for Q of the hand color

                                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                                    if (player.card_RightUser.rightCard.get(i).getCardValue() == 12 && player.card_RightUser.rightCard.get(i).getCardColor() == obj112.getCardColor()) {

                                        return i;

                                    } else {
                                        IsGoodforMe = true;

                                    }

                                }

                            }

                        }

                    }

                }

                // Three cards are already down, so this play ends the round. The dismissed-card
                // check is skipped and the choice depends only on the bid.
                if (RoundCard.size() == 3) {

                    boolean isKaptitHukam = true;

                    for (int n = 0; n < RoundCard.size(); n++) {

                        if (RoundCard.get(n).getCardColor() == cureenthukam && cureenthukam != obj112.getCardColor()) {

                            isKaptitHukam = false;
                            IsGoodforMe = true;


                        }
                    }

                    if (isKaptitHukam == true) {

                        Collections.sort(RoundCard);

                        Item_Card RoundCardTOP = RoundCard.get(RoundCard.size() - 1);


                        ArrayList<Item_Card> allTheHighCardsOfsameColor = new ArrayList<Item_Card>();

                        for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                            if (player.card_RightUser.rightCard.get(i).getCardValue() > RoundCardTOP.getCardValue() && player.card_RightUser.rightCard.get(i).getCardColor() == obj112.getCardColor()) {

                                allTheHighCardsOfsameColor.add(player.card_RightUser.rightCard.get(i));

                            }

                        }

                        boolean hasHigherCard;

                        if (allTheHighCardsOfsameColor.size() > 0) {

                            hasHigherCard = true;

                        } else {

                            //no higher card of the lead color, play any card of it
                            hasHigherCard = false;
                            IsGoodforMe = true;

                        }


                        if (hasHigherCard == true) {

                            // The default is the first higher lead-color card in hand order.
                            // Nothing here sorts the hand.
                            Item_Card secondUsercard = allTheHighCardsOfsameColor.get(0);


                            // One round short of the bid: take the last higher lead-color card in
                            // hand order instead of the first.
                            if (rightUserBid - rightUserPoint == 1) {

                                secondUsercard = allTheHighCardsOfsameColor.get(allTheHighCardsOfsameColor.size() - 1);



                                for (int j = 0; j < player.card_RightUser.rightCard.size(); j++) {

                                    if (player.card_RightUser.rightCard.get(j) == secondUsercard) {

                                        return j;

                                    }

                                }


                            } else {

                                for (int j = 0; j < player.card_RightUser.rightCard.size(); j++) {

                                    if (player.card_RightUser.rightCard.get(j) == secondUsercard) {

                                        return j;

                                    }

                                }


                            }


                        }

                    }


                }


            }

            // IsGoodforMe is only set true inside the block where the hand holds the lead color,
            // so this search always returns.
            if (IsGoodforMe == true) {

                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i).getCardColor() == obj112.getCardColor()) {

                        return i;
                    }


                }


            } else {


                // Reached when the hand has no lead-color card, or the round size is outside 1 to
                // 3. The lead color is recorded against the right user before a trump is chosen.
                ArrayList<Item_Card> qualifiedMan = new ArrayList<Item_Card>();

                ArrayList<Item_Card> cardsOFmYowncolor = new ArrayList<Item_Card>();

                ArrayList<Item_Card> selectedMan = new ArrayList<Item_Card>();


                if (player.card_RightUser.userKaptCard.add(obj112.getCardColor()) == false) {

                    player.card_RightUser.userKaptCard.add(obj112.getCardColor());
                }

                //drop duplicate colors
                Set<Integer> set = new HashSet<>(player.card_RightUser.userKaptCard);
                // After re-adding from the HashSet, the list order is whatever the set yields, not
                // the order the colors were recorded in.
                player.card_RightUser.userKaptCard.clear();
                player.card_RightUser.userKaptCard.addAll(set);


                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i).getCardColor() == cureenthukam) {

                        qualifiedMan.add(player.card_RightUser.rightCard.get(i));

                    }
                }


                Item_Card selectedManFromHand = new Item_Card();

                boolean dismissLowest = true;

                // With no trump in hand dismissLowest stays true, and the lowest non-trump card is
                // thrown.
                if (qualifiedMan.size() > 0) {

                    boolean isKaptRound3;
                    boolean callHigherFromKapt;
                    boolean isFisrtToPlay = false;

                    // Three cards down means this is the last play of the round. Only then is the
                    // bid-aware trump choice used instead of calling higher.
                    if (RoundCard.size() == 3) {
                        isKaptRound3 = true;
                        callHigherFromKapt = false;

                    } else {
                        isKaptRound3 = false;
                        callHigherFromKapt = true;

                    }
                    if (RoundCard.size() == 2) {

                        // The self user's list holding the lead color turns off trumping and leads
                        // to dismissing the lowest card.
                        if (player.card_SelfUser.userKaptCard.size() > 0) {

                            for (int k = 0; k < player.card_SelfUser.userKaptCard.size(); k++) {

                                if (player.card_SelfUser.userKaptCard.get(k) == obj112.getCardColor()) {

                                    color = player.card_SelfUser.userKaptCard.get(k);

                                }
                            }

                            if (color == obj112.getCardColor()) {

                                isFisrtToPlay = true;
                                callHigherFromKapt = false;

                            } else {

                                isFisrtToPlay = false;
                                callHigherFromKapt = true;

                            }


                        } else {

                            isFisrtToPlay = false;
                            callHigherFromKapt = true;


                        }


                    }


                    if (RoundCard.size() == 1) {

                        // Trumping is skipped only when both the self and left users' lists hold
                        // the lead color. If either list is empty or lacks it, a higher trump is
                        // tried.
                        if (player.card_SelfUser.userKaptCard.size() > 0 && player.card_LeftUser.userKaptCard.size() > 0) {

                            for (int k = 0; k < player.card_SelfUser.userKaptCard.size(); k++) {

                                if (player.card_SelfUser.userKaptCard.get(k) == obj112.getCardColor()) {

                                    color = player.card_SelfUser.userKaptCard.get(k);

                                }
                            }

                            for (int k = 0; k < player.card_LeftUser.userKaptCard.size(); k++) {

                                if (player.card_LeftUser.userKaptCard.get(k) == obj112.getCardColor()) {

                                    color1 = player.card_LeftUser.userKaptCard.get(k);

                                }


                            }


                            if ((color == obj112.getCardColor()) && (color1 == obj112.getCardColor())) {
                                callHigherFromKapt = false;
                                isFisrtToPlay = true;


                            } else {
                                callHigherFromKapt = true;

                            }


                        } else {

                            callHigherFromKapt = true;


                        }


                    }

                    if (isKaptRound3 == true) {

                        // see what i have bidded and what i have collected

                        if (rightUserBid - rightUserPoint == 1) {

                            // One round short of the bid: beat the top trump already played with
                            // the last such higher trump in hand. With no trump on the table this
                            // path dismisses instead of trumping.
                            for (int i = 0; i < RoundCard.size(); i++) {

                                if (RoundCard.get(i).getCardColor() == cureenthukam) {

                                    cardsOFmYowncolor.add(RoundCard.get(i));

                                }
                            }

                            if (cardsOFmYowncolor.size() > 0) {

                                Collections.sort(cardsOFmYowncolor);

                                Item_Card RoundCardTOP = cardsOFmYowncolor.get(cardsOFmYowncolor.size() - 1);

                                for (int i = 0; i < qualifiedMan.size(); i++) {

                                    if (qualifiedMan.get(i).getCardValue() > RoundCardTOP.getCardValue()) {

                                        selectedMan.add(qualifiedMan.get(i));
                                    }

                                }


                            } else {

                                //look for non kapt card index

                                isFisrtToPlay = true;

                            }


                            // A freshly created Item_Card is never in the hand. If nothing was
                            // selected, the identity search below matches nothing and control
                            // falls through to the dismiss step.
                            Item_Card highestCardFromCollection = new Item_Card();

                            if (selectedMan.size() > 0) {

                                highestCardFromCollection = selectedMan.get(selectedMan.size() - 1);

                            } else {

                                //look for non kapt card index

                                isFisrtToPlay = true;


                            }

                            //then serach the index of that card in the right user's cards

                            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                                if (player.card_RightUser.rightCard.get(i) == highestCardFromCollection) {

                                    return i;

                                }


                            }

                        } else {


                            // Not one short: with no trump on the table the first trump in hand is
                            // returned. Otherwise a higher trump is tried, and failing that the
                            // lowest card is dismissed.
                            for (int i = 0; i < RoundCard.size(); i++) {

                                if (RoundCard.get(i).getCardColor() == cureenthukam) {

                                    cardsOFmYowncolor.add(RoundCard.get(i));

                                }
                            }

                            if (cardsOFmYowncolor.size() > 0) {

                                Collections.sort(cardsOFmYowncolor);

                                Item_Card RoundCardTOP = cardsOFmYowncolor.get(cardsOFmYowncolor.size() - 1);

                                for (int i = 0; i < qualifiedMan.size(); i++) {

                                    if (qualifiedMan.get(i).getCardValue() > RoundCardTOP.getCardValue()) {

                                        selectedMan.add(qualifiedMan.get(i));
                                    }

                                }


                            } else {

                                //look for kapt card index

                                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                                    if (player.card_RightUser.rightCard.get(i).getCardColor() == cureenthukam) {

                                        return i;

                                    }
                                }


                            }


                            if (selectedMan.size() > 0) {

                                Item_Card highestCardFromCollection = selectedMan.get(selectedMan.size() - 1);

                                //then serach the index of that card in the right user's cards

                                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                                    if (player.card_RightUser.rightCard.get(i) == highestCardFromCollection) {

                                        return i;

                                    }


                                }

                            } else {

                                //look for non kapt card index

                                isFisrtToPlay = true;


                            }


                        }

                    }




                    if (callHigherFromKapt == true) {

                        // Last trump in hand order. It is played only when no trump is on the
                        // table yet.
                        selectedManFromHand = qualifiedMan.get(qualifiedMan.size() - 1);

                        for (int i = 0; i < RoundCard.size(); i++) {

                            if (RoundCard.get(i).getCardColor() == cureenthukam) {

                                cardsOFmYowncolor.add(RoundCard.get(i));

                            }
                        }

                        if (cardsOFmYowncolor.size() > 0) {

                            Collections.sort(cardsOFmYowncolor);

                            Item_Card RoundCardTOP = cardsOFmYowncolor.get(cardsOFmYowncolor.size() - 1);

                            for (int i = 0; i < qualifiedMan.size(); i++) {

                                if (qualifiedMan.get(i).getCardValue() > RoundCardTOP.getCardValue()) {

                                    selectedMan.add(qualifiedMan.get(i));

                                }


                            }


                            if (selectedMan.size() > 0) {

                                Item_Card highestCardFromCollection = selectedMan.get(selectedMan.size() - 1);

                                //then serach the index of that card in the right user's cards

                                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                                    if (player.card_RightUser.rightCard.get(i) == highestCardFromCollection) {

                                        return i;

                                    }


                                }


                            } else {

                                //look for non kapt card index

                                isFisrtToPlay = true;

                            }


                        } else {

                            //nobody has played a kapt card yet, play my last kapt card

                            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                                if (player.card_RightUser.rightCard.get(i) == selectedManFromHand) {

                                    return i;

                                }
                            }

                        }


                    }

                    // Every path above that does not return sets isFisrtToPlay, so in practice the
                    // lowest card is dismissed here.
                    dismissLowest = isFisrtToPlay;

                }



                if (dismissLowest == true) {

                    //dismiss my lowest non kapt card

                    ArrayList<Integer> highestCardColor = new ArrayList<Integer>();

                    for (int j = 0; j < player.card_RightUser.rightCard.size(); j++) {

                        if (player.card_RightUser.rightCard.get(j).getCardColor() != cureenthukam) {


                            highestCardColor.add(player.card_RightUser.rightCard.get(j).getCardValue());
                        }


                    }

                    // Values are sorted ascending and the smallest is taken. For non-trump values
                    // 9, 3 and 11 this gives 3.
                    Collections.sort(highestCardColor);

                    int realTopColor = 0;

                    if (highestCardColor.size() > 0) {

                        realTopColor = highestCardColor.get(0);

                    }


                    // Colors are not compared beyond excluding trump. If two colors share the
                    // lowest value, the first in hand order is played. With no non-trump card, the
                    // value is 0 and the search normally finds nothing.
                    for (int m = 0; m < player.card_RightUser.rightCard.size(); m++) {

                        if (player.card_RightUser.rightCard.get(m).getCardValue() == realTopColor && player.card_RightUser.rightCard.get(m).getCardColor() != cureenthukam) {

                            return m;


                        }
                    }

                }
            }

        } else {

            //bid already reached, try not to win this round

            ArrayList<Item_Card> cardsOfLeadColor = new ArrayList<Item_Card>();

            // Bid met: play the lower lead-color card, or undercut the trump on the table, or
            // throw away the highest non-trump card.
            ArrayList<Item_Card> roundKaptCards = new ArrayList<Item_Card>();

            ArrayList<Item_Card> lowerKaptCards = new ArrayList<Item_Card>();

            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                if (player.card_RightUser.rightCard.get(i).getCardColor() == obj112.getCardColor()) {

                    cardsOfLeadColor.add(player.card_RightUser.rightCard.get(i));
                }
            }

            if (cardsOfLeadColor.size() > 0) {

                ArrayList<Item_Card> lowerCards = new ArrayList<Item_Card>();

                for (int i = 0; i < cardsOfLeadColor.size(); i++) {

                    // Each lead-color card is compared with every round card of any color. It is
                    // added once for each higher round card, so it can appear several times. The
                    // last entry is the latest card in hand order that is below at least one round
                    // card.
                    for (int j = 0; j < RoundCard.size(); j++) {

                        if (cardsOfLeadColor.get(i).getCardValue() < RoundCard.get(j).getCardValue() && cardsOfLeadColor.get(i).getCardColor() == obj112.getCardColor()) {

                            lowerCards.add(cardsOfLeadColor.get(i));
                        }
                    }
                }

                // A freshly created Item_Card never matches a hand card by identity. With no lower
                // card, the search below falls through to the first-lead-color fallback.
                Item_Card selectedCard = new Item_Card();

                if (lowerCards.size() > 0) {

                    selectedCard = lowerCards.get(lowerCards.size() - 1);
                }

                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i) == selectedCard) {

                        return i;
                    }
                }

                // No lead-color card is below any round card, so follow with the first lead-color
                // card in hand order.
                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i).getCardColor() == obj112.getCardColor()) {

                        return i;
                    }
                }

            } else {

                for (int i = 0; i < RoundCard.size(); i++) {

                    if (RoundCard.get(i).getCardColor() == cureenthukam) {

                        roundKaptCards.add(RoundCard.get(i));
                    }
                }

                // A freshly created Item_Card never matches a hand card by identity. With no lower
                // trump, the search below falls through to the dismiss step.
                Item_Card selectedCard = new Item_Card();

                boolean dismissHighest;

                if (roundKaptCards.size() > 0) {

                    Collections.sort(roundKaptCards);

                    Item_Card RoundCardTOP = roundKaptCards.get(roundKaptCards.size() - 1);

                    // A trump below the highest trump already played cannot take the round, so the
                    // last such trump in hand order is preferred.
                    for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                        if (player.card_RightUser.rightCard.get(i).getCardValue() < RoundCardTOP.getCardValue() && player.card_RightUser.rightCard.get(i).getCardColor() == cureenthukam) {

                            lowerKaptCards.add(player.card_RightUser.rightCard.get(i));
                        }
                    }

                    dismissHighest = false;

                } else {

                    dismissHighest = true;
                }

                if (lowerKaptCards.size() > 0) {

                    selectedCard = lowerKaptCards.get(lowerKaptCards.size() - 1);

                } else {

                    // There are trumps on the table but none lower in hand, so throw away a
                    // non-trump instead.
                    dismissHighest = true;
                }

                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i) == selectedCard) {

                        return i;
                    }
                }

                if (dismissHighest == true) {

                    //dismiss my highest non kapt card

                    ArrayList<Integer> cardValues = new ArrayList<Integer>();

                    for (int j = 0; j < player.card_RightUser.rightCard.size(); j++) {

                        if (player.card_RightUser.rightCard.get(j).getCardColor() != cureenthukam) {

                            cardValues.add(player.card_RightUser.rightCard.get(j).getCardValue());
                        }
                    }

                    Collections.sort(cardValues);

                    // Largest non-trump value, 0 when none exists. For values 4, 13 and 7 this
                    // gives 13, and the first card in hand order with that value and a non-trump
                    // color is returned.
                    int highestValue = cardValues.size() > 0 ? cardValues.get(cardValues.size() - 1) : 0;

                    for (int m = 0; m < player.card_RightUser.rightCard.size(); m++) {

                        if (player.card_RightUser.rightCard.get(m).getCardValue() == highestValue && player.card_RightUser.rightCard.get(m).getCardColor() != cureenthukam) {

                            return m;
                        }
                    }
                }
            }
        }

        // Fallback when no rule selected a card, for example when the hand holds only trumps and a
        // non-trump dismiss was chosen. The first card in the hand is played.
        return 0;

    }


    }
