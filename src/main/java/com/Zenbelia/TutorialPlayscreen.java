package com.Zenbelia;

import android.os.Message;

import com.Zenbelia.gameplay.GameView;
import com.Zenbelia.gameplay.TutorialGameView;

import utils.ResponseCodes;

/**
 * The tutorial, started from the dashboard: Playscreen hosting TutorialGameView, with
 * TutorialScorboard at each round's end. TutorialScorboard sends 1016 for the next round and, after
 * the round of 4 cards, ResponseCodes.finger, which closes this screen.
 */
public class TutorialPlayscreen extends Playscreen {

	@Override
	protected GameView newGameView() {
		return new TutorialGameView(this, this);
	}

	@Override
	protected Class<?> roundEndScreen() {
		return TutorialScorboard.class;
	}

	@Override
	protected boolean handleMessage(Message msg) {
		if (msg.what == ResponseCodes.finger) {
			finish();
			overridePendingTransition(R.anim.none, R.anim.activity_gone);
			return false;
		}
		return super.handleMessage(msg);
	}
}
