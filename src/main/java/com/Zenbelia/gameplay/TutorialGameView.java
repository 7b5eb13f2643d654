package com.Zenbelia.gameplay;

import android.app.Activity;

import com.Zenbelia.Playscreen;
import com.Zenbelia.logic.PlayerCard_SelfUser;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 * The game of the tutorial: GameView's rounds, with the finger drawn where the player is to act.
 */
public class TutorialGameView extends GameView {

	/**
	 * The tutorial's step in the round: 0 choose a bid in the bid box, 1 press OK, 2 play a card.
	 * TutorialScorboard sets it back to 0 for the next round.
	 */
	public static int stepCounter;

	/**
	 * What the finger points at in the last frame drawn, or null while the player has nothing to do.
	 */
	public Sprite fingerTarget;

	private SpriteBatch fingerBatch;

	public TutorialGameView(Activity activity, Playscreen playScreen) {
		super(activity, playScreen);
		stepCounter = 0;
	}

	@Override
	public void create() {
		super.create();
		fingerBatch = new SpriteBatch();
	}

	/**
	 * The tutorial plays for no chips: its rounds are dealt without collecting the last table's
	 * stake, which C.Point still holds.
	 */
	@Override
	void CollectBootValueProcess() {
		StartDealingCardProcess();
	}

	/**
	 * Draws the finger over the frame GameView has drawn: above the first bid button while no bid
	 * is chosen, above OK once one is, and above the card to play on the player's turn.
	 */
	@Override
	public void render() {
		super.render();
		if (stepCounter == 0 && selectbid) {
			stepCounter = 1;
		}
		if (stepCounter == 1 && !okbtn) {
			stepCounter = 2;
		}
		Sprite target = null;
		if (ispass && stepCounter == 0) {
			target = spriteManager.mDisbtn[0];
		} else if (ispass && stepCounter == 1) {
			target = spriteManager.Pass_btn;
		} else if (stepCounter == 2 && TurnFPSCounter && !player.card_SelfUser.aimationStarted_SelfUser) {
			// The raised card is played by a second tap; otherwise the first card that may follow
			// the led suit is pointed at.
			int index = getUpCardIndex();
			for (int i = 0; index < 0 && i < PlayerCard_SelfUser.SelfCard.size(); i++) {
				if (!player.card_SelfUser.sprite_change_index[i]) {
					index = i;
				}
			}
			if (index >= 0) {
				target = PlayerCard_SelfUser.SelfCard.get(index).getCardSprite();
			}
		}
		fingerTarget = target;
		if (target != null) {
			Sprite finger = spriteManager.arrow2;
			Rectangle bounds = target.getBoundingRectangle();
			finger.setSize(Gdx.graphics.getWidth() * 60f / 1280f, Gdx.graphics.getWidth() * 60f / 1280f);
			finger.setPosition(bounds.x + bounds.width / 2 - finger.getWidth() / 2, bounds.y + bounds.height);
			fingerBatch.begin();
			finger.draw(fingerBatch);
			fingerBatch.end();
		}
	}
}
