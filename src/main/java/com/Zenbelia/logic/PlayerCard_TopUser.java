/*
 * Sets up the sprites for the player seated at the top: 13 card sprites, an avatar frame, a
 * profile picture, a grey backdrop, a star badge and the winner-highlight sprites. The constructor
 * does all the layout once, placing every avatar decoration relative to `user_photo`. `LoadImage`
 * decodes a new profile picture on the calling thread and posts only the texture swap to the
 * libGDX render thread. Card positions here are per-instance arrays, and `setSequenceWise` only
 * reorders `topCard`.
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

public class PlayerCard_TopUser
{
    public Sprite greyBg;
    C gameConfig;
    public int card_total;
    public float[] card_rotation;
    public float[] card_X_pos;
    public float[] card_Y_pos;
    public int card_open;
    public BitmapFont name;
    public Sprite user_photo;
    public float width;
    public float height;
    public Sprite[] card_top;
    public Sprite[] WinnerAnimation;
    public Sprite WinnerCircle;
    public Sprite WinnerShadeCircle;
    public Sprite profile_pic;
    public Sprite star;
    float[] starRect;
    public AnimationHandler animationHandler;
    public ArrayList<Item_Card> topCard;
    public ArrayList<Integer> userKaptCard;
    public boolean isTopCardUp;
    public boolean[] isShow;
    SpriteManager spriteManager;
    
    /**
     * Ends with `width` and `height` holding the avatar's size, because both fields are reused as
     * scratch while sizing.
     */
    public PlayerCard_TopUser(final Activity activity, SpriteManager spriteManager) {
        this.gameConfig = C.getInstance();
        this.card_total = 13;
        this.card_rotation = new float[13];
        this.card_X_pos = new float[13];
        this.card_Y_pos = new float[13];
        this.card_open = 0;
        this.starRect = new float[4];
        this.card_top = new Sprite[13];
        this.WinnerAnimation = new Sprite[20];
        this.topCard = new ArrayList<Item_Card>();
        this.userKaptCard = new ArrayList<Integer>();
        this.isTopCardUp = false;
        this.isShow = new boolean[13];

        this.spriteManager = spriteManager;

        for (int i = 0; i < this.card_top.length; ++i) {

            // A 130-unit card scaled from a 1280-wide layout, kept at the 177:130 ratio; at Width
            // 1280 that is 130 by 177.
            this.width = 130.0f * this.gameConfig.Width / 1280.0f;
            this.height = 177.0f * this.width / 130.0f;
            (this.card_top[i] = new Sprite(this.spriteManager.card)).setOrigin(0.0f, 0.0f);
            this.card_top[i].setSize(this.width, this.height);

        }
        this.user_photo = new Sprite(this.spriteManager.user_photo);

        // In ad mode the avatar shrinks to 115 units and drops by `heightPixels` divided by 2.4.
        if (this.gameConfig.isAdshow) {
            this.width = 115.0f * this.gameConfig.Width / 1280.0f;
            this.height = 115.0f * this.width / 115.0f;
            this.user_photo.setSize(this.width, this.height);
            this.user_photo.setPosition(this.getWidth(600.0f), this.getHeight(550.0f) - this.gameConfig.heightPixels / 2.4f);
        } else {
            this.width = 145.0f * this.gameConfig.Width / 1280.0f;
            this.height = 145.0f * this.width / 145.0f;
            this.user_photo.setSize(this.width, this.height);
            this.user_photo.setPosition(this.getWidth(600.0f), this.getHeight(550.0f));
        }
        // Twenty animation frames, each a square twice the avatar width, centred on it, with a
        // central origin so they turn in place.
        for (int i = 0; i < this.WinnerAnimation.length; ++i) {

            this.WinnerAnimation[i] = new Sprite(this.spriteManager.WinnerAnimation[i]);
            this.WinnerAnimation[i].setSize(this.user_photo.getWidth() * 2.0f, this.user_photo.getWidth() * 2.0f);
            this.WinnerAnimation[i].setPosition(this.user_photo.getX() + this.user_photo.getWidth() / 2.0f - this.WinnerAnimation[i].getWidth() / 2.0f, this.user_photo.getY() + this.user_photo.getHeight() / 2.0f - this.WinnerAnimation[i].getHeight() / 2.0f);
            this.WinnerAnimation[i].setOrigin(this.WinnerAnimation[i].getWidth() / 2.0f, this.WinnerAnimation[i].getHeight() / 2.0f);

        }
        this.WinnerCircle = new Sprite(this.spriteManager.WinnerCircle);
        this.WinnerCircle.setSize(this.user_photo.getWidth() * 1.3f, this.user_photo.getWidth() * 1.3f);
        this.WinnerCircle.setPosition(this.user_photo.getX() + this.user_photo.getWidth() / 2.0f - this.WinnerCircle.getWidth() / 2.0f, this.user_photo.getY() + this.user_photo.getHeight() / 2.0f - this.WinnerCircle.getWidth() / 2.0f);
        this.WinnerCircle.setOrigin(this.WinnerCircle.getWidth() / 2.0f, this.WinnerCircle.getHeight() / 2.0f);
        this.WinnerShadeCircle = new Sprite(this.spriteManager.WinnerShadeCircle);
        this.WinnerShadeCircle.setSize(this.user_photo.getWidth() * 1.8f, this.user_photo.getWidth() * 1.8f);
        this.WinnerShadeCircle.setPosition(this.user_photo.getX() + this.user_photo.getWidth() / 2.0f - this.WinnerShadeCircle.getWidth() / 2.0f, this.user_photo.getY() + this.user_photo.getHeight() / 2.0f - this.WinnerShadeCircle.getHeight() / 2.0f);
        this.WinnerShadeCircle.setOrigin(this.WinnerShadeCircle.getWidth() / 2.0f, this.WinnerShadeCircle.getHeight() / 2.0f);
        // Sized to 87% by 89% of the avatar, centred, then nudged up by 2% of the avatar width.
        this.profile_pic = new Sprite(this.spriteManager.profile_pic);
        this.profile_pic.setSize(this.user_photo.getWidth() * 0.87f, this.user_photo.getHeight() * 0.89f);
        this.profile_pic.setPosition(getCenterX(this.user_photo, this.profile_pic), getCenterY(this.user_photo, this.profile_pic) + this.user_photo.getWidth() * 0.02f);
        this.star = new Sprite(this.spriteManager.star_bunch);
        this.starRect[0] = this.user_photo.getWidth() - this.user_photo.getWidth() * 0.4f;
        this.starRect[1] = this.user_photo.getHeight() - this.user_photo.getHeight() * 0.65f;
        // Unlike the right player's badge, this one sits on the avatar's right edge, with 60% of
        // its width inside the avatar and its top 5% above the avatar's top.
        this.starRect[2] = this.user_photo.getX() + this.user_photo.getWidth() - this.starRect[0] * 0.6f;
        this.starRect[3] = this.user_photo.getY() + this.user_photo.getHeight() - this.starRect[1] * 0.95f;
        this.star.setSize(this.starRect[0], this.starRect[1]);
        this.star.setPosition(this.starRect[2], this.starRect[3]);
        // The grey backdrop exactly covers the avatar frame.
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
     * Byte count of the bitmap, or row bytes times height where `getByteCount` is not available.
     */
    public static long getSizeInBytes(final Bitmap bitmap) {
        if (AndroidVersion.isHoneycombMr2OrHigher()) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
    
    /**
     * Encoding, decoding and padding run synchronously on the caller's thread, so this try block
     * catches decode failures.
     */
    public void LoadImage(final Bitmap uploadedImage) {
        try {
            final ByteArrayOutputStream outPutStream = new ByteArrayOutputStream();
            uploadedImage.compress(Bitmap.CompressFormat.PNG, 0, outPutStream);
            final byte[] byteArray = outPutStream.toByteArray();
            final int size = (int)getSizeInBytes(uploadedImage);
            // Nothing happens for a bitmap that reports zero bytes.
            if (size != 0) {
                final Pixmap pixmap = new Pixmap(byteArray, 0, byteArray.length);
                final int width = pixmap.getWidth();
                final int height = pixmap.getHeight();
                // Copy into a power-of-two sized pixmap before turning it into a texture
                final Pixmap preparePixmap = new Pixmap(MathUtils.nextPowerOfTwo(pixmap.getWidth()),
                        MathUtils.nextPowerOfTwo(pixmap.getHeight()), pixmap.getFormat());
                preparePixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
                pixmap.dispose();
                // The texture is built and swapped on the render thread, which owns the OpenGL
                // context.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        final Texture t = new Texture(preparePixmap);
                        preparePixmap.dispose();
                        // The region crops back to the decoded size, so the padding stays hidden.
                        final TextureRegion tr = new TextureRegion(t, 0, 0, width, height);
                        final Sprite s = new Sprite(tr);
                        s.setPosition(PlayerCard_TopUser.this.profile_pic.getX(), PlayerCard_TopUser.this.profile_pic.getY());
                        s.setSize(PlayerCard_TopUser.this.profile_pic.getWidth(), PlayerCard_TopUser.this.profile_pic.getHeight());
                        // The atlas' picture stays; an earlier loaded one goes with its sprite.
                        if (PlayerCard_TopUser.this.profile_pic.getTexture() != PlayerCard_TopUser.this.spriteManager.profile_pic.getTexture())
                            PlayerCard_TopUser.this.profile_pic.getTexture().dispose();
                        // Copying `s` gives the new picture the old one's position and size.
                        PlayerCard_TopUser.this.profile_pic = new Sprite(s);
                    }
                });
            }
        }
        catch (GdxRuntimeException e) {
            e.printStackTrace();
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    
    /**
     * Orders `topCard` by `Item_Card`'s natural ordering; no positions are recomputed here.
     */
    public void setSequenceWise() {
        Collections.sort(this.topCard);
    }

    /**
     * Scales a y value from a 720-high layout; 550 at height 1080 gives 825.
     */
    public float getHeight(final float orgHeight) {
        return orgHeight * C.Height / 720.0f;
    }
    
    /**
     * Scales an x value from a 1280-wide layout; 600 at width 1920 gives 900.
     */
    public float getWidth(final float orgWidth) {
        return orgWidth * this.gameConfig.Width / 1280.0f;
    }
    
    /**
     * Shares `spriteManager.name1`, so the white colour applies to every user of that font.
     */
    public void initBitmapFont() {
        this.name = this.spriteManager.name1;
        this.name.setColor(Color.WHITE);
    }
    
    public void resume() {
    }
}
