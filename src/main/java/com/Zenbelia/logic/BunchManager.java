/*
 * Builds the sprites for the central card pile: the pile image, a star badge and a face-down card.
 * Each is sized against a 1280×720 reference layout scaled to the current screen, with heights
 * derived from widths to keep aspect ratios. The open and closed card lists and their direction
 * flags start empty and false, because the constructor only prepares graphics.
 */
package com.Zenbelia.logic;

import DataStore.Item_Card;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;

import utils.C;
import utils.SpriteManager;

public class BunchManager {

	SpriteManager spriteManager;

	public float width, height;

	public Sprite bunch, star, card_close, top;
	public Sprite VipTableTag;
	public BitmapFont pileCounter;
	public AnimationHandler animationHandler;

	public ArrayList<Item_Card> openBunchCard = new ArrayList<Item_Card>();
	public boolean isOpenCardDown = false;
	public boolean isOpenCardDownToRight = false;
	public boolean isOpenCardDownToLeft = false;
	public boolean isOpenCardDownToTop = false;

	public ArrayList<Item_Card> closeBunchCard = new ArrayList<Item_Card>();
	public boolean isBunchCardDown = false;
	public boolean isCloseBunchCardDownToRight = false;
	public boolean isCloseBunchCardDownToLeft = false;
	public boolean isCloseBunchCardDownToTop = false;

	C screenConfig;

	public BunchManager(SpriteManager spriteManager) {

		screenConfig = C.getInstance();
		this.spriteManager = spriteManager;

		pileCounter = spriteManager.pileCounter;
		// The font comes from spriteManager by reference, so making it white also affects any
		// other holder of that font.
		pileCounter.setColor(Color.WHITE);

		bunch = new Sprite(this.spriteManager.bunch);
		// With ads shown, the pile is smaller (110×130 reference) and offset 20 rather than 55
		// scaled units on y. On a 1920-wide screen that gives 165 wide and 195 high.
		if (screenConfig.isAdshow) {
			width = screenConfig.Width * 110 / 1280;
			height = (width * 130) / 110;
			bunch.setSize(width, height);
			bunch.setOrigin(bunch.getWidth() / 2, bunch.getHeight() / 2);
			bunch.setPosition(this.screenConfig.Width / 2 - bunch.getWidth() / 2 + scaleWidth(25), (C.Height / 2 - bunch.getHeight() / 2) + scaleHeight(20));
		}
		else{
			width = screenConfig.Width * 120 / 1280;
			height = (width * 140) / 120;
			bunch.setSize(width, height);
			bunch.setOrigin(bunch.getWidth() / 2, bunch.getHeight() / 2);
			bunch.setPosition(this.screenConfig.Width / 2 - bunch.getWidth() / 2 + scaleWidth(25), (C.Height / 2 - bunch.getHeight() / 2) + scaleHeight(55));
		}

		star = new Sprite(this.spriteManager.star_bunch);
		// width and height are reused for each sprite, so after construction they hold
		// card_close's size, not the pile's.
		width = screenConfig.Width * 50 / 1280;
		height = (width * 50) / 50;
		star.setSize(width, height);
		star.setOrigin(star.getWidth() / 2, star.getHeight() / 2);

		card_close = new Sprite(this.spriteManager.card);
		// At a screen width of 1280 the card is 130×177; other widths scale both values by the
		// same factor.
		width = screenConfig.Width * 130 / 1280;
		height = (width * 177) / 130;
		card_close.setSize(width, height);
		card_close.setOrigin(card_close.getWidth() / 2, card_close.getHeight() / 2);
	}

	/**
	 * Converts a value in the 720-high reference layout to screen units.
	 */
	float scaleHeight(float value) {
		return value * C.Height / 720;
	}

	/**
	 * Converts a value in the 1280-wide reference layout to screen units.
	 */
	float scaleWidth(float value) {
		return value * screenConfig.Width / 1280;
	}
}
