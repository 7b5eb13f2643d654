package com.Zenbelia.gameplay;

import DataStore.Item_Card;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import com.Zenbelia.Music_Manager;
import com.Zenbelia.Playscreen;
import com.Zenbelia.logic.Player;
import com.Zenbelia.logic.PlayerCard_SelfUser;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import utils.C;
import utils.PreferenceManager;
import utils.SpriteManager;

// This file is an excerpt: only the final part of the GameView class. It covers the per-frame
// render loop, the animations that move cards from each player onto the board, the left-user
// bid calculation, and touch input handling. Members it uses but that are declared in other
// parts of the class:
//   private void AnimateUserCardToOpenBunch(int index, Item_Card card)
//   private void ChangeCardSprite(Item_Card card)
//   private boolean CheckTouchedOnProfile(Vector3 vector)
//   private int Rightuserturn()
//   private int Topuserturn()
//   private boolean checkFourCard()
//   private void draw(Sprite sprite, SpriteBatch batch)
//   private float getHeight(float f)
//   private float getWidth(float f)
//   private void checkRightUserBidSilently()
//   private void renderDuplicate()
//   private void renderWithoutBatch()
//   int getUpCardIndex()
public class GameView implements ApplicationListener, InputProcessor {
	private OrthographicCamera camera;
	private C c;
	private SpriteBatch mBatch;
	private float height;

	private Activity mActivity;
	private boolean isProfileTouch;
	public static boolean isTouch;
	public static boolean selectbid, isOkbtn_touch = true, TurnFPSCounter,
			Turetoright, Turetotop, Turetoleft, gamecountturn;
	public static boolean[] SeecardonBoard = new boolean[4];
	public static boolean allTouch = true, okbtn = true, ispass;
	public static Handler handler;

	private int touchcounter;
	private boolean[] changespri, Clickspri;
	private Item_Card[] SeecardOnboardsprite;
	public static int cnt;
	private int cureenthukam;
	private Player player;
	private int cv_left, cv_right, cv_top;
	private Item_Card obj112;
	private float[] CCx, CCy;
	public SpriteManager spriteManager;

	private float card_width, card_height;
	private int delay;
	private float bid_width, bid_height;
	long elapsedTime;



	@Override
	public void render() {

		try {

			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			/**
			 * Clears current screen
			 */
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT
					| GL20.GL_DEPTH_BUFFER_BIT);

			/**
			 * Ends a SpriteBatch that is still open
			 */
			if (mBatch.isDrawing()) {
				mBatch.end();
			}
			/**
			 * Frame counter is increased by 1
			 */
			elapsedTime += 1;


			mBatch.begin();
			delay++;

			renderDuplicate();

			if (!isProfileTouch) {
				touchcounter = touchcounter + 1;
			}
			// Debounce for touchUp: accepting a touch clears isProfileTouch, and it is set again
			// only after 10 rendered frames, so taps inside that window are ignored.
			if (touchcounter == 10) {
				isProfileTouch = true;
				touchcounter = 0;
			}

			// renderDuplicate may end the batch; it is reopened so the closing end call has a
			// batch to end.
			if (!mBatch.isDrawing()) {
				mBatch.begin();
			}

			if (globle) {
				globle = false;
			}
			/**
			 * SpriteBatch ends
			 */

			mBatch.end();
			renderWithoutBatch();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	public static boolean globle = true;
	public static int currentUserBid, leftUserBid;

	@Override
	public void resume() {

	}

	public static int self_user_temp2 = 0;

	void animateLeftUserCardToBoard() {


		Music_Manager.play_Throw();

		// self_user_temp2 is the step counter for the left, top and right animations alike; it is
		// reset to 0 on each finish so the next player's card starts at step 0.
		if (self_user_temp2 >= player.card_LeftUser.animationHandler.steps) {
			player.card_LeftUser.isLeftCardUp = false;
			self_user_temp2 = 0;
			isTouch = false;
			delay = 0;


			SeecardonBoard[2] = true;
			// The card is stored in its board slot before it is removed from the hand, because
			// remove shifts the later indices and cv_left would then point at another card.
			SeecardOnboardsprite[2] = player.card_LeftUser.leftCard
					.get(cv_left);

			player.card_LeftUser.leftCard.remove(cv_left);

			// Play goes left (slot 2), then top (slot 3), then right (slot 0), then the self user
			// (slot 1), unless checkFourCard reports the board is full.
			if (checkFourCard())
				return;
			else {
				cv_top = Topuserturn();
				AnimateUserCardToOpenBunch(3,
						player.card_TopUser.topCard.get(cv_top));
			}
		} else {
			player.card_LeftUser.leftCard.get(cv_left)
					.getCardSprite()
					.setPosition(
							player.card_LeftUser.animationHandler.x[self_user_temp2],
							player.card_LeftUser.animationHandler.y[self_user_temp2]);
			player.card_LeftUser.leftCard
					.get(cv_left)
					.getCardSprite()
					.rotate(95 / player.card_LeftUser.animationHandler.steps);
			player.card_LeftUser.leftCard.get(cv_left).getCardSprite()
					.setSize(card_width, card_height);

			draw(player.card_LeftUser.leftCard.get(cv_left).getCardSprite(),
					mBatch);
			self_user_temp2++;
		}
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	void calculateLeftUserBid() {
		Turetotop = false;
		Turetoleft = true;
		Turetoright = false;
		isTouch = false;
		cnt++;
		int mBid = 0;

		// low trumps are counted in pairs and added to the bid afterwards
		int mp = 0;
		for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {

			if (c.currentTotalCard == 1) {
				if (player.card_LeftUser.leftCard.get(i).getCardColor() == cureenthukam) {
					mBid += 1;
				}
			} else if (c.currentTotalCard == 2) {
				if (player.card_LeftUser.leftCard.get(i).getCardColor() == cureenthukam
						|| player.card_LeftUser.leftCard.get(i).getCardValue() == 12) {
					mBid += 1;
				}
			} else if (c.currentTotalCard < 6) {
				if (player.card_LeftUser.leftCard.get(i).getCardColor() == cureenthukam
						|| player.card_LeftUser.leftCard.get(i).getCardValue() == 12
						|| player.card_LeftUser.leftCard.get(i).getCardValue() == 11) {
					mBid += 1;
				}
			} else {
				if (player.card_LeftUser.leftCard.get(i).getCardColor() == cureenthukam) {
					if (player.card_LeftUser.leftCard.get(i).getCardValue() <= 7) {
						mp += 1;
					} else {
						mBid += 1;
					}
				} else if (player.card_LeftUser.leftCard.get(i).getCardValue() == 12) {
					mBid += 1;
				} else {

					// A card of value 11 outside trumps counts only when its suit holds 2 or 3
					// cards in this hand; temp_card includes the card itself, so a lone card or a
					// suit of 4 or more adds nothing.
					if (player.card_LeftUser.leftCard.get(i).getCardValue() == 11) {
						int temp_card = 0;
						for (int j = 0; j < player.card_LeftUser.leftCard
								.size(); j++) {
							if (player.card_LeftUser.leftCard.get(j)
									.getCardColor() == player.card_LeftUser.leftCard
									.get(i).getCardColor()) {
								temp_card += 1;
							}
						}
						if (temp_card < 4) {
							if (temp_card > 1) {
								mBid += 1;
							}
						}

					}

				}

			}
		}

		// With mp = 3 low trumps this adds 1 for the pair and 1 for the leftover, so 2; mp = 1
		// gives m = 0 and adds nothing, and mp = 2 adds exactly 1.
		int m = mp / 2;
		if (m != 0) {
			int k = mp % 2;
			mBid += m;
			if (k != 0) {
				mBid += 1;
			}
		}
		leftUserBid = mBid;
		if (Playscreen.handler != null) {
			Message m1 = new Message();
			m1.what = 6873;
			m1.arg1 = leftUserBid;
			Playscreen.handler.sendMessage(m1);
		}
		// handler is not null-checked here, so it must be set before any bid is placed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				checkRightUserBidSilently();
			}
		}, 500);

	}



	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		Vector3 touchPos = new Vector3();
		// unproject turns the screen position, origin top-left, into camera world coordinates used
		// by the sprite bounds.
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);



		return false;
	}

	void animateRightUserCardToBoard() {

		Music_Manager.play_Throw();

		if (self_user_temp2 >= player.card_RightUser.animationHandler.steps) {

			player.card_RightUser.isRightCardUp = false;
			self_user_temp2 = 0;
			// Unlike the left and top animations this enables touch, because the self user plays
			// next.
			isTouch = true;
			delay = 0;
			SeecardonBoard[0] = true;
			SeecardOnboardsprite[0] = player.card_RightUser.rightCard
					.get(cv_right);
			player.card_RightUser.rightCard.remove(cv_right);

			if (checkFourCard()) {
			} else {
				ChangeCardSprite(obj112);
				startSelfUserTurn();
			}

		} else {
			player.card_RightUser.rightCard
					.get(cv_right)
					.getCardSprite()
					.setPosition(
							player.card_RightUser.animationHandler.x[self_user_temp2],
							player.card_RightUser.animationHandler.y[self_user_temp2]);
			player.card_RightUser.rightCard
					.get(cv_right)
					.getCardSprite()
					.rotate(
							95 / player.card_RightUser.animationHandler.steps);
			// On a 1280-wide screen the card is 100 by 120; the height is always 1.2 times the
			// width.
			card_width = (c.Width * 100f) / 1280f;
			card_height = (card_width * 120) / 100;

			player.card_RightUser.rightCard.get(cv_right).getCardSprite()
					.setSize(card_width, card_height);

			draw(player.card_RightUser.rightCard.get(cv_right).getCardSprite(),
					mBatch);
			self_user_temp2++;
		}
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);


		return false;
	}

	void animateTopUserCardToBoard() {

		Music_Manager.play_Throw();

		if (self_user_temp2 >= player.card_TopUser.animationHandler.steps) {
			player.card_TopUser.isTopCardUp = false;
			self_user_temp2 = 0;
			isTouch = false;
			delay = 0;
			// Board slot 3 is anchored to the top user's photo: centred on it horizontally, less a
			// scaled 50 units.
			CCx[3] = player.card_TopUser.user_photo.getX()
					+ player.card_TopUser.user_photo.getWidth() / 2
					- getWidth(50);

			if (c.isAdshow) {
				CCy[3] = C.Height / 2
						+ player.card_TopUser.height / 2 - c.heightPixels
						/ 3;
				CCy[3] = player.card_TopUser.user_photo.getY()
						+ player.card_TopUser.user_photo.getHeight()
						- getHeight(325f);

			} else {
				CCy[3] = C.Height / 2
						+ player.card_TopUser.height / 2;
				CCy[3] = player.card_TopUser.user_photo.getY()
						+ player.card_TopUser.user_photo.getHeight()
						- getHeight(325f);
			}

			SeecardonBoard[3] = true;
			SeecardOnboardsprite[3] = player.card_TopUser.topCard.get(cv_top);

			player.card_TopUser.topCard.remove(cv_top);

			if (checkFourCard()) {
			} else {
				cv_right = Rightuserturn();
				AnimateUserCardToOpenBunch(0,
						player.card_RightUser.rightCard.get(cv_right));
			}

		} else {
			player.card_TopUser.topCard.get(cv_top)
					.getCardSprite()
					.setPosition(
							player.card_TopUser.animationHandler.x[self_user_temp2],
							player.card_TopUser.animationHandler.y[self_user_temp2]);
			player.card_TopUser.topCard.get(cv_top).getCardSprite()
					.setOriginCenter();
			player.card_TopUser.topCard.get(cv_top).getCardSprite()
					.rotate(185 / player.card_TopUser.animationHandler.steps);
			player.card_TopUser.topCard.get(cv_top).getCardSprite()
					.setSize(card_width, card_height);

			draw(player.card_TopUser.topCard.get(cv_top).getCardSprite(), mBatch);
			self_user_temp2++;
		}
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);

		CheckTouchedOnProfile(touchPos);
		if (isTouch && isProfileTouch) {
			isProfileTouch = false;
			Vector3 touchPos_Board = new Vector3();
			touchPos_Board.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos_Board);

			CheckTouchedOnProfile(touchPos_Board);

			if (!ispass) {
				// Runs from the last card down so the sprite drawn on top is tested first where
				// cards overlap.
				for (int i = PlayerCard_SelfUser.SelfCard.size() - 1; i >= 0; i--) {

					// Bounds are rebuilt from the current sprites on every touch, so raised cards
					// are hit at their new position.
					player.card_SelfUser.rectangle[i] = PlayerCard_SelfUser.SelfCard
							.get(i).getCardSprite().getBoundingRectangle();
					if (player.card_SelfUser.rectangle[i].contains(
							touchPos_Board.x, touchPos_Board.y)) {

						if (!player.card_SelfUser.isCardUp[i]) {
							int cardUp = player.card_SelfUser
									.getNumberOfUpCard();
							// A lowered card is raised 15 units only when no other card is up; if
							// another is up, every raised card is lowered instead.
							if (cardUp == 0) {
								if (!player.card_SelfUser.sprite_change_index[i]) {
									PlayerCard_SelfUser.card_Y_pos[i] += 15;
									player.card_SelfUser.isCardUp[i] = true;
									player.card_SelfUser.HighlightCard = true;
								}
							} else {
								for (int j = 0; j < PlayerCard_SelfUser.SelfCard
										.size(); j++) {

									if (player.card_SelfUser.isCardUp[j]) {
										PlayerCard_SelfUser.card_Y_pos[j] -= 15;
										player.card_SelfUser.isCardUp[j] = false;
									}
								}
								break;
							}
						} else {

							int cardup1 = player.card_SelfUser
									.getNumberOfUpCard();
							// Tapping the already raised card plays it to board slot 1, but only
							// when exactly one card is up.
							if (cardup1 == 1) {
								player.card_SelfUser.selected_card_self = getUpCardIndex();

								AnimateUserCardToOpenBunch(1,
										PlayerCard_SelfUser.SelfCard
												.get(player.card_SelfUser.selected_card_self));
							}
						}
					}
				}

			}

			if (isOkbtn_touch) {
				if (spriteManager.Pass_btn.getBoundingRectangle().contains(
						touchPos_Board.x, touchPos_Board.y)) {

					Music_Manager.play_Click();
					if (selectbid) {
						isOkbtn_touch = false;
						selectbid = false;
						cnt = cnt + 1;
						// cnt counts the bids placed; at 4 every player has bid, otherwise the
						// left user bids next, which raises cnt again.
						if (cnt == 4) {
							gamecountturn = true;
						} else {
							calculateLeftUserBid();
						}

						isTouch = true;
						ispass = false;
						okbtn = false;
					} else {
						// With no bid chosen and no card highlighted, message 155 is sent once;
						// allTouch stays false after that.
						if (allTouch) {

							if (!selectbid && !player.card_SelfUser.HighlightCard) {
								allTouch = false;
								isOkbtn_touch = true;
								if (Playscreen.handler != null) {
									Message m = new Message();
									m.what = 155;
									Playscreen.handler.sendMessage(m);
								}

							}
						}
					}
				}
			}

			if (okbtn) {
				for (int i = 0; i < 14; i++) {
					if (spriteManager.mDisbtn[i].getBoundingRectangle().contains(
							touchPos_Board.x, touchPos_Board.y)) {
						if (!Clickspri[i] && changespri[i]) {


							Music_Manager.play_Click();
							// Only one bid button stays selected: the previous one gets its plain
							// sprite back, and size and position are set again because a new
							// Sprite loses them.
							for (int j = 0; j < Clickspri.length; j++) {
								if (Clickspri[j]) {
									Clickspri[j] = false;
									spriteManager.mDisbtn[j] = new Sprite(
											spriteManager.mBidbtn[j]);
									spriteManager.mDisbtn[j].setSize(bid_width,
											bid_height);
									spriteManager.mDisbtn[j]
											.setPosition(
													spriteManager.x[j],
													spriteManager.y[j]);
								}
							}

							selectbid = true;
							Clickspri[i] = true;
							spriteManager.mDisbtn[i] = new Sprite(
									spriteManager.mselectbtn[i]);
							spriteManager.mDisbtn[i].setSize(bid_width,
									bid_height);
							spriteManager.mDisbtn[i]
									.setPosition(spriteManager.x[i],
											spriteManager.y[i]);
							// The bid equals the button index, 0 to 13.
							currentUserBid = i;
							if (Playscreen.handler != null) {
								Message m = new Message();
								m.what = 6875;
								m.arg1 = currentUserBid;
								Playscreen.handler.sendMessage(m);
							}

						}

					}

				}
			}
		}
		return false;
	}

	void startSelfUserTurn() {
		// With a single card left there is no choice, so it is raised and played at once.
		if (PlayerCard_SelfUser.SelfCard.size() == 1) {
			PlayerCard_SelfUser.card_Y_pos[0] += 15;
			player.card_SelfUser.isCardUp[0] = true;
			player.card_SelfUser.HighlightCard = true;
			player.card_SelfUser.selected_card_self = getUpCardIndex();
			AnimateUserCardToOpenBunch(1,
					PlayerCard_SelfUser.SelfCard.get(player.card_SelfUser.selected_card_self));

		}

		TurnFPSCounter = true;


		Music_Manager.play_UserTurn();
		if (PreferenceManager.getVibrate()) {
			Vibrator v = (Vibrator) mActivity
					.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(500);
		}

		Message m_turn = new Message();
		m_turn.what = 3002;
		if (Playscreen.handler != null) {
			Playscreen.handler.sendMessage(m_turn);
		}

	}
}
