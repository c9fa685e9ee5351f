/*
 * Connects engine callbacks to the game modules. initialize loads career and achievement data and
 * seeds the randomizer, stepLoading is called repeatedly to run the load sequence, and startGame
 * installs the first screen. After that, advance and updateGame forward each frame to Gameplay's
 * update and render. Touch and key events become calls on the current shot, through gesture state
 * held in static fields that release resets.
 */
package dormerix.game;

import dormerix.app.GameHandler;
import dormerix.core.Game;
import dormerix.engine.KeyEvent;
import dormerix.engine.Logger;
import dormerix.engine.Randomizer;
import dormerix.engine.TouchEvent;
import dormerix.menu.StartScreen;
import dormerix.sprite.ImageCache;
import dormerix.ui.Screen;
import java.io.DataInputStream;

final public class GameController extends GameHandler 
{	
	private DataInputStream input = null;
	private int loadStep = 0;

	public static boolean leftPressed = false;
	public static boolean rightPressed = false;
		 	
	/**
	 * Static gesture state: last tracked point, plus the first point and start time of the gesture
	 * in progress; -1 means nothing is tracked.
	 */
	private static int lastX = -1, lastY = -1;
	private static int startX = -1, startY = -1, touchStartTime = -1;
	
	public GameController()
	{
	}

	public final int initialize()
	{
		CareerStorage.resetCareer();
		CareerStorage.loadCareer();
		
		AchievementStore.load();
		
		AchievementPopup.init();
		
		Randomizer.init();
		// The cast applies before the modulo, so the seed falls in -999..999.
		Randomizer.seed((int)System.currentTimeMillis()%1000);
		
		return 1;		
	}
	
	public final int release()
	{
		// Clears cached images and then reloads the ball image. It also rewinds loadStep so the
		// next load starts over from step 0.
		ImageCache.clear();
		
		BallRenderer.loadBallImage();
		
		input = null;
		loadStep = 0;
		
		lastX = -1;
		lastY = -1;
		
		startX = -1;
		startY = -1;
		touchStartTime = -1;
		
		return 1;
	}
			
	/**
	 * Each call advances one step. Steps 0 and 1 only move on, step 2 rescales, and step 3 resets
	 * gameplay. At step 4 no branch matches, so later calls do nothing and return 1. If a step
	 * throws, loadStep is left as it was, so that step runs again on the next call.
	 */
	public final int stepLoading()
	{
		try
		{
			if (loadStep == 0)
				loadStep = 1;
			else if (loadStep == 1)
				loadStep = 2;						
			else if (loadStep == 2)
			{			
				Gameplay.updateScale();
				loadStep = 3;
			}
			else if (loadStep == 3)
			{
				Gameplay.reset();
						
				loadStep = 4;
			}			
			return 1;
		}
		catch (Exception e)
		{
			Logger.log(16, "Engine loading error!!!");
			System.out.println("stepLoading ERROR !!!!!!!");
			return 0;
		}
	}
		
	public final int startGame()
	{
		Screen.setCurrent(Gameplay.gameCanvas = new StartScreen());
		
		Game.state = 4;
		Game.newGame();
		    
		return 1;
	}
	
	public final void advance(long ms)
	{						
		Gameplay.update((int)ms);
	}
	
	public final void updateGame()
	{							
		Gameplay.render();
	}
			
	public final void onTouch(TouchEvent touch)
	{	  	
		// Any exception thrown while handling the touch is swallowed, so the event is dropped.
		try
		{
		
			if (touch.action == 0)
			{
				// A gesture counts as a flick only if it started less than 500 ms of stateTimer
				// ago and is mostly vertical (vertical travel more than five times horizontal).
				if (startX >= 0 && startY>= 0)
				{
					if (Gameplay.stateTimer - touchStartTime < 500)
					{
						if (Math.abs(touch.y-startY) > 5 * Math.abs(touch.x-startX))
						{
							float sign = 1;
							// Distance is measured from the last tracked point, not the start.
							// With screenHeight 800 and 250 px of travel, the speed passed is 250
							// / 100 = 2.5.
							float dist = Math.abs(touch.y - lastY);
							
							Gameplay.getShotController().getShot().setSpeed((int)sign, dist/(Game.screenHeight / 8.0f));
						}
					}
				}
				
				startX = -1;
				startY = -1;
				touchStartTime = -1;
				
				lastX = -1;
				lastY = -1;
			}
			else if (touch.action == 1)
			{
				// Dragging shifts the shooters by the horizontal change since the previous point.
				// A coordinate of 0 is treated as untracked here.
				if (lastX > 0 && lastY > 0)
				{
					Gameplay.getShotController().getShot().moveShooters(touch.x - lastX);
				}
				
				lastX = touch.x;
				lastY = touch.y;
				
				// Only the first move of a gesture records its start point and time.
				if (startX >= 0 || startY >= 0) return;
				
				startX = lastX;
				startY = lastY;
				touchStartTime = Gameplay.stateTimer;
			}
		}
		catch (Exception e)
		{}
	}
	
	public final void onKey(KeyEvent ki)
	{
		if (ki.pressed)
		{		
			// Key presses set the left/right flags that the game polls; releasing a key only
			// clears them.
			if (ki.keyCode == 52)
				leftPressed = true;
			else if (ki.keyCode == 54)
				rightPressed = true;
			else if (ki.keyCode == 50)
				Gameplay.getShotController().getShot().setSpeed(1, 1);
		}
		else
		{
			if (ki.keyCode == 52)
				leftPressed = false;
			else if (ki.keyCode == 54)
				rightPressed = false;
		}		
	} 
	
	
}
