/*
 * Runs a four-seat trick-taking card game as a libGDX ApplicationListener and InputProcessor. The
 * render method draws each frame through renderDuplicate, which advances whichever stage flags are
 * set, and touchUp handles the local player's card, bid and Pass taps. Play runs as a chain of
 * calls: a deal moves one card at a time from the bunch to the seats, the seats bid in turn with
 * 500 ms handler delays, and cards are thrown self, left, top, right until four lie on the board
 * and determineTrickWinner credits the trick. Most state lives in public static fields shared with
 * Playscreen, which learns of progress through Android Messages sent to Playscreen.handler. One
 * shared animStep counter drives most frame-by-frame animations, and a frame counter named delay
 * makes later steps wait a set number of frames.
 */
package com.Zenbelia.gameplay;

import DataStore.Item_Card;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import com.Zenbelia.Music_Manager;
import com.Zenbelia.Playscreen;
import com.Zenbelia.logic.AnimationHandler;
import com.Zenbelia.logic.BunchManager;
import com.Zenbelia.logic.Player;
import com.Zenbelia.logic.PlayerCard_SelfUser;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.GlobalLoader;
import utils.Logger;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ResponseCodes;
import utils.SpriteManager;

/**
 * This class is controlling the entire Game related stuff, such as animation,
 * user turn, loading sprite
 */
 public class GameView implements ApplicationListener, InputProcessor {


	private static final String TAG = "GameView";


	/**
	 * Turn flags for the computer seats. While one is set, drawBunchPhotos draws the pulsing
	 * highlight around that seat's photo. The seat-turn and bid methods set one of them and clear
	 * the other two, and drawall clears a seat's flag once its card has landed on the board.
	 */
	public static boolean Turetoleft;
	public static boolean Turetoright;

	public static boolean Turetotop;


	/**
	 * Cards thrown into the current trick, in throw order. AnimateUserCardToOpenBunch appends to
	 * it, the follow logic of the computer seats sorts it in place, and CloseCardAnimation copies
	 * it into dismissCardArray and replaces it with a new list. Its size, 1 to 3 while a computer
	 * seat decides, tells that seat how many cards are already on the table.
	 */
	public static ArrayList<Item_Card> RoundCard;

	// point display on every user
	public static int topUserPoint;

	/**
	 * Tricks the left seat has taken this round. TurnWinnerUser adds one per trick won,
	 * Card_Roundcont compares it with leftUserBid when the round ends, and the follow logic reads
	 * the gap between bid and points to decide whether to try to win.
	 */
	public static int leftUserPoint;

	/**
	 * Tricks the local player has taken this round; drawBunchPhotos shows it as the first number
	 * of the "points/ bid" label on the self seat.
	 */
	public static int currentUserPoint;

	/**
	 * Tricks the right seat has taken this round, credited by TurnWinnerUser when seat code 0
	 * wins.
	 */
	public static int rightUserPoint;

	/**
	 * Bid computed by computeTopUserBid from the top hand at the start of the round.
	 * Card_Roundcont scores the top seat only when its tricks equal this value exactly.
	 */
	public static int topUserBid;

	/**
	 * Bid computed by calculateLeftUserBid; Leftuserturn plays to win while leftUserPoint is below
	 * it and to lose once the two are equal.
	 */
	public static int leftUserBid;

	/**
	 * Bid chosen by the local player. touchUp sets it to the index of the tapped bid button, so it
	 * ranges from 0 to 13, and forwards it to Playscreen with message 6875.
	 */
	public static int currentUserBid;

	/**
	 * Bid computed by computeRightUserBid; right_Fristturn and Rightuserturn compare it with
	 * rightUserPoint on every decision.
	 */
	public static int rightUserBid;

	// bid position of user
	public static boolean is_left_distribution;

	/**
	 * One-frame trigger for dealing a card to the right seat. renderDuplicate sees it, clears it,
	 * builds a fresh path from the bunch to the right photo and sets drawRightDist, which then
	 * moves the card frame by frame.
	 */
	public static boolean is_right_distribution;

	/**
	 * One-frame trigger for dealing to the self seat, handled in renderDuplicate the same way as
	 * is_right_distribution.
	 */
	public static boolean is_self_distribution;

	/**
	 * One-frame trigger for dealing to the top seat, handled in renderDuplicate the same way as
	 * is_right_distribution.
	 */
	public static boolean is_top_distribution;


	// display left user card at very first time to all user after bid
	public static boolean drawLeftDist;

	/**
	 * True while a dealt card is flying to the right seat; drawRightDistribution clears it when
	 * animStep reaches the path's step count.
	 */
	public static boolean drawRightDist;

	/**
	 * True while a dealt card is flying to the self seat; drawSelfDistribution clears it on
	 * landing.
	 */
	public static boolean drawSelfDist;

	/**
	 * True while a dealt card is flying to the top seat; drawTopDistribution clears it on landing.
	 */
	public static boolean drawTopDist;

	/**
	 * Set by drawTopDistribution when the last card of the deal lands. Once delay reaches 100
	 * frames, renderDuplicate calls CurrentTurntouser, which clears it so bidding starts just
	 * once.
	 */
	public static boolean turntobid = false;

	/**
	 * Direction of the turn-highlight frame counter: true counts TurnAnimCount down, false counts
	 * it up. drawUserTurnHighlight flips it at the ends, so the frame index bounces 0, 1, ..., 8,
	 * 7, ..., 0, and TurnHighlight needs at least nine frames.
	 */
	public static boolean minus = false;

	/**
	 * Result of isConnectingToInternet at create. When the stored user status is "F", the local
	 * photo is loaded only if this was true at that moment.
	 */
	public static boolean isConnected = false;

	public static int b;

	/**
	 * Frame index shared by the deal, throw, pass-box and trick-collect animations. Each indexes
	 * its path arrays with it and sets it back to 0 when it finishes, so two of these animations
	 * running in the same frame would advance the same counter.
	 */
	public static int animStep = 0;

	/**
	 * Progress_data counts a played game in preferences only while this is true and then clears
	 * it. The constructor does not reset it, so the count rises once for the static field's
	 * lifetime.
	 */
	public static boolean isFirstTime = true;

	public static boolean toppos = true;

	public static boolean rightpos = true;

	public static boolean leftsize = true;


	// keeping safe the array point of user such as left,right,self, and middle
	// like this left_point[0] ->1st point of left user
	public static int[] left_point = new int[26];

	/**
	 * Per-round scores of the top seat, indexed by currentTotalCard - 1; Card_Roundcont writes the
	 * slot of the round that just ended. The arrays hold 26 rounds.
	 */
	public static int[] top_point = new int[26];

	public static int[] right_point = new int[26];

	/**
	 * Per-round scores of the local player, written by Card_Roundcont at index currentTotalCard -
	 * 1, so round 1 fills slot 0.
	 */
	public static int[] user_point = new int[26];


	/**
	 * While true, drawBunchPhotos draws the face-down bunch. StartDealingCardProcess sets it, and
	 * the deal clears it once the four dealt counts reach currentTotalCard.
	 */
	public static boolean is_Bunch;

	/**
	 * Static and shared. Both lead-card methods sort it in place, which changes its order for
	 * every reader.
	 */
	// dismiss card array use for display it when a trick winner
	public static ArrayList<Item_Card> dismissCardArray;


	// for getting open card in bunch
	public static int TurnAnimCount;

	/**
	 * Number of bids placed this round. computeTopUserBid, computeRightUserBid,
	 * calculateLeftUserBid and a confirmed Pass tap each add one; when a check finds 4,
	 * gamecountturn is set and play starts instead of another bid.
	 */
	public static int cnt;


	// true ,user selected any playing card
	public static boolean isTouch;

	// collecting winner card
	public static boolean CollectBootValue;

	/**
	 * Winner flags indexed by seat as above. The array is static, so flags set in one round stay
	 * set until code assigns them again, even across GameView instances.
	 */
	// false,false,false,false when game started
	public static boolean[] UserWinner = {false, false, false, false};

	/**
	 * Which seats receive cards in a deal, by seat code. StartDealingCardProcess sets all four, so
	 * the landing methods pass the deal around right, self, left, top until every seat's count
	 * reaches currentTotalCard.
	 */
	public static boolean[] DealCardToSeat = {false, false, false, false};
	/**
	 * Per-seat landed flags, indexed right 0, self 1, left 2, top 3. drawall draws a board card
	 * only when its flag is set; the first throw of a trick and the end of the collect animation
	 * clear them.
	 */
	public static boolean[] SeecardonBoard = new boolean[4];

	/**
	 * While true, Passscreen slides the bid box in from the right screen edge, one path step per
	 * frame.
	 */
	public static boolean is_Box;

	/**
	 * Android handler created on the UI thread by resetHandlers at the end of create. The bid
	 * chain posts its next step to it with a 500 ms delay, so create must have finished before any
	 * computer bid is computed.
	 */
	public static Handler handler;

	// true at the time of display all user point -> removed the callback of
	// handler and disable the ok button touch
	public static boolean isOkbtn_touch = true;

	/**
	 * Set in create. On the first frame renderDuplicate closes the global loader, asks Playscreen
	 * for a SeeMyCardResp message, and clears this so it happens once.
	 */
	public static boolean firstTime;

	// true time of game turn back side user
	public static boolean globle = true;

	/**
	 * Set when the pass box finishes sliding in. While true, set_passscreen draws the box with the
	 * bid buttons every frame, and touchUp skips the card-tap scan.
	 */
	public static boolean ispass;

	// on one time show the dialog wheter someone is win the game
	public static boolean onetime;

	// to show the winner coin on winner user card
	public static boolean iswinner;


	/**
	 * On StartDealingResp, true makes the deal start with the boot collection and false deals
	 * straight away. The constructor sets it to true.
	 */
	public static boolean startsNewGame = true;

	/**
	 * Scratch values reused by the seat-turn methods: they set them to -1 and then to the lead
	 * color if a later seat's userKaptCard list holds it. AnimateUserCardToOpenBunch also stores
	 * the lead color in color on each lead.
	 */
	public static int color;
	public static int color1;

	/**
	 * While true, touchUp checks taps on the 14 bid buttons; confirming a chosen bid with Pass
	 * clears it.
	 */
	public static boolean okbtn = true;

	/**
	 * Number of cards dealt so far to each seat. A landing marks isShow at that index and adds
	 * one, and the deal ends when all four counts reach currentTotalCard.
	 */
	public static int leftIndex = 0;
	public static int rightIndex = 0;
	public static int selfIndex = 0;
	public static int topIndex = 0;


	// to remove the touch of all left,right and top user card until select any
	// pass
	public static boolean allTouch = true;


	public static boolean seethree = false;

	/**
	 * While true, drawBunchPhotos draws the turn highlight on the self seat, which also turns taps
	 * on each frame. startSelfUserTurn sets it and Default_CardSprite clears it.
	 */
	public static boolean TurnFPSCounter;

	/**
	 * Set once the fourth bid is in. renderDuplicate waits until delay reaches 300 frames and then
	 * calls Gameturn, which clears it.
	 */
	public static boolean gamecountturn;

	/**
	 * True after the local player taps a bid button and before Pass confirms it; a confirmed Pass
	 * clears it and counts the bid.
	 */
	public static boolean selectbid;

	/**
	 * Set by startBootAnimation when a winner's chip label reaches its seat. After 200 frames
	 * renderDuplicate resets the per-game flags and counters and sends message 1212 to Playscreen.
	 */
	public static boolean newgame;

	/**
	 * Set when the deal ends; from then on renderDuplicate draws the self hand every frame through
	 * drawSelfUserCards.
	 */
	public static boolean isdrawself;

	/**
	 * Keys into C.mydata chosen in create from a shuffle of 1 to 115; taking the first three
	 * entries of the shuffled list gives the three computer seats different profiles.
	 */
	public static int leftProfileIndex;
	public static int rightProfileIndex;
	public static int topProfileIndex;

	/**
	 * Seat code of the last trick winner, set by determineTrickWinner. After a trick is collected,
	 * WinnerTurnIndex uses it to let that seat lead the next one.
	 */
	public static int bidRound;

	/**
	 * Seat codes used as indices into the per-seat arrays: right 0, self 1, left 2, top 3.
	 * RotatedArray maps server seat numbers onto these codes.
	 */
	public final int right = 0;
	public final int middle = 1;
	public final int left = 2;

	public final int top = 3;

	/**
	 * Scratch sizes recomputed right before drawing. card_width and card_height also size the
	 * cards during the throw animations, so their last computed value carries over between
	 * methods.
	 */
	private float width;
	private float height;
	private float card_width;
	private float card_height;
	private float bid_width;
	private float bid_height;


	/**
	 * Pot of the current game, four times gameState.Point, set by CollectBootValueProcess.
	 * Winnerdatatouser divides it among the seats with the highest total.
	 */
	private long TotalBetValue;

	/**
	 * Chip balances of the right, top and left seats, read from each profile's "ch" field in
	 * create. The boot collection subtracts the bet from each, and WinnerDeclaredProcess adds a
	 * winner's share.
	 */
	private long chiptop, chipright, chipleft;// margin of the chips


	/**
	 * The numbers 1 to 115, shuffled in create; its first three entries become the computer seats'
	 * profile keys.
	 */
	public ArrayList<Integer> profileIndexes = new ArrayList<Integer>();

	/**
	 * Per-seat paths from the pot label to the winner's photo centre, built in
	 * WinnerDeclaredProcess and stepped by startBootAnimation.
	 */
	private AnimationHandler[] BootAnimHandler = new AnimationHandler[4];

	/**
	 * Path of the pass box: 30 steps from the right screen edge to the centred position at the
	 * same height. Passscreen indexes it with animStep from 0 to 29.
	 */
	private AnimationHandler animpassscreen;

	// playing card changes sprite
	private boolean[] changespri = new boolean[14];
	/**
	 * Clickspri marks the selected bid button; touchUp keeps a single one true by restoring the
	 * normal sprite of any other. changespri marks the buttons that may be tapped, and Passscreen
	 * enables indices 0 to currentTotalCard.
	 */
	private boolean[] Clickspri = new boolean[14];

	// target position of each user's card thrown on the board
	private float[] CCx = new float[4];
	/**
	 * Filled by AnimateUserCardToOpenBunch when a seat throws, and again for the top seat when its
	 * card lands. drawall draws the landed cards there, and IniCloseCardAnimation starts the
	 * collect paths from these points.
	 */
	private float[] CCy = new float[4];


	/**
	 * Built in create only if still null, so a manager assigned to this public field before create
	 * is kept.
	 */
	public SpriteManager spriteManager;
	private SpriteBatch mBatch;


	// check for single card horizontal animation for all user
	private int turncnt = 0;

	/**
	 * Hand index of the card each computer seat is throwing. The board animation reads this index
	 * every frame and removes it from the hand on landing, so the hand must not change while the
	 * card is in flight.
	 */
	private int leftPlayedIndex, rightPlayedIndex, topPlayedIndex;
	/**
	 * Trump color of the current round. updateTrumpIcon sets it every frame from currentTotalCard,
	 * and card sprites, bids and every seat's play logic compare against it.
	 */
	private int cureenthukam;


	private boolean[] UserTurnStarted = {false, false, false, false};

	/**
	 * Maps a server seat number to a local seat code; ThrowCardOnDeckProcess indexes it with the
	 * SeatIndex from the message.
	 */
	private int[] RotatedArray;

	/**
	 * Card each seat has placed on the board this trick, indexed by seat code. Four non-null
	 * entries mean the trick is complete, and CloseCardAnimation replaces the array with an empty
	 * one once the cards are collected.
	 */
	private Item_Card[] SeecardOnboardsprite = new Item_Card[4];

	private GlyphLayout layout;


	// camera for active screen size object
	private OrthographicCamera camera;

	// card that led the current round
	private Item_Card leadCard;

	/**
	 * Instance used for setprogressToken in Progress_data; the other preference calls go through
	 * static methods.
	 */
	private PreferenceManager preferenceManager = new PreferenceManager();
	/**
	 * Tap debounce. touchUp clears it when it accepts a tap, and render counts frames while it is
	 * false and sets it back after ten frames.
	 */
	private boolean isProfileTouch = true;

	private int touchcounter = 0;

	/**
	 * Profile data of the computer seats taken from C.mydata in create. The code reads the keys
	 * "un", "pp", "ch", "hp", "hc", "hw" and "bhw" from these maps.
	 */
	private HashMap<String, String> user_right = new HashMap<String, String>();
	private HashMap<String, String> user_left = new HashMap<String, String>();
	private HashMap<String, String> user_top = new HashMap<String, String>();

	/**
	 * True while thrown cards lie on the board, so renderDuplicate calls drawall.
	 * AnimateUserCardToOpenBunch sets it; the start and the end of the collect animation clear it.
	 */
	private boolean SinglecardDrawonboard = false;


	// wheter card animation ->true
	private boolean CloseCardAnim;

	private BunchManager bunchManager;
	protected Player player;

	private Playscreen mplaScreen;

	/**
	 * Both names refer to the same C instance, so values written through gameState are read
	 * through c and the other way round.
	 */
	private C c = C.getInstance();
	private C gameState = c;

	/**
	 * Frames since the last reset. render adds one per frame, renderDuplicate gates stages on 100,
	 * 200 or 300 frames, and drawall judges a full trick at exactly 70. A step that starts a new
	 * wait sets it back to 0.
	 */
	private int delay = 0;

	/**
	 * Collect paths of the four board cards, indexed by seat code. CloseCardAnimation reads
	 * position animStep from each of them while the cards fade.
	 */
	private AnimationHandler[] animfour = new AnimationHandler[4];

	/**
	 * Opacity of the cards being collected. It drops by 0.05 per collect frame, from 1 to 0.1
	 * after 18 frames, and is set back to 1 when the trick clears.
	 */
	private float alphaOfcard = 1;

	/**
	 * WinnerSpriteCounter is the frame of the winner animation, kept in 0 to 18; WinnerFPSCounter
	 * slows it so the frame moves on about every second call. Both counters are shared by the four
	 * seats.
	 */
	private int WinnerSpriteCounter = 0;
	private int WinnerFPSCounter = 0;


	/**
	 * While true, WinnerDeclaredProcess returns right after clearing its step arrays. The
	 * constructor and the new-game reset set it to false.
	 */
	public boolean isWinnerDeclared;
	/**
	 * Per-seat flags and step counters for the winner's chip label. renderWithoutBatch calls
	 * startBootAnimation for each seat whose flag is set, and that method advances the counter.
	 */
	private boolean[] WinnerbootAnimation;
	private int[] WinnerbootAnimationStepsCounter;

	boolean a = true;
	boolean isActive;

	// boot value animation
	private float[] bootValueX;
	/**
	 * Start points of the boot labels, centred on each seat photo; initTimerPositions fills them
	 * and CollectBootValueProcess places the "-bet" labels there.
	 */
	private float[] bootValueY;

	// position of time in X,Y
	private float[] timerX;
	/**
	 * Centre of each seat photo, filled by initTimerPositions; a winner's pot label flies from the
	 * pot to this point.
	 */
	private float[] timerY;


	private Activity mActivity;

	long d = 0;
	long elapsedTime;


	/**
	 * Resets the static game state, since static fields keep their values from a previous GameView
	 * in the same process. Sprites, lists, seats and the handler are built later in create, so
	 * create must run before the first render or touch.
	 */
	public GameView(Activity activity, Playscreen playScreen) {
		this.mActivity = activity;

		bootValueX = new float[4];
		bootValueY = new float[4];

		seethree = false;
		turntobid = false;
		minus = false;
		isConnected = false;

		SeecardonBoard = new boolean[4];

		CloseCardAnim = false;

		rightProfileIndex = 0;
		leftProfileIndex = 0;
		topProfileIndex = 0;

		leftIndex = 0;
		rightIndex = 0;
		selfIndex = 0;
		topIndex = 0;

		allTouch = true;
		startsNewGame = true;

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
		// The game starts at round 1, in which SeeMyCardProcess deals one card to each seat.
		c.currentTotalCard = 1;

		this.mplaScreen = playScreen;


		isWinnerDeclared = false;
		WinnerbootAnimation = new boolean[4];
		WinnerbootAnimationStepsCounter = new int[4];

		// UserWinner is static, so the flags of a finished game are cleared here as well as in the
		// new-game reset.
		UserWinner[0] = false;
		UserWinner[1] = false;
		UserWinner[2] = false;
		UserWinner[3] = false;

		timerX = new float[4];
		timerY = new float[4];

	}

	// when a user card dismiss into the bunch
	private void AnimateUserCardToOpenBunch(int user, Item_Card item_Card) {

		// Counts this throw within the trick. The seat's card stays in its hand during the flight;
		// the matching board animation moves it into SeecardOnboardsprite and removes it from the
		// hand when it lands.
		++turncnt;


		// The first throw of a trick fixes the lead card and the lead color and clears the landed
		// flags left from the previous trick.
		if (turncnt == 1) {
			// The lead card and its suit are kept in leadCard and the static color. SeecardonBoard
			// is cleared only on the lead.
			leadCard = item_Card;
			color = item_Card.getCardColor();

			for (int i = 0; i < SeecardonBoard.length; i++) {
				SeecardonBoard[i] = false;
			}
		}
		// animating right user card
		if (user == right) {
			// The card is appended to the trick before its flight, so the next seat's decision
			// already counts it on the table.
			RoundCard.add(item_Card);

			// With isAdshow the board slots sit at different offsets. For the right seat the slot
			// x is bunch x plus bunch width plus 105 - 10 layout units with the flag, and plus 115
			// - 10 without; getWidth scales these from a 1280-wide layout.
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

			// The right card flies from the centre of the right photo to its slot. The step count
			// comes from c.GetSteps given c.right_throw and the last frame's delta time.
			player.card_RightUser.animationHandler = new AnimationHandler(
					player.card_RightUser.user_photo.getX()
							+ player.card_RightUser.user_photo.getWidth()
							/ 2,
					player.card_RightUser.user_photo.getY()
							+ player.card_RightUser.user_photo.getHeight()
							/ 2, CCx[0], CCy[0],
					c.GetSteps(c.right_throw,
							Gdx.graphics.getDeltaTime()));

			// With isRightCardUp set, renderDuplicate runs animateRightUserCardToBoard once delay
			// reaches 100 frames; the previous landing set delay to 0, so the throw waits about
			// 100 frames.
			player.card_RightUser.isRightCardUp = true;
			disableAllOtherTurn();
			isTouch = false;

		}

		// The self card is thrown from touchUp or startSelfUserTurn, after selected_card_self has
		// been set to the raised card.
		if (user == middle) {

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

				// The self card starts from its current hand slot in card_X_pos and card_Y_pos,
				// read at selected_card_self, so that index must point at the thrown card.
				player.card_SelfUser.animationHandler = new AnimationHandler(
						PlayerCard_SelfUser.card_X_pos[player.card_SelfUser.selected_card_self],
						PlayerCard_SelfUser.card_Y_pos[player.card_SelfUser.selected_card_self],
						CCx[1], CCy[1],
						c.GetSteps(c.self_throw,
								Gdx.graphics.getDeltaTime()));

				isTouch = false;
				// aimationStarted_SelfUser makes renderDuplicate call throwSelfUserCard every
				// frame, with no delay gate.
				player.card_SelfUser.aimationStarted_SelfUser = true;

			}
		}

		if (user == left) {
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

			// The left card starts 120 layout units left of and 40 below the left photo's centre
			// rather than at its centre.
			player.card_LeftUser.animationHandler = new AnimationHandler(
					player.card_LeftUser.user_photo.getX()
							+ player.card_LeftUser.user_photo.getWidth()
							/ 2 - getWidth(120),
					player.card_LeftUser.user_photo.getY()
							+ player.card_LeftUser.user_photo.getHeight()
							/ 2 - getHeight(40), CCx[2],
					CCy[2], c.GetSteps(c.left_throw,
					Gdx.graphics.getDeltaTime()));
			// With isLeftCardUp set, renderDuplicate runs animateLeftUserCardToBoard once delay
			// reaches 100.
			player.card_LeftUser.isLeftCardUp = true;
		}
		if (user == top) {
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
		// Turns on drawall so the cards that have landed are drawn on the following frames.
		SinglecardDrawonboard = true;


	}

	/**
	 * Scores the round once every hand is empty and no board or collect animation is running. A
	 * seat whose tricks equal its bid gets 10 plus the bid, a met bid of 0 gets 10, any miss gets
	 * 0: bid 3 with 3 tricks gives 13, bid 3 with 2 tricks gives 0. The scores go into the point
	 * arrays and message 1 tells Playscreen.
	 */
	private void Card_Roundcont() {

		// CloseCardAnimation clears CloseCardAnim and SinglecardDrawonboard right before calling
		// this, so the test reduces to four empty hands there.
		if (PlayerCard_SelfUser.SelfCard.size() == 0
				&& player.card_LeftUser.leftCard.size() == 0 && player.card_TopUser.topCard.size() == 0
				&& player.card_RightUser.rightCard.size() == 0
				&& CloseCardAnim == false && SinglecardDrawonboard == false) {

			// onetime records that the round has been scored; CloseCardAnimation reads it right
			// after this call to choose between the next trick and clearing the hands.
			onetime = true;
			int left_user_point = 0;
			// at end of the round, a user who made exactly his bid gets score

			if (leftUserBid == leftUserPoint) {

				// A met bid of 0 scores 10; a met bid of n scores n + 10, so a met bid of 4 scores
				// 14.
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

			// The slot is currentTotalCard - 1 for all four arrays, so round 1 is slot 0 and the
			// 26-slot arrays need currentTotalCard between 1 and 26.
			user_point[c.currentTotalCard - 1] = current_user_point;
			top_point[c.currentTotalCard - 1] = top_user_point;
			right_point[c.currentTotalCard - 1] = right_user_point;
			left_point[c.currentTotalCard - 1] = left_user_point;

			// Message 1 goes to Playscreen once per scored round; Playscreen.handler must exist
			// here, since unlike other sends this one has no null check.
			Message msg = new Message();
			msg.what = 1;
			Playscreen.handler.sendMessage(msg);
		}

	}

	/**
	 * Limits which self cards may be raised against the led card. If the hand holds the led suit,
	 * every card of another suit gets its sprite_change_index flag, which touchUp checks before
	 * raising a card, and its sprite is swapped for one from HukumCardDis or mCardligt. If the
	 * hand holds none, the suit is recorded in userKaptCard and Default_CardSprite restores the
	 * normal sprites, so any card can be raised.
	 */
	private void ChangeCardSprite(Item_Card item_Card) {

		int i;
		for (i = 0; i < player.card_SelfUser.sprite_change_index.length; i++) {
			player.card_SelfUser.sprite_change_index[i] = false;
		}

		// hasLedSuit becomes true if the hand holds at least one card of the led suit.
		boolean hasLedSuit = false;
		// hasLedSuit is worked out over the whole hand before any sprite is changed, so the choice
		// does not depend on card order.
		for (i = 0; i < PlayerCard_SelfUser.SelfCard.size(); i++) {

			if (PlayerCard_SelfUser.SelfCard.get(i).getCardColor() == item_Card.getCardColor()) {
				hasLedSuit = true;

			}

		}
		// A missing led suit is remembered in userKaptCard; the computer seats read that list to
		// learn which suits the local player is out of.
		if (!hasLedSuit) {

			if (!this.player.card_SelfUser.userKaptCard.add(item_Card
					.getCardColor())) {
				{
					this.player.card_SelfUser.userKaptCard
							.add(item_Card.getCardColor());
				}

			}
			// Copying through a HashSet drops repeated colors, but the list order afterwards
			// follows the set and not the order of discovery.
			HashSet<Integer> uniqueSuits = new HashSet<Integer>();
			uniqueSuits.addAll(this.player.card_SelfUser.userKaptCard);
			this.player.card_SelfUser.userKaptCard.clear();
			this.player.card_SelfUser.userKaptCard.addAll(uniqueSuits);

			for (i = 0; i < player.card_SelfUser.sprite_change_index.length; i++) {
				player.card_SelfUser.sprite_change_index[i] = false;

			}
			Default_CardSprite();
		} else {

			// The index j is shared by the hand list, sprite_change_index and
			// card_X_pos/card_Y_pos, so these must stay in the same order as the hand.
			for (int j = 0; j < PlayerCard_SelfUser.SelfCard.size(); j++) {
				if (PlayerCard_SelfUser.SelfCard.get(j).getCardColor() != item_Card.getCardColor()) {
					player.card_SelfUser.sprite_change_index[j] = true;
					Sprite temp = null;
					// Trump cards take their swapped sprite from HukumCardDis and other cards from
					// mCardligt; both tables are indexed by color, then value.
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

					// The replacement sprite copies the old one's slot, size and rotation so the
					// swap does not move the card on screen.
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
	 * Returns true when v falls inside one of the four seat photos. Only a tap on the self photo
	 * does anything more: it clears allTouch and sends message 150101 with the stored profile
	 * picture and arg2 3 to Playscreen. An exception, such as from a photo sprite not yet built,
	 * is printed and gives false.
	 */
	private boolean CheckTouchedOnProfile(Vector3 v) {


		try {

			if (this.player.card_RightUser.user_photo
					.getBoundingRectangle().contains(v.x, v.y)) {

				return true;

			} else if (this.player.card_SelfUser.user_photo
					.getBoundingRectangle().contains(v.x, v.y)) {
				allTouch = false;

				if (Playscreen.handler != null) {
					Message msg = new Message();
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
			e.printStackTrace();
		}
		return false;
	}

    /**
     * Rebuilds the sprite of every self card from the normal tables, HukumCard for trump and
     * mCards otherwise, keeping each card's position, size and rotation. Clearing TurnFPSCounter
     * also stops the self-turn highlight, so this runs after the local player has thrown and after
     * a void hand lifts the follow limits.
     */
    private void Default_CardSprite() {
        TurnFPSCounter = false;


        for (int i = 0; i < PlayerCard_SelfUser.SelfCard.size(); i++) {
            Sprite cardsprite;
            // The trump sprite table is chosen against cureenthukam at call time, so the sprites
            // follow the trump of the current round.
            if (PlayerCard_SelfUser.SelfCard.get(i).getCardColor() == cureenthukam) {
                cardsprite = new Sprite(spriteManager.HukumCard[PlayerCard_SelfUser.SelfCard.get(i)
                        .getCardColor()][PlayerCard_SelfUser.SelfCard.get(i).getCardValue()]);
            } else {
                cardsprite = new Sprite(spriteManager.mCards[PlayerCard_SelfUser.SelfCard.get(i)
                        .getCardColor()][PlayerCard_SelfUser.SelfCard.get(i).getCardValue()]);
            }
            cardsprite.setPosition(PlayerCard_SelfUser.card_X_pos[i], PlayerCard_SelfUser.card_Y_pos[i]);

            cardsprite.setSize(PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().getWidth(), PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().getHeight());
            cardsprite.setRotation(PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().getRotation());
            player.card_SelfUser.setAngleAndPos();
            PlayerCard_SelfUser.SelfCard.get(i).setCardSprite(cardsprite);

        }

    }

    // Fades the four board cards out step by step, then clears the finished trick.
    private void CloseCardAnimation() {

        // After 18 fade frames, animStep 0 to 17, the trick is cleared. The four cards move into
        // dismissCardArray, which the lead and follow logic searches for cards already played in a
        // suit.
        if (animStep > 17) {

            dismissCardArray.addAll(RoundCard);

            leadCard.getCardColor();
            // A fresh list is assigned rather than cleared, because dismissCardArray holds the
            // same card objects and RoundCard may have been sorted in place.
            RoundCard = new ArrayList<Item_Card>();

            CloseCardAnim = false;
            SinglecardDrawonboard = false;
            for (int i = 0; i < SeecardonBoard.length; i++) {
                SeecardonBoard[i] = false;
            }
            // Full opacity is restored on the four board cards; they are the same objects now kept
            // in dismissCardArray.
            animStep = 0;
            alphaOfcard = 1.0f;
            SeecardOnboardsprite[0].getCardSprite().setAlpha(alphaOfcard);
            SeecardOnboardsprite[3].getCardSprite().setAlpha(alphaOfcard);
            SeecardOnboardsprite[1].getCardSprite().setAlpha(alphaOfcard);
            SeecardOnboardsprite[2].getCardSprite().setAlpha(alphaOfcard);
            // Card_Roundcont runs before the board array is replaced and scores only if all four
            // hands are empty, which is the case after the last trick of a round.
            Card_Roundcont();

            // A new empty array makes checkFourCard false until four new cards land.
            SeecardOnboardsprite = new Item_Card[4];


            // checkFourCard sees the new empty array here, so the branch turns on onetime. While
            // onetime is false, iswinner lets the trick winner lead after 100 frames; once a round
            // has been scored, the hands and kapt lists are replaced by empty lists.
            if (checkFourCard() || !onetime) {

                iswinner = true;
            } else {
                // New empty kapt lists forget which suits each seat ran out of in the previous
                // round.
                player.card_LeftUser.userKaptCard = new ArrayList<Integer>();
                player.card_RightUser.userKaptCard = new ArrayList<Integer>();
                player.card_SelfUser.userKaptCard = new ArrayList<Integer>();
                player.card_TopUser.userKaptCard = new ArrayList<Integer>();
                player.card_TopUser.topCard = new ArrayList<Item_Card>();
                player.card_RightUser.rightCard = new ArrayList<Item_Card>();
                player.card_LeftUser.leftCard = new ArrayList<Item_Card>();
                PlayerCard_SelfUser.SelfCard = new ArrayList<Item_Card>();


                // isShow is cleared at the seats' current dealt counts.
                player.card_SelfUser.isShow[selfIndex] = false;
                player.card_TopUser.isShow[topIndex] = false;
                player.card_RightUser.isShow[rightIndex] = false;
                player.card_LeftUser.isShow[leftIndex] = false;


            }


        } else {


            // Each fade step reads position animStep from every animfour handler, so they
            // must hold at least 18 positions (steps 0 to 17) before the trick is cleared.
            SeecardOnboardsprite[3].getCardSprite().setPosition(animfour[3].x[animStep], animfour[3].y[animStep]);
            // The four cards follow their collect paths toward the winner's photo, one step per
            // frame.
            SeecardOnboardsprite[0].getCardSprite().setPosition(animfour[0].x[animStep], animfour[0].y[animStep]);
            SeecardOnboardsprite[2].getCardSprite().setPosition(animfour[2].x[animStep], animfour[2].y[animStep]);
            SeecardOnboardsprite[1].getCardSprite().setPosition(animfour[1].x[animStep], animfour[1].y[animStep]);

            // The collected cards are drawn 100/1280 of the screen width wide with a 1.2 aspect
            // ratio: 100 by 120 on a 1280-wide screen, 150 by 180 on a 1920-wide one.
            width = gameState.Width * 100f / 1280f;
            height = width * 120f / 100f;
            SeecardOnboardsprite[0].getCardSprite().setSize(width, height);
            SeecardOnboardsprite[3].getCardSprite().setSize(width, height);
            SeecardOnboardsprite[1].getCardSprite().setSize(width, height);
            SeecardOnboardsprite[2].getCardSprite().setSize(width, height);

            // Opacity falls by 0.05 per frame, so the first fade frame draws at 0.95 and the
            // eighteenth at 0.10.
            alphaOfcard = alphaOfcard - 0.05f;
            SeecardOnboardsprite[0].getCardSprite().setAlpha(alphaOfcard);
            SeecardOnboardsprite[3].getCardSprite().setAlpha(alphaOfcard);
            SeecardOnboardsprite[1].getCardSprite().setAlpha(alphaOfcard);
            SeecardOnboardsprite[2].getCardSprite().setAlpha(alphaOfcard);
            draw(SeecardOnboardsprite[0].getCardSprite(), mBatch);
            draw(SeecardOnboardsprite[1].getCardSprite(), mBatch);
            draw(SeecardOnboardsprite[2].getCardSprite(), mBatch);
            draw(SeecardOnboardsprite[3].getCardSprite(), mBatch);
            // animStep advances after drawing, so the next call draws the following path position
            // or, after step 17, clears the trick.
            animStep = animStep + 1;
        }


    }

    /**
     * Starts play once the fourth bid is in. The leader rotates with currentTotalCard: rounds 1,
     * 5, 9 and 13 the self seat, 2, 6 and 10 the left seat, 3, 7 and 11 the top seat, 4, 8 and 12
     * the right seat. A computer leader picks its card with its first-turn method and starts the
     * throw at once.
     */
    private void Gameturn() {
        Logger.Print("Gameturn");

        // Clearing gamecountturn stops renderDuplicate from calling this again on the next frame;
        // delay restarts the wait for the leader's board animation.
        gamecountturn = false;
        delay = 0;

        // The same rotation of rounds picks the first bidder in CurrentTurntouser, so the seat
        // that bids first also leads first.
        if (gameState.currentTotalCard == 1 || gameState.currentTotalCard == 5
                || gameState.currentTotalCard == 9 || gameState.currentTotalCard == 13) {
            startSelfUserTurn();

        }


        // The chosen index is kept in leftPlayedIndex, because animateLeftUserCardToBoard reads
        // and removes the card at that index when it lands.
        if (gameState.currentTotalCard == 2 || gameState.currentTotalCard == 6 || gameState.currentTotalCard == 10) {
            Turetoleft = true;
            int currentvalueid = leftFirstTurnIndex();
            this.leftPlayedIndex = currentvalueid;
            AnimateUserCardToOpenBunch(left, player.card_LeftUser.leftCard.get(currentvalueid));
        } else if (gameState.currentTotalCard == 3 || gameState.currentTotalCard == 7 || gameState.currentTotalCard == 11) {
            Turetotop = true;
            int currentvalueid = top_Fristturn();
            this.topPlayedIndex = currentvalueid;
            AnimateUserCardToOpenBunch(top, player.card_TopUser.topCard.get(currentvalueid));

        } else if (gameState.currentTotalCard == 4 || gameState.currentTotalCard == 8 || gameState.currentTotalCard == 12) {
            Turetoright = true;
            int currentvalueid = right_Fristturn();
            this.rightPlayedIndex = currentvalueid;

            AnimateUserCardToOpenBunch(right, player.card_RightUser.rightCard.get(currentvalueid));

        }


    }

    /**
     * Adds one to the stored total of games played.
     */
    private void IncreaseGamePlay() {
        PreferenceManager.SetTotalPlayCount(PreferenceManager.GetTotalPlayCount() + 1);
    }


    /**
     * Starts bidding after the deal, with the same rotation of rounds as Gameturn. In rounds 1, 5,
     * 9 and 13 the pass box slides in for the local player; otherwise the first computer bidder
     * computes its bid at once. The bids then pass on with 500 ms delays in the order self, left,
     * top, right until cnt reaches 4.
     */
    private void CurrentTurntouser() {

        // Clearing turntobid keeps renderDuplicate from starting the bidding twice.
        turntobid = false;
        delay = 0;

        if (gameState.currentTotalCard == 1 || gameState.currentTotalCard == 5
                || gameState.currentTotalCard == 9 || gameState.currentTotalCard == 13) {

            float x = gameState.Width;
            float y = ((C.Height / 2) - spriteManager.Box.getHeight() / 2) + getHeight(30);
            float toX = (gameState.Width / 2.0f - spriteManager.Box.getWidth() / 2);
            float toY = ((C.Height / 2) - spriteManager.Box.getHeight() / 2) + getHeight(30);
            // The box path has 30 steps from the right screen edge to the centred position;
            // Passscreen moves through it and then hands over to set_passscreen.
            animpassscreen = new AnimationHandler(x, y, toX, toY, 30);
            is_Box = true;
            Turetoleft = Turetotop = Turetoright = false;
        }
        if (gameState.currentTotalCard == 2 || gameState.currentTotalCard == 6 || gameState.currentTotalCard == 10) {

            calculateLeftUserBid();

        }
        if (gameState.currentTotalCard == 3 || gameState.currentTotalCard == 7 || gameState.currentTotalCard == 11) {
            computeTopUserBid();

        }
        if (gameState.currentTotalCard == 4 || gameState.currentTotalCard == 8 || gameState.currentTotalCard == 12) {


            computeRightUserBid();

        }


    }

    /**
     * Takes the boot bet, gameState.Point, from the four seats. Computer balances drop in memory,
     * the local balance drops in preferences only if it covers the bet, and a "-bet" label is
     * placed on each photo. CollectBootValue is true only when the local player paid;
     * drawBootValueAnimation then floats the labels and starts the deal. Otherwise message 7195
     * goes to Playscreen. The pot is four bets: Point 100 gives 400.
     */
    void CollectBootValueProcess() {


        // The bet is read once, so the four seats and the pot use the same amount.
        long betUnitValue = gameState.Point;
        Music_Manager.play_Chaal();
        try {
            for (int j = 0; j < 4; j++) {
                if (j == 0) {
                    chipright = chipright - betUnitValue;
                    spriteManager.bootValue1.setText("-" + betUnitValue);
                    spriteManager.bootValue1.setPosition(bootValueX[0], bootValueY[0]);
                    this.spriteManager.stage.addActor(spriteManager.bootValue1);
                } else if (j == 1) {
                    // The local player pays only if the stored chips cover the bet. The deduction
                    // is also sent to Playscreen as a negative SET_LOOSE_CHIPS amount.
                    if (PreferenceManager.GetChips() >= betUnitValue) {
                        PreferenceManager.SetChips(PreferenceManager.GetChips() - betUnitValue);
                        spriteManager.bootValue2.setText("-" + betUnitValue);
                        spriteManager.bootValue2.setPosition(bootValueX[1], bootValueY[1]);
                        this.spriteManager.stage.addActor(spriteManager.bootValue2);
                        CollectBootValue = true;


                        if (Playscreen.handler != null) {
                            Message m = new Message();
                            m.what = ResponseCodes.SET_LOOSE_CHIPS;
                            m.obj = -betUnitValue;
                            Playscreen.handler.sendMessage(m);
                        }
                    } else {
                        // With too few chips, CollectBootValue stays false, so
                        // drawBootValueAnimation neither moves the labels nor starts the deal.
                        CollectBootValue = false;
                        if (Playscreen.handler != null) {
                            Message m = new Message();
                            m.what = 7195;
                            Playscreen.handler.sendMessage(m);
                        }
                    }
                } else if (j == 2) {
                    chipleft = chipleft - betUnitValue;
                    spriteManager.bootValue3.setText("-" + betUnitValue);
                    spriteManager.bootValue3.setPosition(bootValueX[2], bootValueY[2]);
                    this.spriteManager.stage.addActor(spriteManager.bootValue3);
                } else if (j == 3) {
                    chiptop = chiptop - betUnitValue;
                    spriteManager.bootValue4.setText("-" + betUnitValue);
                    spriteManager.bootValue4.setPosition(bootValueX[3], bootValueY[3]);
                    this.spriteManager.stage.addActor(spriteManager.bootValue4);
                }

                Log.e("COLLECT", "CollectBootValueProcess: ");
            }
            // The pot counts four bets in every case, whatever the local payment outcome was.
            TotalBetValue = betUnitValue * 4;
            gameState.Totalbet = (int) TotalBetValue;
            // The pot label text comes from C.numDifferentiation11 and is padded with a space on
            // each side.
            spriteManager.totalBootValue.setText(" " + C.numDifferentiation11((int) TotalBetValue) + " ");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the four collect paths toward the trick winner's photo, with step counts from
     * gameState.GetSteps(20, ...), then hands drawing from drawall to CloseCardAnimation by
     * setting CloseCardAnim and clearing SinglecardDrawonboard. A playerindex outside 0 to 3
     * leaves the previous paths in animfour.
     */
    private void IniCloseCardAnimation(float toX, float toY, int playerindex) {
        Music_Manager.play_Hath();
        // Seats 1 and 3 collect the trick vertically to toY and keep each card's x. Seats 0 and 2
        // collect it horizontally to toX and keep each card's y.
        if (playerindex == 1) {

            // Every path starts at a card's board slot in CCx/CCy, so these must hold the slots of
            // the trick being collected.
            animfour[0] = new AnimationHandler(CCx[0], CCy[0],
                    CCx[0], toY, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));
            animfour[1] = new AnimationHandler(CCx[1], CCy[1],
                    CCx[1], toY, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));
            animfour[2] = new AnimationHandler(CCx[2], CCy[2],
                    CCx[2], toY, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));
            animfour[3] = new AnimationHandler(CCx[3], CCy[3],
                    CCx[3], toY, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));

        } else if (playerindex == 3) {

            animfour[0] = new AnimationHandler(CCx[0], CCy[0],
                    CCx[0], toY, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));
            animfour[1] = new AnimationHandler(CCx[1], CCy[1],
                    CCx[1], toY, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));
            animfour[2] = new AnimationHandler(CCx[2], CCy[2],
                    CCx[2], toY, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));
            animfour[3] = new AnimationHandler(CCx[3], CCy[3],
                    CCx[3], toY, gameState.GetSteps(20,
                    Gdx.graphics.getDeltaTime()));

        } else if (playerindex == 2) {

            // For seats 2 and 0 the cards slide sideways to toX, each keeping its own y.
            animfour[0] = new AnimationHandler(CCx[0], CCy[0], toX,
                    CCy[0], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
            animfour[1] = new AnimationHandler(CCx[1], CCy[1], toX,
                    CCy[1], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
            animfour[2] = new AnimationHandler(CCx[2], CCy[2], toX,
                    CCy[2], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
            animfour[3] = new AnimationHandler(CCx[3], CCy[3], toX,
                    CCy[3], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
        } else if (playerindex == 0) {

            animfour[0] = new AnimationHandler(CCx[0], CCy[0], toX,
                    CCy[0], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
            animfour[1] = new AnimationHandler(CCx[1], CCy[1], toX,
                    CCy[1], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
            animfour[2] = new AnimationHandler(CCx[2], CCy[2], toX,
                    CCy[2], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
            animfour[3] = new AnimationHandler(CCx[3], CCy[3], toX,
                    CCy[3], gameState.GetSteps(20, Gdx.graphics.getDeltaTime()));
        }

        // Setting CloseCardAnim here makes renderDuplicate run CloseCardAnimation from the next
        // frame, which also reuses animStep from 0.
        CloseCardAnim = true;
        SinglecardDrawonboard = false;

    }

   /**
    * Chooses the hand index of the card the left seat plays when it follows. Below its bid it
    * tries to take the trick with the lead suit, or by trumping when it has none; once the bid is
    * met it tries to stay under the table. The caller stores the index in leftPlayedIndex, and
    * animateLeftUserCardToBoard later removes that card. If no branch returns, the result is 0.
    */
   private int Leftuserturn() {
        ArrayList<Item_Card> leadSuitCards = new ArrayList<>();
       Turetoleft = true;
       Turetotop = false;
       Turetoright = false;
       boolean filter = false; // when set, the first card of the lead color is played
       /*
        * while the left user has not reached his bid he tries to take the trick,
        * otherwise he tries to stay below the cards on the table
        */
       if (leftUserBid != leftUserPoint) {
           // leadSuitCards collects the left seat's cards of the lead color; its size alone
           // decides between following suit and the void logic further down.
           for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
               if (player.card_LeftUser.leftCard.get(i).getCardColor() == leadCard.getCardColor())
                   leadSuitCards.add(player.card_LeftUser.leftCard.get(i));
           }
           if (leadSuitCards.size() > 0) {
               // RoundCard.size() is the number of cards on the table before this seat plays: 1
               // when it plays second, 2 when third, 3 when last.
               if (RoundCard.size() == 1) {
                   boolean left_Funsatisfy = false;
                   ArrayList<Item_Card> dismissedLeadCards=new ArrayList<>();
                   ArrayList<Item_Card> leftCCard=new ArrayList<>();
                   ArrayList<Item_Card> leftPCCard=new ArrayList<>();
                   Item_Card MyCard=new Item_Card();
                   for(int k=0;k<RoundCard.size();k++) {
                       // A trump on the table when trump is not the lead color means no lead-color
                       // card can win, so filter makes the seat just follow suit with its first
                       // lead-color card.
                       if (RoundCard.get(k).getCardColor() == cureenthukam && cureenthukam != leadCard.getCardColor()) {
                           // the lead color has already been cut with hukam
                           left_Funsatisfy = true;
                           filter = true;
                           break;
                       }

                   }
                   // left_Funsatisfy stays false when no trump has been played, so the seat looks
                   // for a lead-color card that beats the table.
                   if (!left_Funsatisfy) {
                       Collections.sort(RoundCard);

                       // With a single card on the table that card is the lead, so the last
                       // element after sorting is the card to beat.
                       Item_Card currentCard= RoundCard.get(RoundCard.size()-1);


                       // leftCCard holds the left seat's lead-color cards whose value is above the
                       // card to beat.
                       for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                       {
                           if(player.card_LeftUser.leftCard.get(k).getCardValue()>currentCard.getCardValue()
                                   && player.card_LeftUser.leftCard.get(k).getCardColor() == leadCard.getCardColor())
                               leftCCard.add(player.card_LeftUser.leftCard.get(k));

                       }
                       // The seat holds a winning card. It then looks at lead-color cards from
                       // earlier tricks in dismissCardArray and plays only a card that also beats
                       // the last of them found there; if none of that color has been played, it
                       // plays its 12 of the lead color if it holds one.
                       if(leftCCard.size()>0)
                       {
                            for(int m=0;m< dismissCardArray.size();m++)
                            {
                                if(dismissCardArray.get(m).getCardColor()==leadCard.getCardColor())
                                {
                                    dismissedLeadCards.add(dismissCardArray.get(m));
                                }
                            }
                            if(dismissedLeadCards.size()>0)
                            {
                                // cutCard is the last lead-color card in dismissCardArray order;
                                // that list is sorted in place by the lead methods, so its order
                                // is not the order of play.
                                Item_Card cutCard=dismissedLeadCards.get(dismissedLeadCards.size()-1);

                                for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                                {
                                    if(player.card_LeftUser.leftCard.get(k).getCardValue()>cutCard.getCardValue() && player.card_LeftUser.leftCard.get(k).getCardValue()>currentCard.getCardValue()
                                            && player.card_LeftUser.leftCard.get(k).getCardColor() == leadCard.getCardColor())
                                        leftPCCard.add(player.card_LeftUser.leftCard.get(k));

                                }
                                // MyCard stays the fresh Item_Card when nothing qualifies; the
                                // identity search below then finds no match and control falls
                                // through with filter set.
                                if(leftPCCard.size()>0)
                                {
                                    MyCard=leftPCCard.get(leftPCCard.size()-1);
                                }else
                                {
                                    filter = true;
                                }


                                // Cards are matched by reference, so the index returned is the
                                // position of that exact object in the left hand.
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
                                    // Values run from 0 to 12, so a 12 of the lead color cannot be
                                    // beaten by another lead-color card.
                                    if(player.card_LeftUser.leftCard.get(m).getCardValue()== 12 && player.card_LeftUser.leftCard.get(m).getCardColor() == leadCard.getCardColor())
                                    {
                                        return m;
                                    }
                                    // filter is set on every card that is not the lead-color 12,
                                    // so a hand without it falls back to its first lead-color
                                    // card.
                                    filter = true;
                                }
                            }

                       }else
                       {
                           // No lead-color card beats the table, so the seat follows with its
                           // first lead-color card.
                           filter = true;
                       }




                   }
               }
               // Playing third: the same steps as when playing second, except that the card to
               // beat is found after sorting as described below.
               if (RoundCard.size() == 2) {
                   boolean funsatisfy = false;
                   ArrayList<Item_Card> dismissedLeadCards=new ArrayList<>();
                   ArrayList<Item_Card> leftCCard=new ArrayList<>();
                   ArrayList<Item_Card> leftPCCard=new ArrayList<>();
                   Item_Card MyCard=new Item_Card();
                   for(int k=0;k<RoundCard.size();k++) {
                       if (RoundCard.get(k).getCardColor() == cureenthukam && cureenthukam != leadCard.getCardColor()) {
                           // the lead color has already been cut with hukam
                           funsatisfy = true;
                           filter = true;
                           break;
                       }

                   }
                   // funsatisfy stays false when no trump has been played, so the seat looks for a
                   // lead-color card that beats the table.
                   if (!funsatisfy) {
                       Collections.sort(RoundCard);

                       Item_Card currentCard= RoundCard.get(RoundCard.size()-1);
                       // Sorted by color, then value: the last lead-color card is the one to beat.
                       for (Item_Card t : RoundCard) if (t.getCardColor() == leadCard.getCardColor()) currentCard = t;


                       // leftCCard holds the lead-color cards above the card to beat, the last
                       // lead-color card after sorting.
                       for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                       {
                           if(player.card_LeftUser.leftCard.get(k).getCardValue()>currentCard.getCardValue()
                                   && player.card_LeftUser.leftCard.get(k).getCardColor() == leadCard.getCardColor())
                           leftCCard.add(player.card_LeftUser.leftCard.get(k));

                       }
                       if(leftCCard.size()>0)
                       {
                           for(int m=0;m< dismissCardArray.size();m++)
                           {
                               if(dismissCardArray.get(m).getCardColor()==leadCard.getCardColor())
                               {
                                  dismissedLeadCards.add(dismissCardArray.get(m));
                               }
                           }
                           if(dismissedLeadCards.size()>0)
                           {
                               Item_Card cutCard=dismissedLeadCards.get(dismissedLeadCards.size()-1);

                               for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                               {
                                   if(player.card_LeftUser.leftCard.get(k).getCardValue()>cutCard.getCardValue() && player.card_LeftUser.leftCard.get(k).getCardValue()>currentCard.getCardValue()
                                   && player.card_LeftUser.leftCard.get(k).getCardColor() == leadCard.getCardColor())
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
                                 if(player.card_LeftUser.leftCard.get(m).getCardValue()== 12 && player.card_LeftUser.leftCard.get(m).getCardColor() == leadCard.getCardColor())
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
               // Playing last, the seat sees the whole table and compares only with the best
               // lead-color card there.
               if (RoundCard.size() == 3) {
                   ArrayList<Item_Card> leftCCard=new ArrayList<>();

                   boolean isColorcut = false;
                   for(int k=0;k<RoundCard.size();k++) {
                       if (RoundCard.get(k).getCardColor() == cureenthukam && cureenthukam != leadCard.getCardColor()) {
                           // the lead color has already been cut with hukam
                           isColorcut = true;
                           filter = true;
                           break;
                       }

                   }
                   // isColorcut false means no trump lies on the table, so a higher lead-color
                   // card wins the trick for certain.
                   if (!isColorcut) {
                       Collections.sort(RoundCard);


                     Item_Card maxCard=RoundCard.get(RoundCard.size()-1);
                     // Sorted by color, then value: the last lead-color card is the one to beat.
                     for (Item_Card t : RoundCard) if (t.getCardColor() == leadCard.getCardColor()) maxCard = t;



                     // leftCCard holds the lead-color cards above the table's best, in hand order.
                     for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                     {
                         if(player.card_LeftUser.leftCard.get(k).getCardValue()>maxCard.getCardValue()
                         && player.card_LeftUser.leftCard.get(k).getCardColor() == leadCard.getCardColor())
                             leftCCard.add(player.card_LeftUser.leftCard.get(k));

                     }
                     // Any card in leftCCard takes the trick. One trick short of the bid, for
                     // example bid 3 with 2 tricks, the seat plays the last of them in hand order;
                     // otherwise the first.
                     if(leftCCard.size()>0)
                     {
                         // now we have filter the card from left.


                         Item_Card   firstCard=leftCCard.get(0);

                        // The gap between bid and tricks taken decides which winning card is
                        // spent.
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
                        // No card beats the table, so filter makes the seat follow with its first
                        // lead-color card.
                        filter = true;
                    }

                 }
             }
           }
             // With filter set the seat follows suit with the first lead-color card in its hand.
             if (filter) {
                 for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {

                     if (player.card_LeftUser.leftCard.get(i).getCardColor() == leadCard.getCardColor()) {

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
                 if (!player.card_LeftUser.userKaptCard.add(leadCard.getCardColor())) {
                     player.card_LeftUser.userKaptCard.add(leadCard.getCardColor());
                 }
                 // Copying through a HashSet drops repeated colors from the kapt list; the list
                 // order afterwards follows the set.
                 HashSet<Integer> uniqueSet = new HashSet<Integer>(player.card_LeftUser.userKaptCard);
                 player.card_LeftUser.userKaptCard.clear();
                 player.card_LeftUser.userKaptCard.addAll(uniqueSet);
                 // hukmcard holds the left seat's trump cards in hand order.
                 for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                     if (player.card_LeftUser.leftCard.get(i).getCardColor() == cureenthukam) {
                         hukmcard.add(player.card_LeftUser.leftCard.get(i));
                     }
                 }
                 Item_Card highCard = new Item_Card();
                 boolean highIndex = true; // play the lowest card that is not hukam


                 // Without trumps the seat goes straight to discarding its lowest non-trump card.
                 if (hukmcard.size() > 0) {


                     // checkHigh is set when the seat plays last and can see every card; otherwise
                     // useLastHukam makes it try to trump.
                     boolean useLastHukam = false;
                     boolean checkHigh = false;
                     // As the last to play, the seat decides its trump from the full table.
                     if (RoundCard.size() == 3) {
                         checkHigh = true;

                     } else {
                         useLastHukam = true;
                     }
                     boolean dismissLow = false;

                     // Playing third, the only seat left is the top seat. If its kapt list shows
                     // it is out of the lead color too, it could trump over, so the left seat
                     // discards low instead.
                     if (RoundCard.size() == 2) {
                         if (player.card_TopUser.userKaptCard.size() > 0) {
                             color = -1;
                             for (int i = 0; i < player.card_TopUser.userKaptCard.size(); i++) {
                                 if (player.card_TopUser.userKaptCard.get(i) == leadCard.getCardColor()) {
                                     color = player.card_TopUser.userKaptCard.get(i);

                                 }
                             }
                             // color keeps -1 unless the top seat's kapt list holds the lead
                             // color.
                             if (color == leadCard.getCardColor()) {
                                 dismissLow = true;
                                 useLastHukam = false;

                             } else {
                                 useLastHukam = true;
                             }

                         } else {
                             useLastHukam = true;
                         }
                     }

                     // Playing second, the top and right seats still follow. Only when both lists
                     // show them out of the lead color does the seat discard low instead of
                     // trumping.
                     if (RoundCard.size() == 1) {
                         if (player.card_TopUser.userKaptCard.size() > 0 && player.card_RightUser.userKaptCard.size() > 0) {
                             color = color1 = -1;
                             for (int i = 0; i < player.card_TopUser.userKaptCard.size(); i++) {
                                 if (player.card_TopUser.userKaptCard.get(i) == leadCard.getCardColor()) {
                                     color = player.card_TopUser.userKaptCard.get(i);


                                 }
                             }
                             for (int i = 0; i < player.card_RightUser.userKaptCard.size(); i++) {
                                 if (player.card_RightUser.userKaptCard.get(i) == leadCard.getCardColor()) {
                                     color1 = player.card_RightUser.userKaptCard.get(i);


                                 }
                             }

                             // Both later seats must be known to be out of the lead color before
                             // the seat gives up trumping.
                             if (color == leadCard.getCardColor() && color1 == leadCard.getCardColor()) {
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

                         // One trick short of the bid: with no hukam on the table any hukam wins,
                         // and the last one is played; otherwise an overtrump happens only if the
                         // hand has a hukam above the highest one there, else the low discard.
                         if ((leftUserBid - leftUserPoint) == 1) {
                             for (int i = 0; i < RoundCard.size(); i++) {

                                 if (RoundCard.get(i).getCardColor() == cureenthukam)

                                     forleftcard.add(RoundCard.get(i));

                             }
                             // With trumps on the table, only hand trumps above the highest of
                             // them win; without any, all hand trumps do.
                             if (forleftcard.size() > 0) {
                                 Collections.sort(forleftcard);
                                 Item_Card card = forleftcard.get(forleftcard.size() - 1);
                                 for (int i = 0; i < hukmcard.size(); i++) {
                                     if (hukmcard.get(i).getCardValue() > card.getCardValue()) {
                                         propperhukam.add(hukmcard.get(i));
                                     }
                                }
                            } else {
                                 // With no trump on the table, any trump takes the trick, so every
                                 // hand trump qualifies.
                                 propperhukam.addAll(hukmcard);
                             }
                             // card stays a fresh Item_Card when no trump qualifies; the identity
                             // search then fails and the low discard follows.
                             Item_Card card = new Item_Card();
                             if (propperhukam.size() > 0) {
                                 card = propperhukam.get(propperhukam.size() - 1);
                             } else {
                                 dismissLow = true;
                             }
                             // Takes the last qualifying trump in hand order.
                             for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {

                                 if (player.card_LeftUser.leftCard.get(i) == card) {
                                   return i;
                                }
                            }
                        } else {

                             // Not one trick short: overtrump only when the hand has a trump above
                             // the highest one on the table.
                             for (int i = 0; i < RoundCard.size(); i++) {

                                 if (RoundCard.get(i).getCardColor() == cureenthukam)

                                     forleftcard.add(RoundCard.get(i));

                             }
                             // Table trumps are sorted so the last element is the highest one to
                             // beat.
                             if (forleftcard.size() > 0) {
                                 Collections.sort(forleftcard);
                                 Item_Card card = forleftcard.get(forleftcard.size() - 1);
                                 for (int i = 0; i < hukmcard.size(); i++) {
                                     if (hukmcard.get(i).getCardValue() > card.getCardValue()) {
                                         propperhukam.add(hukmcard.get(i));
                                     }
                                 }
                             } else {
                                 // no hukam played in this round yet: play the first hukam card
                                 for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                                     if (player.card_LeftUser.leftCard.get(i).getCardColor() == cureenthukam)
                                         return i;
                                 }
                             }
                             // The last trump above the table's highest is played; with none, the
                             // seat discards low.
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


                     // playHighCard plays highCard, the last trump in hand, when no trump is on
                     // the table; with trumps there, only an overtrump is played and otherwise a
                     // low discard.
                     boolean playHighCard = true;
                     // useLastHukam is on when the seat plays second or third and a later seat may
                     // still hold the lead color.
                     if (useLastHukam == true) {
                         highCard = hukmcard.get(hukmcard.size() - 1);
                         for (int i = 0; i < RoundCard.size(); i++) {

                             if (RoundCard.get(i).getCardColor() == cureenthukam)

                                 forleftcard.add(RoundCard.get(i));

                         }
                         // With trumps on the table the seat overtrumps with its last trump above
                         // the highest one there, or discards low if it has none.
                         if (forleftcard.size() > 0) {
                             Collections.sort(forleftcard);
                             Item_Card card = forleftcard.get(forleftcard.size() - 1);
                             for (int i = 0; i < hukmcard.size(); i++) {
                                 if (hukmcard.get(i).getCardValue() > card.getCardValue()) {
                                     propperhukam.add(hukmcard.get(i));
                                 }
                             }
                             // No hand trump beats the table's highest, so trumping would lose;
                             // the seat discards low instead.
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
                                 // The overtrump was not found by reference, so the high-trump
                                 // play is skipped as well.
                                 playHighCard = false;
                             }
                         }

                     } else {
                         playHighCard = false;
                     }
                     // Reached with no trump on the table, so the last hand trump wins the trick.
                     if (playHighCard == true) {
                         for (int j = 0; j < player.card_LeftUser.leftCard.size(); j++) {

                             if (player.card_LeftUser.leftCard.get(j) == highCard) {
                                 return j;

                             }
                         }
                     }
                     // highIndex takes dismissLow, so after the trump logic the seat discards low
                     // only where one of the checks asked for it.
                     highIndex = dismissLow;

                 }
                 // Finds the lowest non-trump value, then the first card in hand with that value
                 // that is not trump. A hand of trumps only leaves leftcard at 0, the search may
                 // find nothing, and the method returns 0 at its end.
                 if(highIndex==true)
                 {
                     ArrayList<Integer> ar = new ArrayList<Integer>();
                     int leftcard = 0;


                     for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                         if (player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam)
                             ar.add(player.card_LeftUser.leftCard.get(i).getCardValue());

                     }
                     // Values are sorted ascending, so the first element is the lowest non-trump
                     // value.
                     Collections.sort(ar);
                     if (ar.size() > 0)
                         leftcard = ar.get(0);

                     // Suits are not compared, so with two cards of the lowest value the first in
                     // hand order is played.
                     for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {

                         if (player.card_LeftUser.leftCard.get(i).getCardValue() == leftcard
                                 && player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {
                             {

                               return i;

                             }
                         }


                     }
                 }



             }
        } //if(leftUserBid !=leftUserPoint)
       else
       {
           // Bid met: the seat plays under the table where it can and otherwise sheds a high
           // non-trump card.
           boolean funsatisfy = false;
           ArrayList<Item_Card> leftCCard=new ArrayList<>();
           ArrayList<Item_Card> leftPCCard=new ArrayList<>();
           // Bid met: from here the left user tries to stay under the table.
           for(int j=0;j<player.card_LeftUser.leftCard.size();j++)
           {
               // leftPCCard first collects the seat's lead-color cards.
               if(player.card_LeftUser.leftCard.get(j).getCardColor()==leadCard.getCardColor())
               {
                   leftPCCard.add(player.card_LeftUser.leftCard.get(j));
               }
           }
           if (leftPCCard.size() > 0) {
               // A card is added once for each lead-color table card of higher value. So leftCCard
               // can hold repeats, and only its last entry is used. For example, a lead card of 5
               // against lead-color table values 7 and 9 is added twice.
               for(int j=0;j<leftPCCard.size();j++)
               {
                   for(int m=0;m<RoundCard.size();m++)
                   {
                     if(leftPCCard.get(j).getCardValue()<RoundCard.get(m).getCardValue()
                     && RoundCard.get(m).getCardColor() == leadCard.getCardColor())
                     {
                         leftCCard.add(leftPCCard.get(j));
                     }
                   }
               }
               // card stays a fresh Item_Card when no lead-color card is below a table card; the
               // identity search then fails and the first lead-color card is played.
               Item_Card card=new Item_Card();

               if(leftCCard.size()>0)
                 card=leftCCard.get(leftCCard.size()-1);

               // Returns the last entry of leftCCard by reference; this is the last card in hand
               // order that sits under at least one lead-color table card.
               for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
               {
                   if(player.card_LeftUser.leftCard.get(k)==card)
                   {
                     return k;
                   }
               }
                // Fallback when no lead-color card is under the table: follow with the first
                // lead-color card.
                for(int j=0;j<player.card_LeftUser.leftCard.size();j++)
                {
                    if(player.card_LeftUser.leftCard.get(j).getCardColor()==leadCard.getCardColor())
                    {
                        return j;
                    }
                }

           }

           else {

               // The left user holds no lead color. It is added here without the HashSet pass, so
               // the list can repeat colors.
               if (!player.card_LeftUser.userKaptCard.add(leadCard.getCardColor())) {
                   player.card_LeftUser.userKaptCard.add(leadCard.getCardColor());
               }
               // leftPCCard is reused here for the trumps on the table, since this branch is
               // reached only with no lead-color card in hand.
               for(int k=0;k<RoundCard.size();k++) {
                   if (RoundCard.get(k).getCardColor() == cureenthukam)
                       leftPCCard.add(RoundCard.get(k));
               }
               Item_Card card=new Item_Card();
             if(leftPCCard.size()>0)
             {
                 // With a trump on the table, the seat tries a trump below the highest one there
                 // so it does not take the trick. For example, table trump 9 and hand trumps 4 and
                 // 7 give a choice of the last of them in hand order.
                 Collections.sort(leftPCCard);
                 Item_Card lastcard=leftPCCard.get(leftPCCard.size()-1);

                 for(int k=0;k<player.card_LeftUser.leftCard.size();k++)
                 {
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
             // A lower trump is played if found; otherwise funsatisfy sheds the highest non-trump
             // card.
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




           // Sheds the highest non-trump value, the card most likely to win later. A hand of
           // trumps only leaves leftcard at 0, the search may find nothing, and the method returns
           // 0.
           if(funsatisfy==true)
           {

               ArrayList<Integer> ar = new ArrayList<Integer>();
               int leftcard = 0;


               for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                   if (player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam)
                       ar.add(player.card_LeftUser.leftCard.get(i).getCardValue());

               }
               // Values are sorted ascending, so the last element is the highest non-trump value.
               Collections.sort(ar);
               if (ar.size() > 0)
                   leftcard = ar.get(ar.size() - 1);
               else
                   leftcard = 0;

               // Suits are not compared, so among non-trump cards of that value the first in hand
               // order is played.
               for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {

                   if (player.card_LeftUser.leftCard.get(i).getCardValue() == leftcard
                           && player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {
                       {
                         return i;
                       }
                   }
               }
           }
       }

        // Reached when no branch found a card; the caller then throws the first card of the left
        // hand.
        return 0;
    }

	// Animates the box across the pass screen; after 30 frames resets the card selection state.
	private void Passscreen() {

		// After 30 frames the box has arrived. Bid buttons 0 to currentTotalCard become tappable,
		// so round 3 enables 0, 1, 2 and 3, one more than the cards in hand, and ispass hands
		// drawing over to set_passscreen.
		if (animStep >= 30){

			for (int i = 0; i < Clickspri.length; i++) {
				Clickspri[i] = false;
			}

			for (int i = 0; i < changespri.length; i++) {
				changespri[i] = false;
			}

			for (int i = 0; i < changespri.length; i++) {
				// A bid can range from 0 up to the number of cards dealt this round.
				if (i <= c.currentTotalCard) {
					changespri[i] = true;
				}

			}
			// Clearing is_Box ends this animation; animStep goes back to 0 for the next user of
			// the shared counter.
			is_Box = false;

			animStep=0;
			ispass = true;
			isTouch =false;

		}else {
			// Turn highlights of the computer seats are cleared while the local player bids.
			Turetoleft = false;
			Turetoright = false;
			Turetotop = false;
			// The box is positioned at path step animStep; animpassscreen is built with 30 steps,
			// which covers steps 0 to 29.
			spriteManager.Box.setPosition(animpassscreen.x[animStep],animpassscreen.y[animStep]);
			draw(spriteManager.Box,mBatch);
			animStep++;
		}

	}

	/**
	 * Runs when dealing starts. It reads the three computer seats' "hp" values with fixed
	 * defaults, adds 10 to the stored progress, and at exactly 100 raises the stored level and
	 * sets progress back to 0. For example, stored progress 90 gives 100, so the level goes up by
	 * one. It also counts the first game after start and adds one to the stored round counter.
	 */
	private void Progress_data() {

		String hp = "15";
		String health_point2 = "18";
		String health_point3 = "52";
		// Log line marking the start of the progress update.
		System.out.println("_checkProgressData  start method ");

        try {
            hp = user_right.get("hp");
        }catch (Exception e){}

        // A missing "hp" key gives null, which is replaced by a default so the number parse has a
        // value.
        if (hp == null){
            hp = "15";
        }

		// The hp strings are parsed with Integer.valueOf, so a non-numeric value throws out of
		// this method.
		int happ_animal = Integer.valueOf(hp).intValue();

        try {
            health_point2 = user_left.get("hp");
        }catch (Exception e){}

		if (health_point2 == null){
			health_point2 = "18";
		}

		int happ_user_left = Integer.valueOf(health_point2).intValue();

        try {
            health_point3 = user_top.get("hp");
        }catch (Exception e){}

        if (health_point3 == null){
            health_point3 = "15";
        }

		int happ_user_top = Integer.valueOf(health_point3).intValue();

		// Progress grows by 10 per deal; c.ProgressPercentage mirrors the stored value.
		int progressamt = PreferenceManager.getprogcressToken();
		progressamt = progressamt+10;
		c.ProgressPercentage = progressamt;

		try {
			// A full progress bar moves the player to the next level.
			if(progressamt==100){
				int Level = PreferenceManager.GetLeve() ;
				Level = Level+1;   
				c.ProgressPercentage=0;
				preferenceManager.setprogressToken(0);
				PreferenceManager.SetLeve(Level);
			}else{
				preferenceManager.setprogressToken(progressamt);
			}
			
		}catch (NumberFormatException e) {
			e.printStackTrace();
			
		}
		
		// The game count is raised on the first deal only, while isFirstTime is still true.
		if(isFirstTime){
			IncreaseGamePlay();	
			isFirstTime=false;
		} 

		// The round counter grows by one on every deal.
		PreferenceManager.SetRoundCounter(PreferenceManager.getRoundCounter() + 1);

	}

    /**
     * Chooses the hand index of the card the right seat plays when it follows, with the same plan
     * as Leftuserturn: below its bid it tries to win with the lead color, its 12 of it, or a trump
     * when it has none; with the bid met it plays under the table or sheds its highest non-trump
     * card. As the right seat plays after the top seat, the void checks read the self and left
     * seats' kapt lists.
     */
    private int Rightuserturn() {

        Turetoright = true;
        Turetotop = false;
        Turetoleft = false;

        // IsGoodforMe set means the seat simply follows with its first lead-color card; it stays
        // false for the void logic.
        boolean IsGoodforMe = false;

        ArrayList<Item_Card> allTheCardsOfsameColor = new ArrayList<Item_Card>();

        // Below the bid the seat plays to win; with rightUserPoint equal to rightUserBid it plays
        // to lose.
        if (rightUserBid != rightUserPoint) {



            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                if (player.card_RightUser.rightCard.get(i).getCardColor() == leadCard.getCardColor()) {

                    allTheCardsOfsameColor.add(player.card_RightUser.rightCard.get(i));
                }

            }

            if (allTheCardsOfsameColor.size() > 0) {


                // Playing second, right after the leader.
                if (RoundCard.size() == 1) {

                    boolean isKaptitHukam = true;

                    for (int n = 0; n < RoundCard.size(); n++) {

                        // A trump on the table when trump is not the lead color makes a lead-color
                        // win impossible, so the seat just follows suit.
                        if (RoundCard.get(n).getCardColor() == cureenthukam && cureenthukam != leadCard.getCardColor()) {

                            isKaptitHukam = false;

                            IsGoodforMe = true;


                        }

                    }

                    // isKaptitHukam true means no trump lies on the table, so a higher lead-color
                    // card can win.
                    if (isKaptitHukam == true) {

                        Collections.sort(RoundCard);

                        // With one card on the table the last element after sorting is the lead
                        // itself.
                        Item_Card RoundCardTOP = RoundCard.get(RoundCard.size() - 1);


                        ArrayList<Item_Card> allTheHighCardsOfsameColor = new ArrayList<Item_Card>();

                        for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                            if (player.card_RightUser.rightCard.get(i).getCardValue() > RoundCardTOP.getCardValue() && player.card_RightUser.rightCard.get(i).getCardColor() == leadCard.getCardColor()) {

                                allTheHighCardsOfsameColor.add(player.card_RightUser.rightCard.get(i));

                            }

                        }

                        boolean hasHigherCard;

                        // Without a lead-color card above the table, the seat follows with its
                        // first lead-color card.
                        if (allTheHighCardsOfsameColor.size() > 0) {

                            hasHigherCard = true;

                        } else {

                            //no higher card of the lead color, play any card of it
                            hasHigherCard = false;
                            IsGoodforMe = true;

                        }


                        if (hasHigherCard == true) {

                            ArrayList<Item_Card> allTheHighestCardsOfsameColor = new ArrayList<Item_Card>();

                            // Collects lead-color cards already played in earlier tricks.
                            if (dismissCardArray.size() > 0) {

                                for (int i = 0; i < dismissCardArray.size(); i++) {

                                    if (dismissCardArray.get(i).getCardColor() == leadCard.getCardColor()) {

                                        allTheHighestCardsOfsameColor.add(dismissCardArray.get(i));

                                    }

                                }
                            }


                            if (allTheHighestCardsOfsameColor.size() > 0) {

                                // This local named dismissCardArray hides the static list for the
                                // rest of the block; it holds the last lead-color card found
                                // there.
                                Item_Card dismissCardArray = allTheHighestCardsOfsameColor.get(allTheHighestCardsOfsameColor.size() - 1);

                                ArrayList<Item_Card> allTheHighestCards = new ArrayList<Item_Card>();

                                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                                    if (player.card_RightUser.rightCard.get(i).getCardValue() > dismissCardArray.getCardValue() && player.card_RightUser.rightCard.get(i).getCardValue() > RoundCardTOP.getCardValue() && player.card_RightUser.rightCard.get(i).getCardColor() == leadCard.getCardColor()) {

                                        allTheHighestCards.add(player.card_RightUser.rightCard.get(i));

                                    }


                                }

                                // The seat plays the last card in hand order that beats both the
                                // table and that earlier card; without one it follows with its
                                // first lead-color card.
                                if (allTheHighestCards.size() > 0) {

                                    IsGoodforMe = false;


                                    Item_Card secondUsercard = new Item_Card();

                                    // The card is found in the hand by reference, so the returned
                                    // index is that object's position.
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

                                    // Values run from 0 to 12, so a lead-color 12 wins against any
                                    // lead-color card; without one the seat follows with its first
                                    // lead-color card.
                                    if (player.card_RightUser.rightCard.get(i).getCardValue() == 12 && player.card_RightUser.rightCard.get(i).getCardColor() == leadCard.getCardColor()) {

                                        return i;

                                    } else {

                                        // IsGoodforMe is set on each card that is not the
                                        // lead-color 12, so without one the fallback follows suit.
                                        IsGoodforMe = true;
                                    }

                                }

                            }

                        }
                    }
                }


                // Playing third: same as playing second, but the card to beat is the last
                // lead-color card after sorting.
                if (RoundCard.size() == 2) {

                    boolean isKaptitHukam = true;

                    for (int n = 0; n < RoundCard.size(); n++) {

                        if (RoundCard.get(n).getCardColor() == cureenthukam && cureenthukam != leadCard.getCardColor()) {

                            isKaptitHukam = false;
                            IsGoodforMe = true;


                        }
                    }

                    // With no trump on the table the seat looks for a winning lead-color card.
                    if (isKaptitHukam == true) {

                        Collections.sort(RoundCard);

                        Item_Card RoundCardTOP = RoundCard.get(RoundCard.size() - 1);
                        // Sorted by color, then value: the last lead-color card is the one to beat.
                        for (Item_Card t : RoundCard) if (t.getCardColor() == leadCard.getCardColor()) RoundCardTOP = t;


                        ArrayList<Item_Card> allTheHighCardsOfsameColor = new ArrayList<Item_Card>();

                        for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                            if (player.card_RightUser.rightCard.get(i).getCardValue() > RoundCardTOP.getCardValue() && player.card_RightUser.rightCard.get(i).getCardColor() == leadCard.getCardColor()) {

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

                                    if (dismissCardArray.get(i).getCardColor() == leadCard.getCardColor()) {

                                        allTheHighestCardsOfsameColor.add(dismissCardArray.get(i));

                                    }

                                }
                            }


                            if (allTheHighestCardsOfsameColor.size() > 0) {

                                Item_Card dismissCardArray = allTheHighestCardsOfsameColor.get(allTheHighestCardsOfsameColor.size() - 1);

                                ArrayList<Item_Card> allTheHighestCards = new ArrayList<Item_Card>();

                                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                                    if (player.card_RightUser.rightCard.get(i).getCardValue() > dismissCardArray.getCardValue() && player.card_RightUser.rightCard.get(i).getCardValue() > RoundCardTOP.getCardValue() && player.card_RightUser.rightCard.get(i).getCardColor() == leadCard.getCardColor()) {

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

                                    if (player.card_RightUser.rightCard.get(i).getCardValue() == 12 && player.card_RightUser.rightCard.get(i).getCardColor() == leadCard.getCardColor()) {

                                        return i;

                                    } else {
                                        IsGoodforMe = true;

                                    }

                                }

                            }

                        }

                    }

                }

                // Playing last, the seat sees the whole table, so a lead-color card above the best
                // lead-color card there wins for certain.
                if (RoundCard.size() == 3) {

                    boolean isKaptitHukam = true;

                    for (int n = 0; n < RoundCard.size(); n++) {

                        if (RoundCard.get(n).getCardColor() == cureenthukam && cureenthukam != leadCard.getCardColor()) {

                            isKaptitHukam = false;
                            IsGoodforMe = true;


                        }
                    }

                    if (isKaptitHukam == true) {

                        Collections.sort(RoundCard);

                        Item_Card RoundCardTOP = RoundCard.get(RoundCard.size() - 1);
                        // Sorted by color, then value: the last lead-color card is the one to beat.
                        for (Item_Card t : RoundCard) if (t.getCardColor() == leadCard.getCardColor()) RoundCardTOP = t;


                        ArrayList<Item_Card> allTheHighCardsOfsameColor = new ArrayList<Item_Card>();

                        for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                            if (player.card_RightUser.rightCard.get(i).getCardValue() > RoundCardTOP.getCardValue() && player.card_RightUser.rightCard.get(i).getCardColor() == leadCard.getCardColor()) {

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


                        // One trick short of the bid the seat plays the last winning card in hand
                        // order; otherwise the first.
                        if (hasHigherCard == true) {

                            Item_Card secondUsercard = allTheHighCardsOfsameColor.get(0);


                            // For example, bid 4 with 3 tricks taken gives a gap of 1, so the last
                            // winning card is spent.
                            if (rightUserBid - rightUserPoint == 1) {

                                secondUsercard = allTheHighCardsOfsameColor.get(allTheHighCardsOfsameColor.size() - 1);



                                for (int j = 0; j < player.card_RightUser.rightCard.size(); j++) {

                                    if (player.card_RightUser.rightCard.get(j) == secondUsercard) {

                                        return j;

                                    }

                                }


                            } else {

                                // Otherwise the first winning card in hand order is played.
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

            // With IsGoodforMe set the seat follows with its first lead-color card.
            if (IsGoodforMe == true) {

                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i).getCardColor() == leadCard.getCardColor()) {

                        return i;
                    }


                }


            } else {


                // Reached with IsGoodforMe false: either no lead-color card is in hand, or the
                // winning search returned nothing. qualifiedMan collects the trumps in hand.
                ArrayList<Item_Card> qualifiedMan = new ArrayList<Item_Card>();

                ArrayList<Item_Card> cardsOFmYowncolor = new ArrayList<Item_Card>();

                ArrayList<Item_Card> selectedMan = new ArrayList<Item_Card>();


                // The lead color is recorded in the right seat's kapt list for the other seats'
                // void checks.
                if (player.card_RightUser.userKaptCard.add(leadCard.getCardColor()) == false) {

                    player.card_RightUser.userKaptCard.add(leadCard.getCardColor());
                }

                //drop duplicate colors
                Set<Integer> set = new HashSet<>(player.card_RightUser.userKaptCard);
                // Copying through a HashSet drops repeated colors; the list order afterwards
                // follows the set.
                player.card_RightUser.userKaptCard.clear();
                player.card_RightUser.userKaptCard.addAll(set);


                // qualifiedMan holds the right seat's trumps in hand order.
                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i).getCardColor() == cureenthukam) {

                        qualifiedMan.add(player.card_RightUser.rightCard.get(i));

                    }
                }


                Item_Card selectedManFromHand = new Item_Card();

                // dismissLowest set means the lowest non-trump card is played; it stays true when
                // the seat has no trump.
                boolean dismissLowest = true;

                // With trumps in hand, the seat chooses between trumping and discarding low.
                if (qualifiedMan.size() > 0) {

                    boolean isKaptRound3;
                    boolean callHigherFromKapt;
                    boolean isFisrtToPlay = false;

                    // isKaptRound3 marks the last seat to play, who decides from the full table;
                    // earlier seats try to trump through callHigherFromKapt.
                    if (RoundCard.size() == 3) {
                        isKaptRound3 = true;
                        callHigherFromKapt = false;

                    } else {
                        isKaptRound3 = false;
                        callHigherFromKapt = true;

                    }
                    // Playing third, the self seat is the only one left. If its kapt list shows it
                    // is out of the lead color, it could trump over, so the right seat discards
                    // low.
                    if (RoundCard.size() == 2) {

                        if (player.card_SelfUser.userKaptCard.size() > 0) {
                            color = -1;

                            for (int k = 0; k < player.card_SelfUser.userKaptCard.size(); k++) {

                                if (player.card_SelfUser.userKaptCard.get(k) == leadCard.getCardColor()) {

                                    color = player.card_SelfUser.userKaptCard.get(k);

                                }
                            }

                            if (color == leadCard.getCardColor()) {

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


                    // Playing second, the self and left seats still follow. Both must be known to
                    // be out of the lead color before the right seat discards low.
                    if (RoundCard.size() == 1) {

                        if (player.card_SelfUser.userKaptCard.size() > 0 && player.card_LeftUser.userKaptCard.size() > 0) {
                            color = color1 = -1;

                            for (int k = 0; k < player.card_SelfUser.userKaptCard.size(); k++) {

                                if (player.card_SelfUser.userKaptCard.get(k) == leadCard.getCardColor()) {

                                    color = player.card_SelfUser.userKaptCard.get(k);

                                }
                            }

                            for (int k = 0; k < player.card_LeftUser.userKaptCard.size(); k++) {

                                if (player.card_LeftUser.userKaptCard.get(k) == leadCard.getCardColor()) {

                                    color1 = player.card_LeftUser.userKaptCard.get(k);

                                }


                            }


                            // Both later seats out of the lead color: the seat discards low rather
                            // than risk being overtrumped.
                            if ((color == leadCard.getCardColor()) && (color1 == leadCard.getCardColor())) {
                                callHigherFromKapt = false;
                                isFisrtToPlay = true;


                            } else {
                                callHigherFromKapt = true;

                            }


                        } else {

                            callHigherFromKapt = true;


                        }


                    }

                    // As the last to play, the seat trumps only with a card that beats the table's
                    // highest trump, or with any trump if there is none.
                    if (isKaptRound3 == true) {

                        // see what i have bidded and what i have collected

                        if (rightUserBid - rightUserPoint == 1) {

                            // One round short of the bid: beat the top trump already played with
                            // the last such higher trump in hand. With no trump on the table any
                            // trump wins, and the last one in hand is played.
                            for (int i = 0; i < RoundCard.size(); i++) {

                                if (RoundCard.get(i).getCardColor() == cureenthukam) {

                                    cardsOFmYowncolor.add(RoundCard.get(i));

                                }
                            }

                            // Table trumps are sorted so the last element is the one to beat.
                            if (cardsOFmYowncolor.size() > 0) {

                                Collections.sort(cardsOFmYowncolor);

                                Item_Card RoundCardTOP = cardsOFmYowncolor.get(cardsOFmYowncolor.size() - 1);

                                for (int i = 0; i < qualifiedMan.size(); i++) {

                                    if (qualifiedMan.get(i).getCardValue() > RoundCardTOP.getCardValue()) {

                                        selectedMan.add(qualifiedMan.get(i));
                                    }

                                }


                            } else {

                                // With no trump on the table, every hand trump wins the trick.
                                selectedMan.addAll(qualifiedMan);

                            }


                            Item_Card highestCardFromCollection = new Item_Card();

                            // highestCardFromCollection stays a fresh Item_Card when no trump
                            // qualifies; the search below then fails and the low discard follows.
                            if (selectedMan.size() > 0) {

                                highestCardFromCollection = selectedMan.get(selectedMan.size() - 1);

                            } else {

                                //look for non kapt card index

                                isFisrtToPlay = true;


                            }

                            //then serach the index of that card in the right user's cards

                            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                                // Returns the last qualifying trump in hand order.
                                if (player.card_RightUser.rightCard.get(i) == highestCardFromCollection) {

                                    return i;

                                }


                            }

                        } else {


                            // Not one trick short: the seat overtrumps if it can, or trumps with
                            // its first trump if the table has none.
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

                                    // No trump on the table, so the first trump in hand order
                                    // takes the trick.
                                    if (player.card_RightUser.rightCard.get(i).getCardColor() == cureenthukam) {

                                        return i;

                                    }
                                }


                            }


                            // Plays the last trump above the table's highest; without one, the low
                            // discard follows.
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




                    // The seat plays second or third and may trump. With no trump on the table it
                    // plays its last trump in hand order; with trumps there, only a higher one.
                    if (callHigherFromKapt == true) {

                        // selectedManFromHand is the last trump in hand order, used when no trump
                        // is on the table yet.
                        selectedManFromHand = qualifiedMan.get(qualifiedMan.size() - 1);

                        for (int i = 0; i < RoundCard.size(); i++) {

                            if (RoundCard.get(i).getCardColor() == cureenthukam) {

                                cardsOFmYowncolor.add(RoundCard.get(i));

                            }
                        }

                        // With trumps on the table only hand trumps above the highest of them can
                        // win.
                        if (cardsOFmYowncolor.size() > 0) {

                            Collections.sort(cardsOFmYowncolor);

                            Item_Card RoundCardTOP = cardsOFmYowncolor.get(cardsOFmYowncolor.size() - 1);

                            for (int i = 0; i < qualifiedMan.size(); i++) {

                                if (qualifiedMan.get(i).getCardValue() > RoundCardTOP.getCardValue()) {

                                    selectedMan.add(qualifiedMan.get(i));

                                }


                            }


                            // With no trump high enough the seat discards low instead.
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

                                // No trump on the table, so the last hand trump is played.
                                if (player.card_RightUser.rightCard.get(i) == selectedManFromHand) {

                                    return i;

                                }
                            }

                        }


                    }

                    // dismissLowest takes isFisrtToPlay, the choice made by the checks above.
                    dismissLowest = isFisrtToPlay;

                }



                // Finds the lowest non-trump value and plays the first non-trump card with it. A
                // hand of trumps only leaves the value at 0, the search may find nothing, and the
                // method returns 0.
                if (dismissLowest == true) {

                    //dismiss my lowest non kapt card

                    ArrayList<Integer> highestCardColor = new ArrayList<Integer>();

                    for (int j = 0; j < player.card_RightUser.rightCard.size(); j++) {

                        if (player.card_RightUser.rightCard.get(j).getCardColor() != cureenthukam) {


                            highestCardColor.add(player.card_RightUser.rightCard.get(j).getCardValue());
                        }


                    }

                    // Values sorted ascending, so the first element is the lowest non-trump value.
                    Collections.sort(highestCardColor);

                    int realTopColor = 0;

                    if (highestCardColor.size() > 0) {

                        realTopColor = highestCardColor.get(0);

                    }


                    // Suits are not compared, so the first non-trump card of the lowest value in
                    // hand order is played.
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

            ArrayList<Item_Card> roundKaptCards = new ArrayList<Item_Card>();

            ArrayList<Item_Card> lowerKaptCards = new ArrayList<Item_Card>();

            // cardsOfLeadColor collects the right seat's lead-color cards.
            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                if (player.card_RightUser.rightCard.get(i).getCardColor() == leadCard.getCardColor()) {

                    cardsOfLeadColor.add(player.card_RightUser.rightCard.get(i));
                }
            }

            // Holding the lead color, the seat tries to play below a lead-color card on the table.
            if (cardsOfLeadColor.size() > 0) {

                ArrayList<Item_Card> lowerCards = new ArrayList<Item_Card>();

                for (int i = 0; i < cardsOfLeadColor.size(); i++) {

                    // Each lead-color card is compared with every lead-color round card. It is
                    // added once for each higher one, so it can appear several times. The last
                    // entry is the latest card in hand order that is below at least one of them.
                    for (int j = 0; j < RoundCard.size(); j++) {

                        if (cardsOfLeadColor.get(i).getCardValue() < RoundCard.get(j).getCardValue() && RoundCard.get(j).getCardColor() == leadCard.getCardColor()) {

                            lowerCards.add(cardsOfLeadColor.get(i));
                        }
                    }
                }

                // selectedCard stays a fresh Item_Card when no lead-color card is under the table;
                // the search then fails and the first lead-color card is played.
                Item_Card selectedCard = new Item_Card();

                if (lowerCards.size() > 0) {

                    selectedCard = lowerCards.get(lowerCards.size() - 1);
                }

                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i) == selectedCard) {

                        return i;
                    }
                }

                // Fallback: follow with the first lead-color card in hand.
                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i).getCardColor() == leadCard.getCardColor()) {

                        return i;
                    }
                }

            } else {

                // No lead color in hand: with a trump on the table the seat plays a lower trump so
                // it does not win.
                for (int i = 0; i < RoundCard.size(); i++) {

                    if (RoundCard.get(i).getCardColor() == cureenthukam) {

                        roundKaptCards.add(RoundCard.get(i));
                    }
                }

                Item_Card selectedCard = new Item_Card();

                boolean dismissHighest;

                // Table trumps are sorted so the last element is the highest one to stay under.
                if (roundKaptCards.size() > 0) {

                    Collections.sort(roundKaptCards);

                    Item_Card RoundCardTOP = roundKaptCards.get(roundKaptCards.size() - 1);

                    for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                        if (player.card_RightUser.rightCard.get(i).getCardValue() < RoundCardTOP.getCardValue() && player.card_RightUser.rightCard.get(i).getCardColor() == cureenthukam) {

                            lowerKaptCards.add(player.card_RightUser.rightCard.get(i));
                        }
                    }

                    // dismissHighest starts false here and is set below when no lower trump is
                    // found.
                    dismissHighest = false;

                } else {

                    dismissHighest = true;
                }

                // The last lower trump in hand order is played if any.
                if (lowerKaptCards.size() > 0) {

                    selectedCard = lowerKaptCards.get(lowerKaptCards.size() - 1);

                } else {

                    dismissHighest = true;
                }

                // The card is found by reference; a fresh Item_Card matches nothing.
                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i) == selectedCard) {

                        return i;
                    }
                }

                // Sheds the highest non-trump value, the card most likely to win later.
                if (dismissHighest == true) {

                    //dismiss my highest non kapt card

                    ArrayList<Integer> cardValues = new ArrayList<Integer>();

                    for (int j = 0; j < player.card_RightUser.rightCard.size(); j++) {

                        if (player.card_RightUser.rightCard.get(j).getCardColor() != cureenthukam) {

                            cardValues.add(player.card_RightUser.rightCard.get(j).getCardValue());
                        }
                    }

                    Collections.sort(cardValues);

                    // With a hand of trumps only the value falls back to 0 and the search may
                    // match nothing.
                    int highestValue = cardValues.size() > 0 ? cardValues.get(cardValues.size() - 1) : 0;

                    for (int m = 0; m < player.card_RightUser.rightCard.size(); m++) {

                        if (player.card_RightUser.rightCard.get(m).getCardValue() == highestValue && player.card_RightUser.rightCard.get(m).getCardColor() != cureenthukam) {

                            return m;
                        }
                    }
                }
            }
        }

        // Reached when no branch found a card; the caller then throws the first card of the right
        // hand.
        return 0;

    }

    /**
     * Deals a new round locally. It shuffles spriteManager.card_Val, which must hold at least 52
     * codes, cuts it into four blocks of 13, and gives each seat the first currentTotalCard codes
     * of one block: self from positions 13 to 25, left 26 to 38, right 0 to 12, top 39 to 51.
     * Round 5 deals five cards each, and currentTotalCard must not exceed 13.
     */
    private void SeeMyCardProcess() {
        Logger.Print("SeeMyCardProcess");
        System.out.println("_check start SeeMyCardProcess");
        isTouch = false;
        // The hands are replaced by new lists, so code holding the old list objects no longer sees
        // the current hands.
        player.card_LeftUser.leftCard = new ArrayList<>();
        PlayerCard_SelfUser.SelfCard = new ArrayList<>();
        player.card_TopUser.topCard = new ArrayList<>();
        player.card_RightUser.rightCard = new ArrayList<>();
        // The shuffle works in place on the shared code list, so the next deal starts from this
        // order.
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
        // Taking the first currentTotalCard codes of each block keeps the four hands the same
        // size.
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
        // Each hand is passed to setSequenceWise after dealing.
        player.card_SelfUser.setSequenceWise();
        player.card_LeftUser.setSequenceWise();
        player.card_RightUser.setSequenceWise();
        player.card_TopUser.setSequenceWise();
        System.out.println("_check end SeeMyCardProcess");
    }
    /**
     * Starts dealing by marking all four seats and triggering the right seat's first card; each
     * landing then passes the deal on until every seat has currentTotalCard cards.
     */
    void StartDealingCardProcess() {
        isTouch = false;
        is_Bunch = true;
        // A new array is assigned, so the static field refers to a fresh per-deal set of flags.
        DealCardToSeat = new boolean[4];
        for (int i = 0; i < DealCardToSeat.length; i++) {
            DealCardToSeat[i] = true;
        }
        is_right_distribution = false;
        is_self_distribution = false;
        is_left_distribution = false;
        is_top_distribution = false;
        // The deal starts at the first marked seat in the order right, self, left, top.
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
    /**
     * Handles a throw reported in a server message: reads the seat number and card code from the
     * "data" object, adds the card to that seat's hand and starts its flight. A self seat code
     * starts the flight without touching a hand. A parse error or unknown seat is printed and the
     * throw is ignored.
     */
    private void ThrowCardOnDeckProcess(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // Parameters.data, Parameters.SeatIndex and Parameters.Card give the JSON keys of the
            // message.
            int SeatIndex = jsonObject.getJSONObject(Parameters.data).getInt(Parameters.SeatIndex);
            Item_Card throw_card = getItemCard(jsonObject.getJSONObject(Parameters.data).getString(Parameters.Card));
            // The server seat number goes through RotatedArray to a local seat code before any
            // lookup.
            if (RotatedArray[SeatIndex] == right) {
                player.card_RightUser.rightCard.add(throw_card);
            } else if (RotatedArray[SeatIndex] == left) {
                player.card_LeftUser.leftCard.add(throw_card);
            } else if (RotatedArray[SeatIndex] == top) {
                player.card_TopUser.topCard.add(throw_card);
            }
            // The flight starts with the local seat code, so the card flies to that seat's board
            // slot.
            AnimateUserCardToOpenBunch(RotatedArray[SeatIndex], throw_card);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    // chooses the index of the card the top user plays in this round
    private int Topuserturn() {
        // Chooses the top seat's card when it follows, with the same plan as Leftuserturn and
        // Rightuserturn. The void checks read the right and self seats' kapt lists, as those seats
        // play after the top seat.
        Turetotop = true;
        Turetoleft = false;
        Turetoright = false;
        ArrayList<Item_Card> selectCard = new ArrayList<>();
        // Below the bid the seat plays to win; with topUserPoint equal to topUserBid it plays to
        // lose.
        if (topUserBid != topUserPoint) {
            for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                if (player.card_TopUser.topCard.get(i).getCardColor() == leadCard.getCardColor()) {
                    selectCard.add(player.card_TopUser.topCard.get(i));
                }
            }
            // set when the top user just follows with the first card of the lead colour
            boolean sameColorCard = false;
            if (selectCard.size() > 0) {
                // Playing second, right after the leader.
                if (RoundCard.size() == 1) {
                    ArrayList<Item_Card> selectIwant = new ArrayList<>();
                    ArrayList<Item_Card> selectIhave = new ArrayList<>();
                    ArrayList<Item_Card> selectBetter = new ArrayList<>();
                    Item_Card selectedCard = new Item_Card();
                    // the round was already trumped by another user
                    boolean trumped = false;
                    // A trump on the table when trump is not the lead color makes a lead-color win
                    // impossible.
                    for (int i = 0; i < RoundCard.size(); i++) {
                        if (RoundCard.get(i).getCardColor() == cureenthukam && cureenthukam != leadCard.getCardColor()) {
                            trumped = true;
                            break;
                        }
                    }
                    if (trumped) {
                        sameColorCard = true;
                    } else {
                        // With one card on the table the last element after sorting is the lead.
                        Collections.sort(RoundCard);
                        Item_Card highestCard = RoundCard.get(RoundCard.size() - 1);
                        for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                            if (player.card_TopUser.topCard.get(i).getCardValue() > highestCard.getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() == leadCard.getCardColor()) {
                                selectIhave.add(player.card_TopUser.topCard.get(i));
                            }
                        }
                        // selectIhave holds the lead-color cards above the table. With earlier
                        // lead-color cards in dismissCardArray, the seat plays only a card that
                        // also beats the last of them found there.
                        if (selectIhave.size() > 0) {
                            for (int i = 0; i < dismissCardArray.size(); i++) {
                                if (dismissCardArray.get(i).getCardColor() == leadCard.getCardColor()) {
                                    selectIwant.add(dismissCardArray.get(i));
                                }
                            }
                            // Without earlier lead-color cards in dismissCardArray, the seat plays
                            // its lead-color 12 if it holds one.
                            if (selectIwant.size() > 0) {
                                Item_Card highestDismissed = selectIwant.get(selectIwant.size() - 1);
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    if (player.card_TopUser.topCard.get(i).getCardValue() > highestDismissed.getCardValue() && player.card_TopUser.topCard.get(i).getCardValue() > highestCard.getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() == leadCard.getCardColor()) {
                                        selectBetter.add(player.card_TopUser.topCard.get(i));
                                    }
                                }
                                // selectedCard stays a fresh Item_Card when nothing qualifies, so
                                // the search below fails and the seat follows suit.
                                if (selectBetter.size() > 0) {
                                    selectedCard = selectBetter.get(selectBetter.size() - 1);
                                } else {
                                    sameColorCard = true;
                                }
                                // Matches by reference, so the index is that exact card's position
                                // in the top hand.
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    if (player.card_TopUser.topCard.get(i) == selectedCard) {
                                        return i;
                                    }
                                }
                            } else {
                                // play the ace of the lead colour if the top user holds it
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    // Values run from 0 to 12, so the lead-color 12 cannot be
                                    // beaten by a lead-color card.
                                    if (player.card_TopUser.topCard.get(i).getCardValue() == 12 && player.card_TopUser.topCard.get(i).getCardColor() == leadCard.getCardColor()) {
                                        return i;
                                    }
                                    // sameColorCard is set on each card that is not the lead-color
                                    // 12, so without one the fallback follows suit.
                                    sameColorCard = true;
                                }
                            }
                        } else {
                            sameColorCard = true;
                        }
                    }
                }
                // Playing third: same steps as playing second, with the card to beat taken after
                // sorting as described below.
                if (RoundCard.size() == 2) {
                    ArrayList<Item_Card> selectIwant = new ArrayList<>();
                    ArrayList<Item_Card> selectIhave = new ArrayList<>();
                    ArrayList<Item_Card> selectBetter = new ArrayList<>();
                    Item_Card selectedCard = new Item_Card();
                    // the round was already trumped by another user
                    boolean trumped = false;
                    for (int i = 0; i < RoundCard.size(); i++) {
                        if (RoundCard.get(i).getCardColor() == cureenthukam && cureenthukam != leadCard.getCardColor()) {
                            trumped = true;
                            break;
                        }
                    }
                    if (trumped) {
                        sameColorCard = true;
                    } else {
                        Collections.sort(RoundCard);
                        Item_Card highestCard = RoundCard.get(RoundCard.size() - 1);
                        // Sorted by color, then value: the last lead-color card is the one to beat.
                        for (Item_Card t : RoundCard) if (t.getCardColor() == leadCard.getCardColor()) highestCard = t;
                        for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                            if (player.card_TopUser.topCard.get(i).getCardValue() > highestCard.getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() == leadCard.getCardColor()) {
                                selectIhave.add(player.card_TopUser.topCard.get(i));
                            }
                        }
                        if (selectIhave.size() > 0) {
                            for (int i = 0; i < dismissCardArray.size(); i++) {
                                if (dismissCardArray.get(i).getCardColor() == leadCard.getCardColor()) {
                                    selectIwant.add(dismissCardArray.get(i));
                                }
                            }
                            if (selectIwant.size() > 0) {
                                Item_Card highestDismissed = selectIwant.get(selectIwant.size() - 1);
                                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                                    if (player.card_TopUser.topCard.get(i).getCardValue() > highestDismissed.getCardValue() && player.card_TopUser.topCard.get(i).getCardValue() > highestCard.getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() == leadCard.getCardColor()) {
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
                                    if (player.card_TopUser.topCard.get(i).getCardValue() == 12 && player.card_TopUser.topCard.get(i).getCardColor() == leadCard.getCardColor()) {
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
                // Playing last, a lead-color card above the best lead-color card on the table wins
                // for certain.
                if (RoundCard.size() == 3) {
                    ArrayList<Item_Card> selectIhave = new ArrayList<>();
                    // the round was already trumped by another user
                    boolean trumped = false;
                    for (int i = 0; i < RoundCard.size(); i++) {
                        if (RoundCard.get(i).getCardColor() == cureenthukam && cureenthukam != leadCard.getCardColor()) {
                            trumped = true;
                            break;
                        }
                    }
                    if (trumped) {
                        sameColorCard = true;
                    } else {
                        Collections.sort(RoundCard);
                        Item_Card highestCard = RoundCard.get(RoundCard.size() - 1);
                        // Sorted by color, then value: the last lead-color card is the one to beat.
                        for (Item_Card t : RoundCard) if (t.getCardColor() == leadCard.getCardColor()) highestCard = t;
                        for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                            if (player.card_TopUser.topCard.get(i).getCardValue() > highestCard.getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() == leadCard.getCardColor()) {
                                selectIhave.add(player.card_TopUser.topCard.get(i));
                            }
                        }
                        if (selectIhave.size() > 0) {
                            // selectedCard starts as the first winning card; one trick short of
                            // the bid, the last one is spent instead.
                            Item_Card selectedCard = selectIhave.get(0);
                            // Get Card position in Cardpool
                            if (topUserBid - topUserPoint == 1) {
                                selectedCard = selectIhave.get(selectIhave.size() - 1);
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
            // sameColorCard set means the seat follows with its first lead-color card.
            if (sameColorCard) {
                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i).getCardColor() == leadCard.getCardColor()) {
                        return i;
                    }
                }
            } else {
                // Void logic: trumpCards are the top seat's trumps, roundTrumps the trumps on the
                // table, overTrumps the hand trumps above the highest table trump.
                ArrayList<Item_Card> trumpCards = new ArrayList<>();
                ArrayList<Item_Card> roundTrumps = new ArrayList<>();
                ArrayList<Item_Card> overTrumps = new ArrayList<>();
                // add the lead colour to the top user's kapt colours, without duplicates
                if (!player.card_TopUser.userKaptCard.add(leadCard.getCardColor())) {
                    player.card_TopUser.userKaptCard.add(leadCard.getCardColor());
                }
                // Copying through a HashSet drops repeated colors; the list order afterwards
                // follows the set.
                HashSet<Integer> hs = new HashSet<Integer>(player.card_TopUser.userKaptCard);
                player.card_TopUser.userKaptCard.clear();
                player.card_TopUser.userKaptCard.addAll(hs);
                // trumpCards holds the top seat's trumps in hand order.
                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i).getCardColor() == cureenthukam) {
                        trumpCards.add(player.card_TopUser.topCard.get(i));
                    }
                }
                Item_Card selectedCard = new Item_Card();
                // freeValueBiding set means the lowest non-trump card is thrown; it stays true
                // when the seat has no trump.
                boolean freeValueBiding = true;
                // With trumps in hand the seat chooses between trumping and discarding low.
                if (trumpCards.size() > 0) {
                    boolean lastToPlay;
                    boolean playTrump;
                    // lastToPlay marks the seat playing fourth; earlier positions try to trump
                    // through playTrump.
                    if (RoundCard.size() == 3) {
                        lastToPlay = true;
                        playTrump = false;
                    } else {
                        lastToPlay = false;
                        playTrump = true;
                    }
                    // set when the top user should throw its lowest non-trump card
                    boolean throwLowCard;
                    // Playing third, the right seat alone remains. If its kapt list shows it is
                    // out of the lead color, it could overtrump, so the top seat throws low.
                    if (RoundCard.size() == 2) {
                        if (player.card_RightUser.userKaptCard.size() > 0) {
                            color = -1;
                            for (int i = 0; i < player.card_RightUser.userKaptCard.size(); i++) {
                                if (player.card_RightUser.userKaptCard.get(i).intValue() == leadCard.getCardColor()) {
                                    color = player.card_RightUser.userKaptCard.get(i).intValue();
                                }
                            }
                            if (color == leadCard.getCardColor()) {
                                throwLowCard = true;
                                playTrump = false;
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
                    // Playing second, the right and self seats still follow; both must be known
                    // out of the lead color before the top seat throws low.
                    if (RoundCard.size() == 1) {
                        if (player.card_RightUser.userKaptCard.size() > 0 && player.card_SelfUser.userKaptCard.size() > 0) {
                            color = color1 = -1;
                            for (int i = 0; i < player.card_RightUser.userKaptCard.size(); i++) {
                                if (player.card_RightUser.userKaptCard.get(i).intValue() == leadCard.getCardColor()) {
                                    color = player.card_RightUser.userKaptCard.get(i).intValue();
                                }
                            }
                            for (int i = 0; i < player.card_SelfUser.userKaptCard.size(); i++) {
                                if (player.card_SelfUser.userKaptCard.get(i).intValue() == leadCard.getCardColor()) {
                                    color1 = player.card_SelfUser.userKaptCard.get(i).intValue();
                                }
                            }
                            if (color == leadCard.getCardColor() && color1 == leadCard.getCardColor()) {
                                throwLowCard = true;
                                playTrump = false;
                            } else {
                                playTrump = true;
                            }
                        } else {
                            playTrump = true;
                        }
                    }

                    // As the last to play, the seat trumps only with a card above the table's
                    // highest trump, or with any trump if there is none.
                    if (lastToPlay) {
                        // One trick short of the bid, the last qualifying trump in hand order is
                        // played.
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
                                overTrumps.addAll(trumpCards);
                            }

                            // The empty sentinel stays unmatched when there is no over-trump.
                            // throwLowCard is then set, and the lowest non-trump card is played
                            // below.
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
                            // Not one trick short: overtrump if possible, or trump with the first
                            // hand trump when the table has none.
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
                    // playHighestTrump plays selectedCard, the last trump in hand, when the table
                    // has no trump; with trumps there only an overtrump is played.
                    boolean playHighestTrump = true;
                    // playTrump is on when the seat plays second or third and a later seat may
                    // still follow suit.
                    if (playTrump) {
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
                    // Reached with no trump on the table, so the last trump in hand takes the
                    // trick.
                    if (playHighestTrump) {
                        for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                            if (player.card_TopUser.topCard.get(i) == selectedCard) {
                                return i;
                            }
                        }
                    }
                    // freeValueBiding takes throwLowCard, the choice made by the checks above.
                    freeValueBiding = throwLowCard;
                }

                // throw the lowest card that is not a trump
                if (freeValueBiding) {
                    ArrayList<Integer> cardValues = new ArrayList<>();
                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        if (player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                            cardValues.add(player.card_TopUser.topCard.get(i).getCardValue());
                        }
                    }
                    Collections.sort(cardValues);
                    // Lowest non-trump value, or 0 when the hand holds only trumps, in which case
                    // the search may find nothing.
                    int freevalueTopuser = (cardValues.size() > 0) ? cardValues.get(0) : 0;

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
            // Bid met: selectCard collects the top seat's lead-color cards.
            for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                if (player.card_TopUser.topCard.get(i).getCardColor() == leadCard.getCardColor()) {
                    selectCard.add(player.card_TopUser.topCard.get(i));
                }
            }
            if (selectCard.size() > 0) {
                ArrayList<Item_Card> lowerCards = new ArrayList<>();
                // Each lead-colour card is added once for every lead-colour round card above it.
                // Example: round values 5, 9 and hand lead cards 4, 8 give 4, 4, 8, and 8 is
                // picked.
                for (int i = 0; i < selectCard.size(); i++) {
                    for (int j = 0; j < RoundCard.size(); j++) {
                        if (selectCard.get(i).getCardValue() < RoundCard.get(j).getCardValue() && RoundCard.get(j).getCardColor() == leadCard.getCardColor()) {
                            lowerCards.add(selectCard.get(i));
                        }
                    }
                }
                // selectedCard stays a fresh Item_Card when no lead-color card is under the table;
                // the search then fails and the first lead-color card is played.
                selectedCard = new Item_Card();
                if (lowerCards.size() > 0) {
                    selectedCard = lowerCards.get(lowerCards.size() - 1);
                }
                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i) == selectedCard) {
                        return i;
                    }
                }

                // Fallback: follow with the first lead-color card in hand.
                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i).getCardColor() == leadCard.getCardColor()) {
                        return i;
                    }
                }
            } else {
                // No lead color in hand: selectIhave collects the trumps on the table.
                for (int i = 0; i < RoundCard.size(); i++) {
                    if (RoundCard.get(i).getCardColor() == cureenthukam) {
                        selectIhave.add(RoundCard.get(i));
                    }
                }
                selectedCard = new Item_Card();
                boolean freeValueBiding;
                // With trumps on the table, the seat looks for a hand trump below the highest one
                // so it does not take the trick.
                if (selectIhave.size() > 0) {
                    Collections.sort(selectIhave);
                    Item_Card highestTrump = selectIhave.get(selectIhave.size() - 1);
                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        if (player.card_TopUser.topCard.get(i).getCardValue() < highestTrump.getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() == cureenthukam) {
                            selectIwant.add(player.card_TopUser.topCard.get(i));
                        }
                    }
                    // freeValueBiding starts false here and is set below when no lower trump is
                    // found.
                    freeValueBiding = false;
                } else {
                    freeValueBiding = true;
                }

                // The last lower trump in hand order is played if any.
                if (selectIwant.size() > 0) {
                    selectedCard = selectIwant.get(selectIwant.size() - 1);
                } else {
                    freeValueBiding = true;
                }
                // Matches by reference; a fresh Item_Card matches nothing.
                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i) == selectedCard) {
                        return i;
                    }
                }

                // throw the highest card that is not a trump
                if (freeValueBiding) {
                    ArrayList<Integer> cardValues = new ArrayList<>();
                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        if (player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                            cardValues.add(player.card_TopUser.topCard.get(i).getCardValue());
                        }
                    }
                    Collections.sort(cardValues);
                    // Highest non-trump value, or 0 when the hand holds only trumps.
                    int freevalueTopuser = (cardValues.size() > 0) ? cardValues.get(cardValues.size() - 1) : 0;

                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        if (freevalueTopuser == player.card_TopUser.topCard.get(i).getCardValue() && player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                            return i;
                        }
                    }
                }

            }
        }
        // Reached when no branch found a card; the caller then throws the first card of the top
        // hand.
        return 0;
    }

    /**
     * Credits one point to the seat that took the trick and starts the close-card animation toward
     * that seat's photo. Left and right aim a quarter of the photo height above its bottom, top
     * and self aim half. Any index outside 0..3 changes nothing except resetting turncnt.
     */
    private void TurnWinnerUser(int index) {
        // Resetting turncnt makes the next throw the lead of a new trick.
        turncnt = 0;

        if (index == 1) {
            currentUserPoint += 1;

            float photoX = player.card_SelfUser.user_photo.getX();
            float photoY = player.card_SelfUser.user_photo.getY();
            float photoHeight = player.card_SelfUser.user_photo.getHeight();

            IniCloseCardAnimation(photoX, photoY + photoHeight / 2f, index);
        } else if (index == 2) {
            leftUserPoint += 1;
            float photoX = player.card_LeftUser.user_photo.getX();
            float photoY = player.card_LeftUser.user_photo.getY();
            float photoHeight = player.card_LeftUser.user_photo.getHeight();

            IniCloseCardAnimation(photoX, photoY + photoHeight / 4f, index);
        } else if (index == 3) {
            topUserPoint += 1;
            float photoX = player.card_TopUser.user_photo.getX();
            float photoY = player.card_TopUser.user_photo.getY();
            float photoHeight = player.card_TopUser.user_photo.getHeight();
            IniCloseCardAnimation(photoX, photoY + photoHeight / 2f, index);
        } else if (index == 0) {
            rightUserPoint += 1;

            float photoX = player.card_RightUser.user_photo.getX();
            float photoY = player.card_RightUser.user_photo.getY();
            float photoHeight = player.card_RightUser.user_photo.getHeight();
            IniCloseCardAnimation(photoX, photoY + photoHeight / 4f, index);
        }


    }


    /**
     * Pays out at the end of a game. For each seat flagged in UserWinner it starts a pot-label
     * flight to that seat and shows the share, gameState.totchip. For the local seat it adds the
     * share to the stored chips, updates the highest-chips, win-count and biggest-win records and
     * the quest counter, and tells Playscreen. For computer seats only the in-memory balance
     * grows.
     */
    private void WinnerDeclaredProcess() {
        disableAllOtherTurn();
        isTouch = false;

        // The label-flight arrays are replaced before the isWinnerDeclared check, so even an early
        // return stops any label flight still running.
        WinnerbootAnimation = new boolean[4];
        WinnerbootAnimationStepsCounter = new int[4];

        // With isWinnerDeclared set, nothing is paid a second time.
        if (isWinnerDeclared) {
            return;
        }
        try {
            // Tied seats each get the full share, as Winnerdatatouser already divided the pot.
            for (int i = 0; i < UserWinner.length; i++) {
                if (UserWinner[i]) {
                    if (i == 0) {
                        // The label flies from the pot label's position to the seat's photo centre
                        // over gameState.STEP_GIFT_ANIM steps.
                        BootAnimHandler[i] = new AnimationHandler(
                                spriteManager.totalBootValue.getX(),
                                spriteManager.totalBootValue.getY(), timerX[i],
                                timerY[i], gameState.STEP_GIFT_ANIM);
                        spriteManager.bootValue1
                                .setText("" + gameState.totchip);
                        spriteManager.stage
                                .addActor(spriteManager.bootValue1);
                        WinnerbootAnimation[i] = true;
                        chipright = chipright
                                + gameState.totchip;
                        // The profile values are parsed from strings; a missing or non-numeric
                        // value throws into the outer catch, which skips later seats and the pot
                        // reset.
                        long h = Integer.valueOf(user_right.get("hc"));
                        long w = Integer.valueOf(user_right.get("hw"));
                        long bh = Integer.valueOf(user_right.get("bhw"));



                        int h_val = (h < chipright ? -1
                                : (h == chipright ? 0 : 1));
                        int bhw_val = (bh < gameState.totchip ? -1 : (bh == gameState.totchip ? 0 : 1));
                    }
                    if (i == 1) {


                        BootAnimHandler[i] = new AnimationHandler(
                                spriteManager.totalBootValue.getX(),
                                spriteManager.totalBootValue.getY(), timerX[i],
                                timerY[i], gameState.STEP_GIFT_ANIM);

                        spriteManager.bootValue2
                                .setText("" + gameState.totchip);
                        spriteManager.stage
                                .addActor(spriteManager.bootValue2);
                        WinnerbootAnimation[i] = true;


                        try {
                            // Parses C.id; a NumberFormatException is printed and payment
                            // continues.
                            Integer.valueOf(C.id);
                        } catch (NumberFormatException e1) {
                            e1.printStackTrace();
                        }

                        // The local records are read from preferences, updated and written back
                        // below.
                        long h = PreferenceManager.Gethc();
                        long w = PreferenceManager.GetWinCount();
                        long chip = (int) PreferenceManager.GetChips();
                        long bh = PreferenceManager.Getbhw();

                        // The share is added to the local balance read from preferences.
                        chip += gameState.totchip;

                        // The quest counter grows by one per local win.
                        int QK = PreferenceManager.GetQuestKnockCount();
                        QK++;
                        PreferenceManager.SetQuestKnockCount(QK);

                        // Playscreen receives the positive share as a SET_LOOSE_CHIPS amount.
                        Message m = new Message();
                        m.obj = gameState.totchip;
                        m.what = ResponseCodes.SET_LOOSE_CHIPS;

                        if (Playscreen.handler != null) {
                            Playscreen.handler.sendMessage(m);
                        }
                        PreferenceManager.SetChips(chip);

                        // The highest-chips record keeps the larger of the old record and the new
                        // balance: record 500 with balance 800 becomes 800.
                        h = h > chip ? h : chip;

                        w++;

                        // The biggest-win record keeps the larger of the old value and this share.
                        bh = (bh > gameState.totchip ? bh
                                : gameState.totchip);

                        PreferenceManager.Setbhw(bh);
                        PreferenceManager.Sethc(h);
                        PreferenceManager.SetWinCount(w);
                        PreferenceManager.SetChips(chip);
                    }
                    if (i == 2) {

                        BootAnimHandler[i] = new AnimationHandler(
                                spriteManager.totalBootValue.getX(),
                                spriteManager.totalBootValue.getY(), timerX[i],
                                timerY[i], gameState.STEP_GIFT_ANIM);
                        spriteManager.bootValue3
                                .setText("" + gameState.totchip);
                        spriteManager.stage
                                .addActor(spriteManager.bootValue3);
                        WinnerbootAnimation[i] = true;
                        chipleft = chipleft
                                + gameState.totchip;

                        // Left and top profiles are parsed with Long.parseLong; a missing key
                        // throws into the outer catch.
                        long h = Long.parseLong(user_left.get("hc"));
                        long w = Long.parseLong(user_left.get("hw"));
                        long bh = Long.parseLong(user_left.get("bhw"));


                        int h_val = (h < chipleft ? -1
                                : (h == chipleft ? 0 : 1));
                        int bhw_val = (bh < gameState.totchip ? -1 : (bh == gameState.totchip ? 0 : 1));
                    }
                    if (i == 3) {
                        BootAnimHandler[i] = new AnimationHandler(
                                spriteManager.totalBootValue.getX(),
                                spriteManager.totalBootValue.getY(), timerX[i],
                                timerY[i], gameState.STEP_GIFT_ANIM);
                        spriteManager.bootValue4
                                .setText("" + gameState.totchip);
                        spriteManager.stage
                                .addActor(spriteManager.bootValue4);
                        WinnerbootAnimation[i] = true;
                        chiptop = chiptop
                                + gameState.totchip;


                        long h = Long.parseLong(user_top.get("hc"));
                        long w = Long.parseLong(user_top.get("hw"));

                        long bh = Long.parseLong(user_top.get("bhw"));

                        int h_val = (h < chiptop ? -1
                                : (h == chiptop ? 0 : 1));
                        int bhw_val = (bh < gameState.totchip ? -1 : (bh == gameState.totchip ? 0 : 1));

                    }

                }

            }
            // The pot label shows 0 once the shares are handed out; an exception above skips this.
            spriteManager.totalBootValue.setText("" + 0);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Lets the last trick winner lead the next trick: the self seat gets its turn with taps on and
     * no card restrictions, and a computer seat picks its lead with its first-turn method and
     * starts the throw. A code outside 0 to 3 does nothing beyond clearing the flags.
     */
    private void WinnerTurnIndex(int index) {
        // Clearing iswinner stops renderDuplicate from calling this again next frame; delay
        // restarts the wait for the leader's board animation.
        iswinner = false;
        delay = 0;
        // Clearing sprite_change_index lifts the follow limits of the last trick, since the local
        // player now leads.
        if (index == 1) {
            startSelfUserTurn();
            for (int i = 0; i < player.card_SelfUser.sprite_change_index.length; i++) {
                player.card_SelfUser.sprite_change_index[i] = false;
            }
            isTouch = true;
        } else if (index == 2) {
            // The computer leader's index is stored so its board animation reads and removes that
            // card.
            Turetoleft = true;
            leftPlayedIndex = leftFirstTurnIndex();
            AnimateUserCardToOpenBunch(left,
                    player.card_LeftUser.leftCard.get(leftPlayedIndex));
        } else if (index == 3) {
            Turetotop = true;
            topPlayedIndex = top_Fristturn();
            AnimateUserCardToOpenBunch(top,
                    player.card_TopUser.topCard.get(topPlayedIndex));
        } else if (index == 0) {
            Turetoright = true;
            rightPlayedIndex = right_Fristturn();
            AnimateUserCardToOpenBunch(right,
                    player.card_RightUser.rightCard.get(rightPlayedIndex));
        } else
            return;

    }

    /**
     * Finds the highest of the four game totals, flags every seat with that total and splits the
     * pot among them with integer division. Pot 400 with two tied seats gives 200 each, and pot
     * 401 also gives 200. WinnerDeclaredProcess then pays out.
     */
    private void Winnerdatatouser() {

        Music_Manager.play_Winner();
        ArrayList<Integer> totals = new ArrayList<Integer>();
        ArrayList<Integer> winnerSeats = new ArrayList<Integer>();
        totals.add(Integer.valueOf(gameState.totleft));
        totals.add(Integer.valueOf(gameState.totright));
        totals.add(Integer.valueOf(gameState.tottop));
        totals.add(Integer.valueOf(gameState.totself));
        // h is always one of the four totals, so winnerSeats always has between 1 and 4 entries and
        // the division below never divides by zero.
        int h = Collections.max(totals);
        if (h == gameState.totleft) //if left user is winner
            winnerSeats.add(Integer.valueOf(2));
        if (h == gameState.totself) // self
            winnerSeats.add(Integer.valueOf(1));
        if (h == gameState.totright) {
            winnerSeats.add(Integer.valueOf(0));//right
        }
        if (h == gameState.tottop) //top
            winnerSeats.add(Integer.valueOf(3));

        // The totals come from gameState, which handleGameMessage fills from the winner message
        // before calling this.
        gameState.totchip = (int) TotalBetValue / winnerSeats.size();
        int k = 0;
        while (k < winnerSeats.size()) {
            UserWinner[winnerSeats.get(k).intValue()] = true;
            k++;
        }
        WinnerDeclaredProcess();
    }

    /**
     * Returns true when all four board slots hold a card; it also turns taps off in that case.
     */
    private boolean checkFourCard() {
        if (SeecardOnboardsprite[0] != null
                && SeecardOnboardsprite[1] != null
                && SeecardOnboardsprite[2] != null
                && SeecardOnboardsprite[3] != null) {
            isTouch = false;
            return true;
        }
        return false;
    }

    /**
     * Clears the per-seat turn-started flags.
     */
    private void disableAllOtherTurn() {
        for (int i = 0; i < UserTurnStarted.length; i++) {
            UserTurnStarted[i] = false;
        }

    }

    /**
     * Draws a sprite with exceptions swallowed, so a sprite that is null or not ready is skipped
     * for that frame.
     */
    private void draw(Sprite spite, SpriteBatch batch) {
        try {

            spite.draw(batch);

        } catch (Exception ignored) {
        }

    }

    /**
     * Draws the table background, then places the chip panel, chip icon, pot label and card box
     * relative to the top seat's photo. The card box shows currentTotalCard, the number of cards
     * per hand this round. The pot label is only positioned here, not drawn.
     */
    private void drawBackGround() {
        draw(spriteManager.background, mBatch);
        float x = 20;
        float y = 30;

        // Positions are in screen units built from getWidth and getHeight; the local x and y
        // values are offsets such as 20 units down and getHeight(30) up.
        spriteManager.chip_bg.setPosition(gameState.Width
                        - (spriteManager.chip_bg.getWidth() + getWidth(210)),
                player.card_TopUser.user_photo.getY() - x
                        + player.card_TopUser.user_photo.getHeight()
                        - spriteManager.chip_bg.getHeight()
                        / 2 - getHeight(y));

        draw(spriteManager.chip_bg, mBatch);

        float x1 = 20;
        float y1 = 35;

        // The chip icon sits against the right screen edge at the height of the chip panel.
        spriteManager.chip_icon.setPosition(gameState.Width - spriteManager.chip_icon.getWidth(),
                player.card_TopUser.user_photo.getY() - x1 + player.card_TopUser.user_photo.getHeight()
                        - spriteManager.chip_icon.getHeight() / 2 - getHeight(y1));

        draw(spriteManager.chip_icon, mBatch);

        float x2 = 35;
        float y2 = 6;
        // The pot label is centred on the chip panel and moved 35 layout units left.
        spriteManager.totalBootValue.setPosition(spriteManager.chip_bg.getX() + spriteManager.chip_bg.getWidth() / 2 - spriteManager.totalBootValue.getWidth() / 2 - getWidth(x2),
                player.card_TopUser.user_photo.getY() - 20 + player.card_TopUser.user_photo.getHeight() - spriteManager.chip_bg.getHeight() / 2 - getHeight(y2));


        float x3 = 250f;
        float y3 = 35;
        // The card box sits 250 layout units left of the top photo's right edge.
        spriteManager.card_box.setPosition(player.card_TopUser.user_photo.getX() + player.card_TopUser.user_photo.getWidth() - spriteManager.card_box.getWidth() / 2 - getWidth(x3),
                player.card_TopUser.user_photo.getY() - 20 + player.card_TopUser.user_photo.getHeight() - spriteManager.card_box.getHeight() / 2 - getHeight(y3));


        float x4 = 10;
        float y4 = 20;
        draw(spriteManager.card_box, mBatch);
        // The round number is drawn on the card box with the total font.
        spriteManager.total.draw(mBatch, "" + gameState.currentTotalCard, spriteManager.card_box.getX() + spriteManager.card_box.getWidth() / 2 + getWidth(x4), spriteManager.card_box.getY() - 5 + spriteManager.card_box.getWidth() / 2 - getHeight(y4));
    }

    /**
     * Draws text with exceptions swallowed, so a missing font only skips this text for the frame.
     */
    private void drawBitmapFont(BitmapFont font, SpriteBatch batch,
                                String string, float x, float y) {
        try {
            font.draw(batch, string, x, y);
        } catch (Exception ignored) {

        }
    }

    /**
     * Steps and draws the stage, capping the step at 1/30 s. While CollectBootValue is set, the
     * four "-bet" labels float up 0.2 units per call. Once the first label is more than 15% of the
     * screen height above its start, all four are removed and the deal starts. renderWithoutBatch
     * calls this four times per frame, so on a 720-pixel-tall screen the 108-unit rise takes 540
     * calls, about 135 frames.
     */
    private void drawBootValueAnimation() {
        // The cap keeps a long frame from making stage actions jump far ahead.
        spriteManager.stage.act(Math.min(
                Gdx.graphics.getDeltaTime(), 1 / 30f));
        spriteManager.stage.draw();
        // Only the local player's successful payment sets CollectBootValue, so the labels float
        // and the deal starts only in that case.
        if (CollectBootValue) {

            // Only the first label is tested; the four move together, so they arrive together.
            if (spriteManager.bootValue1.getY() > bootValueY[0]
                    + (C.Height * 0.15f)) {

                spriteManager.bootValue1.remove();
                spriteManager.bootValue2.remove();
                spriteManager.bootValue3.remove();
                spriteManager.bootValue4.remove();

                CollectBootValue = false;

                // StartDealingCardProcess begins the deal, and message 151 tells Playscreen.
                StartDealingCardProcess();
                if (Playscreen.handler != null) {
                    Message msg = new Message();
                    msg.what = 151;
                    Playscreen.handler.sendMessage(msg);
                }
            } else {
                // The four labels rise together by 0.2 units per call.
                spriteManager.bootValue1.setY(spriteManager.bootValue1.getY() + 0.2f);
                spriteManager.bootValue2.setY(spriteManager.bootValue2.getY() + 0.2f);
                spriteManager.bootValue3.setY(spriteManager.bootValue3.getY() + 0.2f);
                spriteManager.bootValue4.setY(spriteManager.bootValue4.getY() + 0.2f);
            }

        }
    }

    /**
     * Draws the bunch and, for each seat, winner effects, turn highlight, photo layers, name and
     * the "points/ bid" label. Computer names are cut at the first space, or to seven characters
     * plus "..." when longer: "abcdefghij" becomes "abcdefg...". The cut names are also stored in
     * gameState.
     */
    private void drawBunchPhotos() {
        // The bunch is drawn while dealing is in progress.
        if (is_Bunch) {
            draw(bunchManager.bunch, mBatch);
        }

        // Winner effects are drawn before the photo so the photo sits on top of them.
        drawWinnerAnimation(1);

        if (TurnFPSCounter) {
            drawUserTurnHighlight(1);
        }


        draw(player.card_SelfUser.profile_pic, mBatch);
        draw(player.card_SelfUser.user_photo, mBatch);
        draw(player.card_SelfUser.greyBg, mBatch);
        draw(player.card_SelfUser.star, mBatch);

        // The local name comes from preferences and is drawn uncut.
        String selfuser_name = utils.PreferenceManager.getUserName();

        // The name is centred on the grey band using half the text width from getPositionX.
        float w = player.card_SelfUser.greyBg.getX()
                + (player.card_SelfUser.greyBg.getWidth() / 2)
                - getPositionX(player.card_SelfUser.name, selfuser_name);
        float ht = player.card_SelfUser.greyBg.getY()
                + (getPositionY(player.card_SelfUser.name, selfuser_name));

        drawBitmapFont(player.card_SelfUser.name, mBatch, selfuser_name, w, ht);


        // The label shows tricks taken, a slash and the bid, centred on the star.
        float xw = player.card_SelfUser.star.getX()
                + (player.card_SelfUser.star.getWidth() / 2)
                - getPositionX(spriteManager.Point, currentUserPoint + "/ "
                + currentUserBid);

        float htt = player.card_SelfUser.star.getY() + (player.card_SelfUser.star.getWidth() / 2)
                + getPositionYPoint(spriteManager.Point, currentUserPoint + "/ "
                + currentUserBid);
        drawBitmapFont(spriteManager.Point, mBatch, currentUserPoint + "/ " + currentUserBid, xw, htt);

        // A winner's circle turns 3 degrees per frame while the flag is set.
        if (UserWinner[1]) {
            player.card_SelfUser.WinnerCircle.rotate(-3f);
            draw(player.card_SelfUser.WinnerCircle, mBatch);

        }


        drawWinnerAnimation(0);
        if (Turetoright) {
            drawUserTurnHighlight(0);
        }

        draw(player.card_RightUser.profile_pic, mBatch);
        draw(player.card_RightUser.user_photo, mBatch);
        draw(player.card_RightUser.greyBg, mBatch);
        draw(player.card_RightUser.star, mBatch);

        // The "un" value must be present; a missing name throws here, and render's catch skips the
        // rest of that frame.
        String rightuser_name = user_right.get("un");
        // A space cuts the name at the first word, even if the first word is longer than seven
        // characters.
        if (rightuser_name.contains(" ")) {
            int index = rightuser_name.indexOf(" ");
            rightuser_name = rightuser_name.substring(0, index);
        } else if (rightuser_name.length() > 7) {
            rightuser_name = rightuser_name.substring(0, 7) + "...";

        }

        float wr = player.card_RightUser.greyBg.getX()
                + (player.card_RightUser.greyBg.getWidth() / 2)
                - getPositionX(player.card_RightUser.name, rightuser_name);
        float hr = player.card_RightUser.greyBg.getY() + (getPositionY(player.card_RightUser.name, rightuser_name));
        // The cut name is stored in gameState.rightname.
        gameState.rightname = rightuser_name;
        drawBitmapFont(player.card_RightUser.name, mBatch, rightuser_name, wr, hr);


        float xwr = player.card_RightUser.star.getX()
                + (player.card_RightUser.star.getWidth() / 2)
                - getPositionX(spriteManager.Point, rightUserPoint + "/ "
                + rightUserBid);

        float hqr = player.card_RightUser.star.getY() + (player.card_RightUser.star.getWidth() / 2)
                + getPositionYPoint(spriteManager.Point, rightUserPoint + "/ "
                + rightUserBid);
        drawBitmapFont(spriteManager.Point, mBatch, rightUserPoint + "/ " + rightUserBid, xwr, hqr);
        if (UserWinner[0]) {
            player.card_RightUser.WinnerCircle.rotate(-3f);
            draw(player.card_RightUser.WinnerCircle, mBatch);
        }

        //left user
        drawWinnerAnimation(2);
        if (Turetoleft) {
            drawUserTurnHighlight(2);
        }

        draw(player.card_LeftUser.profile_pic, mBatch);
        draw(player.card_LeftUser.user_photo, mBatch);
        draw(player.card_LeftUser.greyBg, mBatch);
        draw(player.card_LeftUser.star, mBatch);

        String leftuser_name = user_left.get("un");
        if (leftuser_name.contains(" ")) {
            int index = leftuser_name.indexOf(" ");
            leftuser_name = leftuser_name.substring(0, index);
        } else if (leftuser_name.length() > 7) {
            leftuser_name = leftuser_name.substring(0, 7) + "...";

        }

        float wl = player.card_LeftUser.greyBg.getX()
                + (player.card_LeftUser.greyBg.getWidth() / 2)
                - getPositionX(player.card_LeftUser.name, leftuser_name);
        float hl = player.card_LeftUser.greyBg.getY() + (getPositionY(player.card_LeftUser.name, leftuser_name));
        gameState.leftname = leftuser_name;
        drawBitmapFont(player.card_LeftUser.name, mBatch, leftuser_name, wl, hl);


        float xwl = player.card_LeftUser.star.getX()
                + (player.card_LeftUser.star.getWidth() / 2)
                - getPositionX(spriteManager.Point, leftUserPoint + "/ "
                + leftUserBid);

        float hql = player.card_LeftUser.star.getY() + (player.card_LeftUser.star.getWidth() / 2)
                + getPositionYPoint(spriteManager.Point, leftUserPoint + "/ "
                + leftUserBid);
        drawBitmapFont(spriteManager.Point, mBatch, leftUserPoint + "/ " + leftUserBid, xwl, hql);
        if (UserWinner[2]) {

            player.card_LeftUser.WinnerCircle.rotate(-3f);
            draw(player.card_LeftUser.WinnerCircle, mBatch);
        }

        //top user
        drawWinnerAnimation(3);
        if (Turetotop) {
            drawUserTurnHighlight(3);
        }
        draw(player.card_TopUser.profile_pic, mBatch);
        draw(player.card_TopUser.user_photo, mBatch);
        draw(player.card_TopUser.greyBg, mBatch);
        draw(player.card_TopUser.star, mBatch);
        String topuser_name = user_top.get("un");
        if (topuser_name.contains(" ")) {
            int index = topuser_name.indexOf(" ");
            topuser_name = topuser_name.substring(0, index);
        } else if (topuser_name.length() > 7) {
            topuser_name = topuser_name.substring(0, 7) + "...";

        }


        float wt = player.card_TopUser.greyBg.getX()
                + (player.card_TopUser.greyBg.getWidth()
                / 2)
                - getPositionX(player.card_TopUser.name, topuser_name);
        float htop = player.card_TopUser.greyBg.getY() + (getPositionY(player.card_TopUser.name, topuser_name));
        gameState.topname = topuser_name;
        drawBitmapFont(player.card_TopUser.name, mBatch, topuser_name, wt, htop);

        float xwt = player.card_TopUser.star.getX()
                + (player.card_TopUser.star.getWidth() / 2)
                - getPositionX(spriteManager.Point, topUserPoint + "/ "
                + topUserBid);

        float hqt = player.card_TopUser.star.getY() + (player.card_TopUser.star.getWidth() / 2)
                + getPositionYPoint(spriteManager.Point, topUserPoint + "/ "
                + topUserBid);
        drawBitmapFont(spriteManager.Point, mBatch, topUserPoint + "/ " + topUserBid, xwt, hqt);
        if (UserWinner[3]) {

            player.card_TopUser.WinnerCircle.rotate(-3f);
            draw(player.card_TopUser.WinnerCircle, mBatch);
        }

    }

    /**
     * Moves the card being dealt to the left seat one step per call along
     * bunchManager.animationHandler, turning it 180 degrees over the path. On landing it reveals
     * that card, counts it and passes the deal to the top seat; when all four counts reach
     * currentTotalCard the bunch is hidden.
     */
    private void drawLeftDistribution() {
        isTouch = false;
        // animStep is the frame index into the precomputed x/y path. It is shared by all
        // four seats, so only one card can be in flight at a time, and it returns to 0 when the
        // card lands.
        if (animStep >= bunchManager.animationHandler.steps) {
            // The dealt card's rotation is reset so the next card starts face-on.
            bunchManager.isBunchCardDown = false;
            bunchManager.card_close.setRotation(0);
            animStep = 0;
            drawLeftDist = false;
            player.card_LeftUser.isShow[leftIndex] = true;
            leftIndex++;

            // DealCardToSeat is checked to pick the next seat; with all four flags set by
            // StartDealingCardProcess the top seat receives the next card while it still needs
            // one.
            if (DealCardToSeat[0]) {
                if (topIndex < c.currentTotalCard) {
                    is_top_distribution = true;
                }
            } else {
                topIndex = c.currentTotalCard;
                if (rightIndex < topIndex) {
                    is_right_distribution = true;
                }
            }
            // All four seats have their cards, so the bunch is hidden.
            if (selfIndex >= c.currentTotalCard && leftIndex >= c.currentTotalCard && rightIndex >= c.currentTotalCard && topIndex >= c.currentTotalCard) {
                Logger.Print("drawLeftDistribution 5 ");
                player.card_SelfUser.isShow[c.currentTotalCard] = true;
                player.card_LeftUser.isShow[c.currentTotalCard] = true;
                player.card_RightUser.isShow[c.currentTotalCard] = true;
                player.card_TopUser.isShow[c.currentTotalCard] = true;
                is_Bunch = false;
            }
        } else {
            // The card is placed at path step animStep, so the path must have at least steps
            // positions.
            bunchManager.card_close.setPosition(bunchManager.animationHandler.x[animStep],
                    bunchManager.animationHandler.y[animStep]);

            // Each step turns the card by 180 divided by the step count.
            bunchManager.card_close.rotate(180 / bunchManager.animationHandler.steps);

            draw(bunchManager.card_close, mBatch);

            animStep++;
        }
    }

    /**
     * Deals to the right seat as drawLeftDistribution does for the left, also counting card_open,
     * and passes the deal to the self seat.
     */
    private void drawRightDistribution() {
        isTouch = false;
        if (animStep >= bunchManager.animationHandler.steps) {
            try {
                bunchManager.isBunchCardDown = false;
                bunchManager.card_close.setRotation(0);
                animStep = 0;
                drawRightDist = false;
                player.card_RightUser.isShow[rightIndex] = true;
                rightIndex++;
                // card_open counts the right seat's dealt cards separately from rightIndex.
                player.card_RightUser.card_open++;

                // The self seat is next in the cycle while it still needs a card.
                if (DealCardToSeat[1]) {
                    if (selfIndex < c.currentTotalCard) {
                        is_self_distribution = true;
                    }
                } else {
                    selfIndex = c.currentTotalCard;
                    if (leftIndex < selfIndex) {
                        is_left_distribution = true;
                    }
                }
                if (selfIndex >= c.currentTotalCard && leftIndex >= c.currentTotalCard && rightIndex >= c.currentTotalCard && topIndex >= c.currentTotalCard) {
                    player.card_SelfUser.isShow[c.currentTotalCard] = true;
                    player.card_LeftUser.isShow[c.currentTotalCard] = true;
                    player.card_RightUser.isShow[c.currentTotalCard] = true;
                    player.card_TopUser.isShow[c.currentTotalCard] = true;
                    is_Bunch = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bunchManager.card_close.setPosition(bunchManager.animationHandler.x[animStep],
                    bunchManager.animationHandler.y[animStep]);

            bunchManager.card_close.rotate(180 / bunchManager.animationHandler.steps);
            Log.e("new debug", "self_user_temp2 " + bunchManager.animationHandler.x[animStep]+ " animationHandler.x[self_user_temp2] " + bunchManager.animationHandler.y[animStep]);
            draw(bunchManager.card_close, mBatch);
            animStep++;
        }
    }

    /**
     * Deals to the self seat as drawLeftDistribution does for the left, and passes the deal to the
     * left seat.
     */
    private void drawSelfDistribution() {
        isTouch = false;
        if (animStep >= bunchManager.animationHandler.steps) {
            bunchManager.isBunchCardDown = false;
            bunchManager.card_close.setRotation(0);
            animStep = 0;
            drawSelfDist = false;

            player.card_SelfUser.isShow[selfIndex] = true;
            selfIndex++;

            // The left seat is next in the cycle while it still needs a card.
            if (DealCardToSeat[2]) {
                if (leftIndex < c.currentTotalCard) {
                    is_left_distribution = true;
                }
            } else {
                leftIndex = c.currentTotalCard;
                if (topIndex < leftIndex) {
                    is_top_distribution = true;
                }
            }
            if (selfIndex >= c.currentTotalCard && leftIndex >= c.currentTotalCard && rightIndex >= c.currentTotalCard && topIndex >= c.currentTotalCard) {
                player.card_SelfUser.isShow[c.currentTotalCard] = true;
                player.card_LeftUser.isShow[c.currentTotalCard] = true;
                player.card_RightUser.isShow[c.currentTotalCard] = true;
                player.card_TopUser.isShow[c.currentTotalCard] = true;
                is_Bunch = false;
            }
        } else {
            bunchManager.card_close.setPosition(bunchManager.animationHandler.x[animStep],
                    bunchManager.animationHandler.y[animStep]);
            bunchManager.card_close.rotate(180 / bunchManager.animationHandler.steps);

            draw(bunchManager.card_close, mBatch);

            animStep++;
        }
    }

    /**
     * Deals to the top seat as drawLeftDistribution does for the left and passes the deal to the
     * right seat. Top is the last seat of the cycle right, self, left, top, so with equal hands
     * its final landing ends the deal and starts bidding.
     */
    private void drawTopDistribution() {
        try {
            isTouch = false;
            if (animStep >= bunchManager.animationHandler.steps) {
                bunchManager.isBunchCardDown = false;
                bunchManager.card_close.setRotation(0);
                animStep = 0;
                drawTopDist = false;

                player.card_TopUser.isShow[topIndex] = true;
                topIndex++;

                // The right seat is next in the cycle while it still needs a card.
                if (DealCardToSeat[3]) {
                    if (rightIndex < c.currentTotalCard) {
                        is_right_distribution = true;
                    }
                } else {
                    rightIndex = c.currentTotalCard;
                    if (selfIndex < rightIndex) {
                        is_self_distribution = true;
                    }
                }
                // End of the deal: the last dealt slot is revealed for every seat.
                if (selfIndex >= c.currentTotalCard && leftIndex >= c.currentTotalCard && rightIndex >= c.currentTotalCard && topIndex >= c.currentTotalCard) {
                    player.card_SelfUser.isShow[c.currentTotalCard - 1] = true;
                    player.card_LeftUser.isShow[c.currentTotalCard - 1] = true;
                    player.card_RightUser.isShow[c.currentTotalCard - 1] = true;
                    player.card_TopUser.isShow[c.currentTotalCard - 1] = true;
                    // isdrawself starts drawing the self hand, and turntobid starts bidding after
                    // 100 frames.
                    isdrawself = true;
                    is_Bunch = false;
                    seethree = true;
                    turntobid = true;
                }
            } else {
                bunchManager.card_close.setPosition(bunchManager.animationHandler.x[animStep],
                        bunchManager.animationHandler.y[animStep]);
                bunchManager.card_close.rotate(180 / bunchManager.animationHandler.steps);

                draw(bunchManager.card_close, mBatch);

                animStep++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances the highlight frame, bouncing between 0 and 8 (see minus), and draws it 1.4 times
     * the size of the seat's photo, centred on it. It also sets isTouch each frame: true for the
     * self seat, false for the others, so taps follow the seat whose turn is shown.
     */
    private void drawUserTurnHighlight(int i) {
        // TurnAnimCount is shared by the seats, so two highlights drawn in one frame advance it
        // twice.
        if (TurnAnimCount + 1 > 8)
            minus = true;
        if (TurnAnimCount - 1 < 0)
            minus = false;

        // The counter moves one frame per call in the current direction.
        TurnAnimCount = (minus) ? TurnAnimCount - 1 : TurnAnimCount + 1;

        // The photo centre minus half the highlight size places the highlight around the photo;
        // the 0.97 factor shifts it slightly in x.
        if (i == 0) {
            isTouch = false;
            spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_RightUser.user_photo.getWidth() * 1.4f, player.card_RightUser.user_photo.getHeight() * 1.4f);
            float posX = player.card_RightUser.user_photo.getX() + player.card_RightUser.user_photo.getWidth() / 2 - (spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f;
            float posY = player.card_RightUser.user_photo.getY() + player.card_RightUser.user_photo.getHeight() / 2 - spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2;
            spriteManager.TurnHighlight[TurnAnimCount].setPosition(posX, posY);
            draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);
        }
        if (i == 1) {
            // The self seat's highlight turns taps on, which lets the local player raise and throw
            // a card.
            isTouch = true;
            spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_SelfUser.user_photo.getWidth() * 1.4f, player.card_SelfUser.user_photo.getHeight() * 1.4f);

            float posX = player.card_SelfUser.user_photo.getX() + player.card_SelfUser.user_photo.getWidth() / 2 - (spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f;
            float posY = player.card_SelfUser.user_photo.getY() + player.card_SelfUser.user_photo.getHeight() / 2 - spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2;
            spriteManager.TurnHighlight[TurnAnimCount].setPosition(posX, posY);
            draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);
        }
        if (i == 2) {
            isTouch = false;
            spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_LeftUser.user_photo.getWidth() * 1.4f, player.card_LeftUser.user_photo.getHeight() * 1.4f);
            float posX = player.card_LeftUser.user_photo.getX() + player.card_LeftUser.user_photo.getWidth() / 2 - (spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f;
            float posY = player.card_LeftUser.user_photo.getY() + player.card_LeftUser.user_photo.getHeight() / 2 - spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2;
            spriteManager.TurnHighlight[TurnAnimCount].setPosition(posX, posY);
            draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);
        }
        if (i == 3) {
            isTouch = false;
            spriteManager.TurnHighlight[TurnAnimCount].setSize(player.card_TopUser.user_photo.getWidth() * 1.4f, player.card_TopUser.user_photo.getHeight() * 1.4f);
            float posX = player.card_TopUser.user_photo.getX() + player.card_TopUser.user_photo.getWidth() / 2 - (spriteManager.TurnHighlight[TurnAnimCount].getWidth() / 2) * 0.97f;
            float posY = player.card_TopUser.user_photo.getY() + player.card_TopUser.user_photo.getHeight() / 2 - spriteManager.TurnHighlight[TurnAnimCount].getHeight() / 2;
            spriteManager.TurnHighlight[TurnAnimCount].setPosition(posX, posY);
            draw(spriteManager.TurnHighlight[TurnAnimCount], mBatch);

        }
    }

    /**
     * Draws the rotating shade and the current frame of the winner animation for seat i if it won,
     * advancing the shared frame counters.
     */
    private void drawWinnerAnimation(int i) {
        if (UserWinner[i]) {
            // The frame wraps to 0 once it would pass 18, so WinnerAnimation needs at least 19
            // frames.
            if (WinnerSpriteCounter + 1 > 19) {
                WinnerSpriteCounter = 0;
            }
            if (i == 0) {
                player.card_RightUser.WinnerShadeCircle.rotate(2);
                draw(player.card_RightUser.WinnerShadeCircle, mBatch);
                draw(player.card_RightUser.WinnerAnimation[WinnerSpriteCounter], mBatch);
            }
            if (i == 1) {
                player.card_SelfUser.WinnerShadeCircle.rotate(2);
                draw(player.card_SelfUser.WinnerShadeCircle, mBatch);
                draw(player.card_SelfUser.WinnerAnimation[WinnerSpriteCounter], mBatch);
            }
            if (i == 2) {
                player.card_LeftUser.WinnerShadeCircle.rotate(2);
                draw(player.card_LeftUser.WinnerShadeCircle, mBatch);
                draw(player.card_LeftUser.WinnerAnimation[WinnerSpriteCounter], mBatch);
            }
            if (i == 3) {
                player.card_TopUser.WinnerShadeCircle.rotate(2);
                draw(player.card_TopUser.WinnerShadeCircle, mBatch);
                draw(player.card_TopUser.WinnerAnimation[WinnerSpriteCounter], mBatch);
            }
            // The frame moves on when the sub-counter has reached 2, which after the first advance
            // happens about every second call.
            if (WinnerFPSCounter >= 2) {
                WinnerSpriteCounter += 1;
                WinnerFPSCounter = 0;
            }
            WinnerFPSCounter += 1;
        }
    }


    /**
     * Builds a card code from a card: a suit letter chosen by comparing with the four color
     * constants, a "-", and value + 1. Value 4 gives "-5" after the letter; a color matching none
     * of the four gives just "-5".
     */
    private String getCardString(Item_Card item_Card) {
        String cardCode = "";

        if (item_Card.getCardColor() == c.Falli) {
            cardCode = cardCode + "f";
        } else if (item_Card.getCardColor() == c.Chirkut) {
            cardCode = cardCode + "c";
        } else if (item_Card.getCardColor() == c.Laal) {
            cardCode = cardCode + "l";
        } else if (item_Card.getCardColor() == c.Kaali) {
            cardCode = cardCode + "k";

        }
        // value + 1 reverses the - 1 applied in getItemCard.
        return cardCode + "-" + (item_Card.getCardValue() + 1);
    }


    /**
     * Scales a length from a 720-high layout to the screen height: on a 1080-pixel-tall screen
     * getHeight(30) is 45.
     */
    private float getHeight(float tableHeight) {
        return (tableHeight * C.Height) / 720.0F;
    }

    /**
     * Parses a card code into an Item_Card: the first character gives the color through
     * c.getCardSuit, and the text from the third character on gives the number minus one. "-5"
     * gives value 4 and "-13" gives 12; "-14" gives 13, which is stored as 0. The sprite is taken
     * from HukumCard when the color equals the current trump and from mCards otherwise.
     */
    private Item_Card getItemCard(String cardString) {

        Item_Card item_Card = new Item_Card();
        // Only the first character is used for the suit, and the second character is skipped as a
        // separator.
        int cardColor = c.getCardSuit(String.valueOf(cardString.charAt(0)));
        item_Card.setCardColor(cardColor);
        // A non-numeric number part throws NumberFormatException to the caller.
        int cardValue = Integer.parseInt(cardString.substring(2, cardString.length())) - 1;
        if (cardValue == 13)
            item_Card.setCardValue(0);
        else
            item_Card.setCardValue(cardValue);

        Sprite cardSprite;
        // The sprite table depends on cureenthukam at parse time, so trump must be set for the
        // round before cards are parsed.
        if (cardColor == cureenthukam)
            cardSprite = new Sprite(spriteManager.HukumCard[cardColor][item_Card.getCardValue()]);
        else
            cardSprite = new Sprite(spriteManager.mCards[cardColor][item_Card.getCardValue()]);

        item_Card.setCardSprite(cardSprite);
        return item_Card;
    }

    /**
     * Half the rendered width of text in font, used to centre labels on a point.
     */
    private float getPositionX(BitmapFont font, String text) {
        layout = new GlyphLayout();
        layout.setText(font, text);
        return layout.width / 2;
    }

    /**
     * 0.7 of the rendered text height, used to place names on the grey band.
     */
    private float getPositionY(BitmapFont font, String text) {
        layout = new GlyphLayout();
        layout.setText(font, text);
        return layout.height * 0.7f;
    }

    /**
     * Half the rendered text height minus 13 layout units, used to place the points label on the
     * star.
     */
    private float getPositionYPoint(BitmapFont font, String text) {
        layout = new GlyphLayout();
        layout.setText(font, text);
        return layout.height / 2 - getHeight(13);
    }

    /**
     * Scales a length from a 1280-wide layout to the screen width: on a 1920-pixel-wide screen
     * getWidth(100) is 150.
     */
    private float getWidth(float TableWidth) {
        return (TableWidth * c.Width) / 1280.0F;
    }

    /**
     * Returns the card with the highest value, taking the last one in list order on ties: values
     * 11, 12, 12 return the second 12. An empty list gives null.
     */
    private Item_Card getmax(ArrayList<Item_Card> items) {
        ArrayList<Integer> values = new ArrayList<>();
        Item_Card itemCard = null;
        int max = 0;

        for (int i = 0; i < items.size(); i++) {
            values.add(items.get(i).getCardValue());
        }
        Collections.sort(values);

        // With an empty list max stays 0, and no card is compared.
        if (values.size() > 0)
            max = values.get(values.size() - 1);

        // The loop does not stop at the first match, which is why the last card of the highest
        // value wins.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCardValue() == max) {
                itemCard = items.get(i);
            }
        }
        return itemCard;
    }


    // flags the turn count once cnt reaches 4, otherwise starts the pass screen animation
    private void startPassAnimation() {
        // Runs 500 ms after the right seat's bid: the local player bids next unless cnt already
        // shows four bids.
        Turetotop = false;
        Turetoleft = false;
        Turetoright = false;
        try {
            // With four bids in, gamecountturn starts play after 300 frames.
            if (cnt == 4) {
                gamecountturn = true;
            } else {
                // The box path matches CurrentTurntouser's: 30 steps from the right screen edge to
                // the centre.
                animpassscreen = new AnimationHandler(c.Width, (C.Height / 2) - spriteManager.Box.getHeight() / 2 + getHeight(30), c.Width / 2.0F - spriteManager.Box.getWidth() / 2, (C.Height / 2) - spriteManager.Box.getHeight() / 2 + getHeight(30), 30);
                is_Box = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the UI-thread handler whose callback forwards every message to handleGameMessage.
     */
    private void initHandler() {

        // Returning false from the callback lets Handler run its own handleMessage as well.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                return handleGameMessage(msg);

            }
        });
    }

    /**
     * Computes each seat photo's centre as the winner-label target and the boot-label start, and
     * places the four boot labels there. It reads photo positions, so it must run after the seats
     * are built in create.
     */
    private void initTimerPositions() {
        timerX[0] = player.card_RightUser.user_photo.getX() + player.card_RightUser.user_photo.getWidth() / 2;
        timerX[1] = player.card_SelfUser.user_photo.getX() + player.card_SelfUser.user_photo.getWidth() / 2;
        timerX[2] = player.card_LeftUser.user_photo.getX() + player.card_LeftUser.user_photo.getWidth() / 2;
        timerX[3] = player.card_TopUser.user_photo.getX() + player.card_TopUser.user_photo.getWidth() / 2;

        timerY[0] = player.card_RightUser.user_photo.getY() + player.card_RightUser.user_photo.getHeight() / 2;
        timerY[1] = player.card_SelfUser.user_photo.getY() + player.card_SelfUser.user_photo.getHeight() / 2;
        timerY[2] = player.card_LeftUser.user_photo.getY() + player.card_LeftUser.user_photo.getHeight() / 2;
        timerY[3] = player.card_TopUser.user_photo.getY() + player.card_TopUser.user_photo.getHeight() / 2;


        // Boot labels are shifted left by half their width so they centre on the photo.
        bootValueX[0] = (player.card_RightUser.user_photo.getX() + player.card_RightUser.user_photo.getWidth() / 2) - spriteManager.bootValue1.getWidth() / 2;
        bootValueX[2] = (player.card_LeftUser.user_photo.getX() + player.card_LeftUser.user_photo.getWidth() / 2) - spriteManager.bootValue3.getWidth() / 2;
        bootValueX[1] = (player.card_SelfUser.user_photo.getX() + player.card_SelfUser.user_photo.getWidth() / 2) - spriteManager.bootValue2.getWidth() / 2;
        bootValueX[3] = (player.card_TopUser.user_photo.getX() + player.card_TopUser.user_photo.getWidth() / 2) - spriteManager.bootValue4.getWidth() / 2;

        bootValueY[0] = player.card_RightUser.user_photo.getY() + player.card_RightUser.user_photo.getHeight() / 2;
        bootValueY[2] = player.card_LeftUser.user_photo.getY() + player.card_LeftUser.user_photo.getHeight() / 2;
        bootValueY[1] = player.card_SelfUser.user_photo.getY() + player.card_SelfUser.user_photo.getHeight() / 2;
        bootValueY[3] = player.card_TopUser.user_photo.getY() + player.card_TopUser.user_photo.getHeight() / 2;

        spriteManager.bootValue1.setPosition(bootValueX[0], bootValueY[0]);
        spriteManager.bootValue2.setPosition(bootValueX[1], bootValueY[1]);
        spriteManager.bootValue3.setPosition(bootValueX[2], bootValueY[2]);
        spriteManager.bootValue4.setPosition(bootValueX[3], bootValueY[3]);
    }

    /**
     * Returns true if any network the connectivity service reports is in the CONNECTED state; a
     * missing service or list gives false.
     */
    private boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) mActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // getAllNetworkInfo lists every network type known to the device.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info)
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

            }
        }
        return false;
    }

    /**
     * Dispatches game responses on the UI thread. WinnerDeclaredResp carries a JSON array whose
     * rows 1 to 4 hold per-round scores of self, left, top and right; the length of row 0 sets how
     * many rounds are summed. [[0,0],[10,0],[13,12],[0,11],[10,10]] gives self 10, left 25, top 11
     * and right 20. Unknown codes are ignored.
     */
    private boolean handleGameMessage(Message inputMessage) {
        switch (inputMessage.what) {
            case ResponseCodes.WinnerDeclaredResp:
                try {

                    // The message object is turned into text and parsed as a JSON array.
                    JSONArray jsonArray = new JSONArray(inputMessage.obj.toString());
                    int totalselfpoints = 0, totleftpoints = 0, totright = 0
                            , totaltop = 0;
                    // Rows 1 to 4 must have at least as many entries as row 0, otherwise getInt
                    // throws into the catch.
                    for (int i = 0; i < jsonArray.getJSONArray(0).length(); i++) {
                        totalselfpoints =
                                totalselfpoints +
                                        jsonArray.getJSONArray(1).getInt(i);
                        totleftpoints =
                                totleftpoints +
                                        jsonArray.getJSONArray(2).getInt(i);
                        totaltop =
                                totaltop +
                                        jsonArray.getJSONArray(3).getInt(i);
                        totright =
                                totright +
                                        jsonArray.getJSONArray(4).getInt(
                                                i);
                    }

                    // The totals go into C, where Winnerdatatouser reads them.
                    c.totself = totalselfpoints;
                    c.totleft = totleftpoints;
                    c.totright = totright;
                    c.tottop = totaltop;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing failed, using the totals already stored in C.
                Winnerdatatouser();
                break;
            case ResponseCodes.SeeMyCardResp:
                try {
                    // A new round is dealt locally, and isOkbtn_touch turns the Pass button back
                    // on.
                    SeeMyCardProcess();
                    isOkbtn_touch = true;
                } catch (Exception e) {
                    System.out.println("please check below log related as SeeMyCardProcess()");
                    e.printStackTrace();
                }
                break;


            case ResponseCodes.StartDealingResp:
                // Progress_data runs on every deal, before the boot collection or the deal itself.
                Progress_data();
                // startsNewGame chooses between collecting boot values first and dealing cards straight
                // away.
                if (startsNewGame) {
                    CollectBootValueProcess();
                }else{
                    StartDealingCardProcess();
                }
                break;

          // A server throw is applied to the local hands and animated.
          case ResponseCodes.ThrowCardOnDeckResp:
                ThrowCardOnDeckProcess(inputMessage.obj.toString());
                break;
        }

        // Returns false for every message.
        return false;
    }

    /**
     * Runs 500 ms after the top seat's bid: the right seat bids next unless cnt already shows four
     * bids.
     */
    private void checkRightUserBid() {

        Turetotop = false;
        Turetoleft = false;
        Turetoright = false;
        try {

            // With four bids in, play starts instead of another bid.
            if(cnt==4)
            {
                System.out.println("_bid  cnt==4  "+cnt);
                gamecountturn=true;
            }else{

                System.out.println("_bid  call Right User Bid");
                computeRightUserBid();
            }

        } catch (Exception e) {



            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the handler; create calls this on the UI thread.
     */
    private void resetHandlers() {
        initHandler();
    }

    /**
     * Runs 500 ms after the left seat's bid: the top seat bids next unless cnt already shows four
     * bids.
     */
    private void checkTopUserBid() {

        Turetotop = false;
        Turetoleft = false;
        Turetoright = false;
        try {
            if(cnt==4)
            {
                gamecountturn=true;
            }else{
                computeTopUserBid();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Per-frame game step inside the open batch. It draws the table, board cards and seats, then
     * runs each stage whose flag is set, in a fixed order. The checks are separate ifs, so several
     * stages can advance in one frame, and the frame-gated ones wait on delay.
     */
    private void renderDuplicate() {
        Logger.Print("renderDuplicate");
        // Background first, so everything after it is drawn on top.
        drawBackGround();
        // Landed board cards are drawn before the seats.
        if (SinglecardDrawonboard) {
            Logger.Print("renderDuplicate 1");
            drawall();
        }


        if (Playscreen.face != null) {
            Logger.Print("renderDuplicate 3");
            draw(Playscreen.face, mBatch);
        }

        drawBunchPhotos();



        // On the first frame, the loader closes and Playscreen is asked for a SeeMyCardResp, which
        // deals the first round.
        if (firstTime) {
            Logger.Print("renderDuplicate 4");
            isTouch = false;
            GlobalLoader.FinishMe();
            if (Playscreen.handler != null) {
                Message msg = new Message();
                msg.what = ResponseCodes.SeeMyCardResp;
                Playscreen.handler.sendMessage(msg);
            }
            firstTime = false;
        }




        // Bidding starts 100 frames after the deal ends.
        if (turntobid && delay >= 100) {
            Logger.Print("renderDuplicate 5");
            CurrentTurntouser();
        }


        // Also sets cureenthukam each frame from currentTotalCard, so the trump follows the round
        // number.
        updateTrumpIcon();


        // The trick collect runs in place of drawall while CloseCardAnim is set.
        if(CloseCardAnim)
        {
            Logger.Print("renderDuplicate 6");
            CloseCardAnimation();

        }


        // The self hand is drawn each frame from the end of the first deal.
        if(isdrawself)
        {
            Logger.Print("renderDuplicate 7");
            drawSelfUserCards();

        }



        // A deal trigger builds a fresh bunch-to-photo path once and plays the dealing sound.
        if (is_left_distribution) {
            Logger.Print("renderDuplicate 8");
            is_left_distribution = false;
            drawLeftDist = true;
            // The path runs from the bunch to the photo's lower-left corner; GetSteps receives a
            // quarter of STEP_TOP_CLOSE_TOP and the frame delta.
            bunchManager.animationHandler = new AnimationHandler(bunchManager.bunch.getX(), bunchManager.bunch.getY(), player.card_LeftUser.user_photo.getX(), player.card_LeftUser.user_photo.getY(), c.GetSteps(c.STEP_TOP_CLOSE_TOP / 4, Gdx.graphics.getDeltaTime()));
            Music_Manager.play_CardDealing();
        }
        // Left User card distribution
        if (drawLeftDist) {
            Logger.Print("renderDuplicate 9");
            drawLeftDistribution();
        }
        // Self User card distribution
        if (is_self_distribution) {
            Logger.Print("renderDuplicate 10");
            is_self_distribution = false;
            drawSelfDist = true;
            bunchManager.animationHandler = new AnimationHandler(bunchManager.bunch.getX(), bunchManager.bunch.getY(), player.card_SelfUser.user_photo.getX(), player.card_SelfUser.user_photo.getY(), c.GetSteps(c.STEP_TOP_CLOSE_TOP / 4, Gdx.graphics.getDeltaTime()));
            Music_Manager.play_CardDealing();
        }
        // The self card is stepped on each frame while its flight runs.
        if (drawSelfDist) {
            Logger.Print("renderDuplicate 11");
            drawSelfDistribution();
        }

        // Right User card distribution
        if (is_right_distribution) {

            Logger.Print("renderDuplicate 12");
            drawRightDist = true;
            is_right_distribution = false;
            float xx=bunchManager.bunch.getX();
            float yy=bunchManager.bunch.getY();
            float cc=player.card_RightUser.user_photo.getX();
            float dd=player.card_RightUser.user_photo.getY();
            Log.e("new robin"
                    ,"is_right_distribution "+xx
                            +" card_bunch.getY() "+yy
                            +" RightUserImage.getX() "+cc
                            +" RightUserImage.getY() "+dd
                            +" c.GetSteps(\n                                            c.STEP_TOP_CLOSE_TOP / 4,\n                                            100) "+c.GetSteps(c.STEP_TOP_CLOSE_TOP / 4, Gdx.graphics.getDeltaTime())
                            +" Gdx.graphics.getDeltaTime() "+Gdx.graphics.getDeltaTime());
            // The right seat's path is built like the others, from the bunch to the right photo.
            bunchManager.animationHandler = new AnimationHandler(
                    bunchManager.bunch.getX()
                    , bunchManager.bunch.getY()
                    , player.card_RightUser.user_photo.getX()
                    , player.card_RightUser.user_photo.getY()
                    , c.GetSteps(c.STEP_TOP_CLOSE_TOP / 4, Gdx.graphics.getDeltaTime()));
            Music_Manager.play_CardDealing();
        }

        if (drawRightDist) {
            Logger.Print("renderDuplicate 13");
            drawRightDistribution();
        }

        if(is_top_distribution)
        {
            Logger.Print("renderDuplicate 14");
            is_top_distribution=false;
            drawTopDist=true;
            bunchManager.animationHandler = new AnimationHandler(bunchManager.bunch.getX(), bunchManager.bunch.getY(), player.card_TopUser.user_photo.getX(), player.card_TopUser.user_photo.getY(), c.GetSteps(c.STEP_TOP_CLOSE_TOP / 4, Gdx.graphics.getDeltaTime()));
            Music_Manager.play_CardDealing();
        }
        if(drawTopDist)
        {
            Logger.Print("renderDuplicate 15");
            drawTopDistribution();
        }



        // The local throw runs each frame without a delay gate.
        if (player.card_SelfUser.aimationStarted_SelfUser) {
            Logger.Print("renderDuplicate 16");
            throwSelfUserCard();
        }



        /*Bid User card compute and animation*/

        if (player.card_TopUser.isTopCardUp && delay >= 100) {
            // The top seat's card flies to the board once 100 frames have passed since the last
            // step.
            Logger.Print("renderDuplicate 17");
            animateTopUserCardToBoard();
        }

        if (player.card_RightUser.isRightCardUp && delay >= 100) {
            Logger.Print("renderDuplicate 18");
            animateRightUserCardToBoard();
        }
        if (player.card_LeftUser.isLeftCardUp && delay >= 100) {
            Logger.Print("renderDuplicate 18");
            animateLeftUserCardToBoard();
        }



        // Play starts 300 frames after the last bid.
        if (gamecountturn && delay >= 300) {
            Logger.Print("renderDuplicate 20");
            Gameturn();
        }

        // The trick winner leads 100 frames after the trick is collected.
        if (iswinner && delay >= 100) {
            Logger.Print("renderDuplicate 21");
            WinnerTurnIndex(bidRound);
        }
        // 200 frames after a winner's label arrives, the per-game state is reset for a new game.
        if (newgame && delay >= 200) {
            Logger.Print("renderDuplicate 22");
            delay = 0;
            newgame = false;
            UserWinner[0] = false;
            UserWinner[1] = false;
            UserWinner[2] = false;
            UserWinner[3] = false;

            leftIndex=0;
            rightIndex=0;
            selfIndex=0;
            topIndex=0;
            is_Box = false;
            ispass = false;
            is_Bunch = false;
            isTouch = false;
            okbtn = true;
            // The new game starts again at round 1.
            c.currentTotalCard = 1;
            isWinnerDeclared=false;
            // spriteManager.Reset runs before Playscreen is told with message 1212.
            spriteManager.Reset();
            if (Playscreen.handler != null) {
                Message msg = new Message();
                msg.what = 1212;
                Playscreen.handler.sendMessage(msg);
            }

        }

        // isActive is set once by create, so message 159 is sent on the first frame only.
        if (isActive) {
            isActive = false;
            Logger.Print("renderDuplicate 23");
            if (Playscreen.handler != null) {
                Message msg = new Message();
                msg.what = 159;
                Playscreen.handler.sendMessage(msg);
            }
        }

        // Bid Pass Box
        if (is_Box) {
            // The pass box slides in while is_Box is set.
            Logger.Print("renderDuplicate 24");
            Passscreen();
        }

        // Once the box has arrived, set_passscreen draws it each frame.
        if (ispass) {
            Logger.Print("renderDuplicate 25");
            set_passscreen();
        }



    }

    /**
     * Runs after the sprite batch has ended, since the stage draws with its own batch.
     * drawBootValueAnimation sits inside the loop, so it runs four times per frame.
     */
    private void renderWithoutBatch() {
        for (int i = 0; i < WinnerbootAnimation.length; i++) {
            if (WinnerbootAnimation[i]) {
                startBootAnimation(i);
            }
            // The stage is stepped four times per frame here.
            drawBootValueAnimation();
        }
    }

    /*computing the right user's card to play using a local algorithm, defined below*/

    private int right_Fristturn() {


        // Chooses the right seat's lead. Below its bid it leads a non-trump 12, then its trump 12,
        // then with fewer than five cards a non-trump 11; failing that, with no cards in
        // dismissCardArray it leads its lowest non-trump, and otherwise a suit's top card whose
        // higher cards are already out. With the bid met it leads its lowest non-trump.
        if (rightUserBid != rightUserPoint) {

            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                if (player.card_RightUser.rightCard.get(i).getCardValue() == 12
                        && player.card_RightUser.rightCard.get(i).getCardColor()
                        != cureenthukam) {
                    return i;
                }

            }

            // The trump 12 is led only while the gap to the bid is at least one.
            if (rightUserBid - rightUserPoint >= 1) {

                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i).getCardValue() == 12
                            && player.card_RightUser.rightCard.get(i).getCardColor()
                            == cureenthukam) {
                        return i;
                    }

                }
            }

            // With fewer than five cards, a non-trump 11 is led next.
            if (player.card_RightUser.rightCard.size() < 5) {

                for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                    if (player.card_RightUser.rightCard.get(i).getCardValue() == 11
                            && player.card_RightUser.rightCard.get(i).getCardColor()
                            != cureenthukam) {
                        return i;
                    }

                }

            }

            if (rightUserBid - rightUserPoint > 1) {
                if (player.card_RightUser.rightCard.size() < 5) {

                    for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                        if (player.card_RightUser.rightCard.get(i).getCardValue() == 11
                                && player.card_RightUser.rightCard.get(i).getCardColor()
                                != cureenthukam) {
                            return i;
                        }

                    }

                }
            }

            // Still below the bid: the choice depends on the cards already played.
            if (rightUserBid != rightUserPoint) {

                ArrayList<Item_Card> max_color = new ArrayList<>();

                // With no cards in dismissCardArray, the lowest non-trump card is led.
                if (dismissCardArray.size() == 0) {


                    ArrayList<Integer> rightmin = new ArrayList<Integer>();


                    for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {


                        if (player.card_RightUser.rightCard.get(i).getCardColor() !=
                                cureenthukam) {

                            rightmin.add(player.card_RightUser.rightCard.get(i)
                                    .getCardValue());

                        }
                    }


                    Collections.sort(rightmin);

                    int leastValueNumber = 0;
                    if (rightmin.size() > 0) {
                        leastValueNumber = rightmin.get(0);
                    }

                    for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                        if ((player.card_RightUser.rightCard.get(i).getCardValue()
                                == leastValueNumber) && player.card_RightUser.rightCard.get(i).getCardColor() != cureenthukam) {
                            return i;
                        }

                    }


                } else {


                    // Sorting changes the order of the shared static list for the other methods as
                    // well.
                    Collections.sort(dismissCardArray);


                    ArrayList<Item_Card> spades = new ArrayList<>();
                    ArrayList<Item_Card> hearts = new ArrayList<>();
                    ArrayList<Item_Card> Diamond = new ArrayList<>();
                    ArrayList<Item_Card> clobes = new ArrayList<>();


                    // The hand is split by the four suit constants.
                    for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                        if (player.card_RightUser.rightCard.get(i).getCardColor() == c.Kaali) {
                            spades.add(player.card_RightUser.rightCard.get(i));
                        }

                        if (player.card_RightUser.rightCard.get(i).getCardColor() == c.Chirkut) {
                            hearts.add(player.card_RightUser.rightCard.get(i));
                        }
                        if (player.card_RightUser.rightCard.get(i).getCardColor() == c.Falli) {
                            Diamond.add(player.card_RightUser.rightCard.get(i));
                        }
                        if (player.card_RightUser.rightCard.get(i).getCardColor() == c.Laal) {
                            clobes.add(player.card_RightUser.rightCard.get(i));
                        }
                    }


                    Item_Card j = new Item_Card();
                    Item_Card k = new Item_Card();
                    Item_Card l = new Item_Card();
                    Item_Card m = new Item_Card();


                    // For each suit the last card in hand order is taken, with a fresh Item_Card
                    // when the suit is missing; getmax then picks the highest value among the
                    // four.
                    Item_Card spadesMaxValue = (spades.size() > 0) ? spades.get(spades.size() - 1) : j;
                    Item_Card heartMaxValue = (hearts.size() > 0) ? hearts.get(hearts.size() - 1) : k;
                    Item_Card diamondsMaxValue = (Diamond.size() > 0) ? Diamond.get(Diamond.size() - 1) : l;
                    Item_Card clobesMaxValue = (clobes.size() > 0) ? clobes.get(clobes.size() - 1) : m;

                    max_color.add(spadesMaxValue);
                    max_color.add(heartMaxValue);
                    max_color.add(diamondsMaxValue);
                    max_color.add(clobesMaxValue);

                    // card_value is the candidate lead; it is tested below against the played
                    // cards of its suit.
                    Item_Card card_value = getmax(max_color);



                    ArrayList<Item_Card> user_color = new ArrayList<>();
                    //separating cards by color which was thrown on board by other user

                    //for checking 10 and 11
                    for (int i = 0; i < dismissCardArray.size(); i++) {
                        // user_color collects the played cards of the candidate's suit.
                        if (card_value.getCardColor() == dismissCardArray.get(i).getCardColor()) {
                            user_color.add(dismissCardArray.get(i));
                        }
                    }

                    // checking if card contains 11 or above 11
                    boolean ten_eleven_indexfound = false;
                    int above10 = 0;
                    // with no thrown card of that color, the least card is played
                    boolean due_to_Aceindex = true;

                    // With no played cards of that suit, due_to_Aceindex stays true and the lowest
                    // non-trump card is led.
                    if (user_color.size() > 0) {
                        due_to_Aceindex = false;
                        for (int i = 0; i < user_color.size(); i++) {

                            if (card_value.getCardValue() == 11) {
                                if (user_color.get(i).getCardValue() == 12) {
                                    ten_eleven_indexfound = true;
                                } else {
                                    due_to_Aceindex = true;
                                }
                            } else if (card_value.getCardValue() == 10
                                    && user_color.get(i).getCardValue() > 10
                                    && ++above10 == 2) {
                                ten_eleven_indexfound = true;
                            } else {
                                due_to_Aceindex = true;
                            }
                        }
                    }

                    // The candidate is led when its higher cards are gone: an 11 after a 12 of its
                    // suit was played, or a 10 after two played cards of its suit above 10. For
                    // example a 10 with played 11 and 12 of its suit is led.
                    if (ten_eleven_indexfound) {
                        for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {
                            if (player.card_RightUser.rightCard.get(i) == card_value) {

                                return i;
                            }
                        }
                    }

                    // Otherwise the lowest non-trump card is led.
                    if (due_to_Aceindex) {

                        ArrayList<Integer> in_hand_card_cardNumber = new ArrayList<Integer>();

                        for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {


                            if (player.card_RightUser.rightCard.get(i).getCardColor() !=
                                    cureenthukam) {

                                in_hand_card_cardNumber.add(player.card_RightUser
                                        .rightCard.get(i).getCardValue());

                            }
                        }

                        Collections.sort(in_hand_card_cardNumber);

                        int least_number = 0;

                        if (in_hand_card_cardNumber.size() > 0) {
                            least_number = in_hand_card_cardNumber.get(0);
                        }

                        for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                            if ((player.card_RightUser.rightCard.get(i)
                                    .getCardValue() == least_number) &&
                                    player.card_RightUser.rightCard.get(i).getCardColor()
                                            !=
                                            cureenthukam) {
                                return i;
                            }

                        }


                    }

                }

            }

        } else {

            // Bid met: the lowest non-trump card is led so the seat is less likely to win.
            ArrayList<Integer> cardValues = new ArrayList<Integer>();

            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {


                if (player.card_RightUser.rightCard.get(i).getCardColor() != cureenthukam) {

                    cardValues.add(player.card_RightUser.rightCard.get(i).getCardValue());

                }

            }

            Collections.sort(cardValues);

            int mincard = 0;

            if (cardValues.size() > 0) {
                mincard = cardValues.get(0);
            }


            for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {

                if ((player.card_RightUser.rightCard.get(i).getCardValue() == mincard) &&
                        player.card_RightUser.rightCard.get(i).getCardColor() !=
                                cureenthukam) {
                    return i;
                }

            }


        }


        return 0;
    }

    /**
     * Draws the centred bid box, the fourteen bid buttons at spriteManager.x and y, each 100/1280
     * of the screen width square, and the Pass button.
     */
    private void set_passscreen() {
        Turetotop = false;
        Turetoright = false;
        Turetoleft = false;
        // Taps are turned on each frame while the box is shown.
        isTouch = true;
        allTouch = true;
        spriteManager.Box.setPosition((c.Width / 2.0f) - (spriteManager.Box.getWidth() / 2.0f), (C.Height / 2) - (spriteManager.Box.getHeight() / 2.0f) + getWidth(30.0f));
        draw(spriteManager.Box, mBatch);

        // bid_width and bid_height are also used by touchUp when it swaps button sprites.
        for (int i = 0; i < changespri.length; i++) {

            bid_width = (c.Width * 100.0f) / 1280.0f;
            bid_height = (bid_width * 100.0f) / 100.0f;
            spriteManager.mDisbtn[i].setSize(bid_width, bid_height);
            spriteManager.mDisbtn[i].setPosition(spriteManager.x[i], spriteManager.y[i]);
            draw(spriteManager.mDisbtn[i], mBatch);
        }
        draw(spriteManager.Pass_btn, mBatch);

    }

    /**
     * Moves one winner's pot label one step along its path per call. At the end it removes the
     * label and sets newgame, which resets the game 200 frames later.
     */
    private void startBootAnimation(int player_number) {


        // The step counter is per seat, so tied winners' labels move independently.
        if (WinnerbootAnimationStepsCounter[player_number] >= BootAnimHandler[player_number].steps) {
            WinnerbootAnimation[player_number] = false;
            // newgame is set when any one winner's label finishes.
            newgame = true;

            if (player_number == 0) {
                spriteManager.bootValue1.remove();
            }
            if (player_number == 1) {
                spriteManager.bootValue2.remove();
            }
            if (player_number == 2) {
                spriteManager.bootValue3.remove();
            }
            if (player_number == 3) {
                spriteManager.bootValue4.remove();
            }


        } else {

            if (player_number == 0) {
                spriteManager.bootValue1.setPosition(BootAnimHandler[player_number].x[WinnerbootAnimationStepsCounter[player_number]], BootAnimHandler[player_number].y[WinnerbootAnimationStepsCounter[player_number]]);
            }
            if (player_number == 1) {
                spriteManager.bootValue2.setPosition(BootAnimHandler[player_number].x[WinnerbootAnimationStepsCounter[player_number]], BootAnimHandler[player_number].y[WinnerbootAnimationStepsCounter[player_number]]);
            }
            if (player_number == 2) {
                spriteManager.bootValue3.setPosition(BootAnimHandler[player_number].x[WinnerbootAnimationStepsCounter[player_number]], BootAnimHandler[player_number].y[WinnerbootAnimationStepsCounter[player_number]]);
            }
            if (player_number == 3) { 
                spriteManager.bootValue4.setPosition(BootAnimHandler[player_number].x[WinnerbootAnimationStepsCounter[player_number]], BootAnimHandler[player_number].y[WinnerbootAnimationStepsCounter[player_number]]);
            }


            WinnerbootAnimationStepsCounter[player_number]++;
        }


    }

    /**
     * Chooses the top seat's lead with the same rules as right_Fristturn: with the bid met the
     * lowest non-trump card, and below it a non-trump 12, a trump 12, a non-trump 11 with fewer
     * than five cards, then a choice based on dismissCardArray. Returns 0 if nothing matched.
     */
    private int top_Fristturn() {
        int index = 0;
        // Bid met: the lowest non-trump card is led.
        if (topUserBid == topUserPoint) {

            ArrayList<Integer> array = null;
            array = new ArrayList<Integer>();
            for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                if (player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                    array.add(player.card_TopUser.topCard.get(i).getCardValue());
                }


            }
            Collections.sort(array);
            int nearest = 0;
            if (array.size() > 0) {
                nearest = array.get(0);
            }


            for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                if (player.card_TopUser.topCard.get(i).getCardValue() == nearest && player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                    return i;
                }

            }
        } else {
            // A non-trump 12 is led first.
            for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {

                if (player.card_TopUser.topCard.get(i).getCardValue() == 12 && player.card_TopUser.topCard.get(i).getCardColor() != cureenthukam) {
                    index = i;
                    return index;
                }
            }
            // The trump 12 is led while the gap to the bid is at least one.
            if (topUserBid - topUserPoint >= 1) {
                for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                    if (player.card_TopUser.topCard.get(i).getCardValue() == 12 && player.card_TopUser.topCard.get(i).getCardColor() == cureenthukam) {
                        index = i;
                        return index;
                    }
                }
            }

            // With fewer than five cards, a non-trump 11 is led next.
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
            // Still below the bid: the choice depends on the cards already played.
            if (topUserBid != topUserPoint) {
                ArrayList<Item_Card> array1 = new ArrayList<Item_Card>();
                // With no cards in dismissCardArray, the lowest non-trump card is led.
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

                    // Sorting changes the order of the shared static list for the other methods as
                    // well.
                    Collections.sort(dismissCardArray);
                    ArrayList<Item_Card> red = new ArrayList<Item_Card>();
                    ArrayList<Item_Card> yellow = new ArrayList<Item_Card>();
                    ArrayList<Item_Card> green = new ArrayList<Item_Card>();
                    ArrayList<Item_Card> blue = new ArrayList<Item_Card>();
                    // The hand is split by the four suit constants.
                    for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                        if (player.card_TopUser.topCard.get(i).getCardColor() == c.Kaali) {
                            red.add(player.card_TopUser.topCard.get(i));
                        }
                        if (player.card_TopUser.topCard.get(i).getCardColor() == c.Chirkut) {
                            yellow.add(player.card_TopUser.topCard.get(i));
                        }
                        if (player.card_TopUser.topCard.get(i).getCardColor() == c.Falli) {
                            green.add(player.card_TopUser.topCard.get(i));
                        }
                        if (player.card_TopUser.topCard.get(i).getCardColor() == c.Laal) {
                            blue.add(player.card_TopUser.topCard.get(i));
                        }

                    }
                    // Each suit's last card in hand order is taken, or a fresh Item_Card when the
                    // suit is missing.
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
                    // getmax picks the candidate lead from the four suit cards.
                    Item_Card Max = getmax(array1);
                    // This local named color hides the static color field inside this block.
                    ArrayList<Item_Card> color = new ArrayList<Item_Card>();
                    for (int i = 0; i < dismissCardArray.size(); i++) {
                        if (Max.getCardColor() == dismissCardArray.get(i).getCardColor()) {
                            color.add(dismissCardArray.get(i));
                        }
                    }
                    // all10 is set when Max has value 11 and a 12 of its color is among the
                    // dismissed cards, or value 10 and both the 12 and the 11 are. Every other
                    // dismissed card of that color sets leftdis. Both flags can end up true.
                    boolean all10 = false, leftdis = false;
                    int above10 = 0;
                    if (color.size() > 0) {
                        for (int i = 0; i < color.size(); i++) {
                            if (Max.getCardValue() == 11) {
                                if (color.get(i).getCardValue() == 12) {
                                    all10 = true;

                                } else
                                    leftdis = true;

                            } else if (Max.getCardValue() == 10) {
                                if (color.get(i).getCardValue() > 10 && ++above10 == 2) {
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

                    // The candidate is led when its higher cards of its suit are already out.
                    if (all10 == true) {
                        for (int i = 0; i < player.card_TopUser.topCard.size(); i++) {
                            if (player.card_TopUser.topCard.get(i) == Max) {
                                return i;
                            }

                        }
                    }
                    // Otherwise the lowest non-trump card is led.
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


        // index is still 0 when no branch returned.
        return index;
    }


    /**
     * Picks the trick winner among the four board cards, indexed by seat code, and credits it. If
     * any trump is present, the highest trump wins; otherwise the highest card of the lead color
     * wins. Right trump 5, self lead 12, left trump 9, top lead 3 gives the left seat, code 2. All
     * four board slots must hold a card.
     */
    void determineTrickWinner() {
        int Max_HukumCard = 0;
        boolean hukumWin = false;
        // The >= test lets a trump of value 0 count, since Max_HukumCard starts at 0.
        for (int i = 0; i < SeecardOnboardsprite.length; i++) {
            if (SeecardOnboardsprite[i].getCardColor() == cureenthukam && SeecardOnboardsprite[i].getCardValue() >= Max_HukumCard) {
                Max_HukumCard = SeecardOnboardsprite[i].getCardValue();
                hukumWin = true;
                bidRound = i;
            }
        }
        // The comparison starts below 0, so the led card, even of value 0, wins unless a higher
        // card of its color follows.
        int maxCardValue = -1;
        if (hukumWin == false) {
            // Runs only when no trump lies on the board.
            for (int i = 0; i < SeecardOnboardsprite.length; i++) {
                // Without trump on the board, only cards of leadCard's color can win.
                if (SeecardOnboardsprite[i].getCardColor() == leadCard.getCardColor() && SeecardOnboardsprite[i].getCardValue() > maxCardValue) {
                    maxCardValue = SeecardOnboardsprite[i].getCardValue();
                    bidRound = i;
                }
            }
        }
        // TurnWinnerUser credits the trick and starts the collect animation toward that seat.
        TurnWinnerUser(bidRound);
    }


    /**
     * Sets the trump color from the round number and draws its icon beside the chip icon.
     * currentTotalCard 1, 5, 9 and 13 give Kaali; 2, 6 and 10 Chirkut; 3, 7 and 11 Falli; 4, 8 and
     * 12 Laal.
     */
    void updateTrumpIcon() {


        // The icon is 60/1280 of the screen width square: 60 pixels on a 1280-wide screen.
        width = (gameState.Width * 60.0F) / 1280.0F;
        height = (width * 60) / 60;
        // Rounds are taken modulo 4, so the trump repeats every four rounds.
        if (gameState.currentTotalCard % 4 == 1) {
            cureenthukam = c.Kaali;
            spriteManager.mHukam[0].setSize(width, height);
            spriteManager.mHukam[0].setPosition(spriteManager.chip_icon.getX() + spriteManager.chip_icon.getWidth() / 2 + getWidth(30), spriteManager.chip_icon.getY() + getHeight(18));
            draw(spriteManager.mHukam[0], mBatch);
        } else if (gameState.currentTotalCard % 4 == 2) {
            cureenthukam = c.Chirkut;
            spriteManager.mHukam[1].setSize(width, height);
            spriteManager.mHukam[1].setPosition(spriteManager.chip_icon.getX() + spriteManager.chip_icon.getWidth() / 2 + getWidth(30), spriteManager.chip_icon.getY() + getHeight(18));
            draw(spriteManager.mHukam[1], mBatch);
        } else if (gameState.currentTotalCard % 4 == 3) {
            cureenthukam = c.Falli;
            spriteManager.mHukam[2].setSize(width, height);
            spriteManager.mHukam[2].setPosition(spriteManager.chip_icon.getX() + spriteManager.chip_icon.getWidth() / 2 + getWidth(30), spriteManager.chip_icon.getY() + getHeight(18));
            draw(spriteManager.mHukam[2], mBatch);
        } else {
            cureenthukam = c.Laal;
            spriteManager.mHukam[3].setSize(width, height);
            spriteManager.mHukam[3].setPosition(spriteManager.chip_icon.getX() + spriteManager.chip_icon.getWidth() / 2 + getWidth(30), spriteManager.chip_icon.getY() + getHeight(18));
            draw(spriteManager.mHukam[3], mBatch);
        }

    }


    /**
     * Chooses the left seat's lead with the same rules as top_Fristturn and right_Fristturn.
     * Returns 0 if nothing matched.
     */
    int leftFirstTurnIndex() {
        int index = 0;

        // Bid met: the lowest non-trump card is led.
        if (leftUserBid == leftUserPoint) {

            ArrayList<Integer> array = null;
            array = new ArrayList<Integer>();
            for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                if (player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {
                    array.add(player.card_LeftUser.leftCard.get(i).getCardValue());
                }


            }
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

            // Below the bid a non-trump 12 is led first, then the trump 12 and, with fewer than
            // five cards, a non-trump 11.
            for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                if (player.card_LeftUser.leftCard.get(i).getCardValue() == 12 && player.card_LeftUser.leftCard.get(i).getCardColor() != cureenthukam) {
                    index = i;
                    return index;
                }
            }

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
            // Still below the bid: the choice depends on the cards in dismissCardArray.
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

                    // Sorting changes the order of the shared static list for the other methods as
                    // well.
                    Collections.sort(dismissCardArray);
                    ArrayList<Item_Card> red = new ArrayList<Item_Card>();
                    ArrayList<Item_Card> yellow = new ArrayList<Item_Card>();
                    ArrayList<Item_Card> green = new ArrayList<Item_Card>();
                    ArrayList<Item_Card> blue = new ArrayList<Item_Card>();
                    for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {
                        if (player.card_LeftUser.leftCard.get(i).getCardColor() == c.Kaali) {
                            red.add(player.card_LeftUser.leftCard.get(i));
                        }
                        if (player.card_LeftUser.leftCard.get(i).getCardColor() == c.Chirkut) {
                            yellow.add(player.card_LeftUser.leftCard.get(i));
                        }
                        if (player.card_LeftUser.leftCard.get(i).getCardColor() == c.Falli) {
                            green.add(player.card_LeftUser.leftCard.get(i));
                        }
                        if (player.card_LeftUser.leftCard.get(i).getCardColor() == c.Laal) {
                            blue.add(player.card_LeftUser.leftCard.get(i));
                        }

                    }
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
                    // getmax picks the candidate lead from each suit's last card in hand order.
                    Item_Card Max = getmax(array1);
                    ArrayList<Item_Card> color = new ArrayList<Item_Card>();
                    for (int i = 0; i < dismissCardArray.size(); i++) {
                        if (Max.getCardColor() == dismissCardArray.get(i).getCardColor()) {
                            color.add(dismissCardArray.get(i));
                        }
                    }
                    // all10 leads the candidate when its higher cards are out; leftdis leads the
                    // lowest non-trump card instead. all10 is checked first.
                    boolean all10 = false, leftdis = false;
                    int above10 = 0;
                    if (color.size() > 0) {
                        for (int i = 0; i < color.size(); i++) {
                            if (Max.getCardValue() == 11) {
                                if (color.get(i).getCardValue() == 12) {
                                    all10 = true;
                                } else
                                    leftdis = true;

                            } else if (Max.getCardValue() == 10) {
                                if (color.get(i).getCardValue() > 10 && ++above10 == 2) {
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

	/**
	 * Called by libGDX once the GL context exists. It builds the shared lists, camera, batch,
	 * sprites, seats and bunch, gives the three computer seats different profiles, loads their
	 * photos from assets and the local photo from a file, a URL or assets, places the labels, then
	 * sets isActive and builds the handler on the UI thread.
	 */
	@Override
	public void create() {
		// The shared static lists are created here, so no trick can be played before create.
		dismissCardArray = new ArrayList<>();
		RoundCard = new ArrayList<>();
		GameView.firstTime = true;
		// Network state is checked once here; the local photo choice depends on it.
		isConnected = isConnectingToInternet();
		camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// This object receives input, so touchUp handles taps.
		Gdx.input.setInputProcessor(this);
		mBatch = new SpriteBatch();
		// Screen size goes into C before the sprites and seats are built, since getWidth and
		// getHeight scale by it.
		C.Height = Gdx.graphics.getHeight();
		gameState.Width = Gdx.graphics.getWidth();
		Log.e("GameView", "Width = " +gameState.Width + "   height = " + C.Height);
		// The sprite manager is built once and reused when already set.
		if (spriteManager == null) {
			spriteManager = new SpriteManager();
			spriteManager.createSprite();
		}

		player = new Player(mActivity, spriteManager);
		bunchManager = new BunchManager(spriteManager);

		SeecardonBoard = new boolean[4];
		// Four board slots, one per seat code.
		SeecardOnboardsprite = new Item_Card[2 * 2];
		// Thirteen flags, one per possible card in the self hand.
		player.card_SelfUser.sprite_change_index = new boolean[13];
		for (int i = 0; i < SeecardonBoard.length; i++)
			SeecardonBoard[i] = false;
		for (int i = 1; i < 116; i++)
			profileIndexes.add(i);
		System.out.println("_check value --" + profileIndexes);
		// Shuffling and taking the first three entries gives the computer seats three different
		// profiles.
		Collections.shuffle(profileIndexes);

		rightProfileIndex = profileIndexes.get(0);
		leftProfileIndex = profileIndexes.get(1);
		topProfileIndex = profileIndexes.get(2);

		try {

			// Profiles are looked up in C.mydata by the chosen keys; a missing key gives null, and
			// the name and photo reads below then throw.
			user_right = C.mydata.get(rightProfileIndex);
			user_left = C.mydata.get(leftProfileIndex);
			user_top = C.mydata.get(topProfileIndex);
			System.out.println("animalList value --" + user_right);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		String right_pp = user_right.get("pp");
		String top_pp = user_top.get("pp");
		String left_pp = user_left.get("pp");

		// Balances are parsed from "ch" only when the value is not empty; a parse error is printed
		// and later balances keep 0.
		try
		{
			if(!(user_right.get("ch").equals("")))
			{
				chipright = Long.valueOf(user_right.get("ch"));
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

			// The "drawable/game_robot/" prefix is removed so the path opens from the asset root.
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
			// A missing asset throws here, which skips the later opens and the whole local-photo
			// block.
			pp_right = mActivity.getResources().getAssets().open(right_pp);
			pp_top = mActivity.getResources().getAssets().open(top_pp);
			pp_left = mActivity.getResources().getAssets().open(left_pp);
			// With no user status, no self picture is loaded. With status "F", a picture is loaded
			// only when isConnected was true at create.
			if (PreferenceManager.getUserstatus() == null)
				;

			else if (PreferenceManager.getUserstatus().equalsIgnoreCase(
					"F")) {
				// With status "F" and a network at create, the photo comes from a stored file or,
				// with none stored, from the URL in PreferenceManager.image.
				if (isConnected == true) {
					// An empty stored picture path means no saved file, so the picture is
					// downloaded.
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
						// A stored picture is decoded and scaled to 256 by 256 before loading.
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
				// For other statuses, with no stored picture, the photo comes from the assets
				// under data/.
				if (PreferenceManager.GetUserPicture().equals("")) {
					try {
						String[] datas = mActivity.getResources().getAssets().list("data");
						for (String string : datas) {
							// Asset names are compared without their extension and without regard
							// to case; a later match replaces an earlier one.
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

		// The three computer photos are decoded from the opened streams; memory errors are printed
		// and the seats keep their previous images.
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
		// Photo positions exist only now, so the label positions are computed last.
		initTimerPositions();
		// The sprites are ready: the first frame sends 159, which hides the loader.
		isActive = true;
		// The handler is built on the UI thread, as an Android handler created without a looper
		// must be.
		mActivity.runOnUiThread(() -> resetHandlers());
	}


	/**
	 * Estimates the right seat's bid by round. Round 1 counts trumps. Rounds 2 to 4 count trumps,
	 * 12s and 11s. From round 5, a trump above 6 or a 12 counts one, a non-trump 11 counts when
	 * its suit has 2 or 3 cards, and trumps of 6 or below add half their number rounded up once
	 * there are two. Round 6 with trumps 3, 5, 9, a 12 and an 11 in a three-card suit gives 4.
	 */
	void computeRightUserBid() {
		Turetotop = false;
		Turetoleft = false;
		Turetoright=true;
		// cnt counts this bid toward the four needed before play.
		cnt++;
		int aceCount = 0;
		int kingCount = 0;
		int tempcolorCount=0;
		// Each card is judged separately, so the bid can reach the hand size.
		for (int i = 0; i < player.card_RightUser.rightCard.size(); i++) {
			// Round 1 counts trumps only.
			if (gameState.currentTotalCard < 2) {

				if (player.card_RightUser.rightCard.get(i).getCardColor() == cureenthukam)
					aceCount++;

			} else if (gameState.currentTotalCard < 5) {
				// Rounds 2 to 4 count any trump, 12 or 11.
				if (player.card_RightUser.rightCard.get(i).getCardColor() == cureenthukam
						|| player.card_RightUser.rightCard.get(i).getCardValue()==12
						|| player.card_RightUser.rightCard.get(i).getCardValue()==11) {

					aceCount++;

				}

			} else {
				// From round 5, trumps split into low (6 or below) counted in pairs and high
				// counted as one trick each.
				if (player.card_RightUser.rightCard.get(i).getCardColor() == cureenthukam) {
					if (player.card_RightUser.rightCard.get(i).getCardValue() <= 6) {
						kingCount++;
					} else {
						aceCount++;
					}
				} else {

					// A non-trump 12 counts as one trick.
					if (player.card_RightUser.rightCard.get(i).getCardValue() == 12)
					{
						aceCount++;
					}
					// A non-trump 11 counts depending on how many cards of its suit the hand
					// holds.
					if (player.card_RightUser.rightCard.get(i).getCardValue() == 11) {
						for (int j = 0; j < player.card_RightUser.rightCard.size(); j++) {
							if (player.card_RightUser.rightCard.get(j).getCardColor() == player.card_RightUser.rightCard.get(i).getCardColor()) {
								tempcolorCount++;
							}
						}
						// tempcolorCount includes the 11 itself: 2 or 3 cards of the suit make it
						// count, 4 or more skip it.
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
		if (AK != 0) {
			if (kingCount % 2 == 0) {
				aceCount = aceCount + AK;
			} else {
				aceCount = aceCount + AK + 1;
			}
		}

		// Playscreen receives the bid in arg1 of message 6872.
		rightUserBid = aceCount;
		if (Playscreen.handler != null) {
			Message m = new Message();
			m.what = 6872;
			m.arg1 = rightUserBid;
			Playscreen.handler.sendMessage(m);
		}
		// After 500 ms startPassAnimation brings the local player's bid box, or starts play if cnt
		// is 4.
		handler.postDelayed(() -> startPassAnimation(), 500);

	}

	/**
	 * Disposes the batch; the sprite and stage resources are not released here.
	 */
	@Override
	public void dispose() {
		mBatch.dispose();
	}

	/**
	 * Draws each landed board card at its slot, sized 90/1280 of the screen width with a 110/90
	 * aspect, with left and right cards turned 90 degrees. When all four cards are on the board,
	 * the trick is judged on the frame where delay is exactly 70; the last landing set delay to 0,
	 * so this happens once.
	 */
	public void drawall() {

		// 81 by 99 pixels on a 1152-wide screen: 1152 × 90 / 1280 = 81 and 81 × 110 / 90 = 99.
		card_width = gameState.Width * 90.0F / 1280.0F;
		card_height = card_width * 110.0F / 90.0F;

		// Each seat's card is drawn only after its landed flag is set.
		if (SeecardonBoard[1]) {

			SeecardOnboardsprite[1].getCardSprite().setRotation(0);
			SeecardOnboardsprite[1].getCardSprite().setSize(card_width, card_height);
			SeecardOnboardsprite[1].getCardSprite().setPosition(CCx[1], CCy[1]);
			draw(SeecardOnboardsprite[1].getCardSprite(), mBatch);
		}
		// A landed left card also clears the left turn flag, ending its highlight.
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

		// Judging needs all four slots filled.
		if (checkFourCard()) {
			// The exact match on 70 runs the judgement once, since delay keeps growing.
			if (delay == 70) {
				determineTrickWinner();

			}
		}

	}

	// Throw animation
	void throwSelfUserCard() {
		// The throw sound is played on each call while the card flies.
		Music_Manager.play_Throw();
		// Each call advances the throw by one step. When animStep reaches steps, the card
		// lands in board slot 1.
		if (animStep >= player.card_SelfUser.animationHandler.steps) {
			// On landing, animStep goes back to 0 for the next animation and delay restarts the
			// left seat's wait.
			animStep = 0;
			// setFalseUpCard clears the raised state of the thrown card.
			player.card_SelfUser.setFalseUpCard();
			player.card_SelfUser.aimationStarted_SelfUser = false;
			delay = 0;

			// The card lands in board slot 1, the self seat's slot.
			SeecardonBoard[1] = true;
			// The card is stored in its slot before it is removed from the hand.
			SeecardOnboardsprite[1] = PlayerCard_SelfUser.SelfCard.get(player.card_SelfUser.selected_card_self);

			disableAllOtherTurn();
			// Default_CardSprite rebuilds the remaining hand's sprites and ends the self-turn
			// highlight.
			Default_CardSprite();
			// Removing shifts later cards down by one, so selected_card_self is cleared right
			// after.
			PlayerCard_SelfUser.SelfCard.remove(player.card_SelfUser.selected_card_self);
			player.card_SelfUser.selected_card_self = -1;
			player.card_SelfUser.setAngleAndPos();

			// If the trick is not complete, the left seat chooses at once and its card starts
			// flying; it reaches the board after the 100-frame wait.
			if (!checkFourCard()) {
				leftPlayedIndex = Leftuserturn();

				AnimateUserCardToOpenBunch(left, player.card_LeftUser.leftCard.get(leftPlayedIndex));
			}
		} else {

			// The card turns about its centre by 180 divided by the step count per frame.
			PlayerCard_SelfUser.SelfCard.get(player.card_SelfUser.selected_card_self).getCardSprite().setOriginCenter();
			PlayerCard_SelfUser.SelfCard.get(player.card_SelfUser.selected_card_self).getCardSprite().rotate(180 / player.card_SelfUser.animationHandler.steps);
			// The card's hand slot is moved along the path, so the card is drawn where the path
			// says.
			PlayerCard_SelfUser.card_X_pos[player.card_SelfUser.selected_card_self] = player.card_SelfUser.animationHandler.x[animStep];
			PlayerCard_SelfUser.card_Y_pos[player.card_SelfUser.selected_card_self] = player.card_SelfUser.animationHandler.y[animStep];

			PlayerCard_SelfUser.SelfCard.get(player.card_SelfUser.selected_card_self).getCardSprite().setSize(card_width, card_height);
			draw(PlayerCard_SelfUser.SelfCard.get(player.card_SelfUser.selected_card_self).getCardSprite(), mBatch);
			animStep++;

		}

	}

	/**
	 * Estimates the top seat's bid with the same rules as computeRightUserBid, sends it to
	 * Playscreen in arg1 of message 6874, and after 500 ms lets the right seat bid through
	 * checkRightUserBid.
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
			if (kingCount % 2 == 0) {
				aceCount = aceCount + AK;
			} else {
				aceCount = aceCount + AK + 1;
			}
		}

		System.out.println("_bid  start top user Handler ");
		// topUserBid is set before Playscreen is told.
		topUserBid = aceCount;

		if (Playscreen.handler != null) {
			Message m = new Message();
			m.what = 6874;
			m.arg1 = topUserBid;
			Playscreen.handler.sendMessage(m);
		}
		// The next bid in the chain runs on the UI-thread handler after 500 ms.
		handler.postDelayed(() -> checkRightUserBid(), 500);
	}

	/**
	 * Draws the local hand. A card still in its deal-in animation follows its own path step;
	 * others sit at card_X_pos and card_Y_pos. A raised card with HighlightCard on is drawn
	 * through a copy from mCardsHighlight, or HukumCard for trump. Cards with value -1 and cards
	 * not yet revealed by isShow are skipped.
	 */
	void drawSelfUserCards() {
		for (int i = 0; i < PlayerCard_SelfUser.SelfCard.size(); i++) {

			// A value of -1 marks a card that is not drawn.
			if (PlayerCard_SelfUser.SelfCard.get(i).getCardValue() != -1) {
				// isAllCardAnim marks cards still moving into place; each moves one path step per
				// frame.
				if (player.card_SelfUser.isAllCardAnim[i]) {
					try {
						PlayerCard_SelfUser.SelfCard.get(i).getCardSprite().setPosition(player.card_SelfUser.anim.get(i).x[player.card_SelfUser.allCardAnimIndex[i]], player.card_SelfUser.anim.get(i).y[player.card_SelfUser.allCardAnimIndex[i]]);
					} catch (Exception e) {
					}
					player.card_SelfUser.allCardAnimIndex[i]++;
					// At the end of its path a card takes its resting angle and position; the last
					// card also resets the animation state.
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
					// isShow hides a card until the deal reveals it.
					if (player.card_SelfUser.isShow[i]) {
						// The highlight copy keeps the card's origin, slot, size and rotation.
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
	 * Returns the index of the first raised card, or -1 when none is raised.
	 */
	int getUpCardIndex() {
		for (int i = 0; i < PlayerCard_SelfUser.SelfCard.size(); i++) {
			if (player.card_SelfUser.isCardUp[i]) {
				return i;
			}
		}
		return -1;
	}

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

	/**
	 * Per frame: clears the screen, starts the batch, adds one to delay, runs renderDuplicate,
	 * ends the batch and runs the stage drawing. Exceptions are printed so one bad frame does not
	 * stop the loop; a batch left open by a failed frame is ended at the start of the next.
	 */
	@Override
	public void render() {

		try {

			// Clears the colour buffer; the next call clears colour and depth together.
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


			// The batch opens before renderDuplicate, which draws every sprite into it.
			mBatch.begin();
			// delay grows once per frame, which drives the frame-count waits in renderDuplicate
			// and drawall.
			delay++;

			renderDuplicate();

			// After an accepted tap, ten frames must pass before the next one is accepted.
			if (!isProfileTouch) {
				touchcounter = touchcounter + 1;
			}
			if (touchcounter == 10) {
				isProfileTouch = true;
				touchcounter = 0;
			}

			// SpriteBatch.end throws if the batch is not drawing, so the batch is reopened if
			// something ended it.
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
			// Stage drawing runs after the batch has ended.
			renderWithoutBatch();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	/**
	 * Steps the left seat's thrown card along its path, turning it 95 degrees over the flight. On
	 * landing it fills board slot 2 and, unless the trick is complete, lets the top seat choose
	 * and throw.
	 */
	void animateLeftUserCardToBoard() {


		// The throw sound is played on each call while the card flies.
		Music_Manager.play_Throw();

		// animStep is the step counter for the left, top and right animations alike; it is
		// reset to 0 on each finish so the next player's card starts at step 0.
		if (animStep >= player.card_LeftUser.animationHandler.steps) {
			player.card_LeftUser.isLeftCardUp = false;
			animStep = 0;
			isTouch = false;
			delay = 0;


			SeecardonBoard[2] = true;
			// The card is stored in its board slot before it is removed from the hand, because
			// remove shifts the later indices and leftPlayedIndex would then point at another card.
			SeecardOnboardsprite[2] = player.card_LeftUser.leftCard
					.get(leftPlayedIndex);

			player.card_LeftUser.leftCard.remove(leftPlayedIndex);

			// A full trick stops the chain here; drawall judges it 70 frames later.
			if (checkFourCard())
				return;
			else {
				topPlayedIndex = Topuserturn();
				AnimateUserCardToOpenBunch(top,
						player.card_TopUser.topCard.get(topPlayedIndex));
			}
		} else {
			// The card is still in the hand during its flight and is read at leftPlayedIndex each
			// frame.
			player.card_LeftUser.leftCard.get(leftPlayedIndex)
					.getCardSprite()
					.setPosition(
							player.card_LeftUser.animationHandler.x[animStep],
							player.card_LeftUser.animationHandler.y[animStep]);
			player.card_LeftUser.leftCard
					.get(leftPlayedIndex)
					.getCardSprite()
					.rotate(95 / player.card_LeftUser.animationHandler.steps);
			// The card takes the board size from the last computed card_width and card_height.
			player.card_LeftUser.leftCard.get(leftPlayedIndex).getCardSprite()
					.setSize(card_width, card_height);

			draw(player.card_LeftUser.leftCard.get(leftPlayedIndex).getCardSprite(),
					mBatch);
			animStep++;
		}
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Estimates the left seat's bid by round. Round 1 counts trumps; round 2 trumps and 12s;
	 * rounds 3 to 5 trumps, 12s and 11s. From round 6, a trump above 7 or a 12 counts one, an 11
	 * counts when its suit has 2 or 3 cards, and trumps of 7 or below add half their number
	 * rounded up once there are two. Round 7 with trumps 2, 6, 7, 10 and a 12 gives 4.
	 */
	void calculateLeftUserBid() {
		Turetotop = false;
		Turetoleft = true;
		Turetoright = false;
		isTouch = false;
		cnt++;
		int mBid = 0;

		// low trumps are counted in pairs and added to the bid afterwards
		int mp = 0;
		// Each card is judged separately, so the bid can reach the hand size.
		for (int i = 0; i < player.card_LeftUser.leftCard.size(); i++) {

			// Round 1 counts trumps only.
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
				// From round 6, trumps of 7 or below are counted in pairs, higher trumps one trick
				// each.
				if (player.card_LeftUser.leftCard.get(i).getCardColor() == cureenthukam) {
					if (player.card_LeftUser.leftCard.get(i).getCardValue() <= 7) {
						mp += 1;
					} else {
						mBid += 1;
					}
				} else if (player.card_LeftUser.leftCard.get(i).getCardValue() == 12) {
					mBid += 1;
				} else {

					// For an 11, temp_card counts its suit including the 11 itself.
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
						// 2 or 3 cards of the suit make the 11 count; a single card or 4 and more
						// do not.
						if (temp_card < 4) {
							if (temp_card > 1) {
								mBid += 1;
							}
						}

					}

				}

			}
		}

		// Three low trumps give 3 / 2 = 1 plus 1 for the odd one, so 2; one low trump adds
		// nothing.
		int m = mp / 2;
		if (m != 0) {
			int k = mp % 2;
			mBid += m;
			if (k != 0) {
				mBid += 1;
			}
		}
		// Playscreen receives the bid in arg1 of message 6873.
		leftUserBid = mBid;
		if (Playscreen.handler != null) {
			Message msg = new Message();
			msg.what = 6873;
			msg.arg1 = leftUserBid;
			Playscreen.handler.sendMessage(msg);
		}
		// After 500 ms checkTopUserBid lets the top seat bid or starts play if cnt is 4.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				checkTopUserBid();
			}
		}, 500);

	}



	/**
	 * Unprojects the touch point without using it; taps are handled in touchUp.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);



		return false;
	}

	/**
	 * Steps the right seat's thrown card along its path, turning it 95 degrees over the flight. On
	 * landing it fills board slot 0 and, unless the trick is complete, limits the local hand to
	 * the lead color and starts the local turn.
	 */
	void animateRightUserCardToBoard() {

		Music_Manager.play_Throw();

		if (animStep >= player.card_RightUser.animationHandler.steps) {

			player.card_RightUser.isRightCardUp = false;
			animStep = 0;
			// Taps turn on because the local player plays next.
			isTouch = true;
			delay = 0;
			SeecardonBoard[0] = true;
			SeecardOnboardsprite[0] = player.card_RightUser.rightCard
					.get(rightPlayedIndex);
			player.card_RightUser.rightCard.remove(rightPlayedIndex);

			// A full trick leaves the next steps to drawall, which judges it 70 frames later.
			if (checkFourCard()) {
			} else {
				// ChangeCardSprite must run before the local turn so the playable cards are
				// marked.
				ChangeCardSprite(leadCard);
				startSelfUserTurn();
			}

		} else {
			player.card_RightUser.rightCard
					.get(rightPlayedIndex)
					.getCardSprite()
					.setPosition(
							player.card_RightUser.animationHandler.x[animStep],
							player.card_RightUser.animationHandler.y[animStep]);
			player.card_RightUser.rightCard
					.get(rightPlayedIndex)
					.getCardSprite()
					.rotate(
							95 / player.card_RightUser.animationHandler.steps);
			// The right card is sized 100/1280 of the width with a 1.2 aspect, unlike the 90/1280
			// size drawall uses once it lands.
			card_width = (c.Width * 100f) / 1280f;
			card_height = (card_width * 120) / 100;

			player.card_RightUser.rightCard.get(rightPlayedIndex).getCardSprite()
					.setSize(card_width, card_height);

			draw(player.card_RightUser.rightCard.get(rightPlayedIndex).getCardSprite(),
					mBatch);
			animStep++;
		}
	}

	/**
	 * Unprojects the drag point without using it.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);


		return false;
	}

	/**
	 * Steps the top seat's thrown card along its path, turning it 185 degrees over the flight. On
	 * landing its board slot is recomputed from the top photo and filled, and unless the trick is
	 * complete the right seat chooses and throws.
	 */
	void animateTopUserCardToBoard() {

		Music_Manager.play_Throw();

		// On landing, animStep goes back to 0 for the next animation and delay restarts the right
		// seat's wait.
		if (animStep >= player.card_TopUser.animationHandler.steps) {
			player.card_TopUser.isTopCardUp = false;
			animStep = 0;
			isTouch = false;
			delay = 0;
			// The slot is 50 layout units left of the top photo's centre and 325 layout units
			// below its top edge.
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

			// The card lands in board slot 3, the top seat's slot.
			SeecardonBoard[3] = true;
			SeecardOnboardsprite[3] = player.card_TopUser.topCard.get(topPlayedIndex);

			player.card_TopUser.topCard.remove(topPlayedIndex);

			// A full trick leaves the next steps to drawall.
			if (checkFourCard()) {
			} else {
				rightPlayedIndex = Rightuserturn();
				AnimateUserCardToOpenBunch(right,
						player.card_RightUser.rightCard.get(rightPlayedIndex));
			}

		} else {
			player.card_TopUser.topCard.get(topPlayedIndex)
					.getCardSprite()
					.setPosition(
							player.card_TopUser.animationHandler.x[animStep],
							player.card_TopUser.animationHandler.y[animStep]);
			player.card_TopUser.topCard.get(topPlayedIndex).getCardSprite()
					.setOriginCenter();
			// The card turns about its centre by 185 divided by the step count per frame.
			player.card_TopUser.topCard.get(topPlayedIndex).getCardSprite()
					.rotate(185 / player.card_TopUser.animationHandler.steps);
			player.card_TopUser.topCard.get(topPlayedIndex).getCardSprite()
					.setSize(card_width, card_height);

			draw(player.card_TopUser.topCard.get(topPlayedIndex).getCardSprite(), mBatch);
			animStep++;
		}
	}

	/**
	 * Handles a released tap. First the photo check, then, when taps are on and not debounced: in
	 * play a card tap raises a playable card, lowers a raised one, or throws the raised card; a
	 * bid-button tap selects that bid; Pass confirms a chosen bid, which counts toward cnt and
	 * lets the left seat bid. Returns false in every case.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);

		// The photo check runs on every release, even when taps are off.
		CheckTouchedOnProfile(touchPos);
		// isTouch turns on during the local turn or bid; isProfileTouch debounces repeated taps.
		if (isTouch && isProfileTouch) {
			// A tap is accepted, so further taps wait ten frames.
			isProfileTouch = false;
			Vector3 touchPos_Board = new Vector3();
			touchPos_Board.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos_Board);

			CheckTouchedOnProfile(touchPos_Board);

			// While the bid box is up, card taps are ignored.
			if (!ispass) {
				// Cards are scanned from the last to the first, so where cards overlap the one
				// drawn on top gets the tap.
				for (int i = PlayerCard_SelfUser.SelfCard.size() - 1; i >= 0; i--) {

					// The hit area is taken from the card's current sprite, so it follows the
					// raised position.
					player.card_SelfUser.rectangle[i] = PlayerCard_SelfUser.SelfCard
							.get(i).getCardSprite().getBoundingRectangle();
					if (player.card_SelfUser.rectangle[i].contains(
							touchPos_Board.x, touchPos_Board.y)) {

						if (!player.card_SelfUser.isCardUp[i]) {
							int cardUp = player.card_SelfUser
									.getNumberOfUpCard();
							// A card is raised only when no other card is up and it is not limited
							// by sprite_change_index.
							if (cardUp == 0) {
								// sprite_change_index marks cards of another suit while the hand
								// holds the lead color.
								if (!player.card_SelfUser.sprite_change_index[i]) {
									// Raising moves the card 15 units up; lowering below moves it
									// 15 down.
									PlayerCard_SelfUser.card_Y_pos[i] += 15;
									player.card_SelfUser.isCardUp[i] = true;
									player.card_SelfUser.HighlightCard = true;
									break;
								}
							} else {
								// Tapping a card while another is raised lowers every raised card
								// instead of raising the new one.
								for (int j = 0; j < PlayerCard_SelfUser.SelfCard
										.size(); j++) {

									if (player.card_SelfUser.isCardUp[j]) {
										PlayerCard_SelfUser.card_Y_pos[j] -= 15;
										player.card_SelfUser.isCardUp[j] = false;
									}
								}
								// Ends the scan after lowering, so one tap changes one thing.
								break;
							}
						} else {

							int cardUp = player.card_SelfUser
									.getNumberOfUpCard();
							// A second tap on the raised card throws it when exactly one card is
							// up.
							if (cardUp == 1) {
								player.card_SelfUser.selected_card_self = getUpCardIndex();

								AnimateUserCardToOpenBunch(middle,
										PlayerCard_SelfUser.SelfCard
												.get(player.card_SelfUser.selected_card_self));
							}
						}
					}
				}

			}

			// isOkbtn_touch turns on after each deal and off once a bid is confirmed.
			if (isOkbtn_touch) {
				if (spriteManager.Pass_btn.getBoundingRectangle().contains(
						touchPos_Board.x, touchPos_Board.y)) {

					Music_Manager.play_Click();
					// With a bid chosen, Pass confirms it and passes bidding on.
					if (selectbid) {
						isOkbtn_touch = false;
						selectbid = false;
						// The confirmed bid counts toward the four; with four in, play starts.
						cnt = cnt + 1;
						if (cnt == 4) {
							gamecountturn = true;
						} else {
							calculateLeftUserBid();
						}

						isTouch = true;
						ispass = false;
						okbtn = false;
					} else {
						// Pass with no bid chosen and no card raised sends message 155 and blocks
						// further presses until allTouch is set again.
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

			// Bid buttons respond only while okbtn is set.
			if (okbtn) {
				for (int i = 0; i < 14; i++) {
					if (spriteManager.mDisbtn[i].getBoundingRectangle().contains(
							touchPos_Board.x, touchPos_Board.y)) {
						// A button responds when it is enabled and not already selected.
						if (!Clickspri[i] && changespri[i]) {


							Music_Manager.play_Click();
							// The previous selection goes back to its normal sprite, so only one
							// button shows as selected.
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

							// selectbid lets the Pass button confirm this bid.
							selectbid = true;
							Clickspri[i] = true;
							spriteManager.mDisbtn[i] = new Sprite(
									spriteManager.mselectbtn[i]);
							spriteManager.mDisbtn[i].setSize(bid_width,
									bid_height);
							spriteManager.mDisbtn[i]
									.setPosition(spriteManager.x[i],
											spriteManager.y[i]);
							// The button index is the bid: button 0 means a bid of 0.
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

	/**
	 * Starts the local player's turn. With a single card left it is raised and thrown at once;
	 * otherwise the player picks. In both cases the turn highlight starts, a sound plays, the
	 * device vibrates for 500 ms if enabled, and Playscreen gets a userTurnNotification.
	 */
	void startSelfUserTurn() {
		// With one card there is no choice, so it is raised and thrown without waiting for a tap.
		if (PlayerCard_SelfUser.SelfCard.size() == 1) {
			PlayerCard_SelfUser.card_Y_pos[0] += 15;
			player.card_SelfUser.isCardUp[0] = true;
			player.card_SelfUser.HighlightCard = true;
			player.card_SelfUser.selected_card_self = getUpCardIndex();
			AnimateUserCardToOpenBunch(middle,
					PlayerCard_SelfUser.SelfCard.get(player.card_SelfUser.selected_card_self));

		}

		// TurnFPSCounter makes drawBunchPhotos draw the self highlight, which also turns taps on.
		TurnFPSCounter = true;


		Music_Manager.play_UserTurn();
		// Vibration depends on a stored preference.
		if (PreferenceManager.getVibrate()) {
			Vibrator v = (Vibrator) mActivity
					.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(500);
		}

		// The turn notice is created in any case but sent only when Playscreen.handler exists.
		Message m_turn = new Message();
		m_turn.what = ResponseCodes.userTurnNotification;
		if (Playscreen.handler != null) {
			Playscreen.handler.sendMessage(m_turn);
		}

	}
}
