/*
 * Runs one round of the game: a ball, a row of shooter reels mirrored by a row of target reels,
 * score and miss counts, a time limit and a SpawnTimer. Setters for rows, level and limits must
 * come before initLevel, which builds the arrays and the ball that every later call depends on.
 * Each frame, update counts down time, lets the targets chase the ball, and then either moves the
 * ball and tests collisions or waits and re-serves after a scored outcome. computeBounce is the
 * shared contact geometry, and it returns its results through the static Vector2 instances, which
 * callers read back straight after the call.
 */
package dormerix.game;

import dormerix.engine.Randomizer;

public final class ShooterLevel {
	// info
	private int pieceCount;
	/**
	 * Compared against a random remainder mod 15 in update; a higher value makes the targets react
	 * more often.
	 */
	private int difficulty;
	
	/**
	 * Zero means a ball is in flight. Any other value is the stateTimer at which the last outcome
	 * was recorded, which starts the wait before the next serve.
	 */
	private float lastShotTime = 0;
	
	private float score;	
	private float misses;
	
	private boolean finished;
			
	// elements
	private Ball ball;
	
	private Reel[] targets;
	private Reel[] shooters;
	
	public float timeLeft;
	/**
	 * Default time limit is 24 hours in milliseconds.
	 */
	private int timeLimit = 24*3600*1000;
	private int scoreLimit = 100000;
	/**
	 * While set, hits on reels whose direction is not 0 switch that reel to state 3 instead of
	 * bouncing the ball, and the targets stop chasing.
	 */
	private boolean autoPlay;
	private SpawnTimer timer;
	private int level = 0;
	private int rows = 3;
	private int mode = 0;
	
	/**
	 * Result 0 counts a point and any other value a miss. Setting lastShotTime to a non-zero time
	 * takes update out of its in-flight branch.
	 */
	public final void recordOutcome(int result)
	{
		lastShotTime = Gameplay.stateTimer;
		if (result == 0)
		{
			score++;
			Gameplay.topEffectTimer = 1;
		}
		else
		{
			misses++;
			Gameplay.bottomEffectTimer = 1;
		}
	}
	
	public final int getScore() { return (int)score; }
	public final int getMisses() { return (int)misses; }
	
	public final boolean isTimerActive() { return timer.isActive(); }
	
	public final void setTimeLimit(int limit)
	{
		timeLimit = limit;
	}
	
	public final void setScoreLimit(int limit)
	{
		scoreLimit = limit;
	}
	
	public final void setLevel(int level)
	{
		this.level = level;
	}
	
	public final void setRows(int rows)
	{
		this.rows = rows;
	}
	
	public final void setMode(int mode)
	{
		this.mode = mode;
	}
	
	public ShooterLevel()
	{
		difficulty = 1;	
		pieceCount = 0;
		shooters = null;
		targets = null;
		autoPlay = false;
	}
		
	/**
	 * Moves a circle from (m, n) by (dx, dy) toward a circle of the same radius centred at (px1,
	 * py1); contact happens at a centre distance of 2*radius. On a hit it writes the contact
	 * centre to p, the reflected movement to dBall and the contact normal to dReel, and returns 1.
	 * Otherwise it writes the full-move end point to p with zero vectors and returns 0. Example:
	 * start (0,0), move (10,0), centre (12,0), radius 1: bisection stops at about (9.98,0), dReel
	 * is about (10.08,0) and dBall is (-10,0), a straight rebound.
	 */
	private static int computeBounce(float m, float n, float dx, float dy, float px1, float py1, float radius, Vector2 p, Vector2 dBall, Vector2 dReel)
	{
		// line through (m, n) along (dx, dy): a*x + b*y + c = 0
		final float a = dy;
		final float b = -dx;
		
		// c puts (m, n) on the line, so dist below is the perpendicular distance from the other
		// centre to the path.
		float c = -dy*m-b*n;
		
		float dist = dy*px1+b*py1+c;
		dist = (float)Math.abs(dist);
		dist /= (float)Math.sqrt(dy*dy + b*b);
																						
		// Written as a negation so that a NaN distance also enters the contact branch.
		if (!(dist >= radius*2.0f))
		{
			float origX = 0.0f;
			float origY = 0.0f;
			// Solves for (origX, origY), the foot of the perpendicular from the other centre onto
			// the path.
			float c2 = b*px1-a*py1;
			if (dy == 0)
			{
				origY = -c/b;
				origX = (-c2-a*origY)/dx;
			}
			else
			{
				origY = (dx*c-c2*dy)/(dy*a-dx*b); 
				origX = (-c-b*origY)/dy;
			}
									
			float length = (float)Math.sqrt(dx*dx+dy*dy);
			
			// The move is extended by 2*radius, so a circle that stops just short of the foot can
			// still count; diff is the foot's fraction of this extended move.
			float dx2 = (dx/length)*(length+radius*2.0f);
			float dy2 = (dy/length)*(length+radius*2.0f);
														
			float diff;
			if (dx2 != 0)
				diff = (origX-m)/dx2;
			else
				diff = (origY-n)/dy2;
					
			// A foot behind the start or beyond the extended end means no contact this move.
			if (diff <= 0 || diff > 1)
			{
				p.x = m + dx;
				p.y = n + dy;
				
				dBall.x = 0;
				dBall.y = 0;
				dReel.x = 0;
				dReel.y = 0;
				return 0;
			}
			else
			{
			// newDiff is the foot's fraction of the unextended move. Bisection between 0 and
			// newDiff looks for the first point where the circles touch.
			float newDiff;
			if (dx != 0)
				newDiff = (origX-m)/dx;
			else
				newDiff = (origY-n)/dy;
			
			// bisect along the path for the point where the ball just touches
			float low = 0.0f;
			float high = newDiff;
			
			while (true)
			{
				diff = (high+low)/2.0f;
							
				if (Float.isNaN(diff))
				{
					p.x = 0.0f;
					p.y = 0.0f;
					dBall.x = 0;
					dBall.y = 0;
					dReel.x = 0;
					dReel.y = 0;
					return 0;
				}		
						
				// Shrinking all the way to the start reports no contact, with p at the origin.
				if (diff == 0)
				{
					p.x = 0.0f;
					p.y = 0.0f;
					dBall.x = 0;
					dBall.y = 0;
					dReel.x = 0;
					dReel.y = 0;
				
					return 0;
				}
										
				float hitX = m+diff*dx;
				float hitY = n+diff*dy;
								
				dist = (float)Math.sqrt((hitX-px1)*(hitX-px1)+(hitY-py1)*(hitY-py1));
							
				// A contact is accepted when the centre distance lies just outside 2*radius,
				// within 0.05; otherwise the interval is halved toward it.
				if (dist > radius*2.0f && dist < 0.05f+radius*2.0f)
				{
					p.x = hitX;
					p.y = hitY;
					
					if (length > 0)
					{										
						// Unit vector from contact to the other centre, scaled to the move length.
						dReel.x = px1-hitX;
						dReel.y = py1-hitY;
						
						dReel.x /= radius*2.0f;
						dReel.y /= radius*2.0f;
						
						dReel.x *= length;
						dReel.y *= length;
						
						// mirror is the same object as Vector2.ORIGIN, so the reflected direction
						// is read from ORIGIN below.
						Vector2 mirror = Vector2.ORIGIN;
						
						// mirror the start point across the line through the contact point
						final float a2 = dReel.y;
						final float b2 = -dReel.x;
						
						c = -dReel.y*hitX-b2*hitY;
						c2 = b2*m - a2*n;
						
						float xx, yy;
							
						if (dReel.y == 0)
						{
							yy = -c/b2;
							xx = (-c2-a2*yy)/(dReel.x);
						}
						else
						{
							yy = (dReel.x*c-c2*dReel.y)/(dReel.y*a2-dReel.x*b2); 
							xx = (-c-b2*yy)/dReel.y;
						}
									
						float dx3 = xx - m;
						float dy3 = yy - n;
								
						// Reflects the start point across the normal line through the contact
						// point, giving the outgoing direction as a unit vector from the contact.
						mirror.x = xx + dx3;
						mirror.y = yy + dy3;
													
						mirror.x -= hitX;
						mirror.y -= hitY;
					
						float mirrorLength = (float)Math.sqrt(mirror.x*mirror.x+mirror.y*mirror.y);
						mirror.x /= mirrorLength;
						mirror.y /= mirrorLength;
					
						// Scales the outgoing direction back to the original move length.
						dBall.x = Vector2.ORIGIN.x;
						dBall.y = Vector2.ORIGIN.y;
						
						dBall.x *= length;
						dBall.y *= length;
					}
					else
					{
						dReel.x = 0;
						dReel.y = 0;
						
						dBall.x = 0;
						dBall.y = 0;
					}
					
					return 1;
				}
				
				if (dist > radius*2.0f)
					low = diff;
				else
					high = diff;
			}
			
			}
		}
				
		p.x = m + dx;
		p.y = n + dy;
				
		dBall.x = 0;
		dBall.y = 0;
		dReel.x = 0;
		dReel.y = 0;
				
		return 0;
	}
	
	/**
	 * Builds new reels and a ball, replacing any from an earlier round, then resets counters, time
	 * and the timer for the configured level.
	 */
	public final void initLevel()
	{
		timer = new SpawnTimer();
		
		ball = new Ball();
		
		// Clears the old arrays using the previous pieceCount before rows replaces it.
		if (pieceCount != 0)
		{
			for (int i=0; i<pieceCount; i++)
			{
				if (shooters[i] != null)
					shooters[i] = null;
				if (targets[i] != null)
					targets[i] = null;
			}
			shooters = null;
			targets = null;
		}
				
		pieceCount = rows;				
		
		// Row positions along the field. Shooters sit at 100 minus each value and targets at the
		// value itself, so the two rows mirror each other.
		float r[] = {7.5f, 41.5f, 75.5f};
		
		Randomizer.next();
				
		if (pieceCount == 3)
		{
			shooters = new Reel[3];
			targets = new Reel[3];
		
			int state[] = {1, 3, 2};
			int value[] = {18, 5, 10};
			
			for (int i=0; i<pieceCount; i++)
			{		
				shooters[i] = new Reel();
				shooters[i].setup(100-r[i], 0, state[i]);
				shooters[i].setSource(ball);
				shooters[i].setMinOffset(-value[i]);	
				shooters[i].setMaxOffset(value[i]);
					
				targets[i] = new Reel();
				targets[i].setup(r[i], 1, state[i]);
				targets[i].setSource(ball);
				targets[i].setMinOffset(-value[i]);				
				targets[i].setMaxOffset(value[i]);
				
				if (level == 0)
					targets[i].setScale(30.0f);
				else if (level == 1)
					targets[i].setScale(40.0f);
				else if (level == 2)
					targets[i].setScale(50.0f);
				else if (level == 3)
					targets[i].setScale(50.0f);
			}
		}
		else if (pieceCount == 4)
		{
			shooters = new Reel[4];
			targets = new Reel[4];
		
			float r2[] = {8.0f, 20.0f, 44.0f, 68.0f};
			int state[] = {1, 2, 3, 3};
			int value[] = {18, 10, 5, 5};
			
			for (int i=0; i<pieceCount; i++)
			{		
				shooters[i] = new Reel();
				shooters[i].setup(100.0f - r2[i], 0, state[i]);
				shooters[i].setSource(ball);
				shooters[i].setMinOffset(-value[i]);
				shooters[i].setMaxOffset(value[i]);
					
				targets[i] = new Reel();
				targets[i].setup(r2[i], 1, state[i]);
				targets[i].setSource(ball);
				targets[i].setMinOffset(-value[i]);				
				targets[i].setMaxOffset(value[i]);
				
				if (level == 0)
					targets[i].setScale(30.0f);
				else if (level == 1)
					targets[i].setScale(40.0f);
				else if (level == 2)
					targets[i].setScale(50.0f);
				else if (level == 3)
					targets[i].setScale(50.0f);
			}
		}
				
		misses = 0;
		score = 0;
		lastShotTime = Gameplay.stateTimer + 1;
		// This second assignment is the one that holds. Being non-zero, it keeps the ball out of
		// flight: update recentres the ball once stateTimer passes init time + 2000 and serves it
		// after init time + 3000.
		lastShotTime = Gameplay.stateTimer + 1000;
		
		ball.reset(25.0f, 50.0f);
						
		score = 0;
		misses = 0;
		timeLeft = timeLimit;
						
		// Level sets how often the targets react and the timer's active and inactive ranges;
		// levels outside 0..3 keep the previous difficulty.
		if (level == 0)
		{
			difficulty = 1;
			timer.configure(11000, 8000, 8000, 2);
		}
		else if (level == 1)
		{
			difficulty = 2;
			timer.configure(15000, 8000, 7000, 2);
		}
		else if (level == 2)
		{
			difficulty = 8;
			timer.configure(18000, 8000, 5000, 2);
		}
		else if (level == 3)
		{
			difficulty = 14;
			timer.configure(20000, 8000, 4000, 2);
		}
				
		if (rows == 3)
			ball.setRadius(1.4f);
		else if (rows == 4)
			ball.setRadius(1.0f);
						
		finished = false;
		
		// Deactivating also draws the first inactive delay, so the first auto-play phase starts
		// only after that delay.
		timer.setActive(false);
	}
	
	/**
	 * Gives every shooter the same angle and sets it to state 1. A later launch from a shooter
	 * uses a speed of (1.5 + angle/10) * 100, so an angle of 2.5 gives 175.
	 */
	public final void setSpeed(int sgn, float speed)
	{
		for (int i=0; i<pieceCount; i++)
		{
			shooters[i].angle = speed;
			shooters[i].setState(1);
		}
	}
		
	/**
	 * Tests the ball's travel this frame, from (m, n) to (p, r), against each slot of reel s.
	 * Returns 1 when the reel takes the ball, which stops the caller's loop over reels, including
	 * in state 3 where nothing is launched.
	 */
	private final int collideWithShooter(float m, float n, float p, float r, Reel s)
	{		
		// A ball that did not move cannot hit anything.
		if (m == p && n == r)
			return 0;
		
		float rodY = s.getY();
		
		// Skipped when neither end of the travel is within 3 units of the rod's row.
		if (  Math.abs(rodY-n) > 3 &&  Math.abs(rodY-r) > 3)
		{
			return 0;			
		}
		
		float radius = ball.getRadius();
									
		Vector2 hitPoint = Vector2.DOWN;		
		Vector2 velocity = Vector2.LEFT;
		float slotX;
		
		Vector2 direction = Vector2.CENTER;		
		
		float dist;
		
		boolean ret;
		
		for (int i=0; i<s.getCount(); i++)
		{			
			// The slot that last launched the ball is ignored, so the ball does not collide with
			// it again on leaving.
			if (ball.getOwner() == s && ball.getState() == i)
				continue;
					
			slotX = s.getSlotPosition(i);			
						
			ret = computeBounce(m, n, (p-m), (r-n), slotX, rodY, radius, hitPoint, velocity, direction)==1;
			float hitX = hitPoint.x;
			float hitY = hitPoint.y;
			float velX = velocity.x;
			float velY = velocity.y;
			if (ret)
			{					
				// Equivalent to autoPlay with a direction other than 0.
				if (autoPlay && !(autoPlay && s.getDirection() == 0))
				{
					if (s.getState() != 3)
					{
						s.setState(3);
					}
					continue;
				}
						
				dist = (float)Math.sqrt(velX*velX+velY*velY);
				if (dist > 0)
				{
					velX /= dist;
					velY /= dist;
				}
										
				// set velocity
				if (s.getDirection() == 0)										
					velY = -Math.abs(velY);
				// Direction 0 sends the ball toward negative y and direction 1 toward positive y,
				// whatever the reflection gave.
				if (s.getDirection() == 1)
					velY = Math.abs(velY);
							
				if (s.getState() == 2)
				{
					if (s.getDirection() == 0)
						s.setTilt(-80);
					else
						s.setTilt(80);
				}
										
				if (s.getState() > 0 || s.isNearSlot())
				{								
					if (s.getDirection() == 0 && (s.getState() == 1 || s.isNearSlot()))
					{					
						ball.setX(hitX);
						ball.setY(hitY);
					
						// While the timer is active, shooter hits aim at (25, 0) and switch on
						// autoPlay; the second such shot turns the timer off.
						if (timer != null && timer.isActive())
						{
							// x = 25, y = 0			
							direction.x = 25 - ball.getX();
							direction.y = 0 - ball.getY();
							direction.normalize();
							
							ball.launch(direction.x, direction.y, 150.0f, 20.0f, s, i);
							autoPlay = true;
							timer.increment();
							if (timer.getCount() >= 2)
								timer.setActive(false);
						}
						else
						{
							float speed = 1.5f + s.angle/10;
							ball.launch(velX, velY, speed*100, 30.0f, s, i);
						}
					}
															
					else if (s.getState() != 3)
					{
						// Reels not in state 3 bounce the ball at a fixed speed of 100 and set
						// their timer.
						ball.setX(hitX);
						ball.setY(hitY);
			
						ball.launch(velX, velY, 100.0f, 30.0f, s, i);
						s.timer = 1;

					}
					
					return 1;
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * Drags all shooter rows by dx/5 (dx 10 moves 2 units). The ball is treated as standing still
	 * while each slot sweeps sideways, so a slot touching it pushes the ball away along the
	 * contact normal.
	 */
	public final void moveShooters(int dx)
	{
		float ballPosX = ball.getX();
		float ballPosY = ball.getY();
		
		// Every row ends at shooters[0]'s offset plus move, which keeps the rows aligned.
		float dx2 = shooters[0].getOffset();
			
		float move = dx / 5.0f;
		if (move == 0) return;
									
		float rodY;
		float slotX;
		
		for (int i=0; i<pieceCount; i++)
		{
			rodY = shooters[i].getY();		
				
			for (int j=0; j<shooters[i].getCount(); j++)
			{		
				if (ball.getOwner() == shooters[i] && ball.getState() == j)
					continue;
	
				slotX = shooters[i].getSlotPosition(j);
							
				boolean hit = false;
				
				float finalPosX = 0.0f, finalPosY = 0.0f;
				float finalVelX = 0.0f, finalVelY = 0.0f;
				
				// ballPos
	
				if (  Math.abs(rodY-ballPosY) > 3)
					hit = false;
				else
				{
					// Here the slot is the moving circle, so the ball's new direction comes from
					// the contact normal in CENTER.
					hit = computeBounce(slotX, rodY, move, 0, ballPosX, ballPosY, ball.getRadius(), Vector2.DOWN, Vector2.LEFT, Vector2.CENTER) == 1;
					finalPosX = Vector2.DOWN.x;
					finalPosY = Vector2.DOWN.y;
					finalVelX = Vector2.CENTER.x;
					finalVelY = Vector2.CENTER.y;
				}
								
				if (hit)
				{
					// Forces the pushed ball toward negative y.
					if (finalVelY > 0)
						finalVelY = -finalVelY;
					
					if (shooters[i].getState() == 2)
					{
						shooters[i].setTilt(-80);
					}
										
					if (shooters[i].getState() > 0 || shooters[i].isNearSlot())
					{								
						if (shooters[i].getState() == 1 || shooters[i].isNearSlot())
						{
							ball.setX(finalPosX);
							ball.setY(finalPosY);
						
							if (timer != null && timer.isActive())
							{
								// x = 25, y = 0					
								Vector2.CENTER.x = 25 - ball.getX();
								Vector2.CENTER.y = 0 - ball.getY();
								
								ball.launch(Vector2.CENTER.x, Vector2.CENTER.y, 150.0f, 20.0f, shooters[i], j);
								autoPlay = true;
								timer.increment();
								if (timer.getCount() >= 2)
									timer.setActive(false);
							}
							else
							{
								ball.launch(finalVelX, finalVelY, 150.0f, 30.0f, shooters[i], j);
								
								shooters[i].timer = 1;
							}
						}				
						else if (shooters[i].getState() != 3)
						{
							ball.setX(finalPosX);
							ball.setY(finalPosY);
				
							ball.launch(finalVelX, finalVelY, 100.0f, 30.0f, shooters[i], j);
							shooters[i].timer = 1;

						}
					}
					
					break;
				}
			}
		
			// The offset changes only after the hit test, which uses slot positions from before
			// this move.
			shooters[i].setOffset(dx2+move);
		
			
		}
	}

	/**
	 * Called once per frame. It ends the round when time runs out, moves the targets, and then
	 * either advances a ball in flight or handles the pause and serve after an outcome.
	 */
	public final void update()
	{
		timeLeft -= Gameplay.lastDelta;
		
		// timeLeft keeps dropping after finishing, but nothing else runs.
		if (finished) return;
		
		if (timeLeft <= 0)
		{
			timeLeft = 0;
			if (!finished)
			{
				Gameplay.enterResultState();
				finished = true;
			}
			return;
		}
		
		if (!autoPlay)
		{
			// Remainders from 0 up to difficulty pass; at difficulty 14 every remainder below 15
			// passes, so the targets react every frame.
			if (Randomizer.next()%15 <= difficulty)
			{
				float motionDx = 0;
				float y = ball.getY();
				float x = ball.getX();
			
				// The row that moves is chosen by the ball's y band: thirds split at 40 and 70,
				// quarters at 25, 50 and 75.
				if (pieceCount == 3)
				{
					if (y < 40)
						motionDx = targets[0].computeMove();
					else if (y < 70)
						motionDx = targets[1].computeMove();
					else 
						motionDx = targets[2].computeMove();
				}
				else if (pieceCount == 4)
				{
					if (y < 25)
						motionDx = targets[0].computeMove();
					else if (y < 50)
						motionDx = targets[1].computeMove();
					else if (y < 75)
						motionDx = targets[2].computeMove();
					else
						motionDx = targets[3].computeMove();
				}
							
				if (motionDx != 0)
				{				
					// As with the shooters, all target rows move together from targets[0]'s
					// offset.
					float dx2 = targets[0].getOffset();
					
					float rodY, slotX;
					
					for (int i=0; i<pieceCount; i++)
					{
						rodY = targets[i].getY();
						
						for (int j=0; j<targets[i].getCount(); j++)
						{								
							if (ball.getOwner() == targets[i] && ball.getState() == j)
								continue;
						
							slotX = targets[i].getSlotPosition(j);
						
							boolean hit = false;
							
							float finalVelX = 0.0f, finalVelY = 0.0f;
							
							if (  Math.abs(rodY-y) > 3)
								hit = false;
							else
							{
								hit = computeBounce(slotX, rodY, motionDx, 0, x, y, ball.getRadius(), Vector2.DOWN, Vector2.LEFT, Vector2.CENTER) == 1;
								finalVelX = Vector2.CENTER.x;
								finalVelY = Vector2.CENTER.y;
							}
									
							if (hit)
							{
								// Target hits always push the ball toward positive y.
								if (finalVelY < 0)
									finalVelY = -finalVelY;
														
								targets[i].setTilt(50);
							
								ball.launch(finalVelX, finalVelY, 100.0f, 30.0f, targets[i], j);
								break;
							}
						}
						
						targets[i].setOffset(dx2+motionDx);
						targets[i].setTilt(0);
					}
				}
			}
		}

		// Ball in flight: advance the timer and ball, then test the travel segment read back from
		// ORIGIN and RIGHT. Each row's shooter is tested before its target, stopping at the first
		// reel that takes the ball.
		if (lastShotTime == 0)
		{
			timer.update();
		
			ball.step(Vector2.ORIGIN, Vector2.RIGHT);
			float m = Vector2.ORIGIN.x;
			float n = Vector2.ORIGIN.y;
			float p = Vector2.RIGHT.x;	
			float r = Vector2.RIGHT.y;
			
			for (int i=0; i<pieceCount; i++)
			{
				if (collideWithShooter(m, n, p, r, shooters[i]) != 0)
					break;
				if (collideWithShooter(m, n, p, r, targets[i]) != 0)
					break;
			}
		}
		else
		{
			// Once score or misses reaches the limit, the round ends 1000 ms after the last
			// outcome by zeroing timeLeft.
			if (score >= scoreLimit || misses >= scoreLimit)
			{
				if (Gameplay.stateTimer - lastShotTime > 1000)
				{
					timeLeft = 0;
					return;
				}
			}
			else
			{
				// After 1000 ms the ball is held at the centre, and this repeats every frame until
				// the serve.
				if (Gameplay.stateTimer - lastShotTime > 1000)
					ball.reset(25.0f, 50.0f);
			}
		
			if (Gameplay.stateTimer - lastShotTime > 2000)
			{
				ball.reset(25.0f, 50.0f);
					
				// For remainders 0..100 the serve has |x| from 0.2 to 0.7 and |y| from 0.6 to 0.9,
				// each with a random sign, before normalising. For example, (0.45, 0.75) becomes
				// about (0.514, 0.857).
				float dx2 = .2f+.5f*(Randomizer.next()%101/100.0f);
				if (Randomizer.next()%100 > 50)
					dx2 = -dx2;
				float dy2 = .6f+.3f*(Randomizer.next()%101/100.0f);
				if (Randomizer.next()%100 > 50)
					dy2 = -dy2;
									
				float d = (float)Math.sqrt(dx2*dx2+dy2*dy2);
				dx2 /= d; dy2 /= d;
									
				ball.launch(dx2, dy2, 20.0f, 5.0f, null, -1);
				
				ball.release();
				
				lastShotTime = 0;
			}
		}
	}
	
	/**
	 * Draws every reel and then the ball, and only after that updates the reels, so the frame
	 * shows positions from before this update.
	 */
	public final void step()
	{	
		for (int i=0; i<pieceCount; i++)	
		{				
			shooters[i].draw();
			targets[i].draw();			
		}
				
		ball.draw();
						
		for (int i=0; i<pieceCount; i++)	
		{				
			shooters[i].update();
			targets[i].update();
		}
	}
	
	public final void setAutoPlay(boolean value)
	{
		autoPlay = value;
	}
}
