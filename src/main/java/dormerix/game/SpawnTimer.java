/*
 * Alternates between inactive and active phases, timed by adding Gameplay.lastDelta to elapsed.
 * Each switch resets elapsed and count and draws the next phase length. Active phases last about
 * rangeMax (within randomSpan/2) and inactive ones about rangeMin (within rangeWidth/2). Only min
 * and max from configure are stored. For level 0 and non-negative draws, inactive lasts
 * 7000..14999 ms.
 */
package dormerix.game;

import dormerix.engine.Randomizer;

public final class SpawnTimer 
{
	private float elapsed; 
	private float nextTime;
	
	private boolean active;
	
	private int rangeMin;
	private int rangeMax;
	private int rangeWidth;
	private int randomSpan;
	
	private int count;
	
	public SpawnTimer()
	{
		randomSpan = 2;
	}
	
	public final boolean isActive()
	{
		return active;
	}
	
	public final int getCount() { return count; }
	
	public final void increment()
	{
		count++;
	}
	
	public final void configure(int min, int min2, int max, int max2)
	{
		rangeMin = min;
		rangeWidth = 8000;
		rangeMax = max;
		randomSpan = 2;
	}
	
	public final void update()
	{
		elapsed += Gameplay.lastDelta;
		
		if (elapsed >= nextTime)
		{			
			if (active)
			{
				setActive(false);
				return;
			}
			
			setActive(true);

			Randomizer.next();
		}
		
	}
	
	public final void setActive(boolean v)
	{
		active = v;
		elapsed = 0;
		if (v)
		{
			nextTime = rangeMax - randomSpan/2 + (Randomizer.next()%randomSpan); 
			count = 0;
		}
		else
		{
			nextTime = rangeMin - rangeWidth/2 + (Randomizer.next()%rangeWidth); 
			count = 0;
		}
	}
}
