/*
 * Lays out and updates the display for the left-hand player: 13 card sprites, an avatar with
 * winner circles, animation frames, a star badge and a replaceable profile picture. Most avatar
 * pieces are positioned relative to user_photo, so user_photo has to be sized and placed before
 * them. LoadImage converts a bitmap on the calling thread but builds the texture on the render
 * thread. setSequenceWise sorts leftCard and then recomputes the static card position arrays.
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

public class PlayerCard_LeftUser {
    public Sprite WinnerCircle;
    public Sprite WinnerShadeCircle;
    public Sprite star;
    public Sprite profile_pic;
    public Sprite user_photo;
    public Sprite VipUserTag;
    public Sprite WinnerAnimation[] = new Sprite[20];
    public Sprite greyBg;
    public Sprite gift_icon;

    /**
     * Static, so every instance shares these arrays; setAngleandPos replaces them with fresh
     * 13-entry arrays on each call.
     */
    public static float card_X_pos[];
    public static float card_Y_pos[];
    public BitmapFont name;
    public Sprite card_left[] = new Sprite[13];
    public ArrayList<Item_Card> leftCard = new ArrayList<Item_Card>();
    public ArrayList<Integer> userKaptCard = new ArrayList<Integer>();
    public Sprite card_space;
    public AnimationHandler animationHandler;

    public boolean isLeftCardUp = false;
    public boolean isShow[] = new boolean[13];

    SpriteManager spriteManager;
    C screenConfig = C.getInstance();
    float[] starBounds = new float[4];

    public float width, height;

    public PlayerCard_LeftUser(Activity activity, SpriteManager spriteManager) {

        this.spriteManager = spriteManager;

        for (int i = 0; i < card_left.length; i++) {

            width = screenConfig.Width * 130 / 1280;
            height = (width * 177) / 130;
            card_left[i] = new Sprite(this.spriteManager.card);
            // The origin is the bottom-left corner, so any rotation pivots there rather than at
            // the card centre.
            card_left[i].setOrigin(0, 0);
            card_left[i].setSize(width, height);
        }
        user_photo = new Sprite(this.spriteManager.user_photo);
        // In ad mode the avatar is smaller and shifted right by heightPixels and down by half of
        // it.
        if (screenConfig.isAdshow) {
            width = screenConfig.Width * 115 / 1280;
            height = (width * 115) / 115;
            user_photo.setSize(width, height);
            user_photo.setPosition(getWidth(56) + screenConfig.heightPixels, getHeight(365) - (screenConfig.heightPixels / 2));
        } else {
            width = screenConfig.Width * 145 / 1280;
            height = (width * 145) / 145;
            user_photo.setSize(width, height);
            user_photo.setSize(getWidth(145), getWidth(145));
            user_photo.setPosition(getWidth(56), getHeight(365));
        }
        for (int i = 0; i < WinnerAnimation.length; i++) {

            // This needs at least 20 frames in spriteManager.WinnerAnimation; each frame is twice
            // the photo width and centred on the photo.
            WinnerAnimation[i] = new Sprite(this.spriteManager.WinnerAnimation[i]);
            WinnerAnimation[i].setSize(user_photo.getWidth() * 2, user_photo.getWidth() * 2);
            WinnerAnimation[i].setPosition(user_photo.getX() + user_photo.getWidth() / 2 - WinnerAnimation[i].getWidth() / 2,
                    user_photo.getY() + user_photo.getHeight() / 2 - WinnerAnimation[i].getHeight() / 2);
            WinnerAnimation[i].setOrigin(WinnerAnimation[i].getWidth() / 2, WinnerAnimation[i].getHeight() / 2);
        }

        WinnerCircle = new Sprite(this.spriteManager.WinnerCircle);
        WinnerCircle.setSize(user_photo.getWidth() * 1.3f, user_photo.getWidth() * 1.3f);
        WinnerCircle.setPosition(user_photo.getX() + user_photo.getWidth() / 2 - WinnerCircle.getWidth() / 2,
                user_photo.getY() + user_photo.getHeight() / 2 - WinnerCircle.getWidth() / 2);
        WinnerCircle.setOrigin(WinnerCircle.getWidth() / 2, WinnerCircle.getHeight() / 2);

        WinnerShadeCircle = new Sprite(this.spriteManager.WinnerShadeCircle);
        WinnerShadeCircle.setSize(user_photo.getWidth() * 1.8f, user_photo.getWidth() * 1.8f);
        WinnerShadeCircle
                .setPosition(user_photo.getX() + user_photo.getWidth() / 2 - WinnerShadeCircle.getWidth() / 2,
                        user_photo.getY() + user_photo.getHeight() / 2 - WinnerShadeCircle.getHeight() / 2);
        WinnerShadeCircle.setOrigin(WinnerShadeCircle.getWidth() / 2, WinnerShadeCircle.getHeight() / 2);

        star = new Sprite(this.spriteManager.star_bunch);

        // The star is 60% of the photo width and 35% of its height, and overhangs the photo's
        // top-right corner by 40% of its own size. For a 145-unit photo at (56,365) that gives an
        // 87×50.75 star at (148.8, 479.55).
        starBounds[0] = user_photo.getWidth() - user_photo.getWidth() * 0.4f;
        starBounds[1] = user_photo.getHeight() - user_photo.getHeight() * 0.65f;
        starBounds[2] = user_photo.getX() + user_photo.getWidth() - starBounds[0] * 0.6f;
        starBounds[3] = user_photo.getY() + user_photo.getHeight() - starBounds[1] * 0.6f;

        star.setSize(starBounds[0], starBounds[1]);
        star.setPosition(starBounds[2], starBounds[3]);

        profile_pic = new Sprite(this.spriteManager.profile_pic);
        // The picture is centred inside the frame at 87%×89% and nudged up by 2% of the frame
        // width.
        profile_pic.setSize(user_photo.getWidth() * 0.87f, user_photo.getHeight() * 0.89f);
        profile_pic.setPosition(getCenterX(user_photo, profile_pic),
                getCenterY(user_photo, profile_pic) + user_photo.getWidth() * 0.02f);

        greyBg = new Sprite(this.spriteManager.greyBg);
        greyBg.setSize(user_photo.getWidth(), user_photo.getHeight());
        greyBg.setPosition(user_photo.getX(), user_photo.getY());

        initBitmapFont();
    }

    private float getCenterX(Sprite parent, Sprite child) {
        return parent.getX() + parent.getWidth() / 2 - child.getWidth() / 2;
    }

    private float getCenterY(Sprite parent, Sprite child) {
        return parent.getY() + parent.getHeight() / 2 - child.getHeight() / 2;
    }

    public static long getSizeInBytes(Bitmap bitmap) {
        if (AndroidVersion.isHoneycombMr2OrHigher()) {
            // getByteCount exists from this API level on; older devices compute the size as row
            // bytes times height.
            return bitmap.getByteCount();
        }

        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public void LoadImage(final Bitmap image) {

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 0 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 0, bos);

            byte[] imageArray = bos.toByteArray();

            int size = (int) getSizeInBytes(image);

            // A zero-sized bitmap skips the conversion, leaving the current picture unchanged.
            if (size != 0) {
                final Pixmap oldPixmap = new Pixmap(imageArray, 0, imageArray.length);
                final int width = oldPixmap.getWidth();
                final int height = oldPixmap.getHeight();
                // Copy into a power-of-two sized pixmap for the texture
                final int w = MathUtils.nextPowerOfTwo(oldPixmap.getWidth());
                final int h = MathUtils.nextPowerOfTwo(oldPixmap.getHeight());
                // A 300×200 image goes into a 512×256 pixmap at its top-left corner; the
                // TextureRegion later crops back to 300×200.
                final Pixmap newPixmap = new Pixmap(w, h, oldPixmap.getFormat());

                newPixmap.drawPixmap(oldPixmap, 0, 0, 0, 0, oldPixmap.getWidth(), oldPixmap
                        .getHeight());
                oldPixmap.dispose();

                // Textures need the GL context, so creation is posted to the render thread, and
                // newPixmap is released only after upload.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        TextureRegion tex = new TextureRegion(new Texture(newPixmap), 0, 0, width, height);
                        newPixmap.dispose();
                        Sprite temp = new Sprite(tex);
                        temp.setPosition(profile_pic.getX(), profile_pic.getY());
                        temp.setSize(profile_pic.getWidth(), profile_pic.getHeight());

                        // The atlas' picture stays; an earlier loaded one goes with its sprite.
                        if (profile_pic.getTexture() != spriteManager.profile_pic.getTexture())
                            profile_pic.getTexture().dispose();
                        profile_pic = new Sprite(temp);

                    }
                });


            }

        } catch (GdxRuntimeException e) {
            // Only libGDX runtime errors are printed; any other exception is discarded.
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    public void SortSequenceWise(ArrayList<Item_Card> cards) {
        // The order comes from Item_Card's natural ordering.
        Collections.sort(cards);
    }

    public void setSequenceWise() {
        // Sorting comes first so the positions computed next follow the new card order.
        SortSequenceWise(leftCard);
        setAngleandPos();
    }

    public void setAngleandPos() {
        card_X_pos = new float[card_left.length];
        card_Y_pos = new float[card_left.length];

        // The bound comes from the shared config, so currentTotalCard must not exceed leftCard's
        // size or 13.
        for (int i = 0; i < screenConfig.currentTotalCard; i++) {

            if (leftCard.size() > 0) {

                // Each card is offset by a third of its width plus 5: with 130-wide cards that
                // gives x = 5, 48.3, 91.7 and so on, while y centres the card vertically.
                card_X_pos[i] = (leftCard.get(i).getCardSprite().getWidth() / 3 * i + 5);
                card_Y_pos[i] = (C.Height / 2 - leftCard.get(i).getCardSprite().getHeight() / 2);

            }
        }
    }

    public float getHeight(float value) {
        return value * C.Height / 720;
    }

    public float getWidth(float value) {
        return value * screenConfig.Width / 1280;
    }

    public void initBitmapFont() {

        name = spriteManager.name1;
        // name is the sprite manager's shared font, so setting it to white also changes it for
        // every other user of name1.
        name.setColor(Color.WHITE);
    }

    public void resume() {
    }

}
