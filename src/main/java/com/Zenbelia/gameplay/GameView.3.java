package com.Zenbelia.gameplay;

import DataStore.Item_Card;
import com.Zenbelia.logic.Player;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Game screen and input handler. The table state below is static, so every caller shares one
 * round: RoundCard, dismissCardArray, the bid and point counts and the turn flags.
 */
public class GameView implements ApplicationListener, InputProcessor {

  public static ArrayList<Item_Card> dismissCardArray;

  /**
   * Cards on the table this round. Its size, 1 to 3, picks the branch in Leftuserturn, which also
   * sorts it in place.
   */
  public static ArrayList<Item_Card> RoundCard;

  /**
   * When these are equal, Leftuserturn switches from trying to win tricks to trying to stay under
   * the table.
   */
  public static int leftUserBid, leftUserPoint;

  public static boolean Turetoleft, Turetotop, Turetoright;

    public static int color,color1 ;

  private Player player;

  private Item_Card obj112;
    private int cureenthukam;

   /**
    * Chooses the card the left user plays and returns its index in player.card_LeftUser.leftCard.
    * Each rule either returns an index found by scanning that list or falls through to the next
    * rule, ending at index 0.
    */
   private int Leftuserturn() {
        ArrayList<Item_Card> RightFilterCard = new ArrayList<>();
       // Marks the left user as the one to move and clears the other two flags.
       Turetoleft = true;
       Turetotop = false;
       Turetoright = false;
       boolean filter = false; // when set, the first card of the lead color is played
       /*
        * while the left user has not reached his bid he tries to take the trick,
        * otherwise he tries to stay below the cards on the table
        */
       if (leftUserBid != leftUserPoint) {
           for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
               if (player.card_LeftUser.leftCard.get(i).getCardColor() == obj112.getCardColor())
                   RightFilterCard.add(player.card_LeftUser.leftCard.get(i));
           }
           if (RightFilterCard.size() > 0) {
               if (RoundCard.size() == 1) {
                   boolean left_Funsatisfy = false;
                   ArrayList<Item_Card> hukamCard=new ArrayList<>();
                   ArrayList<Item_Card> leftCCard=new ArrayList<>();
                   ArrayList<Item_Card> leftPCCard=new ArrayList<>();
                   Item_Card MyCard=new Item_Card();
                   for(int k=0;k<RoundCard.size();k++) {
                       // A hukam card counts as a cut only when hukam is not itself the lead
                       // color.
                       if (RoundCard.get(k).getCardColor() == cureenthukam && cureenthukam != obj112.getCardColor()) {
                           // the lead color has already been cut with hukam
                           left_Funsatisfy = true;
                           filter = true;
                           break;
                       }

                   }
                   if (!left_Funsatisfy) {
                       // This sorts the shared static RoundCard in place, so later readers see the
                       // table in sorted order. The last element is then the highest under
                       // Item_Card's natural ordering.
                       Collections.sort(RoundCard);

                       Item_Card currentCard= RoundCard.get(RoundCard.size()-1);


                       for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                       {
                           // Only values are compared. The color of currentCard is not checked, so
                           // a higher card of another color on the table still sets the bar.
                           if(player.card_LeftUser.leftCard.get(k).getCardValue()>currentCard.getCardValue()
                                   && player.card_LeftUser.leftCard.get(k).getCardColor() == obj112.getCardColor())
                               leftCCard.add(player.card_LeftUser.leftCard.get(k));

                       }
                       if(leftCCard.size()>0)
                       {
                            // Gathers dismissed cards of the lead color. The last one in
                            // dismissCardArray order, not the highest, becomes cutCard.
                            for(int m=0;m< dismissCardArray.size();m++)
                            {
                                if(dismissCardArray.get(m).getCardColor()==obj112.getCardColor())
                                {
                                    hukamCard.add(dismissCardArray.get(m));
                                }
                            }
                            if(hukamCard.size()>0)
                            {
                                Item_Card cutCard=hukamCard.get(hukamCard.size()-1);

                                for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                                {
                                    if(player.card_LeftUser.leftCard.get(k).getCardValue()>cutCard.getCardValue()
                                            && player.card_LeftUser.leftCard.get(k).getCardColor() == obj112.getCardColor())
                                        leftPCCard.add(player.card_LeftUser.leftCard.get(k));

                                }
                                if(leftPCCard.size()>0)
                                {
                                    MyCard=leftPCCard.get(leftPCCard.size()-1);
                                }else
                                {
                                    filter = true;
                                }


                                for(int m=0;m<player.card_LeftUser.leftCard.size();m++)
                                {

                                    // Cards are matched by reference. When leftPCCard is empty,
                                    // MyCard is still a fresh Item_Card that is never in the hand,
                                    // so nothing is returned and the filter rule below plays
                                    // instead.
                                    if(player.card_LeftUser.leftCard.get(m)== MyCard)
                                    {
                                      return m;
                                    }
                                }
                            }else
                            {
                                // no card of the lead color dismissed yet, so play the highest one
                                for(int m=0;m<player.card_LeftUser.leftCard.size();m++)
                                {
                                    // Looks for the lead-color card with value 12. filter is set
                                    // on every card that does not match, so it stays false only
                                    // when the hand is empty.
                                    if(player.card_LeftUser.leftCard.get(m).getCardValue()== 12 && player.card_LeftUser.leftCard.get(m).getCardColor() == obj112.getCardColor())
                                    {
                                        return m;
                                    }
                                    filter = true;
                                }
                            }

                       }else
                       {
                           filter = true;
                       }




                   }
               }
               // Same steps as the one-card case, for a table of two cards. Only one of these size
               // checks can hold in a call.
               if (RoundCard.size() == 2) {
                   boolean funsatisfy = false;
                   ArrayList<Item_Card> hukamCard=new ArrayList<>();
                   ArrayList<Item_Card> leftCCard=new ArrayList<>();
                   ArrayList<Item_Card> leftPCCard=new ArrayList<>();
                   Item_Card MyCard=new Item_Card();
                   for(int k=0;k<RoundCard.size();k++) {
                       if (RoundCard.get(k).getCardColor() == cureenthukam && cureenthukam != obj112.getCardColor()) {
                           // the lead color has already been cut with hukam
                           funsatisfy = true;
                           filter = true;
                           break;
                       }

                   }
                   if (!funsatisfy) {
                       Collections.sort(RoundCard);

                       Item_Card currentCard= RoundCard.get(RoundCard.size()-1);


                       for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                       {
                           if(player.card_LeftUser.leftCard.get(k).getCardValue()>currentCard.getCardValue()
                                   && player.card_LeftUser.leftCard.get(k).getCardColor() == obj112.getCardColor())
                           leftCCard.add(player.card_LeftUser.leftCard.get(k));

                       }
                       if(leftCCard.size()>0)
                       {
                           for(int m=0;m< dismissCardArray.size();m++)
                           {
                               if(dismissCardArray.get(m).getCardColor()==obj112.getCardColor())
                               {
                                  hukamCard.add(dismissCardArray.get(m));
                               }
                           }
                           if(hukamCard.size()>0)
                           {
                               Item_Card cutCard=hukamCard.get(hukamCard.size()-1);

                               for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                               {
                                   if(player.card_LeftUser.leftCard.get(k).getCardValue()>cutCard.getCardValue()
                                   && player.card_LeftUser.leftCard.get(k).getCardColor() == obj112.getCardColor())
                                   leftPCCard.add(player.card_LeftUser.leftCard.get(k));

                               }
                               if(leftPCCard.size()>0)
                               {
                                   MyCard=leftPCCard.get(leftPCCard.size()-1);
                               }else
                               {
                                   filter = true;
                               }


                               for(int m=0;m<player.card_LeftUser.leftCard.size();m++)
                               {

                                   if(player.card_LeftUser.leftCard.get(m)== MyCard)
                                   {
                                     return m;
                                   }
                               }
                           }else
                           {
                               // no card of the lead color dismissed yet, so play the highest one
                               for(int m=0;m<player.card_LeftUser.leftCard.size();m++)
                               {
                                 if(player.card_LeftUser.leftCard.get(m).getCardValue()== 12 && player.card_LeftUser.leftCard.get(m).getCardColor() == obj112.getCardColor())
                                 {
                                   return m;
                                 }
                                 filter = true;
                               }
                           }

                       }else
                       {
                           filter = true;
                       }




                   }
               }
               if (RoundCard.size() == 3) {
                   ArrayList<Item_Card> leftCCard=new ArrayList<>();

                   boolean isColorcut = false;
                   for(int k=0;k<RoundCard.size();k++) {
                       if (RoundCard.get(k).getCardColor() == cureenthukam && cureenthukam != obj112.getCardColor()) {
                           // the lead color has already been cut with hukam
                           isColorcut = true;
                           filter = true;
                           break;
                       }

                   }
                   if (!isColorcut) {
                       Collections.sort(RoundCard);


                     Item_Card maxCard=RoundCard.get(RoundCard.size()-1);



                     for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                     {
                         // Collects lead-color cards in hand whose value is above the highest
                         // table card, kept in hand order.
                         if(player.card_LeftUser.leftCard.get(k).getCardValue()>maxCard.getCardValue()
                         && player.card_LeftUser.leftCard.get(k).getCardColor() == obj112.getCardColor())
                             leftCCard.add(player.card_LeftUser.leftCard.get(k));

                     }
                     if(leftCCard.size()>0)
                     {
                         // now we have filter the card from left.


                         Item_Card   firstCard=leftCCard.get(0);

                        // With exactly one trick still needed, the last qualifying card is played,
                        // otherwise the first. For example, bid 3 and points 2 give a difference
                        // of 1, so the last one is played. First and last follow hand order, which
                        // is not sorted here.
                        if((leftUserBid-leftUserPoint)==1)
                        {
                            Item_Card lastCard=leftCCard.get(leftCCard.size()-1);


                            for(int j=0;j<player.card_LeftUser.leftCard.size();j++)
                            {
                                if(player.card_LeftUser.leftCard.get(j)== lastCard)
                                {
                                   return j;
                                }
                            }

                        }else
                        {


                            for(int j=0;j<player.card_LeftUser.leftCard.size();j++)
                            {
                                if(player.card_LeftUser.leftCard.get(j)== firstCard)
                                {
                                  return j;
                                }
                            }
                        }


                    }else
                    {
                        filter = true;
                    }

                 }
             }
           }
             // Plays the first lead-color card in hand order. If the hand has none, control drops
             // to the final return 0.
             if (filter) {
                 for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {

                     if (player.card_LeftUser.leftCard.get(i).getCardColor() == obj112.getCardColor()) {

                         return i;

                     }

                 }
             } else {
                 /*
                  * remember that the left user has no card of the lead color
                  */
                 ArrayList<Item_Card> propperhukam = new ArrayList<>();
                 ArrayList<Item_Card> hukmcard = new ArrayList<>();
                 ArrayList<Item_Card> forleftcard = new ArrayList<>();
                 // Records the lead color as one the left user lacks. The HashSet copy that
                 // follows keeps each color once, but it leaves the list in hash-set order.
                 if (!player.card_LeftUser.userKaptCard.add(obj112.getCardColor())) {
                     player.card_LeftUser.userKaptCard.add(obj112.getCardColor());
                 }
                 HashSet<Integer> uniqueSet = new HashSet<Integer>(player.card_LeftUser.userKaptCard);
                 player.card_LeftUser.userKaptCard.clear();
                 player.card_LeftUser.userKaptCard.addAll(uniqueSet);
                 // hukmcard keeps hand order, and "last hukam" below means its final entry.
                 for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                     if (player.card_LeftUser.leftCard.get(i).getCardColor() == cureenthukam) {
                         hukmcard.add(player.card_LeftUser.leftCard.get(i));
                     }
                 }
                 Item_Card highCard = new Item_Card();
                 boolean highIndex = true; // play the lowest card that is not hukam


                 if (hukmcard.size() > 0) {


                     boolean useLastHukam = false;
                     boolean checkHigh = false;
                     // With three cards down, the left user plays last and compares against the
                     // whole table. With fewer cards down, the default is to play the last hukam.
                     if (RoundCard.size() == 3) {
                         checkHigh = true;

                     } else {
                         useLastHukam = true;
                     }
                     boolean dismissLow = false;

                     // Two cards down: if the top user is recorded as lacking the lead color, a
                     // low discard replaces the hukam play.
                     if (RoundCard.size() == 2) {
                         if (player.card_TopUser.userKaptCard.size() > 0) {
                             for (int i = 0; i < player.card_TopUser.userKaptCard.size(); i++) {
                                 if (player.card_TopUser.userKaptCard.get(i) == obj112.getCardColor()) {
                                     color = player.card_TopUser.userKaptCard.get(i);

                                 }
                             }
                             if (color == obj112.getCardColor()) {
                                 dismissLow = true;
                                 useLastHukam = false;

                             } else {
                                 useLastHukam = true;
                             }

                         } else {
                             useLastHukam = true;
                         }
                     }

                     // One card down: the low discard is chosen only when both the top and right
                     // users are recorded as lacking the lead color. An empty list for either user
                     // keeps the hukam play.
                     if (RoundCard.size() == 1) {
                         if (player.card_TopUser.userKaptCard.size() > 0 && player.card_RightUser.userKaptCard.size() > 0) {
                             for (int i = 0; i < player.card_TopUser.userKaptCard.size(); i++) {
                                 if (player.card_TopUser.userKaptCard.get(i) == obj112.getCardColor()) {
                                     color = player.card_TopUser.userKaptCard.get(i);


                                 }
                             }
                             for (int i = 0; i < player.card_RightUser.userKaptCard.size(); i++) {
                                 if (player.card_RightUser.userKaptCard.get(i) == obj112.getCardColor()) {
                                     color1 = player.card_RightUser.userKaptCard.get(i);


                                 }
                             }

                             if (color == obj112.getCardColor() && color1 == obj112.getCardColor()) {
                                 dismissLow = true;
                                 useLastHukam = false;

                             } else {
                                 useLastHukam = true;
                             }


                         } else {
                             useLastHukam = true;
                         }
                     }
                     if (checkHigh == true) {

                         // One trick short of the bid: an overtrump happens only if the table
                         // already holds hukam and the hand has a hukam above the highest one
                         // there. Otherwise the low discard is taken.
                         if ((leftUserBid - leftUserPoint) == 1) {
                             for (int i = 0; i < RoundCard.size(); i++) {

                                 if (RoundCard.get(i).getCardColor() == cureenthukam)

                                     forleftcard.add(RoundCard.get(i));

                             }
                             if (forleftcard.size() > 0) {
                                 Collections.sort(forleftcard);
                                 Item_Card card = forleftcard.get(forleftcard.size() - 1);
                                 for (int i2 = 0; i2 < hukmcard.size(); i2++) {
                                     if (hukmcard.get(i2).getCardValue() > card.getCardValue()) {
                                         propperhukam.add(hukmcard.get(i2));
                                     }
                                }
                            } else {
                                 dismissLow = true;
                             }
                             // card stays a fresh Item_Card when propperhukam is empty, so the
                             // search below finds nothing and the discard set by dismissLow
                             // follows.
                             Item_Card card = new Item_Card();
                             if (propperhukam.size() > 0) {
                                 card = propperhukam.get(propperhukam.size() - 1);
                             } else {
                                 dismissLow = true;
                             }
                             for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {

                                 if (player.card_LeftUser.leftCard.get(i) == card) {
                                   return i;
                                }
                            }
                        } else {

                             // More than one trick short: with no hukam on the table, the first
                             // hukam in hand is played at once. Otherwise the last hukam above the
                             // table's highest is played, or a low discard.
                             for (int i = 0; i < RoundCard.size(); i++) {

                                 if (RoundCard.get(i).getCardColor() == cureenthukam)

                                     forleftcard.add(RoundCard.get(i));

                             }
                             if (forleftcard.size() > 0) {
                                 Collections.sort(forleftcard);
                                 Item_Card card = forleftcard.get(forleftcard.size() - 1);
                                 for (int i3 = 0; i3 < hukmcard.size(); i3++) {
                                     if (hukmcard.get(i3).getCardValue() > card.getCardValue()) {
                                         propperhukam.add(hukmcard.get(i3));
                                     }
                                 }
                             } else {
                                 // no hukam played in this round yet: play the first hukam card
                                 for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                                     if (player.card_LeftUser.leftCard.get(i).getCardColor() == cureenthukam)
                                         return i;
                                 }
                             }
                             if (propperhukam.size() > 0) {
                                 Item_Card card = propperhukam.get(propperhukam.size() - 1);

                                 for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {

                                     if (player.card_LeftUser.leftCard.get(i) == card) {

                                       return i;

                                     }


                                 }
                             }else
                             {
                                 dismissLow=true;
                             }

                         }
                     }


                     boolean playHighCard = true;
                     // forleftcard and propperhukam are still empty on this path, because
                     // checkHigh and useLastHukam are never both true.
                     if (useLastHukam == true) {
                         highCard = hukmcard.get(hukmcard.size() - 1);
                         for (int i = 0; i < RoundCard.size(); i++) {

                             if (RoundCard.get(i).getCardColor() == cureenthukam)

                                 forleftcard.add(RoundCard.get(i));

                         }
                         // With no hukam on the table, playHighCard stays true and highCard, the
                         // last hukam in hand, is played.
                         if (forleftcard.size() > 0) {
                             Collections.sort(forleftcard);
                             Item_Card card = forleftcard.get(forleftcard.size() - 1);
                             for (int i = 0; i < hukmcard.size(); i++) {
                                 if (hukmcard.get(i).getCardValue() > card.getCardValue()) {
                                     propperhukam.add(hukmcard.get(i));
                                 }
                             }
                             if (propperhukam.size() <= 0) {
                                 playHighCard = false;
                                 dismissLow = true;
                             } else {
                                 Item_Card overCard = propperhukam.get(propperhukam.size() - 1);
                                 for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                                     if (player.card_LeftUser.leftCard.get(i) == overCard) {
                                         return i;
                                     }
                                 }
                                 playHighCard = false;
                             }
                         }

                     } else {
                         playHighCard = false;
                     }
                     if (playHighCard == true) {
                         for (int j = 0; j < player.card_LeftUser.leftCard.size(); j++) {

                             if (player.card_LeftUser.leftCard.get(j) == highCard) {
                                 return j;

                             }
                         }
                     }
                     // When the hand holds no hukam, this block is skipped and highIndex stays
                     // true, so a low discard follows.
                     highIndex = dismissLow;

                 }
                 if(highIndex==true)
                 {
                     ArrayList<Integer> ar = new ArrayList<Integer>();
                     int leftcard = 0;


                     // Finds the lowest value among non-hukam cards and returns the first card
                     // with that value. For example, values 9, 3, 3 sort to [3, 3, 9], and the
                     // first 3 in hand order is played. If every card is hukam, leftcard stays 0
                     // and nothing matches.
                     for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                         if (player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam)
                             ar.add(player.card_LeftUser.leftCard.get(i).getCardValue());

                     }
                     Collections.sort(ar);
                     if (ar.size() > 0)
                         leftcard = ar.get(0);

                     for (int i1 = 0; i1 < player.card_LeftUser.leftCard.size(); i1++) {

                         if (player.card_LeftUser.leftCard.get(i1).getCardValue() == leftcard
                                 && player.card_LeftUser.leftCard.get(i1).getCardColor() != cureenthukam) {
                             {

                               return i1;

                             }
                         }


                     }
                 }



             }
        } //if(leftUserBid !=leftUserPoint)
       else
       {
           boolean funsatisfy = false;
           ArrayList<Item_Card> leftCCard=new ArrayList<>();
           ArrayList<Item_Card> leftPCCard=new ArrayList<>();
           // Bid met: from here the left user tries to stay under the table. The lead color is
           // added here without the HashSet pass, so the list can repeat colors.
           if (!player.card_LeftUser.userKaptCard.add(obj112.getCardColor())) {
               player.card_LeftUser.userKaptCard.add(obj112.getCardColor());
           }
           for(int j=0;j<player.card_LeftUser.leftCard.size();j++)
           {
               if(player.card_LeftUser.leftCard.get(j).getCardColor()==obj112.getCardColor())
               {
                   leftPCCard.add(player.card_LeftUser.leftCard.get(j));
               }
           }
           if (leftPCCard.size() > 0) {
               // A card is added once for each table card of higher value, whatever that table
               // card's color. So leftCCard can hold repeats, and only its last entry is used. For
               // example, a lead card of 5 against table values 7 and 9 is added twice.
               for(int j=0;j<leftPCCard.size();j++)
               {
                   for(int m=0;m<RoundCard.size();m++)
                   {
                     if(leftPCCard.get(j).getCardValue()<RoundCard.get(m).getCardValue()
                     && leftPCCard.get(j).getCardColor() == obj112.getCardColor())
                     {
                         leftCCard.add(leftPCCard.get(j));
                     }
                   }
               }
               Item_Card card=new Item_Card();

               if(leftCCard.size()>0)
                 card=leftCCard.get(leftCCard.size()-1);

               // If leftCCard is empty, card is a fresh Item_Card and matches nothing, so the
               // first lead-color card in hand is played next.
               for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
               {
                   if(player.card_LeftUser.leftCard.get(k)==card)
                   {
                     return k;
                   }
               }
                for(int j=0;j<player.card_LeftUser.leftCard.size();j++)
                {
                    if(player.card_LeftUser.leftCard.get(j).getCardColor()==obj112.getCardColor())
                    {
                        return j;
                    }
                }

           }

           else {

               // leftPCCard is empty on this path and is reused to hold the hukam cards on the
               // table.
               for(int k=0;k<RoundCard.size();k++) {
                   if (RoundCard.get(k).getCardColor() == cureenthukam)
                       leftPCCard.add(RoundCard.get(k));
               }
               Item_Card card=new Item_Card();
             if(leftPCCard.size()>0)
             {
                 Collections.sort(leftPCCard);
                 Item_Card lastcard=leftPCCard.get(leftPCCard.size()-1);

                 for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                 {
                     // Keeps hukam cards in hand valued below the highest hukam on the table. The
                     // last of them in hand order is played.
                     if(player.card_LeftUser.leftCard.get(k).getCardValue()<lastcard.getCardValue()
                     && player.card_LeftUser.leftCard.get(k).getCardColor() == cureenthukam)
                     {
                         leftCCard.add(player.card_LeftUser.leftCard.get(k));
                     }
                 }
             }else
             {
                 funsatisfy=true;
             }
             if(leftCCard.size()>0)
             {
                 card=leftCCard.get(leftCCard.size()-1);
                 for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                 {
                     if(player.card_LeftUser.leftCard.get(k)==card)
                     {
                         return k;
                     }
                 }

             }else
             {
                 funsatisfy=true;
             }

           }




           // Reached when no under-card was found: the highest-valued non-hukam card is discarded.
           // With only hukam in hand nothing matches, and the method ends at return 0.
           if(funsatisfy==true)
           {

               ArrayList<Integer> ar = new ArrayList<Integer>();
               int leftcard = 0;


               for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                   if (player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam)
                       ar.add(player.card_LeftUser.leftCard.get(i).getCardValue());

               }
               Collections.sort(ar);
               if (ar.size() > 0)
                   leftcard = ar.get(ar.size() - 1);
               else
                   leftcard = 0;

               for (int i1 = 0; i1 < player.card_LeftUser.leftCard.size(); i1++) {

                   if (player.card_LeftUser.leftCard.get(i1).getCardValue() == leftcard
                           && player.card_LeftUser.leftCard.get(i1).getCardColor() != cureenthukam) {
                       {
                         return i1;
                       }
                   }
               }
           }
       }

        // Fallback when no rule returned an index: the first card in hand.
        return 0;
    }

}
