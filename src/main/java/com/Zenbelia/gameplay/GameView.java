package com.Zenbelia.gameplay;

import DataStore.Item_Card;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import com.Zenbelia.Playscreen;
import com.Zenbelia.logic.AnimationHandler;
import com.Zenbelia.logic.BunchManager;
import com.Zenbelia.logic.Player;
import com.Zenbelia.logic.PlayerCard_SelfUser;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import utils.C;
import utils.PreferenceManager;
import utils.SpriteManager;

/**
 * This class is controlling the entire Game related stuff, such as animation,
 * user turn, loading sprite
 */
 public class GameView implements ApplicationListener, InputProcessor {


	private static final String TAG = "GameView";


	public static boolean Turetoleft;
	public static boolean Turetoright;

	public static boolean Turetotop;


	public static ArrayList<Item_Card> RoundCard;

	// point display on every user
	public static int topUserPoint;

	public static int leftUserPoint;

	public static int currentUserPoint;

	public static int rightUserPoint;

	public static int topUserBid;

	public static int leftUserBid;

	public static int currentUserBid;

	public static int rightUserBid;

	// bid position of user
	public static boolean is_left_distribution;

	public static boolean is_right_distribution;

	public static boolean is_self_distribution;

	public static boolean is_top_distribution;


	// display left user card at very first time to all user after bid
	public static boolean drawLeftDist;

	public static boolean drawRightDist;

	public static boolean drawSelfDist;

	public static boolean drawTopDist;

	public static boolean turntobid = false;

	public static boolean minus = false;

	public static boolean b1 = false;

	public static int b;

	public static int self_user_temp2 = 0;

	public static boolean isFirstTime = true;

	public static boolean toppos = true;

	public static boolean rightpos = true;

	public static boolean leftsize = true;


	// keeping safe the array point of user such as left,right,self, and middle
	// like this left_point[0] ->1st point of left user
	public static int[] left_point = new int[26];

	/**
	 * left_point, top_point, right_point and user_point share the index c.currentTotalCard - 1.
	 * Their 26 slots set the limit on that count.
	 */
	public static int[] top_point = new int[26];

	public static int[] right_point = new int[26];

	public static int[] user_point = new int[26];


	public static boolean is_Bunch;

	// dismiss card array use for display it when a trick winner
	public static ArrayList<Item_Card> dismissCardArray;


	// for getting open card in bunch
	public static int TurnAnimCount;

	public static int cnt;


	// true ,user selected any playing card
	public static boolean isTouch;

	// collecting winner card
	public static boolean CollectBootValue;

	// false,false,false,false when game started
	public static boolean[] UserWinner = {false, false, false, false};

	public static boolean[] DealCardToSeat = {false, false, false, false};
	public static boolean[] SeecardonBoard = new boolean[4];

	public static boolean is_Box;

	public static Handler handler;

	// true at the time of display all user point -> removed the callback of
	// handler and disable the ok button touch
	public static boolean isOkbtn_touch = true;

	public static boolean firstTime;

	// true time of game turn back side user
	public static boolean globle = true;

	public static boolean ispass;

	// on one time show the dialog wheter someone is win the game
	public static boolean onetime;

	// to show the winner coin on winner user card
	public static boolean iswinner;


	public static boolean static1 = true;

	public static int color;
	public static int color1;

	public static boolean okbtn = true;

	public static int leftIndex = 0;
	public static int rightIndex = 0;
	public static int selfIndex = 0;
	public static int topIndex = 0;


	// to remove the touch of all left,right and top user card until select any
	// pass
	public static boolean allTouch = true;


	public static boolean seethree = false;

	public static boolean TurnFPSCounter;

	public static boolean gamecountturn;

	public static boolean selectbid;

	public static boolean newgame;

	public static boolean isdrawself;

	public static int tmp_left;
	public static int tmp_right;
	public static int tmp_top;

	/**
	 * These seat constants match the user argument of AnimateUserCardToOpenBunch.
	 */
	public final int right = 0;
	public final int middle = 1;
	public final int left = 2;

	public final int top = 3;

	private float width;
	private float height;
	private float card_width;
	private float card_height;
	private float bid_width;
	private float bid_height;


	private long TotalBetValue;

	private long chiptop, chipright, chipleft;// margin of the chips


	public ArrayList<Integer> val = new ArrayList<Integer>();

	private AnimationHandler[] BootAnimHandler = new AnimationHandler[4];

	private AnimationHandler animpassscreen;

	// playing card changes sprite
	private boolean[] changespri = new boolean[14];
	private boolean[] Clickspri = new boolean[14];

	// target position of each user's card thrown on the board
	private float[] CCx = new float[4];
	private float[] CCy = new float[4];


	public SpriteManager spriteManager;
	private SpriteBatch mBatch;


	// check for single card horizontal animation for all user
	private int turncnt = 0;

	private int cv_left, cv_right, cv_top;
	private int cureenthukam;


	private boolean[] UserTurnStarted = {false, false, false, false};

	private int[] RotatedArray;

	private Item_Card[] SeecardOnboardsprite = new Item_Card[4];

	private GlyphLayout layout;


	// camera for active screen size object
	private OrthographicCamera camera;

	private Item_Card obj112;

	private PreferenceManager preferenceManager = new PreferenceManager();
	private boolean isProfileTouch = true;

	private int touchcounter = 0;

	private HashMap<String, String> animalList = new HashMap<String, String>();
	private HashMap<String, String> user_left = new HashMap<String, String>();
	private HashMap<String, String> user_top = new HashMap<String, String>();

	private boolean SinglecardDrawonboard = false;


	// wheter card animation ->true
	private boolean CloseCardAnim;

	private BunchManager bunchManager;
	private Player player;

	private Playscreen mplaScreen;

	private C c = C.getInstance();

	private int delay = 0;

	private AnimationHandler[] animfour = new AnimationHandler[4];

	private float alphaOfcard = 1;

	private int WinnerSpriteCounter = 0;
	private int WinnerFPSCounter = 0;


	public boolean isWinnerDeclared;
	private boolean[] WinnerbootAnimation;
	private int[] WinnerbootAnimationStepsCounter;

	boolean a = true;

	// boot value animation
	private float[] bootValueX;
	private float[] bootValueY;

	// position of time in X,Y
	private float[] timerX;
	private float[] timerY;


	private Activity mActivity;

	long d = 0;


	/**
	 * These statics belong to the class, not to this object, so values left by an earlier game
	 * carry over unless they are reset here.
	 */
	public GameView(Activity activity, Playscreen playScreen) {
		this.mActivity = activity;

		bootValueX = new float[4];
		bootValueY = new float[4];

		seethree = false;
		turntobid = false;
		minus = false;
		b1 = false;

		SeecardonBoard = new boolean[4];

		CloseCardAnim = false;

		tmp_right = 0;
		tmp_left = 0;
		tmp_top = 0;

		leftIndex = 0;
		rightIndex = 0;
		selfIndex = 0;
		topIndex = 0;

		allTouch = true;
		static1 = true;

		selectbid = false;

		leftUserBid = 0;
		topUserBid = 0;
		cnt = 0;
		rightUserBid = 0;
		currentUserBid = 0;

		is_Box = false;

		TurnFPSCounter = false;
		Turetoleft = false;
		Turetoright = false;
		Turetotop = false;


		ispass = false;

		is_Bunch = false;
		isTouch = false;

		okbtn = true;

		isdrawself = false;
		// Starting at 1 means the first scored round writes to index 0 of the score arrays.
		c.currentTotalCard = 1;

		this.mplaScreen = playScreen;


		isWinnerDeclared = false;
		WinnerbootAnimation = new boolean[4];
		WinnerbootAnimationStepsCounter = new int[4];

		UserWinner[0] = false;
		UserWinner[1] = false;
		UserWinner[2] = false;
		UserWinner[3] = false;

		timerX = new float[4];
		timerY = new float[4];

	}

	// when a user card dismiss into the bunch
	private void AnimateUserCardToOpenBunch(int user, Item_Card item_Card) {

		// Every thrown card bumps turncnt. Only the call that makes it 1 counts as the lead of a
		// trick.
		++turncnt;


		if (turncnt == 1) {
			// The lead card and its suit are kept in obj112 and the static color. SeecardonBoard
			// is cleared only on the lead.
			obj112 = item_Card;
			color = item_Card.getCardColor();

			for (int i = 0; i < SeecardonBoard.length; i++) {
				SeecardonBoard[i] = false;
			}
		}
		// animating right user card
		if (user == 0) {
			RoundCard.add(item_Card);

			// The landing spot shifts by a few scaled pixels when c.isAdshow is set, so the board
			// layout differs with and without the ad.
			if (c.isAdshow) {
				CCx[0] = bunchManager.bunch.getX()
						+ bunchManager.bunch.getWidth() + getWidth(105)
						- getWidth(10);
				CCy[0] = bunchManager.bunch.getY() + bunchManager.bunch.getHeight() / 2
						- getHeight(40) - getHeight(60);
			} else {
				CCx[0] = bunchManager.bunch.getX()
						+ bunchManager.bunch.getWidth() + getWidth(115) - getWidth(10);
				CCy[0] = bunchManager.bunch.getY() + bunchManager.bunch.getHeight() / 2
						- getHeight(35) - getHeight(60);
			}

			player.card_RightUser.animationHandler = new AnimationHandler(
					player.card_RightUser.user_photo.getX()
							+ player.card_RightUser.user_photo.getWidth()
							/ 2,
					player.card_RightUser.user_photo.getY()
							+ player.card_RightUser.user_photo.getHeight()
							/ 2, CCx[0], CCy[0],
					c.GetSteps(c.right_throw,
							Gdx.graphics.getDeltaTime()));

			player.card_RightUser.isRightCardUp = true;
			disableAllOtherTurn();
			isTouch = false;

		}

		if (user == 1) {

			{
				RoundCard.add(item_Card);

				if (c.isAdshow) {
					CCx[1] = getWidth(600) + player.card_SelfUser.user_photo.getWidth()
							/ 2
							- getWidth(50);
					CCy[1] = C.Height / 2 - player.card_SelfUser.height / 2
							- getHeight(50) - getHeight(100);
				} else {
					CCx[1] = getWidth(600) + player.card_SelfUser.user_photo.getWidth()
							/ 2 - getWidth(50);
					CCy[1] = C.Height / 2 - player.card_SelfUser.height / 2
							+ getHeight(40) - getHeight(100);

				}

				// The self card flies from its own slot in the hand, picked by selected_card_self.
				// The other seats throw from the centre of their photo.
				player.card_SelfUser.animationHandler = new AnimationHandler(
						PlayerCard_SelfUser.card_X_pos[player.card_SelfUser.selected_card_self],
						PlayerCard_SelfUser.card_Y_pos[player.card_SelfUser.selected_card_self],
						CCx[1], CCy[1],
						c.GetSteps(c.self_throw,
								Gdx.graphics.getDeltaTime()));

				// Unlike the other seats, the self branch does not call disableAllOtherTurn.
				isTouch = false;
				player.card_SelfUser.aimationStarted_SelfUser = true;

			}
		}

		if (user == 2) {
			RoundCard.add(item_Card);
			if (c.isAdshow) {
				CCx[2] = bunchManager.bunch.getX()
						+ bunchManager.bunch.getWidth() - getWidth(120)
						+ getWidth(10);
				CCy[2] = bunchManager.bunch.getY() + bunchManager.bunch.getHeight() / 2
						- getHeight(40) - getHeight(60);
			} else {
				CCx[2] = bunchManager.bunch.getX()
						+ bunchManager.bunch.getWidth() - getWidth(110)
						+ getWidth(10);
				CCy[2] = bunchManager.bunch.getY() + bunchManager.bunch.getHeight() / 2
						- getHeight(35) - getHeight(60);
			}

			isTouch = false;
			disableAllOtherTurn();

			player.card_LeftUser.animationHandler = new AnimationHandler(
					player.card_LeftUser.user_photo.getX()
							+ player.card_LeftUser.user_photo.getWidth()
							/ 2 - getWidth(120),
					player.card_LeftUser.user_photo.getY()
							+ player.card_LeftUser.user_photo.getHeight()
							/ 2 - getHeight(40), CCx[2],
					CCy[2], c.GetSteps(c.left_throw,
					Gdx.graphics.getDeltaTime()));
			player.card_LeftUser.isLeftCardUp = true;
		}
		if (user == 3) {
			RoundCard.add(item_Card);
			if (c.isAdshow) {
				CCx[3] = bunchManager.bunch.getX()
						+ bunchManager.bunch.getWidth() - getWidth(120)
						+ getWidth(10);
				CCy[3] = bunchManager.bunch.getY() + bunchManager.bunch.getHeight() / 2
						- getHeight(40) - getHeight(22);
			} else {
				CCx[3] = bunchManager.bunch.getX()
						+ bunchManager.bunch.getWidth() - getWidth(110)
						+ getWidth(10);
				CCy[3] = bunchManager.bunch.getY() + bunchManager.bunch.getHeight() / 2
						- getHeight(35) - getHeight(22);

			}

			isTouch = false;
			disableAllOtherTurn();
			player.card_TopUser.animationHandler = new AnimationHandler(
					player.card_TopUser.user_photo.getX()
							+ player.card_TopUser.user_photo.getWidth()
							/ 2,
					player.card_TopUser.user_photo.getY()
							+ player.card_TopUser.user_photo.getHeight()
							/ 2, CCx[3], CCy[3],
					c.GetSteps(c.top_throw, Gdx.graphics.getDeltaTime()));
			player.card_TopUser.isTopCardUp = true;
		}
		// Stays true while a thrown card is in flight. This blocks Card_Roundcont from scoring
		// until it is cleared.
		SinglecardDrawonboard = true;


	}

	/**
	 * Scores the round once every hand is empty and no card is still moving. CloseCardAnim and
	 * SinglecardDrawonboard keep it from running while the last trick is on screen.
	 */
	private void Card_Roundcont() {

		if (PlayerCard_SelfUser.SelfCard.size() == 0
				&& player.card_LeftUser.leftCard.size() == 0 && player.card_TopUser.topCard.size() == 0
				&& player.card_RightUser.rightCard.size() == 0
				&& CloseCardAnim == false && SinglecardDrawonboard == false) {

			onetime = true;
			int left_user_point = 0;
			// at end of the round, a user who made exactly his bid gets score

			if (leftUserBid == leftUserPoint) {

				// A player scores only on an exact bid, getting bid + 10. A bid of 3 with 3 tricks
				// gives 13, a bid of 0 with 0 tricks gives 10, and a bid of 2 with 3 tricks gives
				// 0.
				left_user_point = leftUserBid == 0 ? 10 : leftUserBid + 10;

			}

			int current_user_point = 0;

			if (currentUserBid == currentUserPoint) {
				current_user_point = currentUserBid == 0 ? 10
						: currentUserBid + 10;
			}

			int top_user_point = 0;

			if (topUserBid == topUserPoint) {

				top_user_point = topUserBid == 0 ? 10 : topUserBid + 10;
			}

			int right_user_point = 0;

			if (rightUserBid == rightUserPoint) {
				right_user_point = rightUserBid == 0 ? 10 : rightUserBid + 10;

			}

			// The slot is c.currentTotalCard - 1, so that count must stay between 1 and 26 or
			// these writes throw ArrayIndexOutOfBoundsException.
			user_point[c.currentTotalCard - 1] = current_user_point;
			top_point[c.currentTotalCard - 1] = top_user_point;
			right_point[c.currentTotalCard - 1] = right_user_point;
			left_point[c.currentTotalCard - 1] = left_user_point;

			// what = 1 tells Playscreen the round is over. Playscreen.handler is used without a
			// null check here, unlike in CheckTouchedOnProfile.
			Message msg = new Message();
			msg.what = 1;
			Playscreen.handler.sendMessage(msg);
		}

	}

	/**
	 * Marks which self cards may be played after a card of suit item_Card is led.
	 * sprite_change_index is indexed by hand position, so it is reset first.
	 */
	private void ChangeCardSprite(Item_Card item_Card) {

		int i;
		for (i = 0; i < player.card_SelfUser.sprite_change_index.length; i++) {
			player.card_SelfUser.sprite_change_index[i] = false;
		}

		// nuki becomes true if the hand holds at least one card of the led suit.
		boolean nuki = false;
		for (i = 0; i < PlayerCard_SelfUser.SelfCard.size(); i++) {

			if (PlayerCard_SelfUser.SelfCard.get(i).getCardColor() == item_Card.getCardColor()) {
				nuki = true;

			}

		}
		// With no card of the led suit, the suit is recorded in userKaptCard and every card keeps
		// its normal sprite.
		if (!nuki) {

			if (!this.player.card_SelfUser.userKaptCard.add(item_Card
					.getCardColor())) {
				{
					this.player.card_SelfUser.userKaptCard
							.add(item_Card.getCardColor());
				}

			}
			// Copying through a HashSet removes repeated suits but does not keep their order.
			HashSet<Integer> nukinum = new HashSet<Integer>();
			nukinum.addAll(this.player.card_SelfUser.userKaptCard);
			this.player.card_SelfUser.userKaptCard.clear();
			this.player.card_SelfUser.userKaptCard.addAll(nukinum);

			for (i = 0; i < player.card_SelfUser.sprite_change_index.length; i++) {
				player.card_SelfUser.sprite_change_index[i] = false;

			}
			Default_CardSprite();
		} else {

			// With the led suit in hand, each card of another suit gets a replacement sprite and
			// its flag set. Cards of the led suit are left unchanged.
			for (int j = 0; j < PlayerCard_SelfUser.SelfCard.size(); j++) {
				if (PlayerCard_SelfUser.SelfCard.get(j).getCardColor() != item_Card.getCardColor()) {
					player.card_SelfUser.sprite_change_index[j] = true;
					Sprite temp = null;
					// Cards of the cureenthukam suit use HukumCardDis, and all other cards use
					// mCardligt.
					if (PlayerCard_SelfUser.SelfCard.get(j).getCardColor() == cureenthukam) {
						temp = new Sprite(
								spriteManager.HukumCardDis[PlayerCard_SelfUser.SelfCard.get(j)
										.getCardColor()][PlayerCard_SelfUser.SelfCard.get(j)
										.getCardValue()]);
					} else
						temp = new Sprite(
								spriteManager.mCardligt[PlayerCard_SelfUser.SelfCard.get(j)
										.getCardColor()][PlayerCard_SelfUser.SelfCard.get(j)
										.getCardValue()]);

					// The new sprite copies position, size and rotation from the old one so the
					// hand does not jump.
					temp.setPosition(
							PlayerCard_SelfUser.card_X_pos[j],
							PlayerCard_SelfUser.card_Y_pos[j]);
					temp.setSize(PlayerCard_SelfUser.SelfCard.get(j).getCardSprite()
							.getWidth(), PlayerCard_SelfUser.SelfCard.get(j).getCardSprite()
							.getHeight());
					temp.setRotation(PlayerCard_SelfUser.SelfCard.get(j).getCardSprite()
							.getRotation());
					player.card_SelfUser.setAngleAndPos();
					PlayerCard_SelfUser.SelfCard.get(j).setCardSprite(temp);

				}
			}
		}
	}


	/**
	 * Returns true if the touch falls on any of the four profile photos. The right photo is
	 * checked first, so where photos overlap the first match wins.
	 */
	private boolean CheckTouchedOnProfile(Vector3 v) {


		try {

			if (this.player.card_RightUser.user_photo
					.getBoundingRectangle().contains(v.x, v.y)) {

				return true;

			} else if (this.player.card_SelfUser.user_photo
					.getBoundingRectangle().contains(v.x, v.y)) {
				// Only the self photo does more than report a hit. It turns off allTouch and asks
				// Playscreen to show the profile picture.
				allTouch = false;

				if (Playscreen.handler != null) {
					Message msg = new Message();
					// 150101 and arg2 = 3 must match what Playscreen.handler expects.
					msg.what = 150101;
					msg.obj = PreferenceManager.getprofilepic();
					msg.arg2 = 3;
					Playscreen.handler.sendMessage(msg);

				}

				return true;

			} else if (this.player.card_LeftUser.user_photo
					.getBoundingRectangle().contains(v.x, v.y)) {

				return true;

			} else if (this.player.card_TopUser.user_photo
					.getBoundingRectangle().contains(v.x, v.y)) {

				return true;

			}

		} catch (Exception e) {
			// Any exception, such as a photo that is not set up yet, is logged and treated as no
			// hit.
			e.printStackTrace();
		}
		return false;
	}


}
