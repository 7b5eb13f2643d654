/*
 * Keeps the local player's hand and avatar for a libGDX card table, in public static and instance
 * fields: the card list, slot coordinates, raised-card flags and per-card move animations. The
 * constructor sizes the photo box first, then derives the winner effects, star, profile picture
 * and grey backdrop from its size and position. It then lays out the hand. setAngleAndPos chooses
 * a starting X from the hand size and spaces the slots evenly. setSequenceWise sorts the hand,
 * lowers every card, redoes the layout and queues one move-to-center animation per card. An avatar
 * image, fetched by URL or handed in as a Bitmap, is padded to power-of-two size and swapped into
 * profile_pic on the render thread.
 */
package com.Zenbelia.logic;

import DataStore.Item_Card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import utils.AndroidVersion;
import utils.C;
import utils.PreferenceManager;
import utils.SpriteManager;

/**
 * Every array here is sized for 13 cards, so a hand larger than 13 runs past the per-card arrays.
 */
public class PlayerCard_SelfUser  {
	
	/**
	 * Fixed at 13, so setCardPositions and setCardXPositions always fill all 13 slots, however few
	 * cards are held.
	 */
	public int card_total = 13;
	
	/**
	 * Static and shared by every instance; each constructor sets it to getHeight(-5), a small
	 * negative offset (-5 on a 720-high screen), and all card rows and the center target use it as
	 * their Y.
	 */
	public static float base_Y_pos = 0;
	/**
	 * Static, so every instance reads and writes the same 13 slot coordinates; a later layout call
	 * overwrites the earlier one.
	 */
	public static float []card_X_pos = new float [13];	/*card's x-axis position  */
	public static float []card_Y_pos = new float [13]; /*card's y length position  */
	
  
	public BitmapFont name;
	public Sprite user_photo;
	public Sprite star;
	public Sprite WinnerShadeCircle;
	public Sprite[] WinnerAnimation = new Sprite[20];
	public Sprite WinnerCircle;
	public Sprite profile_pic;
	public Sprite greyBg;
	public Rectangle[] rectangle = new Rectangle[13]; 
	/**
	 * Static, so the hand outlives any instance, and a new instance lays out whatever cards were
	 * left in it.
	 */
	public static ArrayList<Item_Card> SelfCard = new ArrayList<Item_Card>(); /*Self user card list   */
	public int selected_card_self = -1; /*selected index  */
	public boolean aimationStarted_SelfUser  = false;   
	
	public boolean[] isCardUp = new boolean[13]; /*true when move up.   */
	public boolean[] sprite_change_index;
	C gameSettings=C.getInstance();
	public float width;
	public float height;
	/**
	 * Indexes 0 and 1 hold the star's width and height, and indexes 2 and 3 its X and Y, all taken
	 * from the photo box.
	 */
	float starOffsets[] = new float[4];
	Activity activity;
	SpriteManager spriteManager;
	public ArrayList<Integer> userKaptCard = new ArrayList<Integer>();
	public boolean []isShow = new boolean[13];
	/**
	 * Filled by setAnimationAllCard and setAnimationAllCardDefault in SelfCard order, so
	 * anim.get(i) belongs to the card at index i.
	 */
	public ArrayList<AnimationHandler> anim = new ArrayList<AnimationHandler>();
	public AnimationHandler animationHandler;
	/**
	 * Both animation setup methods replace this with a new array, which sets every index back to
	 * 0.
	 */
	public int []allCardAnimIndex = new int[13];
	/**
	 * True for each card index that has a move-to-center animation queued; replaced by a new array
	 * on each setAnimationAllCard call.
	 */
	public boolean[] isAllCardAnim = new boolean[13];
	/**
	 * Same rule as isAllCardAnim, for the move from the center back to each slot.
	 */
	public boolean[] isAllCardAnimDefault  = new boolean[13];
	/**
	 * Only reset here, by setFalseUpCard.
	 */
	public boolean HighlightCard= false;
	
	
	
	/**
	 * The order matters: user_photo must be sized and placed first, since every later sprite reads
	 * its size and position.
	 */
	public PlayerCard_SelfUser(Activity activity,SpriteManager spriteManager) {
	this.activity = activity;
	this.spriteManager=spriteManager;
	
	
	// Must run before the layout calls below, since setAngleAndPos copies this value into
	// card_Y_pos.
	base_Y_pos = getHeight(-5);
	
	// Starts the 13 slots at 11% of the screen width, then setAngleAndPos may move them again for
	// the current hand size.
	setCardPositions(gameSettings.Width *11f/100);
	setAngleAndPos();
	
	user_photo = new Sprite(spriteManager.user_photo);
	// Scales a 115 (ad shown) or 145 reference width to the real width; with 1920 wide and no ad,
	// 145*1920/1280 = 217.5.
	width = gameSettings.Width * (gameSettings.isAdshow?115f : 145f)/1280;
	// The multiplier and divisor are the same number in both cases, so height always equals width
	// and the photo box is square.
	height = width * (gameSettings.isAdshow?115 : 145)/(gameSettings.isAdshow?115 : 145);
	user_photo.setSize(width, height);
	// On a 1280x720 screen this places the photo at (40, 35).
	user_photo.setPosition(getWidth(40), getHeight(35)); 
	
	
	/*load winner effects*/
	for(int a=0;a<WinnerAnimation.length;a++)
	{
		// Builds one sprite for each of the 20 frames, all at the same size and spot, so only
		// which frame is drawn changes.
		WinnerAnimation[a]= new Sprite(spriteManager.WinnerAnimation[a]);
		// Twice the photo width on both sides, so each frame spreads half a photo width past every
		// edge.
		WinnerAnimation[a].setSize(user_photo.getWidth()*2,user_photo.getWidth()*2);
		// Sets left and bottom so the frame's center meets the photo's center: X = photoX +
		// photoW/2 - frameW/2.
		WinnerAnimation[a].setPosition(user_photo.getX()+user_photo.getWidth()/2-WinnerAnimation[a].getWidth()/2, user_photo.getY()+user_photo.getHeight()/2-WinnerAnimation[a].getHeight()/2);
		// A center origin makes any rotation or scale pivot on the photo's middle rather than the
		// bottom-left corner.
		WinnerAnimation[a].setOrigin(WinnerAnimation[a].getWidth()/2,WinnerAnimation[a].getHeight()/2);
	}
	/*load winner effects*/
	WinnerCircle = new Sprite(spriteManager.WinnerCircle);
	// The circle is 1.3 photo widths across; the shade circle below is 1.8.
	WinnerCircle.setSize(user_photo.getWidth()*1.3f,user_photo.getWidth()*1.3f);
	// The Y centering uses the circle's width; this gives the same result because the circle is
	// square.
	WinnerCircle.setPosition(user_photo.getX()+user_photo.getWidth()/2-WinnerCircle.getWidth()/2, user_photo.getY()+user_photo.getHeight()/2-WinnerCircle.getWidth()/2);
	WinnerCircle.setOrigin(WinnerCircle.getWidth()/2,WinnerCircle.getHeight()/2);
	
	WinnerShadeCircle = new Sprite(spriteManager.WinnerShadeCircle);
	WinnerShadeCircle.setSize(user_photo.getWidth()*1.8f,user_photo.getWidth()*1.8f);
	WinnerShadeCircle.setPosition(user_photo.getX()+user_photo.getWidth()/2-WinnerShadeCircle.getWidth()/2, user_photo.getY()+user_photo.getHeight()/2-WinnerShadeCircle.getHeight()/2);
	WinnerShadeCircle.setOrigin(WinnerShadeCircle.getWidth()/2,WinnerShadeCircle.getHeight()/2);
	
	star = new Sprite(spriteManager.star_bunch);
	
	// With a 145 photo: star width 145*0.6 = 87, height 145*0.35 = 50.75, X = 40+145-87*0.6 =
	// 132.8, Y = 35+145-50.75*0.6 = 149.55.
	starOffsets[0]= user_photo.getWidth()-user_photo.getWidth()*0.40f;
	starOffsets[1]=user_photo.getHeight()-user_photo.getHeight()*0.65f;
	starOffsets[2]= (user_photo.getX()+user_photo.getWidth())-(starOffsets[0]*0.60f);
	starOffsets[3]= (user_photo.getY()+user_photo.getHeight())-(starOffsets[1]*0.60f);
	
	star.setSize(starOffsets[0],starOffsets[1]);
	star.setPosition(starOffsets[2],starOffsets[3]);
	
	
	profile_pic = new Sprite(spriteManager.profile_pic);
	// Slightly smaller than the frame, so the frame's border shows around the picture.
	profile_pic.setSize(user_photo.getWidth()*0.87f, user_photo.getHeight()*0.89f);
	// Centered in the frame, then raised by 2% of the photo width.
	profile_pic.setPosition(getCenterX(user_photo, profile_pic), getCenterY(user_photo, profile_pic)+user_photo.getWidth()*0.02f);
	
	
	greyBg = new Sprite(spriteManager.greyBg);
	greyBg.setSize(user_photo.getWidth(), user_photo.getHeight());
	greyBg.setPosition(user_photo.getX(), user_photo.getY());
	
	
	// Must come after the sprites are set up only by order of writing; it just takes the shared
	// font from spriteManager and turns it white.
	initBitmapFont();
	
	
}
	/**
	 * Returns the left X that centers child on parent: with parent at 40 and 145 wide and a child
	 * 126.15 wide, 40+72.5-63.075 = 49.425.
	 */
	private float getCenterX(Sprite parent,Sprite child)
	{
		
		return (parent.getX()+(parent.getWidth()/2))-(child.getWidth()/2);
	}
	private float getCenterY(Sprite parent,Sprite child)
	{
		return (parent.getY()+(parent.getHeight()/2))-(child.getHeight()/2);
	}
	
	
	/**
	 * Used only by the LoadImage methods, to skip an image whose pixel buffer size is 0.
	 */
	public static long getSizeInBytes(Bitmap bitmap) {
	    if (AndroidVersion.isHoneycombMr2OrHigher()) {
	        // Bitmap.getByteCount exists from API 12 on, so older devices work out the same size
	        // from row stride times height.
	        return bitmap.getByteCount();
	    }
	 
	    return bitmap.getRowBytes() * bitmap.getHeight();
	}
	/**
	 * The JSON argument is not read; the URL comes from PreferenceManager.image, and size 0 means
	 * the result replaces profile_pic.
	 */
	private void setData( JSONObject jsonObject) {

		// Read once when setData runs, before the Runnable is queued.
		String imageUrl=PreferenceManager.image;

		// Image loading runs on the UI thread
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoadImage(imageUrl, 0);
			}
		});
	}
	/**
	 * Turns an Android Bitmap into a libGDX sprite in three stages: PNG-encode it, decode the
	 * bytes into a Pixmap, and pad it to power-of-two size. The GL texture is then built on the
	 * render thread, and the sprite takes over profile_pic's place and size.
	 */
	public void LoadImage(Bitmap bitmap){
		try{
			ByteArrayOutputStream streamObj = new ByteArrayOutputStream();
			// Encoding to PNG bytes lets the libGDX Pixmap byte decoder read an Android Bitmap;
			// PNG is lossless, so no pixels are lost on the way.
			bitmap.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, streamObj);
			byte[] byteData = streamObj.toByteArray();

			// An empty bitmap ends the method here with no change to profile_pic.
			int byteSize = (int) getSizeInBytes(bitmap);
			if(byteSize!= 0 ) {
				final Pixmap originalPixmap = new Pixmap(byteData, 0, byteData.length);
				final int textureWidth = originalPixmap.getWidth();
				final int textureHeight = originalPixmap.getHeight();

				// pad to power-of-two dimensions for the texture
				int potWidth = MathUtils.nextPowerOfTwo(originalPixmap.getWidth());
				int potHeight = MathUtils.nextPowerOfTwo(originalPixmap.getHeight());
				// nextPowerOfTwo rounds each side up, so a 90x90 image goes into a 128x128 pixmap;
				// the image fills the bottom-left corner and the rest stays empty.
				final Pixmap paddedPixmap = new Pixmap(potWidth, potHeight, originalPixmap.getFormat());
				paddedPixmap.drawPixmap(originalPixmap, 0, 0, 0, 0, originalPixmap.getWidth(), originalPixmap.getHeight());
				// The pixels are already copied into the padded pixmap, so the decoded original
				// can be freed here.
				originalPixmap.dispose();

				// Texture creation makes GL calls, so it is posted to the libGDX render thread and
				// not run on the caller's thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {

						Texture texture = new Texture(paddedPixmap);
						// The region covers only the original width and height, so the empty
						// padding around the image is never drawn.
						TextureRegion region = new TextureRegion(texture, 0, 0, textureWidth, textureHeight);
						Sprite sprite = new Sprite(region);
						sprite.setPosition(profile_pic.getX(), profile_pic.getY());
						sprite.setSize(profile_pic.getWidth(), profile_pic.getHeight());
						// The atlas' picture stays; an earlier loaded one goes with its sprite.
						if (profile_pic.getTexture() != spriteManager.profile_pic.getTexture())
							profile_pic.getTexture().dispose();
						// The new sprite takes the old profile_pic's position and size, so the
						// picture appears exactly where the placeholder was.
						profile_pic = new Sprite(sprite);
					}
				});
			}

		}
		catch(GdxRuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	/**
	 * Loads the image asynchronously through Universal Image Loader, asking for about 90x90 (size
	 * 0) or 60x60 (size 1). It then follows the same PNG, pad and render-thread texture path as
	 * LoadImage(Bitmap).
	 */
	public void LoadImage(String imageUrl,final int size){
		try{
			ImageSize targetSize = new ImageSize(90, 90);

			// Any size other than 1 keeps the 90x90 target.
			if (size == 1) {
				targetSize = new ImageSize(60, 60);
			}

			// The try only covers starting the request; the listener below runs later, when
			// loading finishes.
			ImageLoader.getInstance().loadImage(imageUrl,targetSize , new SimpleImageLoadingListener() {

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

						ByteArrayOutputStream streamObj = new ByteArrayOutputStream();
						loadedImage.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, streamObj);
						byte[] byteData = streamObj.toByteArray();

						int byteSize = (int) getSizeInBytes(loadedImage);
					// A bitmap whose byte size is 0 is dropped, and the listener returns without
					// posting anything.
					if(byteSize!= 0 ) {
						final Pixmap originalPixmap = new Pixmap(byteData, 0, byteData.length);
						final int textureWidth = originalPixmap.getWidth();
						final int textureHeight = originalPixmap.getHeight();

						// pad to power-of-two dimensions for the texture
						int potWidth = MathUtils.nextPowerOfTwo(originalPixmap.getWidth());
						int potHeight = MathUtils.nextPowerOfTwo(originalPixmap.getHeight());
						final Pixmap paddedPixmap = new Pixmap(potWidth, potHeight, originalPixmap.getFormat());
						paddedPixmap.drawPixmap(originalPixmap, 0, 0, 0, 0, originalPixmap.getWidth(), originalPixmap.getHeight());
						originalPixmap.dispose();

						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {

								Texture texture = new Texture(paddedPixmap);
								TextureRegion region = new TextureRegion(texture, 0, 0, textureWidth, textureHeight);
								Sprite sprite = new Sprite(region);
								// Only size 0 replaces profile_pic; for any other size the texture
								// and sprite are built and the profile picture stays as it was.
								if (size == 0) {
									sprite.setPosition(profile_pic.getX(), profile_pic.getY());
									sprite.setSize(profile_pic.getWidth(), profile_pic.getHeight());
									if (profile_pic.getTexture() != spriteManager.profile_pic.getTexture())
										profile_pic.getTexture().dispose();
									profile_pic = new Sprite(sprite);
								}

							}
						});
					}

				}
			});
		}
		catch(GdxRuntimeException e)
		{ e.printStackTrace(); }
		catch (Exception e)
		{ e.printStackTrace(); }

	}
	
	/**
	 * Sorts in place using Item_Card's natural ordering, so card indexes change and any per-index
	 * flags no longer match their cards.
	 */
	public void SortSequenceWise(ArrayList<Item_Card> cards)
	{
		 Collections.sort(cards);
	}
	
	/**
	 * Evenly spaced slots, getWidth(75) apart, while a card is getWidth(105) wide, so each card
	 * overlaps the next by 30 reference units. Y is set to 0 for all 13 slots.
	 */
	void setCardPositions(float pos){
		for(int i=0; i<card_total; i++){
			// With 1280 width and pos 140.8: slots at 140.8, 215.8, 290.8 and so on up to 1040.8.
			card_X_pos[i] = pos+(i*getWidth(75));
			card_Y_pos[i] = 0;
		}
	}
	
	/**
	 * Like setCardPositions but keeps card_Y_pos, so a layout branch can set Y values first and
	 * then only shift X.
	 */
	void setCardXPositions(float pos){
		for(int i=0; i<card_total; i++){
			card_X_pos[i] = pos+(i*getWidth(75));
		}
	}
	
	
	/**
	 * Scales a value from a 720-high reference to C.Height; on a 1080-high screen getHeight(35)
	 * gives 52.5.
	 */
	public float getHeight(float v){
		return ((v)* C.Height/720);
	}
	
	/**
	 * Counts raised flags only for indexes below the current hand size; flags past the last card
	 * are not counted.
	 */
	public int getNumberOfUpCard(){
		int N = 0;
		for(int i=0; i<SelfCard.size(); i++){
			if(isCardUp[i]){
				N++;
			}
		}
		return N;

	}
	/**
	 * Scales from a 1280-wide reference; on a 1920-wide screen getWidth(75) gives 112.5.
	 */
	public float getWidth(float v){
		return ((v)* gameSettings.Width/1280);
	}

	/**
	 * Uses the shared font from spriteManager, so setting it to white also turns white any other
	 * user of that font object.
	 */
	public void initBitmapFont(){
		name = spriteManager.name1;
		name.setColor(Color.WHITE);		
	}
	
	public void resume(){
	}
	
	/**
	 * Sizes every card, resets its origin and rotation, and sets each slot's Y to base_Y_pos. It
	 * then picks a starting X for the row by hand size; fewer cards start further right.
	 */
	public void setAngleAndPos(){
		for(int i = 0; i<SelfCard.size(); i++){
			// Overwrites the width and height fields, which held the photo size, with the card
			// size: 105x120 on a 1280-wide screen.
			width = gameSettings.Width * 105f/1280;
			height = width * 120/ 105;
			SelfCard.get(i).getCardSprite().setSize(width, height);
		}
		// The branches for 13 down to 1 card all set a center origin, zero rotation and Y =
		// base_Y_pos for each card; they differ only in the starting X.
		if(SelfCard.size() == 13)
		{
			SelfCard.get(0).getCardSprite().setOriginCenter();
			SelfCard.get(1).getCardSprite().setOriginCenter();
			SelfCard.get(2).getCardSprite().setOriginCenter();
			SelfCard.get(3).getCardSprite().setOriginCenter();
			SelfCard.get(4).getCardSprite().setOriginCenter();
			SelfCard.get(5).getCardSprite().setOriginCenter();
			SelfCard.get(6).getCardSprite().setOriginCenter();
			SelfCard.get(7).getCardSprite().setOriginCenter();
			SelfCard.get(8).getCardSprite().setOriginCenter();
			SelfCard.get(9).getCardSprite().setOriginCenter();
			SelfCard.get(10).getCardSprite().setOriginCenter();
			SelfCard.get(11).getCardSprite().setOriginCenter();
			SelfCard.get(12).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			SelfCard.get(1).getCardSprite().setRotation(0);
			SelfCard.get(2).getCardSprite().setRotation(0);
			SelfCard.get(3).getCardSprite().setRotation(0);
			SelfCard.get(4).getCardSprite().setRotation(0);
			SelfCard.get(5).getCardSprite().setRotation(0);
			SelfCard.get(6).getCardSprite().setRotation(0);
			SelfCard.get(7).getCardSprite().setRotation(0);
			SelfCard.get(8).getCardSprite().setRotation(0);
			SelfCard.get(9).getCardSprite().setRotation(0);
			SelfCard.get(10).getCardSprite().setRotation(0);
			SelfCard.get(11).getCardSprite().setRotation(0);
			SelfCard.get(12).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			card_Y_pos[1] = (base_Y_pos+getHeight(0));
			card_Y_pos[2] = (base_Y_pos+getHeight(0));
			card_Y_pos[3] = (base_Y_pos+getHeight(0));
			card_Y_pos[4] = (base_Y_pos+getHeight(0));
			card_Y_pos[5] = (base_Y_pos+getHeight(0));
			card_Y_pos[6] = (base_Y_pos+getHeight(0));
			card_Y_pos[7] = (base_Y_pos+getHeight(0));
			card_Y_pos[8] = (base_Y_pos+getHeight(0));
			card_Y_pos[9] = (base_Y_pos+getHeight(0));
			card_Y_pos[10] = (base_Y_pos+getHeight(0));
			card_Y_pos[11] = (base_Y_pos+getHeight(0));
			card_Y_pos[12] = (base_Y_pos+getHeight(0));
			// Starting X uses C.getwidth1, while most smaller hands add getWidth(37) to a
			// percentage.
			setCardXPositions((gameSettings.Width * 20f / 108) - C.getwidth1(50));
		}
		
		
		
		
		
		
		
		else if(SelfCard.size() == 12)
		{
			SelfCard.get(0).getCardSprite().setOriginCenter();
			SelfCard.get(1).getCardSprite().setOriginCenter();
			SelfCard.get(2).getCardSprite().setOriginCenter();
			SelfCard.get(3).getCardSprite().setOriginCenter();
			SelfCard.get(4).getCardSprite().setOriginCenter();
			SelfCard.get(5).getCardSprite().setOriginCenter();
			SelfCard.get(6).getCardSprite().setOriginCenter();
			SelfCard.get(7).getCardSprite().setOriginCenter();
			SelfCard.get(8).getCardSprite().setOriginCenter();
			SelfCard.get(9).getCardSprite().setOriginCenter();
			SelfCard.get(10).getCardSprite().setOriginCenter();
			SelfCard.get(11).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			SelfCard.get(1).getCardSprite().setRotation(0);
			SelfCard.get(2).getCardSprite().setRotation(0);
			SelfCard.get(3).getCardSprite().setRotation(0);
			SelfCard.get(4).getCardSprite().setRotation(0);
			SelfCard.get(5).getCardSprite().setRotation(0);
			SelfCard.get(6).getCardSprite().setRotation(0);
			SelfCard.get(7).getCardSprite().setRotation(0);
			SelfCard.get(8).getCardSprite().setRotation(0);
			SelfCard.get(9).getCardSprite().setRotation(0);
			SelfCard.get(10).getCardSprite().setRotation(0);
			SelfCard.get(11).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			card_Y_pos[1] = (base_Y_pos+getHeight(0));
			card_Y_pos[2] = (base_Y_pos+getHeight(0));
			card_Y_pos[3] = (base_Y_pos+getHeight(0));
			card_Y_pos[4] = (base_Y_pos+getHeight(0));
			card_Y_pos[5] = (base_Y_pos+getHeight(0));
			card_Y_pos[6] = (base_Y_pos+getHeight(0));
			card_Y_pos[7] = (base_Y_pos+getHeight(0));
			card_Y_pos[8] = (base_Y_pos+getHeight(0));
			card_Y_pos[9] = (base_Y_pos+getHeight(0));
			card_Y_pos[10] = (base_Y_pos+getHeight(0));
			card_Y_pos[11] = (base_Y_pos+getHeight(0));
			// For 12 cards the start is 17% of the width minus C.getwidth1(30).
			setCardXPositions((gameSettings.Width * 17f / 100) - C.getwidth1(30));
		}else if(SelfCard.size() == 11)
		{
			SelfCard.get(0).getCardSprite().setOriginCenter();
			SelfCard.get(1).getCardSprite().setOriginCenter();
			SelfCard.get(2).getCardSprite().setOriginCenter();
			SelfCard.get(3).getCardSprite().setOriginCenter();
			SelfCard.get(4).getCardSprite().setOriginCenter();
			SelfCard.get(5).getCardSprite().setOriginCenter();
			SelfCard.get(6).getCardSprite().setOriginCenter();
			SelfCard.get(7).getCardSprite().setOriginCenter();
			SelfCard.get(8).getCardSprite().setOriginCenter();
			SelfCard.get(9).getCardSprite().setOriginCenter();
			SelfCard.get(10).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			SelfCard.get(1).getCardSprite().setRotation(0);
			SelfCard.get(2).getCardSprite().setRotation(0);
			SelfCard.get(3).getCardSprite().setRotation(0);
			SelfCard.get(4).getCardSprite().setRotation(0);
			SelfCard.get(5).getCardSprite().setRotation(0);
			SelfCard.get(6).getCardSprite().setRotation(0);
			SelfCard.get(7).getCardSprite().setRotation(0);
			SelfCard.get(8).getCardSprite().setRotation(0);
			SelfCard.get(9).getCardSprite().setRotation(0);
			SelfCard.get(10).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			card_Y_pos[1] = (base_Y_pos+getHeight(0));
			card_Y_pos[2] = (base_Y_pos+getHeight(0));
			card_Y_pos[3] = (base_Y_pos+getHeight(0));
			card_Y_pos[4] = (base_Y_pos+getHeight(0));
			card_Y_pos[5] = (base_Y_pos+getHeight(0));
			card_Y_pos[6] = (base_Y_pos+getHeight(0));
			card_Y_pos[7] = (base_Y_pos+getHeight(0));
			card_Y_pos[8] = (base_Y_pos+getHeight(0));
			card_Y_pos[9] = (base_Y_pos+getHeight(0));
			card_Y_pos[10] = (base_Y_pos+getHeight(0));
			// For 11 cards the start is 18% of the width with no extra offset.
			setCardXPositions(gameSettings.Width * 18f / 100);
		}else if(SelfCard.size() == 10)
		{
			SelfCard.get(0).getCardSprite().setOriginCenter();
			SelfCard.get(1).getCardSprite().setOriginCenter();
			SelfCard.get(2).getCardSprite().setOriginCenter();
			SelfCard.get(3).getCardSprite().setOriginCenter();
			SelfCard.get(4).getCardSprite().setOriginCenter();
			SelfCard.get(5).getCardSprite().setOriginCenter();
			SelfCard.get(6).getCardSprite().setOriginCenter();
			SelfCard.get(7).getCardSprite().setOriginCenter();
			SelfCard.get(8).getCardSprite().setOriginCenter();
			SelfCard.get(9).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			SelfCard.get(1).getCardSprite().setRotation(0);
			SelfCard.get(2).getCardSprite().setRotation(0);
			SelfCard.get(3).getCardSprite().setRotation(0);
			SelfCard.get(4).getCardSprite().setRotation(0);
			SelfCard.get(5).getCardSprite().setRotation(0);
			SelfCard.get(6).getCardSprite().setRotation(0);
			SelfCard.get(7).getCardSprite().setRotation(0);
			SelfCard.get(8).getCardSprite().setRotation(0);
			SelfCard.get(9).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			card_Y_pos[1] = (base_Y_pos+getHeight(0));
			card_Y_pos[2] = (base_Y_pos+getHeight(0));
			card_Y_pos[3] = (base_Y_pos+getHeight(0));
			card_Y_pos[4] = (base_Y_pos+getHeight(0));
			card_Y_pos[5] = (base_Y_pos+getHeight(0));
			card_Y_pos[6] = (base_Y_pos+getHeight(0));
			card_Y_pos[7] = (base_Y_pos+getHeight(0));
			card_Y_pos[8] = (base_Y_pos+getHeight(0));
			card_Y_pos[9] = (base_Y_pos+getHeight(0));
			// From 10 cards down the start is a percentage plus getWidth(37); on 1280 wide this
			// gives 230.4 + 37 = 267.4.
			setCardXPositions((gameSettings.Width * 18f / 100)+getWidth(37));
			
		}else if(SelfCard.size() == 9)
		{
			SelfCard.get(0).getCardSprite().setOriginCenter();
			SelfCard.get(1).getCardSprite().setOriginCenter();
			SelfCard.get(2).getCardSprite().setOriginCenter();
			SelfCard.get(3).getCardSprite().setOriginCenter();
			SelfCard.get(4).getCardSprite().setOriginCenter();
			SelfCard.get(5).getCardSprite().setOriginCenter();
			SelfCard.get(6).getCardSprite().setOriginCenter();
			SelfCard.get(7).getCardSprite().setOriginCenter();
			SelfCard.get(8).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			SelfCard.get(1).getCardSprite().setRotation(0);
			SelfCard.get(2).getCardSprite().setRotation(0);
			SelfCard.get(3).getCardSprite().setRotation(0);
			SelfCard.get(4).getCardSprite().setRotation(0);
			SelfCard.get(5).getCardSprite().setRotation(0);
			SelfCard.get(6).getCardSprite().setRotation(0);
			SelfCard.get(7).getCardSprite().setRotation(0);
			SelfCard.get(8).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			card_Y_pos[1] = (base_Y_pos+getHeight(0));
			card_Y_pos[2] = (base_Y_pos+getHeight(0));
			card_Y_pos[3] = (base_Y_pos+getHeight(0));
			card_Y_pos[4] = (base_Y_pos+getHeight(0));
			card_Y_pos[5] = (base_Y_pos+getHeight(0));
			card_Y_pos[6] = (base_Y_pos+getHeight(0));
			card_Y_pos[7] = (base_Y_pos+getHeight(0));
			card_Y_pos[8] = (base_Y_pos+getHeight(0));
			setCardXPositions((gameSettings.Width * 22f / 100)+getWidth(37));
			
		}else if(SelfCard.size() == 8)
		{
			SelfCard.get(0).getCardSprite().setOriginCenter();
			SelfCard.get(1).getCardSprite().setOriginCenter();
			SelfCard.get(2).getCardSprite().setOriginCenter();
			SelfCard.get(3).getCardSprite().setOriginCenter();
			SelfCard.get(4).getCardSprite().setOriginCenter();
			SelfCard.get(5).getCardSprite().setOriginCenter();
			SelfCard.get(6).getCardSprite().setOriginCenter();
			SelfCard.get(7).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			SelfCard.get(1).getCardSprite().setRotation(0);
			SelfCard.get(2).getCardSprite().setRotation(0);
			SelfCard.get(3).getCardSprite().setRotation(0);
			SelfCard.get(4).getCardSprite().setRotation(0);
			SelfCard.get(5).getCardSprite().setRotation(0);
			SelfCard.get(6).getCardSprite().setRotation(0);
			SelfCard.get(7).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			card_Y_pos[1] = (base_Y_pos+getHeight(0));
			card_Y_pos[2] = (base_Y_pos+getHeight(0));
			card_Y_pos[3] = (base_Y_pos+getHeight(0));
			card_Y_pos[4] = (base_Y_pos+getHeight(0));
			card_Y_pos[5] = (base_Y_pos+getHeight(0));
			card_Y_pos[6] = (base_Y_pos+getHeight(0));
			card_Y_pos[7] = (base_Y_pos+getHeight(0));
			setCardXPositions((gameSettings.Width * 22f / 100)+getWidth(37));
			
		}else if(SelfCard.size() == 7)
		{
			SelfCard.get(0).getCardSprite().setOriginCenter();
			SelfCard.get(1).getCardSprite().setOriginCenter();
			SelfCard.get(2).getCardSprite().setOriginCenter();
			SelfCard.get(3).getCardSprite().setOriginCenter();
			SelfCard.get(4).getCardSprite().setOriginCenter();
			SelfCard.get(5).getCardSprite().setOriginCenter();
			SelfCard.get(6).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			SelfCard.get(1).getCardSprite().setRotation(0);
			SelfCard.get(2).getCardSprite().setRotation(0);
			SelfCard.get(3).getCardSprite().setRotation(0);
			SelfCard.get(4).getCardSprite().setRotation(0);
			SelfCard.get(5).getCardSprite().setRotation(0);
			SelfCard.get(6).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			card_Y_pos[1] = (base_Y_pos+getHeight(0));
			card_Y_pos[2] = (base_Y_pos+getHeight(0));
			card_Y_pos[3] = (base_Y_pos+getHeight(0));
			card_Y_pos[4] = (base_Y_pos+getHeight(0));
			card_Y_pos[5] = (base_Y_pos+getHeight(0));
			card_Y_pos[6] = (base_Y_pos+getHeight(0));
			setCardXPositions((gameSettings.Width * 27f / 100)+getWidth(37));
			
		}else if(SelfCard.size() == 6)
		{
			SelfCard.get(0).getCardSprite().setOriginCenter();
			SelfCard.get(1).getCardSprite().setOriginCenter();
			SelfCard.get(2).getCardSprite().setOriginCenter();
			SelfCard.get(3).getCardSprite().setOriginCenter();
			SelfCard.get(4).getCardSprite().setOriginCenter();
			SelfCard.get(5).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			SelfCard.get(1).getCardSprite().setRotation(0);
			SelfCard.get(2).getCardSprite().setRotation(0);
			SelfCard.get(3).getCardSprite().setRotation(0);
			SelfCard.get(4).getCardSprite().setRotation(0);
			SelfCard.get(5).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			card_Y_pos[1] = (base_Y_pos+getHeight(0));
			card_Y_pos[2] = (base_Y_pos+getHeight(0));
			card_Y_pos[3] = (base_Y_pos+getHeight(0));
			card_Y_pos[4] = (base_Y_pos+getHeight(0));
			card_Y_pos[5] = (base_Y_pos+getHeight(0));
			setCardXPositions((gameSettings.Width * 27f / 100)+getWidth(37));
			
		}else if(SelfCard.size() == 5)
		{
			SelfCard.get(0).getCardSprite().setOriginCenter();
			SelfCard.get(1).getCardSprite().setOriginCenter();
			SelfCard.get(2).getCardSprite().setOriginCenter();
			SelfCard.get(3).getCardSprite().setOriginCenter();
			SelfCard.get(4).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			SelfCard.get(1).getCardSprite().setRotation(0);
			SelfCard.get(2).getCardSprite().setRotation(0);
			SelfCard.get(3).getCardSprite().setRotation(0);
			SelfCard.get(4).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			card_Y_pos[1] = (base_Y_pos+getHeight(0));
			card_Y_pos[2] = (base_Y_pos+getHeight(0));
			card_Y_pos[3] = (base_Y_pos+getHeight(0));
			card_Y_pos[4] = (base_Y_pos+getHeight(0));
			// For 5 cards on 1280 wide: 384 + 37 = 421, so the slots fall at 421, 496, 571, 646
			// and 721.
			setCardXPositions((gameSettings.Width * 30f / 100)+getWidth(37));
			
		}else if(SelfCard.size() == 4)
		{
			SelfCard.get(0).getCardSprite().setOriginCenter();
			SelfCard.get(1).getCardSprite().setOriginCenter();
			SelfCard.get(2).getCardSprite().setOriginCenter();
			SelfCard.get(3).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			SelfCard.get(1).getCardSprite().setRotation(0);
			SelfCard.get(2).getCardSprite().setRotation(0);
			SelfCard.get(3).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			card_Y_pos[1] = (base_Y_pos+getHeight(0));
			card_Y_pos[2] = (base_Y_pos+getHeight(0));
			card_Y_pos[3] = (base_Y_pos+getHeight(0));
			setCardXPositions((gameSettings.Width * 35f / 100)+getWidth(37));
			
		}else if(SelfCard.size() == 3)
		{
			SelfCard.get(0).getCardSprite().setOriginCenter();
			SelfCard.get(1).getCardSprite().setOriginCenter();
			SelfCard.get(2).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			SelfCard.get(1).getCardSprite().setRotation(0);
			SelfCard.get(2).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			card_Y_pos[1] = (base_Y_pos+getHeight(0));
			card_Y_pos[2] = (base_Y_pos+getHeight(0));
			setCardXPositions((gameSettings.Width * 38f / 100)+getWidth(37));
			
		}else if(SelfCard.size() == 2)
		{
			SelfCard.get(0).getCardSprite().setOriginCenter();
			SelfCard.get(1).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			SelfCard.get(1).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			card_Y_pos[1] = (base_Y_pos+getHeight(0));
			setCardXPositions((gameSettings.Width * 42f / 100)+getWidth(37));
			
		}else if(SelfCard.size() == 1)
		{

			SelfCard.get(0).getCardSprite().setOriginCenter();
			
			SelfCard.get(0).getCardSprite().setRotation(0);
			
			card_Y_pos[0] = (base_Y_pos+getHeight(0));
			setCardXPositions((gameSettings.Width * 45f / 100)+getWidth(37));
			
		}else 
		{
			// Used for an empty hand or more than 13 cards: only slot 0 gets a Y, and X starts at
			// 33% plus getWidth(185).
			card_Y_pos[0] = (base_Y_pos+0);
			setCardXPositions((gameSettings.Width * 33f / 100)+getWidth(185));
		}
		
	}
	
	/**
	 * Queues one animation per card, starting at that card's current slot and ending at a shared
	 * center point. The slots must already be laid out, since card_X_pos and card_Y_pos are read
	 * here.
	 */
	public void setAnimationAllCard()
	{
		// New arrays clear flags and indexes left from any earlier run; anim is also cleared so
		// its indexes line up with SelfCard again.
		isAllCardAnim = new boolean[13]; 
		allCardAnimIndex = new int[13];
		anim.clear();
		for(int i =0; i<SelfCard.size(); i++)
		{
			isAllCardAnim[i] = true;
			
			SelfCard.get(i).getCardSprite().setRotation(0);
			/*move to center*/
			animationHandler = new AnimationHandler(card_X_pos[i], card_Y_pos[i], (gameSettings.Width * 33f / 100)+getWidth(160), base_Y_pos, 11);
			
			// The handler is also kept in animationHandler, which ends up holding only the last
			// card's animation.
			anim.add(animationHandler);
		}
	}
	
	/**
	 * The reverse of setAnimationAllCard. Each card starts at the same center point and moves back
	 * to its own slot, so the slots must be laid out before this runs.
	 */
	public void setAnimationAllCardDefault()
	{
		isAllCardAnimDefault = new boolean[13]; 
		allCardAnimIndex = new int[13];
		anim.clear();
		for(int i =0; i<SelfCard.size(); i++)
		{
			isAllCardAnimDefault[i] = true;
			
			// The center point is the same one setAnimationAllCard uses: on 1280 wide, X = 422.4 +
			// 160 = 582.4, and Y = base_Y_pos.
			animationHandler = new AnimationHandler((gameSettings.Width * 33f / 100)+getWidth(160), base_Y_pos , card_X_pos[i] , card_Y_pos[i], 11);
			
			anim.add(animationHandler);
		}
	}
	
	/**
	 * Lowers all 13 flags, not just those within the hand, and clears the highlight.
	 */
	public void setFalseUpCard(){
		
		for(int i=0; i<isCardUp.length; i++){
			isCardUp[i] = false;
			
		}
		HighlightCard = false;
	}
	/**
	 * The order matters. Sorting moves cards to new indexes, so the raised flags are cleared and
	 * the layout redone before the animations read the new slots.
	 */
	public void setSequenceWise()
	{
		SortSequenceWise(SelfCard);
		// A new array lowers every card, because flags tied to old indexes would point at other
		// cards after the sort.
		isCardUp = new boolean[13];
		setAngleAndPos();
		// Runs after setAngleAndPos, so each animation starts from the slot the card holds after
		// sorting.
		setAnimationAllCard();
		
		
	}
	
	
}
