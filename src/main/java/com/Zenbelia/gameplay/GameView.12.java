package com.Zenbelia.gameplay;

import DataStore.Item_Card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.Zenbelia.Music_Manager;
import com.Zenbelia.Playscreen;
import com.Zenbelia.logic.BunchManager;
import com.Zenbelia.logic.Player;
import com.Zenbelia.logic.PlayerCard_SelfUser;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import utils.C;
import utils.PreferenceManager;
import utils.SpriteManager;

public class GameView implements ApplicationListener, InputProcessor {
	private OrthographicCamera camera;
	private SpriteBatch mBatch;
	public static boolean[] SeecardonBoard = new boolean[4];
	public static boolean Turetoright, Turetoleft, Turetotop;
	private int delay;
	private C gameState;
	public SpriteManager spriteManager;
	private float card_width;
	private float card_height;
	private long chipright;
	private long chipleft;
	private HashMap<String, String> animalList;
	private HashMap<String, String> user_top;
	private HashMap<String, String> user_left;
	private long chiptop;
	private Player player;
	private BunchManager bunchManager;
	private int cureenthukam;
	private Activity mActivity;
	private int cv_left;
	public static int rightUserBid;
	public static int topUserBid;
	public static Handler handler;
	public static int cnt = 0;
	public static boolean firstTime=false;
	public static ArrayList<Item_Card> dismissCardArray;
	public static ArrayList<Item_Card> RoundCard;

	public static int tmp_left;
	public static int tmp_right;
	public static int tmp_top;

	public static boolean b1 = false;

	public ArrayList<Integer> val = new ArrayList<Integer>();
	private Item_Card[] SeecardOnboardsprite;
	private float[] CCx, CCy;

	@Override
	public void create() {
		dismissCardArray = new ArrayList<>();
		RoundCard = new ArrayList<>();
		GameView.firstTime = true;
		b1 = isConnectingToInternet();
		camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.input.setInputProcessor(this);
		mBatch = new SpriteBatch();
		C.Height = Gdx.graphics.getHeight();
		gameState.Width = Gdx.graphics.getWidth();
		Log.e("GameView", "Width = " +gameState.Width + "   height = " + C.Height);
		if (spriteManager == null) {
			spriteManager = new SpriteManager();
			spriteManager.createSprite();
		}

		player = new Player(mActivity, spriteManager);
		bunchManager = new BunchManager(spriteManager);

		SeecardonBoard = new boolean[4];
		SeecardOnboardsprite = new Item_Card[2 * 2];
		player.card_SelfUser.sprite_change_index = new boolean[13];
		for (int i = 0; i < SeecardonBoard.length; i++)
			SeecardonBoard[i] = false;
		// Values 1 to 115 are shuffled, and the first three give three distinct C.mydata lookups
		// for the right, left and top players.
		for (int i = 1; i < 116; i++)
			val.add(i);
		System.out.println("_check value --" + val);
		Collections.shuffle(val);

		tmp_right = val.get(0);
		tmp_left = val.get(1);
		tmp_top = val.get(2);

		try {

			animalList = C.mydata.get(tmp_right);
			user_left = C.mydata.get(tmp_left);
			user_top = C.mydata.get(tmp_top);
			System.out.println("animalList value --" + animalList);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		String right_pp = animalList.get("pp");
		String top_pp = user_top.get("pp");
		String left_pp = user_left.get("pp");

		try
		{
			// An empty "ch" leaves that chip count at 0. A value that fails to parse also skips
			// the parsing of the players after it.
			if(!(animalList.get("ch").equals("")))
			{
				chipright = Long.valueOf(animalList.get("ch"));
			}
			if(!(user_top.get("ch").isEmpty()))
				chiptop = Long.valueOf(user_top.get("ch"));
			if(!(user_left.get("ch").isEmpty()))
				chipleft = Long.valueOf(user_left.get("ch"));
		}catch (Exception e)
		{
			e.printStackTrace();
		}

		if (right_pp != null)

		{

			// Strips the "drawable/game_robot/" prefix so the name can be opened from assets. The
			// stripped name is also stored in C.
			right_pp = right_pp.replace("drawable/game_robot/", "");
			C.right_image = right_pp;
		}
		if (top_pp != null)

		{
			top_pp = top_pp.replace("drawable/game_robot/", "");
			C.top_image = top_pp;
		}

		if (left_pp != null)

		{
			left_pp = left_pp.replace("drawable/game_robot/", "");
			C.left_image = left_pp;
		}

		InputStream pp_right = null;
		InputStream pp_top = null;
		InputStream pp_left = null;
		InputStream selfuser_pp = null;

		try {
			// If one of these opens throws, the later streams stay null and the self picture block
			// below is skipped.
			pp_right = mActivity.getResources().getAssets().open(right_pp);
			pp_top = mActivity.getResources().getAssets().open(top_pp);
			pp_left = mActivity.getResources().getAssets().open(left_pp);
			// With no user status, no self picture is loaded. With status "F", a picture is loaded
			// only when b1 was true at create.
			if (PreferenceManager.getUserstatus() == null)
				;

			else if (PreferenceManager.getUserstatus().equalsIgnoreCase(
					"F")) {
				if (b1 == true) {
					// An empty stored picture path means the image is downloaded from
					// PreferenceManager.image. Otherwise the stored file is scaled to 256 x 256.
					if (PreferenceManager.GetUserPicture().equals(
							"")) {
						InputStream in;
						Bitmap b_selfuser = null;
						try {
							in = new URL(PreferenceManager.image)
									.openStream();
							try {
								b_selfuser = BitmapFactory.decodeStream(in);
								player.card_SelfUser.LoadImage(b_selfuser);
							} catch (OutOfMemoryError err) {
								err.printStackTrace();
							}

						} catch (IOException e1) {
							e1.printStackTrace();
						}
					} else {
						try {
							Bitmap selfuserPic = Bitmap.createScaledBitmap(
									BitmapFactory.decodeFile(PreferenceManager.GetUserPicture()), 256, 256, false);
							player.card_SelfUser.LoadImage(selfuserPic);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			} else {
				if (PreferenceManager.GetUserPicture().equals("")) {
					try {
						String[] datas = mActivity.getResources().getAssets().list("data");
						// Picks the file in "data" whose name before the first dot matches
						// PreferenceManager.image, ignoring case. If several match, the last one
						// wins.
						for (String string : datas) {
							String[] split = string.split("\\.");
							if (PreferenceManager.image.equalsIgnoreCase(split[0])) {
								selfuser_pp = mActivity.getResources().getAssets().open("data/" + string);
							}
						}
						Bitmap b_selfuser = null;
						try {
							b_selfuser = BitmapFactory.decodeStream(selfuser_pp);
							player.card_SelfUser.LoadImage(b_selfuser);
						} catch (OutOfMemoryError err) {
							err.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						Bitmap selfuserPic = Bitmap.createScaledBitmap(
								BitmapFactory.decodeFile(PreferenceManager.GetUserPicture()), 256, 256, false);
						player.card_SelfUser.LoadImage(selfuserPic);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			Bitmap b_right = BitmapFactory.decodeStream(pp_right);
			Bitmap b_top = BitmapFactory.decodeStream(pp_top);
			Bitmap b_left = BitmapFactory.decodeStream(pp_left);

			player.card_RightUser.LoadImage(b_right);
			player.card_TopUser.LoadImage(b_top);
			player.card_LeftUser.LoadImage(b_left);
		} catch (OutOfMemoryError err) {
			err.printStackTrace();
		} catch (Exception eqx) {
			eqx.printStackTrace();
		}
		initTimerPositions();
		// resetHandlers runs on the activity's UI thread, not on the render thread that calls
		// create.
		mActivity.runOnUiThread(() -> resetHandlers());
	}


	/**
	 * Bid heuristic for the right hand, by currentTotalCard: under 2 it counts cards of suit
	 * cureenthukam; 2 to 4 it also counts values 12 and 11; 5 and up it uses the split below. It
	 * then posts startPassAnimation after 500 ms.
	 */
	void computeRightUserBid() {
		Turetotop = false;
		Turetoleft = false;
		Turetoright=true;
		cnt++;
		int aceCount = 0;
		int kingCount = 0;
		int tempcolorCount=0;
		for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {
			if (gameState.currentTotalCard < 2) {

				if (player.card_RightUser.rightCard.get(i).getCardColor() == cureenthukam)
					aceCount++;

			} else if (gameState.currentTotalCard < 5) {
				if (player.card_RightUser.rightCard.get(i).getCardColor() == cureenthukam
						|| player.card_RightUser.rightCard.get(i).getCardValue()==12
						|| player.card_RightUser.rightCard.get(i).getCardValue()==11) {

					aceCount++;

				}

			} else {
				if (player.card_RightUser.rightCard.get(i).getCardColor() == cureenthukam) {
					if (player.card_RightUser.rightCard.get(i).getCardValue() <= 6) {
						kingCount++;
					} else {
						aceCount++;
					}
				} else {

					if (player.card_RightUser.rightCard.get(i).getCardValue() == 12)
					{
						aceCount++;
					}
					// A value 11 outside cureenthukam counts only when its suit holds 2 or 3 cards
					// in this hand, the card itself included. With 1 card, or with 4 or more, it
					// adds nothing. tempcolorCount is zeroed on every path so the next card starts
					// from 0.
					if (player.card_RightUser.rightCard.get(i).getCardValue() == 11) {
						for (int j = 0; j < player.card_RightUser.rightCard.size(); j++) {
							if (player.card_RightUser.rightCard.get(j).getCardColor() == player.card_RightUser.rightCard.get(i).getCardColor()) {
								tempcolorCount++;
							}
						}
						if (tempcolorCount >= 4) {
							tempcolorCount = 0;
							continue;
						}else if(tempcolorCount>1){
							aceCount++;
							tempcolorCount = 0;
						}else {
							tempcolorCount = 0;
						}
					}

				}
			}

		}

		// every two low trump cards count as one more trick, a leftover one too
		int AK = kingCount / 2;
		// A single low cureenthukam card adds nothing, because AK is 0. For kingCount 1, 2, 3, 4
		// and 5 the bid gains 0, 1, 2, 2 and 3.
		if (AK != 0) {
			int value = kingCount % 2;
			if (value == 0) {
				aceCount = aceCount + AK;
			} else {
				aceCount = aceCount + AK + 1;
			}
		}

		rightUserBid = aceCount;
		// The bid reaches Playscreen only while its handler exists. The delayed step below is
		// posted either way.
		if (Playscreen.handler != null) {
			Message m = new Message();
			// 6872 marks the right user's bid and 6874 the top user's. The bid travels in arg1.
			m.what = 6872;
			m.arg1 = rightUserBid;
			Playscreen.handler.sendMessage(m);
		}
		handler.postDelayed(() -> startPassAnimation(), 500);

	}

	public static int self_user_temp2 = 0;

	boolean isActive;

	@Override
	public void dispose() {
		mBatch.dispose();
	}

	long elapsedTime;

	public void drawall() {

		// Card size scales from 90 px at a 1280 px screen width, with height 110/90 of the width.
		// At 1920 wide this gives 135 x 165.
		card_width = gameState.Width * 90.0F / 1280.0F;
		card_height = card_width * 110.0F / 90.0F;

		// Slot 1 holds the self user's thrown card and slot 2 the left user's. Slots 0 and 2 are
		// turned 90 degrees, and drawing slots 0, 2 and 3 clears the matching turn flag.
		if (SeecardonBoard[1]) {

			SeecardOnboardsprite[1].getCardSprite().setRotation(0);
			SeecardOnboardsprite[1].getCardSprite().setSize(card_width, card_height);
			SeecardOnboardsprite[1].getCardSprite().setPosition(CCx[1], CCy[1]);
			draw(SeecardOnboardsprite[1].getCardSprite(), mBatch);
		}
		if (SeecardonBoard[2]) {
			GameView.Turetoleft = false;
			SeecardOnboardsprite[2].getCardSprite().setRotation(90);
			SeecardOnboardsprite[2].getCardSprite().setSize(card_width, card_height);
			SeecardOnboardsprite[2].getCardSprite().setPosition(CCx[2], CCy[2]);
			draw(SeecardOnboardsprite[2].getCardSprite(), mBatch);
		}
		if (SeecardonBoard[3]) {
			GameView.Turetotop = false;
			SeecardOnboardsprite[3].getCardSprite().setPosition(CCx[3], CCy[3]);
			SeecardOnboardsprite[3].getCardSprite().setRotation(0);
			SeecardOnboardsprite[3].getCardSprite().setSize(card_width, card_height);
			draw(SeecardOnboardsprite[3].getCardSprite(), mBatch);

		}
		if (SeecardonBoard[0]) {
			GameView.Turetoright = false;

			SeecardOnboardsprite[0].getCardSprite().setRotation(90);
			SeecardOnboardsprite[0].getCardSprite().setPosition(CCx[0], CCy[0]);
			SeecardOnboardsprite[0].getCardSprite().setSize(card_width, card_height);
			draw(SeecardOnboardsprite[0].getCardSprite(), mBatch);
		}

		// The trick is settled only on the frame where delay is exactly 70 with all four cards
		// down. throwSelfUserCard resets delay to 0 when the self card lands.
		if (checkFourCard()) {
			if (delay == 70) {
				determineTrickWinner();

			}
		}

	}

	// Throw animation
	void throwSelfUserCard() {
		Music_Manager.play_Throw();
		// Each call advances the throw by one step. When self_user_temp2 reaches steps, the card
		// lands in board slot 1.
		if (self_user_temp2 >= player.card_SelfUser.animationHandler.steps) {
			self_user_temp2 = 0;
			player.card_SelfUser.setFalseUpCard();
			player.card_SelfUser.aimationStarted_SelfUser = false;
			delay = 0;

			SeecardonBoard[1] = true;
			// Take the card for the board before it is removed from SelfCard. selected_card_self
			// is then set to -1 because the index no longer points at it.
			SeecardOnboardsprite[1] = PlayerCard_SelfUser.SelfCard.get(player.card_SelfUser.selected_card_self);

			disableAllOtherTurn();
			Default_CardSprite();
			PlayerCard_SelfUser.SelfCard.remove(player.card_SelfUser.selected_card_self);
			player.card_SelfUser.selected_card_self = -1;
			player.card_SelfUser.setAngleAndPos();

			// If fewer than four cards are down, the left user plays next into slot 2.
			if (!checkFourCard()) {
				cv_left = Leftuserturn();

				AnimateUserCardToOpenBunch(2, player.card_LeftUser.leftCard.get(cv_left));
			}
		} else {

			PlayerCard_SelfUser.SelfCard.get(player.card_SelfUser.selected_card_self).getCardSprite().setOriginCenter();
			// Integer division, so steps of 10 turn the card 18 degrees per frame. The total
			// reaches 180 only when steps divides 180.
			PlayerCard_SelfUser.SelfCard.get(player.card_SelfUser.selected_card_self).getCardSprite().rotate(180 / player.card_SelfUser.animationHandler.steps);
			PlayerCard_SelfUser.card_X_pos[player.card_SelfUser.selected_card_self] = player.card_SelfUser.animationHandler.x[self_user_temp2];
			PlayerCard_SelfUser.card_Y_pos[player.card_SelfUser.selected_card_self] = player.card_SelfUser.animationHandler.y[self_user_temp2];

			PlayerCard_SelfUser.SelfCard.get(player.card_SelfUser.selected_card_self).getCardSprite().setSize(card_width, card_height);
			draw(PlayerCard_SelfUser.SelfCard.get(player.card_SelfUser.selected_card_self).getCardSprite(), mBatch);
			self_user_temp2++;

		}

	}

	/**
	 * Same heuristic as computeRightUserBid, for the top hand. Here the chain goes on to
	 * checkRightUserBid after 500 ms, so the top bid is set before the right bid is checked.
	 */
	void computeTopUserBid() {
		System.out.println("_bid  select top user Bid ");
		Turetotop = true;
		Turetoleft = false;
		Turetoright=false;
		cnt++;
		int aceCount = 0;
		int kingCount = 0;
		int tempcolorCount=0;
		for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
			if (gameState.currentTotalCard < 2) {

				if (player.card_TopUser.topCard.get(i).getCardColor() == cureenthukam)
					aceCount++;

			} else if (gameState.currentTotalCard < 5) {
				if (player.card_TopUser.topCard.get(i).getCardColor() == cureenthukam
						|| player.card_TopUser.topCard.get(i).getCardValue()==12
						|| player.card_TopUser.topCard.get(i).getCardValue()==11) {

					aceCount++;

				}

			} else {
				if (player.card_TopUser.topCard.get(i).getCardColor() == cureenthukam) {
					if (player.card_TopUser.topCard.get(i).getCardValue() <= 6) {
						kingCount++;
					} else {
						aceCount++;
					}
				} else {

					if (player.card_TopUser.topCard.get(i).getCardValue() == 12)
					{
						aceCount++;
					}
					if (player.card_TopUser.topCard.get(i).getCardValue() == 11) {
						for (int j = 0; j < player.card_TopUser.topCard.size(); j++) {
							if (player.card_TopUser.topCard.get(j).getCardColor() == player.card_TopUser.topCard.get(i).getCardColor()) {
								tempcolorCount++;
							}
						}
						if (tempcolorCount >= 4) {
							tempcolorCount=0;
							continue;
						}else if(tempcolorCount>1){
							aceCount++;
							tempcolorCount=0;
						}else {
							tempcolorCount=0;
						}
					}

				}
			}

		}

		// every two low trump cards count as one more trick, a leftover one too
		int AK = kingCount / 2;
		if (AK != 0) {
			int value = kingCount % 2;
			if (value == 0) {
				aceCount = aceCount + AK;
			} else {
				aceCount = aceCount + AK + 1;
			}
		}

		System.out.println("_bid  start top user Handler ");
		topUserBid = aceCount;

		if (Playscreen.handler != null) {
			Message m = new Message();
			m.what = 6874;
			m.arg1 = topUserBid;
			Playscreen.handler.sendMessage(m);
		}
		handler.postDelayed(() -> checkRightUserBid(), 500);
	}

	void drawSelfUserCards() {
		for (int i = 0; i < PlayerCard_SelfUser.SelfCard.size(); i++) {

			if (PlayerCard_SelfUser.SelfCard.get(i).getCardValue() != -1) {
				// Cards in the deal animation take the position of their current step. When a
				// card's steps run out it settles through setAngleAndPos, and the last card resets
				// all animation state.
				if (player.card_SelfUser.isAllCardAnim[i]) {
					try {
						PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().setPosition(player.card_SelfUser.anim.get(i).x[player.card_SelfUser.allCardAnimIndex[i]], player.card_SelfUser.anim.get(i).y[player.card_SelfUser.allCardAnimIndex[i]]);
					} catch (Exception e) {
					}
					player.card_SelfUser.allCardAnimIndex[i]++;
					if (player.card_SelfUser.allCardAnimIndex[i] >= player.card_SelfUser.anim.get(i).steps) {
						player.card_SelfUser.isAllCardAnim[i] = false;
						player.card_SelfUser.setAngleAndPos();
						if (i == PlayerCard_SelfUser.SelfCard.size() - 1) {
							player.card_SelfUser.setAnimationAllCardDefault();
						}
					}
				} else {
					PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().setPosition(PlayerCard_SelfUser.card_X_pos[i], PlayerCard_SelfUser.card_Y_pos[i]);
				}
				try {
					if (player.card_SelfUser.isShow[i]) {
						// A raised, highlighted card is drawn as a new sprite, from HukumCard when
						// its suit is cureenthukam and from mCardsHighlight otherwise. The copy
						// takes the origin, size and rotation of the card's own sprite.
						if (player.card_SelfUser.isCardUp[i] && player.card_SelfUser.HighlightCard) {
							Sprite s;
							if (PlayerCard_SelfUser.SelfCard.get(i).getCardColor() == cureenthukam) {
								s = new Sprite(spriteManager.HukumCard[PlayerCard_SelfUser.SelfCard.get(i).getCardColor()][PlayerCard_SelfUser.SelfCard.get(i).getCardValue()]);
							} else {
								s = new Sprite(spriteManager.mCardsHighlight[PlayerCard_SelfUser.SelfCard.get(i).getCardColor()][PlayerCard_SelfUser.SelfCard.get(i).getCardValue()]);
							}
							s.setOrigin(PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().getOriginX(), PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().getOriginY());
							s.setPosition(PlayerCard_SelfUser.card_X_pos[i], PlayerCard_SelfUser.card_Y_pos[i]);
							s.setSize(PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().getWidth(), PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().getHeight());
							s.setRotation(PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().getRotation());
							draw(s, mBatch);
						} else {
							draw(PlayerCard_SelfUser.SelfCard.get(i).getCardSprite(), mBatch);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

	}

	/**
	 * Returns the first raised card, or -1 when none is raised.
	 */
	int getUpCardIndex() {
		for (int i = 0; i < PlayerCard_SelfUser.SelfCard.size(); i++) {
			if (player.card_SelfUser.isCardUp[i]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Input callbacks return false so the events are not marked as handled.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {

		return false;
	}

	@Override
	public void pause() {
	}
}
