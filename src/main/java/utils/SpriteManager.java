/*
 * Loads the game's texture atlases, fonts and labels, then sizes and places them against a
 * 1280x720 reference layout scaled to the screen size held in C. Rendering code reads the results
 * through public fields. createSprite must run first, because it fills the three bid-button
 * template arrays and the x/y grid that Reset and ResetBid later copy from. mDisbtn holds the 14
 * bid buttons' current state, and each of those three methods overwrites a slice of it with fresh
 * copies of either the enabled (mBidbtn) or the disabled (mdisblebtn) templates. The width and
 * height fields double as scratch values.
 */
package utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.ArrayList;

public class SpriteManager {
	/**
	 * Shared settings singleton, read for Width, currentTotalCard and isAdshow; all vertical sizes
	 * use the static C.Height instead, and createSprite sets isInitialised on this instance when
	 * it finishes.
	 */
	C settings= C.getInstance();

	public Sprite backgroundDefault,background,Box,Pass_btn;
	/**
	 * Card grids indexed [suit][value], where the suit row follows cName order F, C, K, L and
	 * column j holds the region for value j+1.
	 */
	public Sprite[][] mCards,mCardsHighlight,HukumCard,HukumCardDis;
	public Sprite[][] mCardligt;
	/**
	 * Index n of mBidbtn, mselectbtn and mdisblebtn holds the region named P-n, S-n or D-n for n
	 * from 0 to 13, hence 14 slots.
	 */
	public Sprite mBidbtn[]=new Sprite[14];
	/**
	 * Resized, positioned copies of the bid templates; the templates themselves are never moved,
	 * so rebuilding a slot always starts from the atlas size.
	 */
	public Sprite[] mDisbtn=new Sprite[14];
	public Sprite[] mselectbtn=new Sprite[14];
	public Sprite[] mdisblebtn=new Sprite[14];
	public Sprite[] WinnerAnimation=new Sprite[20];
	public Sprite WinnerCircle,WinnerShadeCircle;



	/**
	 * Bid button positions, computed once in createSprite from Box's position; moving Box
	 * afterwards does not update them.
	 */
	public float[] x=new float[14];
	public float[] y=new float[14];
	public BitmapFont name1;
	public Sprite card,bunch,chip_bg,card_box,star_bunch,user_photo;
	public BitmapFont points,total,Point,pileCounter;
	public Label bootValue1,bootValue2,bootValue3,bootValue4;
	public Label totalBootValue;
	public Sprite chip_icon,card_space,touchArea,touchAreaHighlight;
	/**
	 * width and height are overwritten by almost every sizing step, so after any method they hold
	 * whatever that method sized last.
	 */
	public float width,height,card_width,card_height;
	public Stage stage;
	public Sprite profile_pic,arrow1,arrow2,arrow3;
	public Sprite[] mHukam=new Sprite[4];
	public Sprite cardblankSpace,greyBg,dot,dotselected;
	/**
	 * Names such as F-1 appended in suit-major order, so entry i*13+j names mCards[i][j];
	 * createSprite only appends and never clears it.
	 */
	public ArrayList<String> card_Val=new ArrayList<>();

	/**
	 * Slot k holds the region named k+2, so slots 0 to 8 map to regions 2 to 10.
	 */
	public Sprite[] TurnHighlight=new Sprite[9];
	/**
	 * Reassigned by every atlas load in createSprite, so afterwards it refers to the finger atlas,
	 * the last one loaded.
	 */
	public TextureAtlas atlas;


	/**
	 * Switches bid slots 2 through 13 to disabled copies at the grid positions; slots 0 and 1 keep
	 * whatever they held. Calling ResetBid afterwards re-enables 0..currentTotalCard.
	 */
	public void Reset(){
		width=settings.Width*100.0f/1280.0f;
		height=width*100.0f/100.0f;
		for (int i = 2; i <= 13; i++) {
			// A new copy keeps the setSize and setPosition calls off the shared template in
			// mdisblebtn.
			Sprite temp=new Sprite(mdisblebtn[i]);
			temp.setSize(width,height);
			mDisbtn[i]=temp;
			mDisbtn[i].setSize(width,height);
			mDisbtn[i].setPosition(x[i], y[i]);
		}

	}
	/**
	 * Re-enables bid slots 0 through currentTotalCard inclusive, leaving higher slots untouched;
	 * currentTotalCard above 13 runs past the 14-slot arrays.
	 */
	public void ResetBid() {
		try {
			width=settings.Width*100.0f/1280.0f;
			height=width*100.0f/100.0f;
			for(int i=0;i<=settings.currentTotalCard;i++){
				Sprite temp=new Sprite(mBidbtn[i]);
				temp.setSize(width,height);
				mDisbtn[i]=temp;
				mDisbtn[i].setSize(width,height);
				mDisbtn[i].setPosition(x[i], y[i]);
			}
		} catch (Exception e) {
			// A failure is printed and swallowed, and slots filled before the failing index keep
			// their new sprites.
			e.printStackTrace();
		}
	}


	/**
	 * Example: at C.Height 1080, scaleHeight(40) gives 40*1080/720 = 60.
	 */
	float scaleHeight(float data){

		// Heights scale against a 720-unit reference using the static C.Height.
		return (data*C.Height/720.0f);
	}
	/**
	 * Example: at Width 1920, scaleWidth(100) gives 150; used for some vertical offsets too, so
	 * those follow screen width rather than height.
	 */
	float scaleWidth(float data){

		return (data*(settings.Width)/1280.0f);

	}
	/**
	 * Same formula as scaleWidth, e.g. scaleWidthAlt(50) at Width 640 gives 25.
	 */
	float scaleWidthAlt(float data){

		return ((data*(settings.Width))/1280.0f);

	}
	/**
	 * Loads and lays out every asset this class holds; a missing file throws out of this method
	 * before isInitialised is set. It always returns true when it completes.
	 */
	public boolean createSprite(){
		int i,j;
		System.out.println("Creating Sprite");



		atlas = new TextureAtlas(Gdx.files.internal("data/bg_new.txt"));
		backgroundDefault=atlas.createSprite("bg");

		touchArea = atlas.createSprite("deck_area");
		// The area spans 65% of the width and 50% of the height. Its bottom sits 35% of its own
		// height below screen centre: at Height 720 it is 360 tall and starts at y 360-126 = 234.
		touchArea.setSize(settings.Width*0.65f,C.Height*0.50f);
		touchArea.setOrigin(touchArea.getWidth()/2.0f,touchArea.getHeight()/2.0f);
		touchArea.setPosition(settings.Width/2.0f-touchArea.getWidth()/2.0f,C.Height/2-touchArea.getHeight()*0.35f);

		// A stretched full-screen copy, leaving backgroundDefault at its atlas size.
		background=new Sprite(backgroundDefault );
		background.setSize((settings.Width),C.Height);
		background.setOrigin(background. getWidth()/2.0f,background.getHeight()/2.0f);
		background.setPosition(0, 0);

		String[] val = {"1","2","3","4","5","6","7","8","9","10","11","12","13"};
		String[] cName = {"F","C","K","L"};

		mCards = new Sprite[4][13];
		mCardsHighlight=new Sprite[4][13];
		HukumCard=new Sprite[4][13];
		HukumCardDis=new Sprite[4][13];
		mCardligt=new Sprite[4][13];
		// Card faces keep a 130:177 aspect, e.g. 195x265.5 at Width 1920.
		card_width=settings.Width*130.0f/1280.0f;
		card_height=card_width*177.0f/130.0f;

		//******Normal Cards*****//
		atlas = new TextureAtlas(Gdx.files.internal("data/FCNORMAL.txt"));

		// The face regions are split across two atlases, F and C rows here and K and L rows from
		// the next atlas.
		for(i=0;i<2;i++){
			for(j=0;j<13;j++){
				mCards[i][j]=atlas.createSprite(cName[i]+"-"+val[j]);
				mCards[i][j].setOrigin(0, 0);
				mCards[i][j].setSize(card_width,card_height );
			}
		}
		atlas = new TextureAtlas(Gdx.files.internal("data/KLNORMAL.txt"));

		for(i=2;i<4;i++){
			for(j=0;j<13;j++){
				mCards[i][j]=atlas.createSprite(cName[i]+"-"+val[j]);
				mCards[i][j].setOrigin(0, 0);
				mCards[i][j].setSize(card_width,card_height );

			}
		}
		atlas = new TextureAtlas(Gdx.files.internal("data/mCard_light.txt"));
		for(i=0;i<4;i++){
			for (j=0;j<13;j++){
				card_Val.add(cName[i]+"-"+val[j]);
				// Light, highlight and hukum regions use the lower-case suit letter plus an h
				// suffix, unlike the upper-case normal faces.
				mCardligt[i][j]=atlas.createSprite(cName[i].toLowerCase()+"-"+val[j]+"h");
				mCardligt[i][j].setOrigin(0, 0);
				mCardligt[i][j].setSize(card_width,card_height );

			}
		}

		//*******Higlighted Cards****//

		atlas = new TextureAtlas(Gdx.files.internal("data/FCHIGHLIGHT.txt"));

		for(i=0;i<2;i++){
			for(j=0;j<13;j++){
				mCardsHighlight[i][j]=atlas.createSprite(cName[i].toLowerCase()+"-"+val[j]+"h");
				mCardsHighlight[i][j].setOrigin(0, 0);
				mCardsHighlight[i][j].setSize(card_width,card_height );

			}
		}
		atlas = new TextureAtlas(Gdx.files.internal("data/KLHIGHLIGHT.txt"));

		for(i=2;i<4;i++){
			for(j=0;j<13;j++){
				mCardsHighlight[i][j]=atlas.createSprite(cName[i].toLowerCase()+"-"+val[j]+"h");
				mCardsHighlight[i][j].setOrigin(0, 0);
				mCardsHighlight[i][j].setSize(card_width,card_height );

			}
		}
		//******Hukum Cards*****//
		atlas = new TextureAtlas(Gdx.files.internal("data/FCHUKUM.txt"));

		for(i=0;i<2;i++){
			for(j=0;j<13;j++){
				HukumCard[i][j]=atlas.createSprite(cName[i].toLowerCase()+"-"+val[j]+"h");
				HukumCard[i][j].setOrigin(0, 0);
				HukumCard[i][j].setSize(card_width,card_height );

			}
		}
		atlas = new TextureAtlas(Gdx.files.internal("data/hukum_disable.txt"));

		// This single atlas covers all four suits, unlike the split normal, highlight and hukum
		// sets.
		for(i=0;i<4;i++){
			for(j=0;j<13;j++){
				HukumCardDis[i][j]=atlas.createSprite(cName[i].toLowerCase()+"-"+val[j]+"h");
				HukumCardDis[i][j].setOrigin(0, 0);
				HukumCardDis[i][j].setSize(card_width,card_height );

			}
		}
		atlas = new TextureAtlas(Gdx.files.internal("data/KLHUKUM.txt"));

		for(i=2;i<4;i++){
			for(j=0;j<13;j++){
				HukumCard[i][j]=atlas.createSprite(cName[i].toLowerCase()+"-"+val[j]+"h");
				HukumCard[i][j].setOrigin(0, 0);
				HukumCard[i][j].setSize(card_width,card_height );

			}
		}
		//*************************************New Bid Dialog**************************

		atlas = new TextureAtlas(Gdx.files.internal("data/Box.txt"));

		Box=atlas.createSprite("Select_Your_Bid");
		// The ad layout uses a narrower box shifted 15 units left and 40 units up, against 30 up
		// without ads.
		if(settings.isAdshow){

			// The int cast truncates before dividing by 1280, so at Width 1366 the width becomes
			// 608 rather than 608.3.
			width=(int)(settings.Width*570.0f)/1280;
			height=width*(410)/570;
			Box.setSize(width,height);
			Box	.setPosition(settings.Width/2.0f-Box.getWidth()/2.0f -scaleWidthAlt(15),C.Height/2-Box.getHeight()/2.0f +scaleHeight(40));

		}else{


			width=settings.Width*600.0f/1280.0f;
			height=width*(410)/600;
			Box.setSize(width,height);
			Box	.setPosition(settings.Width/2.0f-Box.getWidth()/2.0f,C.Height/2-Box.getHeight()/2.0f + scaleHeight(30));
		}
		Pass_btn=atlas.createSprite("okay");
		if(settings.isAdshow){

			width=(int)(settings.Width*180.0f)/1280;
			height=width*(55)/180;
			Pass_btn.setSize(width,height);
			Pass_btn.setPosition(Box.getX()+Box.getWidth()/2.0f-Pass_btn.getWidth()/2.0f+scaleWidthAlt(25),Box.getY()-scaleHeight(25f));
		}else{

			width=settings.Width*180.0f/1280.0f;
			height=width*60.0f/180.0f;
			Pass_btn.setSize(width,height);
			Pass_btn.setPosition(Box.getX()+Box.getWidth()/2.0f-Pass_btn.getWidth()/2.0f,Box.getY()-scaleHeight(22));
		}

		atlas = new TextureAtlas(Gdx.files.internal("data/Bid_btn.txt"));
		int k=0,q=0;
		// Lays the 14 buttons on a 100-unit pitch: slots 0-4 on the first row, 5-9 on the second,
		// and 10-13 on the third, which starts 50 units further right. At Width 1280, slot 7 lands
		// at Box.x+250, 255 units below Box's top.
		for(i = 0;i < 14;i++){


			// k counts third-row buttons from 0, so slot 10 is the leftmost.
			if(i>9){
				x[i] = Box.getX() + scaleWidthAlt(100) + ((k++)*scaleWidthAlt(100)) ;
				y[i] = Box.getY() + Box.getHeight() - scaleWidth(355);


			}else{
				x[i] = Box.getX() + scaleWidthAlt(50);
				// q restarts the column count at 0 for slot 5.
				if(i>4){
					x[i] =x[i]  +  (q++)*scaleWidthAlt(100);
					y[i] = Box.getY() + Box.getHeight() - scaleWidth(255);

				}else{
					x[i] = x[i] + i*scaleWidthAlt(100);
					y[i] = Box.getY() + Box.getHeight() - scaleWidth(155);

				}

			}

		}
		mBidbtn[0]=atlas.createSprite("P-0");
		mBidbtn[1]=atlas.createSprite("P-1");
		mBidbtn[2]=atlas.createSprite("P-2");
		mBidbtn[3]=atlas.createSprite("P-3");
		mBidbtn[4]=atlas.createSprite("P-4");
		mBidbtn[5]=atlas.createSprite("P-5");
		mBidbtn[6]=atlas.createSprite("P-6");
		mBidbtn[7]=atlas.createSprite("P-7");
		mBidbtn[8]=atlas.createSprite("P-8");
		mBidbtn[9]=atlas.createSprite("P-9");
		mBidbtn[10]=atlas.createSprite("P-10");
		mBidbtn[11]=atlas.createSprite("P-11");
		mBidbtn[12]=atlas.createSprite("P-12");
		mBidbtn[13]=atlas.createSprite("P-13");
		mselectbtn[0]=atlas.createSprite("S-0");
		mselectbtn[1]=atlas.createSprite("S-1");
		mselectbtn[2]=atlas.createSprite("S-2");
		mselectbtn[3]=atlas.createSprite("S-3");
		mselectbtn[4]=atlas.createSprite("S-4");
		mselectbtn[5]=atlas.createSprite("S-5");
		mselectbtn[6]=atlas.createSprite("S-6");
		mselectbtn[7]=atlas.createSprite("S-7");
		mselectbtn[8]=atlas.createSprite("S-8");
		mselectbtn[9]=atlas.createSprite("S-9");
		mselectbtn[10]=atlas.createSprite("S-10");
		mselectbtn[11]=atlas.createSprite("S-11");
		mselectbtn[12]=atlas.createSprite("S-12");
		mselectbtn[13]=atlas.createSprite("S-13");
		mdisblebtn[0]=atlas.createSprite("D-0");
		mdisblebtn[1]=atlas.createSprite("D-1");
		mdisblebtn[2]=atlas.createSprite("D-2");
		mdisblebtn[3]=atlas.createSprite("D-3");
		mdisblebtn[4]=atlas.createSprite("D-4");
		mdisblebtn[5]=atlas.createSprite("D-5");
		mdisblebtn[6]=atlas.createSprite("D-6");
		mdisblebtn[7]=atlas.createSprite("D-7");
		mdisblebtn[8]=atlas.createSprite("D-8");
		mdisblebtn[9]=atlas.createSprite("D-9");
		mdisblebtn[10]=atlas.createSprite("D-10");
		mdisblebtn[11]=atlas.createSprite("D-11");
		mdisblebtn[12]=atlas.createSprite("D-12");
		mdisblebtn[13]=atlas.createSprite("D-13");
		// Bids from 0 up to the current card count get enabled copies, and the following loop
		// disables the rest. With currentTotalCard 13 that second loop runs zero times.
		for(i=0;i<=settings.currentTotalCard;i++){
			width=settings.Width*100.0f/1280.0f;
			height=width*100.0f/100.0f;
			Sprite temp=new Sprite(mBidbtn[i]);
			temp.setSize(width,height);
			mDisbtn[i]=temp;
			mDisbtn[i].setSize(width,height);
			mDisbtn[i].setPosition(x[i], y[i]);
		}
		for (i = settings.currentTotalCard+1; i <= 13; i++) {
			width=settings.Width*100.0f/1280.0f;
			height=width*100.0f/100.0f;
			Sprite temp=new Sprite(mdisblebtn[i]);
			temp.setSize(width,height);
			mDisbtn[i]=temp;
			mDisbtn[i].setSize(width,height);
			mDisbtn[i].setPosition(x[i], y[i]);
		}

		//*************************************End**************************
		atlas=new TextureAtlas(Gdx.files.internal("data/card.txt"));
		card=atlas.createSprite("card");
		// The card back uses the same 130:177 size as the faces.
		width=settings.Width*130.0f/1280.0f;
		height=width*177.0f/130.0f;
		card.setSize(width,height);
		card.setOrigin(card.getWidth()/2.0f, card.getHeight()/2.0f);

		atlas=new TextureAtlas(Gdx.files.internal("data/card_bunch.txt"));
		bunch=atlas.createSprite("card_bunch");

		atlas=new TextureAtlas(Gdx.files.internal("data/play.txt"));

		chip_bg=atlas.createSprite("Chips_box");
		width=settings.Width*221.0f/1280.0f;
		height=width*71.0f/221.0f;
		chip_bg.setSize(width, height);
		chip_bg.setOrigin(chip_bg.getWidth()/2.0f, chip_bg.getHeight()/2.0f);


		mHukam[0]=atlas.createSprite("Kali");
		mHukam[1]=atlas.createSprite("Circut");
		mHukam[2]=atlas.createSprite("Fulli");
		mHukam[3]=atlas.createSprite("Lal");
		greyBg=atlas.createSprite("User_Border");
		chip_icon=atlas.createSprite("Hukam_Box");
		width=settings.Width*221.0f/1280.0f;
		height=width*98.0f/221.0f;
		chip_icon.setSize(width, height);
		chip_icon.setOrigin(chip_bg.getWidth()/2.0f, chip_bg.getHeight()/2.0f);
		card_box=atlas.createSprite("card_box");

		// The card box is slightly larger with ads, e.g. 170x90 against 165x85 at Width 1280.
		if(settings.isAdshow){

			width=settings.Width*170.0f/1280.0f;
			height=width*90.0f/170.0f;
			card_box.setSize(width, height);
		}else {

			width=settings.Width*165.0f/1280.0f;
			height=width*85.0f/165.0f;
			card_box.setSize(width, height);
		}
		// Origin is set after setSize so it lands at the centre of the final size.
		card_box.setOrigin(card_box.getWidth()/2.0f, card_box.getHeight()/2.0f);
		star_bunch=atlas.createSprite("Bid_Box");
		width=settings.Width*50.0f/1280.0f;
		height=width*50.0f/50.0f;
		star_bunch.setSize(width, height);
		atlas = new TextureAtlas(Gdx.files.internal("data/newuser_texture.txt"));

		user_photo=atlas.createSprite("user_space_t");
		card_space=atlas.createSprite("card_space");

		profile_pic=atlas.createSprite("profile_pic");
		dot=atlas.createSprite("dot1");
		dotselected=atlas.createSprite("dot");

		atlas = new TextureAtlas(Gdx.files.internal("data/winneranimation.txt"));
		// Frames are stored in slot i under the region name i+1, giving 20 frames.
		for (i = 0; i < WinnerAnimation.length; i++) {
			WinnerAnimation[i]=atlas.createSprite((i+1)+"");
		}
		WinnerCircle=atlas.createSprite("Circle");

		WinnerShadeCircle=atlas.createSprite("Shade_circle");

		atlas = new TextureAtlas(Gdx.files.internal("data/turnhighlight_texture.txt"));
		TurnHighlight[0]=atlas.createSprite("2");
		TurnHighlight[1]=atlas.createSprite("3");
		TurnHighlight[2]=atlas.createSprite("4");
		TurnHighlight[3]=atlas.createSprite("5");
		TurnHighlight[4]=atlas.createSprite("6");
		TurnHighlight[5]=atlas.createSprite("7");
		TurnHighlight[6]=atlas.createSprite("8");
		TurnHighlight[7]=atlas.createSprite("9");
		TurnHighlight[8]=atlas.createSprite("10");
		// One generator produces every font below and is disposed only after the last generateFont
		// call.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/poetsenone.ttf"));

		FreeTypeFontParameter fontParameter = new FreeTypeFontParameter();
		fontParameter.size=(int)scaleWidthAlt(28);
		FreeTypeFontParameter parameter_border = new FreeTypeFontParameter();
		parameter_border.size = (int)scaleWidthAlt(28);
		parameter_border.borderColor = Color.BLACK;
		parameter_border.borderWidth = scaleWidthAlt(2f);
		// Truncation can drop the size to 0 on very narrow screens, e.g. Width 40 gives (int)0.875
		// = 0, and such sizes are skipped.
		if (parameter_border.size >= 1)
			name1 = generator.generateFont(parameter_border);
		name1.setColor(Color.WHITE);


		atlas = new TextureAtlas(Gdx.files.internal("data/finger.txt"));
		arrow1=atlas.createSprite("finger_left");
		arrow2=atlas.createSprite("finger");
		arrow3 = atlas.createSprite("finger123");

		// fontParameter is reused for every font, so its size must be set before each generateFont.
		// At Width 1280 the sizes are 40, 50, 30, 30, 23, 23.
		fontParameter.size=(int)scaleWidthAlt(40);
		if (fontParameter.size >= 1)
			pileCounter = generator.generateFont(fontParameter);

		fontParameter.size = (int) scaleWidthAlt(50);
		if (fontParameter.size >= 1) {
			total = generator.generateFont(fontParameter);
			total.setColor(Color.WHITE);
		}

		// The skin supplies the rounded label background and the white colour.
		Skin mSkin=new Skin( Gdx.files.internal("data/uiskin.json"));

		// Nearest filtering is applied only to the first texture of the skin's atlas.
		mSkin.getAtlas().getTextures().iterator().next().setFilter(Texture.TextureFilter.Nearest,Texture.TextureFilter.Nearest);
		stage=new Stage();
		LabelStyle style = new LabelStyle();
		// The round drawable is tinted black at 60% alpha, giving a translucent backing to the
		// four boot labels.
		style.background = mSkin.newDrawable("default-round",0f,0f,0f,0.6f);
		fontParameter.size = (int)scaleWidthAlt(30);
		if (fontParameter.size >= 1) {
			style.font = generator.generateFont(fontParameter);
			style.fontColor = mSkin.getColor("white");
		}
		// style2 has no background, so totalBootValue draws as bare text.
		LabelStyle style2 = new LabelStyle();
		bootValue1 = new Label(" -10  ", style);
		bootValue2 = new Label(" -10  ", style);
		bootValue3 = new Label(" -10  ", style);
		bootValue4 = new Label(" -10  ", style);


		fontParameter.size = (int)scaleWidthAlt(30);
		if (fontParameter.size >= 1) {
			style2.font =generator.generateFont(fontParameter);
			style2.fontColor = mSkin.getColor("white");
		}
		fontParameter.size = (int)scaleWidthAlt(23);
		if (fontParameter.size >= 1) {
			Point =generator.generateFont(fontParameter);
			Point.setColor(Color.BLACK);
		}
		fontParameter.size = (int)scaleWidthAlt(23);
		if (fontParameter.size >= 1) {
			points =generator.generateFont(fontParameter);
			points.setColor(Color.valueOf("964B00"));
		}
		totalBootValue = new Label(" 0 ", style2);

		// The boot labels are widened by half after creation, giving room beyond the initial -10
		// text.
		bootValue1.setSize(bootValue1.getWidth()*1.5f,bootValue1.getHeight());
		bootValue2.setSize(bootValue2.getWidth()*1.5f,bootValue2.getHeight());
		bootValue3.setSize(bootValue3.getWidth()*1.5f,bootValue3.getHeight());
		bootValue4.setSize(bootValue4.getWidth()*1.5f,bootValue4.getHeight());
		totalBootValue.setSize(totalBootValue.getWidth(),totalBootValue.getHeight());

		// The position is computed from chip_bg's position at this moment and shifted 20 units
		// left of centre. Moving chip_bg later does not move the label.
		totalBootValue.setPosition(chip_bg.getX()+chip_bg.getWidth()/2f-(totalBootValue.getWidth()/2f)-scaleWidthAlt(20), chip_bg.getY()+chip_bg.getHeight()/2f-(totalBootValue.getHeight()/2f));



		// Only totalBootValue is added to the stage here; the four boot labels stay off it.
		stage.addActor(totalBootValue);

		generator.dispose(); // Don't forget to dispose to avoid memory leaks!
		System.out.println("Sprite Created");
		// Set only after every asset loaded, so other code reading this flag can rely on the
		// fields being filled.
		settings.isInitialised=true;
		return true;
	}

}
