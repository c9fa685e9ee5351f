/*
 * Moves one ball inside a 50 by 100 field with walls on all sides and an opening in the top and
 * bottom edges. launch() sets a unit direction, bent toward the y axis, plus a speed and a
 * deceleration, and records the launch tick. Each step() then advances the ball by the distance
 * gained since the previous step, bounces it off walls, and reports a goal through the current
 * shot when it crosses an opening. A ball with startTick 0 counts as not launched and moves by dx
 * and dy as a raw per-step velocity instead.
 */
package dormerix.game;

import dormerix.system.DataStore;

public final class Ball {
   private float initialSpeed = 0.0F;
   /**
    * Despite its name, this holds the distance travelled along the path at the previous step, so
    * step() can take the difference.
    */
   private float verticalSpeed;
   private float gravity;
   private float radius;
   private float x;
   private float y;
   private float dx;
   private float dy;
   private static float[] speedFactors = new float[]{0.6F, 0.68F, 0.76F, 0.8F};
   private int startTick = 0;
   private Reel owner = null;
   /**
    * Owner and state stay set only until the first wall bounce; release() then sets them to null
    * and -1.
    */
   private int state = 0;

   /**
    * Writes the position before the move into from and the position after it into to, so callers
    * get the segment covered in this step.
    */
   public final void step(Vector2 from, Vector2 to) {
      float startX = this.x;
      float startY = this.y;
      float newX = startX;
      float newY = startY;
      from.x = startX;
      from.y = startY;
      if (this.startTick == 0.0F) {
         newX += this.dx;
         newY += this.dy;
      } else {
         float elapsed = (float)(Gameplay.stateTimer - this.startTick) / 1000.0F;
         // Uniform deceleration, s = v*t - g*t*t/2: with initialSpeed 60, gravity 40 and t = 0.5
         // s, s = 30 - 5 = 25, and if s was 20 at the previous step, delta is 5.
         float distance = this.initialSpeed * elapsed - 0.5F * this.gravity * elapsed * elapsed;
         float delta = distance - this.verticalSpeed;
         this.verticalSpeed = distance;
         float minDelta = 2.5F * speedFactors[0];
         // Once deceleration makes the gain tiny or negative, the ball still moves at least 2.5 *
         // 0.6 = 1.5 units per step, so it never stops or turns back.
         if (delta < minDelta) {
            delta = minDelta;
         }

         newX += this.dx * (delta);
         newY += this.dy * (delta);
      }

      if (newX < this.radius) {
         newX = this.radius;
         this.dx = -this.dx;
         // Only an unlaunched ball loses speed on a bounce, since its dx and dy are its velocity;
         // a launched ball keeps a unit direction.
         if (this.isNotStarted()) {
            this.dx *= 0.7F;
            this.dy *= 0.7F;
         }

         this.release();
      } else if (newX > 50.0F - this.radius) {
         newX = 50.0F - this.radius;
         this.dx = -this.dx;
         if (this.isNotStarted()) {
            this.dx *= 0.7F;
            this.dy *= 0.7F;
         }

         this.release();
      }

      if (newY < this.radius) {
         // Between x = 13.7 + radius and 36.3 - radius the top edge is open: the ball stops there
         // and the shot records outcome 0 instead of a bounce.
         if (newX > 13.7F + this.radius && newX < 36.3F - this.radius) {
            if (newY < this.radius) {
               newY = this.radius;
               Gameplay.getShotController().getShot().recordOutcome(0);
               Gameplay.getShotController().getShot().setAutoPlay(false);
            }
         } else {
            newY = this.radius;
            this.dy = -this.dy;
            if (this.isNotStarted()) {
               this.dx *= 0.7F;
               this.dy *= 0.7F;
            }

            this.release();
            Gameplay.getShotController().getShot().setAutoPlay(false);
         }
      } else if (newY > 100.0F - this.radius) {
         // The bottom opening runs from 14.2 + radius to 36.3 - radius and records outcome 1.
         if (newX > 14.2F + this.radius && newX < 36.3F - this.radius) {
            if (newY > 100.0F - this.radius) {
               newY = 100.0F - this.radius;
               Gameplay.getShotController().getShot().recordOutcome(1);
               Gameplay.getShotController().getShot().setAutoPlay(false);
            }
         } else {
            newY = 100.0F - this.radius;
            this.dy = -this.dy;
            if (this.isNotStarted()) {
               this.dx *= 0.7F;
               this.dy *= 0.7F;
            }

            this.release();
            Gameplay.getShotController().getShot().setAutoPlay(false);
         }
      }

      this.x = newX;
      this.y = newY;
      to.x = newX;
      to.y = newY;
   }

   public final void launch(float dirX, float dirY, float speed, float gravity, Reel owner, int state) {
      // Only the first speed factor is applied, so a speed of 100 becomes 60.
      float scaledSpeed = speed * speedFactors[0];
      float length = (float)Math.sqrt((double)(dirX * dirX + dirY * dirY));
      dirX /= length;
      dirY /= length;
      this.startTick = Gameplay.stateTimer;
      this.verticalSpeed = 0.0F;
      this.dx = dirX;
      this.dy = dirY;
      this.initialSpeed = scaledSpeed;
      this.gravity = gravity;

      float nx = this.dx;
      float ny = this.dy;

      // angle of the direction to the y axis in degrees, -3000 for a zero vector
      float angle;
      if (nx == 0.0F && ny == 0.0F) {
         angle = -3000.0F;
      } else {
         float lengthSq;
         if ((lengthSq = nx * nx + ny * ny) <= 1.0E-6D) {
            angle = -3000.0F;
         } else {
            float len = (float)Math.sqrt((double)lengthSq);
            double cosine;
            double radians;
            // The cosine is the dot product with (0, 1), which is ny; the range check sends
            // rounding beyond plus or minus 1 to NaN.
            if (!((cosine = (double)(nx / len * 0.0F + ny / len * 1.0F)) > 1.0D) && !(cosine < -1.0D)) {
               // acos through an atan-based asin
               double abs = cosine;
               boolean negative = false;
               if (abs < 0.0D) {
                  abs = -abs;
                  negative = true;
               }

               double asin;
               if (abs > 1.0D) {
                  asin = Double.NaN;
               } else {
                  double root = Math.sqrt(1.0D - abs * abs);
                  double result;
                  // Near plus or minus 1 the root is small, so the complementary atan form is
                  // used; for (1, 1) normalised, cosine is 0.707, atan(1) = pi/4, asin = pi/4 and
                  // the angle is 45 degrees.
                  if (abs > 0.7D) {
                     result = 1.5707963267948966D - DataStore.atan(root / abs);
                  } else {
                     result = DataStore.atan(abs / root);
                  }

                  if (negative) {
                     result = -result;
                  }

                  asin = result;
               }

               radians = 1.5707963267948966D - asin;
            } else {
               radians = Double.NaN;
            }

            float degrees = (float)radians * 57.29579F;
            if (nx < 0.0F) {
               degrees = 360.0F - degrees;
            }

            if (degrees < 0.0F) {
               degrees += 360.0F;
            }

            angle = degrees;
         }
      }

      // Each quadrant's offset from the nearest y-axis direction (0, 180 or 360 degrees) is scaled
      // by 0.6, bending shots toward the field's long axis: 45 becomes 27, and 135 becomes 153.
      float mapped = angle;
      if (angle <= 90.0F) {
         mapped = angle * 0.6F;
      } else if (angle > 90.0F && angle <= 180.0F) {
         angle = 180.0F - angle;
         mapped = 180.0F - angle * 0.6F;
      } else if (angle > 180.0F && angle <= 270.0F) {
         angle = -(180.0F - angle);
         mapped = angle * 0.6F + 180.0F;
      } else if (angle > 270.0F && angle <= 360.0F) {
         angle = 360.0F - angle;
         mapped = 360.0F - angle * 0.6F;
      }

      Vector2 direction;
      (direction = Vector2.UP).x = (float)Math.cos((double)(mapped * 3.1415F / 180.0F));
      direction.y = (float)Math.sin((double)(mapped * 3.1415F / 180.0F));
      // Sine and cosine swap because the angle is measured from +y: 27 degrees gives dx 0.454 and
      // dy 0.891. A zero direction, mapped to -1800, comes out very close to (0, 1).
      this.dy = Vector2.UP.x;
      this.dx = Vector2.UP.y;
      this.owner = owner;
      this.state = state;
   }

   public final void draw() {
      BallRenderer.drawBall(this.x, this.y, this.radius);
   }

   public final void setRadius(float radius) {
      this.radius = radius;
   }

   public final void reset(float x, float y) {
      this.x = x;
      this.y = y;
   }

   public final void setX(float x) {
      this.x = x;
   }

   public final float getX() {
      return this.x;
   }

   public final void setY(float y) {
      this.y = y;
   }

   public final float getY() {
      return this.y;
   }

   private boolean isNotStarted() {
      if (this.startTick == 0) {
         return true;
      } else {
         return false;
      }
   }

   public final void release() {
      this.owner = null;
      this.state = -1;
   }

   public final Reel getOwner() {
      return this.owner;
   }

   public final int getState() {
      return this.state;
   }

   public final float getRadius() {
      return this.radius;
   }
}
