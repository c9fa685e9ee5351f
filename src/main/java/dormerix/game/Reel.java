/*
 * Models one rod of figures at row y that slides sideways to follow a ball and plays short spin
 * and bonus animations. setup fixes the slot layout and puts the rod at rest. computeMove then
 * returns a limited step toward the ball, and the caller applies it through setOffset. setState
 * starts timed animations keyed to Gameplay.stateTimer. update advances rotation, returns expired
 * animations to state 2 and draws the rod and visible figures, while draw adds their shadows.
 * setSource and setScale must be called before computeMove, which reads both.
 */
package dormerix.game;

public final class Reel {
    private Ball source;
    private int direction;
    private float y;
    /**
     * Gameplay.stateTimer value recorded when state 1 starts; update and the spin frames measure
     * elapsed time from it. bonusStartTime does the same for state 3.
     */
    private int spinStartTime;
    private int bonusStartTime;
    /**
     * Distance of each figure from the rod's offset. There are four entries, so a count above 4
     * would index past the end in the loops below.
     */
    private float[] slotOffsets;
    /**
     * Multiplied by 360 in setState to give the starting spin rotation, so a value of 1 means one
     * full turn.
     */
    protected float angle;
    private float offset;
    private float minOffset;
    private float maxOffset;
    /**
     * Takes the values 0 to 3 handled below: 2 is rest, 1 a timed spin and 3 a timed bonus spin.
     * In states 0 and 3 computeMove returns no movement, and in state 0 update drives rotation
     * toward plus or minus 90.
     */
    private int state;
    private int count;
    /**
     * In degrees. setTilt clamps it to plus or minus 40, states 1 and 3 start it at multiples of
     * 360, and isNearSlot tests it against whole turns.
     */
    private float rotation;
    /**
     * Speed factor for computeMove. It is zero until setScale is called, and with zero the step is
     * capped at 0, so the rod cannot move.
     */
    private float scale;

    // sequence definitions for the different animation patterns
    private int[] idlePattern;
    /**
     * Frame numbers cycled every 25 time units during a spin; bonusPattern uses the same frames in
     * reverse order. Frame 1 is drawn whenever no animation is running.
     */
    private int[] spinPattern;
    private int[] bonusPattern;

    /**
     * Idle animation clock. It advances only while above zero, so it starts only once it is set
     * positive. It drops back to 0 on reaching 400, so the idle frame index stays within 0 to 3 at
     * 100 units each.
     */
    int timer = 0;

    public Reel() {
        this.idlePattern = new int[]{ 0, 4, 3, 2, 1 };
        this.spinPattern = new int[]{ 5, 6, 7, 8, 9, 1 };
        this.bonusPattern = new int[]{ 9, 8, 7, 6, 5, 1 };

        direction = 0;
        source = null;
        offset = 0.0f;
        minOffset = 0.0f;
        maxOffset = 0.0f;
        this.slotOffsets = new float[4];
        this.spinStartTime = 0;
        this.bonusStartTime = 0;
        this.angle = 0.0f;
    }

    public final void setSource(Ball source) {
        this.source = source;
    }

    // set up a rod at row y with count players
    public final void setup(float y, int direction, int count) {
        // Puts the rod at rest in state 2 and spaces the figures evenly across a width of 50; for
        // count 3 the slots sit at 11, 25 and 39, 14 apart. A count outside 1 to 4 leaves
        // slotOffsets as they were.
        this.state = 2;
        this.direction = direction;
        this.y = y;
        this.count = count;

        if (this.count == 1) {
            this.slotOffsets[0] = 25.0f;
            this.minOffset = -(this.slotOffsets[0] - 3.f);
            this.maxOffset = this.slotOffsets[0] - 3.f;
            
        } else if (this.count == 2) {
            this.slotOffsets[0] = 16.0f;
            this.slotOffsets[1] = 34.0f;
            this.minOffset = -(this.slotOffsets[0] - 3.f);
            this.maxOffset = this.slotOffsets[0] - 3.f;

        } else if (this.count == 3) {
            this.slotOffsets[0] = 11.0f;
            this.slotOffsets[1] = 25.0f;
            this.slotOffsets[2] = 39.0f;
            this.minOffset = -(this.slotOffsets[0] - 3.f);
            this.maxOffset = this.slotOffsets[0] - 3.f;

        } else if (this.count == 4) {
            this.slotOffsets[0] =  7.0f;
            this.slotOffsets[1] = 19.0f;
            this.slotOffsets[2] = 31.0f;
            this.slotOffsets[3] = 43.0f;
            this.minOffset = -(this.slotOffsets[0] - 3.f);
            this.maxOffset = this.slotOffsets[0] - 3.f;
        }
        // Whatever count was given, the slide range ends as -9 to 9; setMinOffset and setMaxOffset
        // can change it afterwards.
        this.minOffset = -9.f;
        this.maxOffset =  9.f;
        this.rotation = 0.0f;
        this.offset = 0.0f;
        this.spinStartTime = 0;
        this.bonusStartTime = 0;
    }

    /**
     * Tilt is ignored in state 0 and clamped to the range -40 to 40 otherwise, so 55 becomes 40.
     */
    public final void setTilt(float tilt) {
        if (this.state > 0) {
            this.rotation = tilt;
            if (this.rotation < -40.0f) {
                this.rotation = -40.0f;
            }
            if (this.rotation > 40.0f) {
                this.rotation = 40.0f;
            }
        }
    }

    /**
     * Returns the signed step that moves the nearest figure toward the ball's x, limited by speed
     * and by the slide range, but does not apply it. States 0 and 3 give 0. A null source throws
     * NullPointerException here.
     */
    public final float computeMove() {
        if (this.state == 0 || this.state == 3) {
            return 0.0f;
        }
        // Largest step allowed this frame, scaled by the time since the last frame: lastDelta 20
        // with scale 50 gives 1.0.
        float delta = (Gameplay.lastDelta * this.scale / 1000.0f);
        float x = this.source.getX();
        // Starts far beyond any real gap so the first slot always replaces it. With count 0 it
        // stays at 1000 and the clamps below cut it down.
        float move = 1000.0f;
        for (int i = 0; i < this.count; i++) {
            float position = getSlotPosition(i);
            float actualMove = x - position;
            if (Math.abs(actualMove) < Math.abs(move)) {
                move = actualMove;
            }
        }
        // Rows with y below 10 may move one and a half times as far.
        if (this.y < 10.0f) {
            delta *= 1.5f;
        }
        // Caps the step at plus or minus delta: a gap of 4 with delta 1.0 gives a step of 1.0.
        if (move > 0.0f && move > delta) {
            move = delta;
        }
        if (move < 0.0f && move < -delta) {
            move = -delta;
        }
        // Trims the step so that offset stays in range: offset 8, max 9 and step 3 give a step of
        // 1.
        if (this.offset + move > this.maxOffset) {
            move = this.maxOffset - this.offset;
        } else if (this.offset + move < this.minOffset) {
            move = this.minOffset - this.offset;
        }
        return move;
    }

    /**
     * Entering state 1 or 3 records the start time and sets a starting rotation whose sign follows
     * direction, negative for direction 0. State 2 zeroes rotation and both start times, and state
     * 0 clears only the start times.
     */
    public final void setState(int t) {
        this.state = t;
        if (this.state == 1) {
            this.spinStartTime = Gameplay.stateTimer;
            if (this.direction == 0) {
                this.rotation = -this.angle * 360.0f;
            } else {
                this.rotation = this.angle * 360.0f;
            }
        } else if (this.state == 2) {
            this.rotation = 0.0f;
            this.spinStartTime = 0;
            this.bonusStartTime = 0;
        } else if (this.state == 0) {
            this.spinStartTime = 0;
            this.bonusStartTime = 0;
        } else if (this.state == 3) {
            // The bonus spin starts twelve turns out, at 4320 degrees.
            this.bonusStartTime = Gameplay.stateTimer;
            if (this.direction == 0) {
                this.rotation = -12.0f * 360.0f;
            } else {
                this.rotation = 12.0f * 360.0f;
            }
        }
    }

    /**
     * True when rotation lies strictly within 30 degrees of a whole turn from 0 to 6 turns (0, 360
     * and so on up to 2160), and never in state 3. For example 365 passes, while 200 and 2200 do
     * not.
     */
    public final boolean isNearSlot() {
        if (this.state == 3) {
            return false;
        }
        if (this.rotation < 30.0f && this.rotation > -30.0f) {
            return true;
        }
        if (this.rotation < 390.0f && this.rotation > 330.0f) {
            return true;
        }
        if (this.rotation < 750.0f && this.rotation > 690.0f) {
            return true;
        }
        if (this.rotation < 1110.0f && this.rotation > 1050.0f) {
            return true;
        }
        if (this.rotation < 1470.0f && this.rotation > 1410.0f) {
            return true;
        }
        if (this.rotation < 1830.0f && this.rotation > 1770.0f) {
            return true;
        }
        if (this.rotation < 2190.0f && this.rotation > 2130.0f) {
            return true;
        }
        return false;
    }

    /**
     * Advances the animation for one frame, then draws the rod and each figure whose position is
     * strictly between 0 and 50, choosing the frame from the state.
     */
    public final void update() {

        if (timer > 0) {
            timer += Gameplay.lastDelta;

            if (timer >= 400) {
                timer = 0;
            }
        }

        // At rest, rotation eases back to 0 by 10 degrees per call without overshooting: 25
        // becomes 15, then 5, then 0.
        if (this.state == 2) {
            if (this.rotation > 0.0f) {
                this.rotation -= 10.0f;
                if (this.rotation < 0.0f) {
                    this.rotation = 0.0f;
                }
            }
            else if (this.rotation < 0.0f) {
                this.rotation += 10.0f;
                if (this.rotation > 0.0f) {
                    this.rotation = 0.0f;
                }
            }
        }

        else if (this.state == 1) {
            // A spin ends once more than 500 stateTimer units have passed, and a bonus spin after
            // more than 750. Neither branch changes rotation while the animation runs.
            if (Gameplay.stateTimer - this.spinStartTime > 500) {
                this.state = 2;
            }
        }

        else if (this.state == 3) {
            if (Gameplay.stateTimer - this.bonusStartTime > 750) {
                this.state = 2;
            }
        }

        else if (this.direction == 0) {
            this.rotation -= 30.0f;
            if (this.rotation < -90.0f) {
                this.rotation = -90.0f;
            }
        }
        else {
            this.rotation += 30.0f;
            if (this.rotation > 90.0f) {
                this.rotation = 90.0f;
            }
        }

        
        BallRenderer.drawRod(25.0f, this.y);
        for (int i = 0; i < this.count; i++) {
            float position = this.offset + this.slotOffsets[i];
            
            // Figures outside the open band from 0 to 50 are not drawn here and get no shadow in
            // draw.
            if (position > 0.0f && position < 50.0f) {
                if (this.state == 2 || this.state == 0) {
                    if (timer != 0) {
                        // While the idle clock runs, timer 250 gives index 2 and idle frame 3.
                        int idx = timer / 100;

                        if(idx < 0) {
                            idx = 0;
                        }
                        else if(idx >= idlePattern.length) {
                            idx = idlePattern.length - 1;
                        }

                        BallRenderer.drawPlayerFrame(this.direction, position, this.y, idlePattern[idx]);
                    }
                    else {
                        BallRenderer.drawPlayerFrame(this.direction, position, this.y, 1);
                    }
                }

                else if (this.state == 1) {
                    int elapsed = Gameplay.stateTimer - this.spinStartTime;

                    if (elapsed <= 500 && elapsed > 0) {
                        // A new frame every 25 units, wrapping over six entries: elapsed 130 gives
                        // step 5, index 5 and frame 1. Outside the range 1 to 500, frame 1 is
                        // drawn.
                        int step = elapsed / 25;
                        int index = step % this.spinPattern.length;
                        BallRenderer.drawPlayerFrame(this.direction, position, this.y, this.spinPattern[index]);
                    }
                    else {
                        BallRenderer.drawPlayerFrame(this.direction, position, this.y, 1);
                    }
                }
                else if (this.state == 3) {
                    int elapsed = Gameplay.stateTimer - this.bonusStartTime;
                    if (elapsed <= 750 && elapsed > 0) {
                        // Same timing for the bonus sequence: elapsed 300 gives step 12, index 0
                        // and frame 9.
                        int step = elapsed / 25;
                        int index = step % this.bonusPattern.length;
                        BallRenderer.drawPlayerFrame(this.direction, position, this.y, this.bonusPattern[index]);
                    }
                    else {
                        BallRenderer.drawPlayerFrame(this.direction, position, this.y, 1);
                    }
                }
            }
        }
    }

    /**
     * Draws a shadow under each figure, using the same visibility band as update.
     */
    public final void draw() {
        for (int i = 0; i < this.count; i++) {
            float position = this.offset + this.slotOffsets[i];
            if (position > 0.0f && position < 50.0f) {
                BallRenderer.drawShadow(position, this.y);
            }
        }
    }

    public final int getDirection() {
        return this.direction;
    }

    public final int getCount() {
        return this.count;
    }

    public final float getY() {
        return this.y;
    }

    public final float getOffset() {
        return this.offset;
    }

    /**
     * Clamps to the current slide range, so a step from computeMove can be added directly; 12 with
     * a maximum of 9 stores 9.
     */
    public final void setOffset(float offset) {
        if (offset < this.minOffset) {
            offset = this.minOffset;
        }
        else if (offset > this.maxOffset) {
            offset = this.maxOffset;
        }
        this.offset = offset;
    }

    /**
     * Absolute x of figure idx. idx must be below 4, and positions are meaningful only below
     * count.
     */
    public final float getSlotPosition(int idx) {
        return this.offset + this.slotOffsets[idx];
    }

    public final int getState() {
        return this.state;
    }

    /**
     * Neither setter reclamps the current offset; the new bound takes effect at the next setOffset
     * or computeMove.
     */
    public final void setMaxOffset(float maxOffset) {
        this.maxOffset = maxOffset;
    }

    public final void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }
}
