package com.Zenbelia.gameplay;

import com.Zenbelia.logic.AnimationHandler;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.HashMap;

import utils.C;
import utils.PreferenceManager;
import utils.SpriteManager;

public class GameView implements  ApplicationListener, InputProcessor
{

	public static boolean Turetoleft;
	public static boolean Turetoright;
	public static boolean Turetotop;
	public static boolean isTouch;
	public static boolean is_Box;
	public static boolean ispass = false;
	public static int self_user_temp2 = 0;
	public static boolean isFirstTime = true;
	private AnimationHandler animpassscreen;
	private SpriteBatch mBatch;
	private PreferenceManager preferenceManager;
	private HashMap<String, String> animalList;
	private HashMap<String, String> user_left;
	private HashMap<String, String> user_top;
	public SpriteManager spriteManager;
	private C c;

	private boolean[] changespri;
	private boolean[] Clickspri;


	// Animates the box across the pass screen; after 30 frames resets the card selection state.
	private void Passscreen() {

		if (self_user_temp2 >= 30){

			for (int i = 0; i < Clickspri.length; i++) {
				Clickspri[i] = false;
			}

			for (int i = 0; i < changespri.length; i++) {
				changespri[i] = false;
			}

			// Marks indices 0 through currentTotalCard inclusive, so currentTotalCard + 1 entries
			// become true, limited by the array length.
			for (int i = 0; i < changespri.length; i++) {
				if (i <= c.currentTotalCard) {
					changespri[i] = true;
				}

			}
			is_Box = false;

			// Resetting the counter lets the next pass animation start again from frame 0.
			self_user_temp2=0;
			ispass = true;
			isTouch =false;

		}else {
			Turetoleft = false;
			Turetoright = false;
			Turetotop = false;
			// Frame index runs 0 to 29 here, so animpassscreen.x and y need at least 30 entries.
			spriteManager.Box.setPosition(animpassscreen.x[self_user_temp2],animpassscreen.y[self_user_temp2]);
			draw(spriteManager.Box,mBatch);
			self_user_temp2++;
		}

	}

	private void Progress_data() {

		String hp = "15";
		String health_point2 = "18";
		String health_point3 = "52";
		System.out.println("_checkProgressData  start method ");

        try {
            hp = animalList.get("hp");
        }catch (Exception e){}

        // A missing "hp" key gives null, which falls back to the default.
        if (hp == null){
            hp = "15";
        }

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
		
		// The flag is static, so IncreaseGamePlay runs once per process, not once per round.
		if(isFirstTime){
			IncreaseGamePlay();	
			isFirstTime=false;
		} 

		PreferenceManager.SetRoundCounter(PreferenceManager.getRoundCounter() + 1);

	}

}
