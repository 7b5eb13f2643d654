/*
 * Builds and lays out the sprites for the player seated on the right: 13 card sprites, an avatar
 * frame with a profile picture, a grey backdrop, a star badge and winner-highlight sprites, all
 * sized from the screen width in `C`. The constructor does all the layout once and derives every
 * avatar decoration from `user_photo`'s final size and position. `LoadImage` swaps in a new
 * profile picture in two hops, first onto the Android UI thread and then onto the libGDX render
 * thread. `setSequenceWise` sorts `rightCard` and writes each card's screen position into the
 * static position arrays by list index.
 */
package com.Zenbelia.logic;

import DataStore.Item_Card;

import android.app.Activity;
import android.graphics.Bitmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import utils.AndroidVersion;
import utils.C;
import utils.SpriteManager;

public class PlayerCard_RightUser {
    /**
     * Static, so every instance shares these two arrays; each index holds one card slot, for at
     * most 13 cards, and `setAngleandPos` fills them.
     */
    public static float[] card_X_pos;
    public static float[] card_Y_pos;

    static {
        PlayerCard_RightUser.card_X_pos = new float[13];
        PlayerCard_RightUser.card_Y_pos = new float[13];
    }

    public int card_open;
    public BitmapFont name;
    public Sprite user_photo;

    /**
     * `width` and `height` serve as scratch while the constructor sizes sprites; once it ends they
     * hold the avatar's size.
     */
    public float width;
    public float height;
    public Sprite greyBg;
    C gameConfig;
    float[] starRect;
    public Sprite[] card_right;
    public Sprite[] WinnerAnimation;
    public Sprite WinnerCircle;
    public Sprite WinnerShadeCircle;
    public Sprite profile_pic;
    public Sprite star;
    public AnimationHandler animationHandler;
    public ArrayList<Item_Card> rightCard;
    public ArrayList<Integer> userKaptCard;
    public boolean isRightCardUp;
    public boolean[] isShow;
    Activity activity;
    SpriteManager spriteManager;

    public PlayerCard_RightUser(final Activity activity, SpriteManager spriteManager) {

        this.gameConfig = C.getInstance();
        this.card_open = 0;
        this.starRect = new float[4];
        this.card_right = new Sprite[13];
        this.WinnerAnimation = new Sprite[20];
        this.rightCard = new ArrayList<>();
        this.userKaptCard = new ArrayList<>();
        this.isRightCardUp = false;
        this.isShow = new boolean[13];

        this.activity = activity;
        this.spriteManager = spriteManager;


        for (int i = 0; i < this.card_right.length; ++i) {

            // Card width scales 130 units of a 1280-wide layout to the real width, and height
            // keeps the 177:130 ratio; with Width 1920 a card is 195 by 265.5.
            this.width = 130.0f * this.gameConfig.Width / 1280.0f;
            this.height = 177.0f * this.width / 130.0f;
            (this.card_right[i] = new Sprite(this.spriteManager.card)).setOrigin(0.0f, 0.0f);
            this.card_right[i].setSize(this.width, this.height);

        }
        this.user_photo = new Sprite(this.spriteManager.user_photo);

        // With ads shown the avatar is drawn smaller (115 instead of 145 units, square in both
        // cases) and shifted left by `heightPixels` and down by half of it.
        if (this.gameConfig.isAdshow) {
            this.width = 115.0f * this.gameConfig.Width / 1280.0f;
            this.height = 115.0f * this.width / 115.0f;
            this.user_photo.setSize(this.width, this.height);
            this.user_photo.setPosition(this.getWidth(1080.0f) - this.gameConfig.heightPixels, this.getHeight(365.0f) - this.gameConfig.heightPixels / 2);
        } else {
            this.width = 145.0f * this.gameConfig.Width / 1280.0f;
            this.height = 145.0f * this.width / 145.0f;
            this.user_photo.setSize(this.width, this.height);
            this.user_photo.setPosition(this.getWidth(1080.0f), this.getHeight(365.0f));
        }

        // Each of the 20 frames is a square twice the avatar's width, centred on the avatar, with
        // its origin at its centre so rotation and scaling happen in place.
        for (int i = 0; i < this.WinnerAnimation.length; ++i) {

            this.WinnerAnimation[i] = new Sprite(this.spriteManager.WinnerAnimation[i]);
            this.WinnerAnimation[i].setSize(this.user_photo.getWidth() * 2.0f, this.user_photo.getWidth() * 2.0f);
            this.WinnerAnimation[i].setPosition(this.user_photo.getX() + this.user_photo.getWidth() / 2.0f - this.WinnerAnimation[i].getWidth() / 2.0f, this.user_photo.getY() + this.user_photo.getHeight() / 2.0f - this.WinnerAnimation[i].getHeight() / 2.0f);
            this.WinnerAnimation[i].setOrigin(this.WinnerAnimation[i].getWidth() / 2.0f, this.WinnerAnimation[i].getHeight() / 2.0f);

        }
        // Both circles are squares (1.3 and 1.8 times the avatar width) centred on the avatar, so
        // `user_photo` must already be sized and placed.
        this.WinnerCircle = new Sprite(this.spriteManager.WinnerCircle);
        this.WinnerCircle.setSize(this.user_photo.getWidth() * 1.3f, this.user_photo.getWidth() * 1.3f);
        this.WinnerCircle.setPosition(this.user_photo.getX() + this.user_photo.getWidth() / 2.0f - this.WinnerCircle.getWidth() / 2.0f, this.user_photo.getY() + this.user_photo.getHeight() / 2.0f - this.WinnerCircle.getWidth() / 2.0f);
        this.WinnerCircle.setOrigin(this.WinnerCircle.getWidth() / 2.0f, this.WinnerCircle.getHeight() / 2.0f);
        this.WinnerShadeCircle = new Sprite(this.spriteManager.WinnerShadeCircle);
        this.WinnerShadeCircle.setSize(this.user_photo.getWidth() * 1.8f, this.user_photo.getWidth() * 1.8f);
        this.WinnerShadeCircle.setPosition(this.user_photo.getX() + this.user_photo.getWidth() / 2.0f - this.WinnerShadeCircle.getWidth() / 2.0f, this.user_photo.getY() + this.user_photo.getHeight() / 2.0f - this.WinnerShadeCircle.getHeight() / 2.0f);
        this.WinnerShadeCircle.setOrigin(this.WinnerShadeCircle.getWidth() / 2.0f, this.WinnerShadeCircle.getHeight() / 2.0f);
        this.star = new Sprite(this.spriteManager.star_bunch);
        // `starRect` holds width, height, x and y: a badge 60% of the avatar's width and 35% of
        // its height that sticks out past the avatar's left edge by 35% of its own width, near the
        // top.
        this.starRect[0] = this.user_photo.getWidth() - this.user_photo.getWidth() * 0.4f;
        this.starRect[1] = this.user_photo.getHeight() - this.user_photo.getHeight() * 0.65f;
        this.starRect[2] = this.user_photo.getX() - this.starRect[0] * 0.35f;
        this.starRect[3] = this.user_photo.getY() + this.user_photo.getHeight() - this.starRect[1] * 0.6f;
        this.star.setSize(this.starRect[0], this.starRect[1]);
        this.star.setPosition(this.starRect[2], this.starRect[3]);
        this.profile_pic = new Sprite(this.spriteManager.profile_pic);
        this.profile_pic.setSize(this.user_photo.getWidth() * 0.87f, this.user_photo.getHeight() * 0.89f);
        // The picture is centred in the avatar, then raised by 2% of the avatar's width.
        this.profile_pic.setPosition(getCenterX(this.user_photo, this.profile_pic), getCenterY(this.user_photo, this.profile_pic) + this.user_photo.getWidth() * 0.02f);
        this.greyBg = new Sprite(this.spriteManager.greyBg);
        this.greyBg.setSize(this.user_photo.getWidth(), this.user_photo.getHeight());
        this.greyBg.setPosition(this.user_photo.getX(), this.user_photo.getY());
        this.initBitmapFont();
    }

    private float getCenterX(final Sprite parent, final Sprite child) {
        return parent.getX() + parent.getWidth() / 2.0f - child.getWidth() / 2.0f;
    }

    private float getCenterY(final Sprite parent, final Sprite child) {
        return parent.getY() + parent.getHeight() / 2.0f - child.getHeight() / 2.0f;
    }

    /**
     * Runs on the render thread. The pixmap is freed as soon as the texture holds its pixels, and
     * the new sprite takes the old picture's place and size.
     */
    private void loadProfilePicture(final Pixmap pixmap, final int width, final int height) {
        final Texture t = new Texture(pixmap);
        pixmap.dispose();
        // The region covers only the decoded image's own width and height, so the transparent
        // padding from the power-of-two copy is not drawn.
        final TextureRegion tr = new TextureRegion(t, 0, 0, width, height);
        final Sprite s = new Sprite(tr);
        s.setPosition(this.profile_pic.getX(), this.profile_pic.getY());
        s.setSize(this.profile_pic.getWidth(), this.profile_pic.getHeight());
        // The atlas' picture stays; an earlier loaded one goes with its sprite.
        if (this.profile_pic.getTexture() != this.spriteManager.profile_pic.getTexture())
            this.profile_pic.getTexture().dispose();
        this.profile_pic = new Sprite(s);

    }


    /**
     * Encodes the bitmap as PNG and decodes it back into a libGDX Pixmap; PNG is lossless, so the
     * quality argument 0 has no effect.
     */
    private void uploadBitmap(final Bitmap uploadedImage) {
        final ByteArrayOutputStream outPutStream = new ByteArrayOutputStream();
        uploadedImage.compress(Bitmap.CompressFormat.PNG, 0, outPutStream);
        final byte[] byteArray = outPutStream.toByteArray();
        final int size = (int) getSizeInBytes(uploadedImage);
        // A bitmap that reports zero bytes is skipped, and the current picture stays.
        if (size != 0) {
            final Pixmap pixmap = new Pixmap(byteArray, 0, byteArray.length);
            final int width = pixmap.getWidth();
            final int height = pixmap.getHeight();
            // Copy into a power-of-two sized pixmap before turning it into a texture
            final Pixmap preparePixmap = new Pixmap(MathUtils.nextPowerOfTwo(pixmap.getWidth()),
                    MathUtils.nextPowerOfTwo(pixmap.getHeight()), pixmap.getFormat());
            preparePixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
            pixmap.dispose();
            // The texture has to be created on the thread that owns the OpenGL context, so that
            // step is queued for the render loop.
            Gdx.app.postRunnable(() -> loadProfilePicture(preparePixmap, width, height));
        }
    }


    /**
     * Returns at once after queuing `uploadBitmap` on the Android UI thread; exceptions thrown
     * later inside it are outside this try block.
     */
    public void LoadImage(final Bitmap uploadedImage) {
        try {
            Activity act = this.activity;
            act.runOnUiThread(() -> uploadBitmap(uploadedImage));


        } catch (GdxRuntimeException e) {

            e.printStackTrace();

        } catch (Exception e2) {

            e2.printStackTrace();
        }
    }


    /**
     * `getByteCount` is used where the platform offers it; otherwise the size is row bytes times
     * rows, such as 400 × 100 = 40,000.
     */
    public static long getSizeInBytes(final Bitmap bitmap) {
        if (AndroidVersion.isHoneycombMr2OrHigher()) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public void SortSequenceWise(final ArrayList<Item_Card> a) {
        Collections.sort(a);
    }

    /**
     * Scales a y value from a 720-high layout using the static `C.Height`; for example, 365 at
     * height 1080 gives 547.5.
     */
    public float getHeight(final float orgHeight) {
        return orgHeight * C.Height / 720.0f;
    }

    /**
     * Scales an x value from a 1280-wide layout; for example, 1080 at width 1920 gives 1620.
     */
    public float getWidth(final float orgWidth) {
        return orgWidth * this.gameConfig.Width / 1280.0f;
    }

    /**
     * The font object is shared with `spriteManager`, so setting white here changes it for every
     * other holder of `name1`.
     */
    public void initBitmapFont() {
        this.name = this.spriteManager.name1;
        this.name.setColor(Color.WHITE);
    }

    public void resume() {
    }

    /**
     * Needs at least `currentTotalCard` entries in `rightCard` (otherwise `get` throws) and no
     * more than 13 (the array length).
     */
    public void setAngleandPos() {
        for (int i = 0; i < this.gameConfig.currentTotalCard; ++i) {
            // Cards fan right from 160 layout units past screen centre, each a third of a card
            // width further. With Width 1280 and 130-wide cards, card 0 sits at 800 and card 3 at
            // 930.
            PlayerCard_RightUser.card_X_pos[i] = this.gameConfig.Width / 2.0f + this.getWidth(160.0f) + this.rightCard.get(i).getCardSprite().getWidth() / 3.0f * i;
            PlayerCard_RightUser.card_Y_pos[i] = C.Height / 2 - this.rightCard.get(i).getCardSprite().getHeight() / 2.0f;
        }
    }

    /**
     * The sort must come first, because positions follow list order.
     */
    public void setSequenceWise() {
        this.SortSequenceWise(this.rightCard);
        this.setAngleandPos();
    }
}
