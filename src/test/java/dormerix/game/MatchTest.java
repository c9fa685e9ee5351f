/*
 * Drives the table-football match through the Phone harness, which presses keys, holds them,
 * touches and drags on the canvas, waits for a screen class and reads private fields. Some tests
 * reach a match through the menus and the loading screen; newMatch instead builds one the same way
 * and runs Gameplay.update by hand. Gameplay's option indexes are static and outlive a test, so
 * tests that depend on them set them before starting, and Phone.stop ends the phone after each
 * test.
 */
package dormerix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import dormerix.core.Game;
import dormerix.menu.AbortConfirmScreen;
import dormerix.menu.AbortDialog;
import dormerix.menu.ColorMenu;
import dormerix.menu.MainMenuScreen;
import dormerix.menu.OptionsMenu;
import dormerix.menu.PauseMenu;
import dormerix.menu.ResultMenu;
import dormerix.menu.ScenarioMenu;
import dormerix.menu.StartScreen;
import dormerix.system.Phone;
import dormerix.ui.Component;
import dormerix.ui.Screen;
import dormerix.view.Viewport;

public class MatchTest {

    @After
    public void stop() throws Exception {
        Phone.stop();
    }

    /**
     * Gameplay hands out the live ShooterLevel; a restart replaces it, which the tests detect with
     * assertNotSame.
     */
    private static ShooterLevel shot() {
        return Gameplay.getShotController().getShot();
    }

    /** A match made as the loading screen makes it, run by hand: the menus leave it alone. */
    private static ShooterLevel newMatch(int goals, int time) throws Exception {
        Phone.start();
        Gameplay.goalsIndex = goals;
        Gameplay.timeIndex = time;
        Gameplay.reset();
        // Two updates, 600 ms then 100 ms, run the match on as the frame loop would before a test
        // moves the ball or rods itself.
        Gameplay.update(600);
        Gameplay.update(100);
        return shot();
    }

    @Test
    public void setupPicksPitchColourAndOptions() throws Exception {
        // Set before the menus so the OPTIONS checks below start from known values.
        Gameplay.difficultyIndex = 0;
        Gameplay.rowsIndex = 0;
        Phone.toMainMenu();
        Phone.key(Phone.FIRE);
        Screen scenarios = Phone.waitFor(ScenarioMenu.class);
        Phone.key(Phone.RIGHT);
        // Component 101 is looked up on the scenario screen and tapped just inside its corner,
        // after a RIGHT key; the test then expects tableIndex 2.
        Component next = scenarios.findComponent(101);
        Phone.touch(next.x + 1, next.y + 1);
        Phone.key(Phone.FIRE);
        Phone.waitFor(ColorMenu.class);
        assertEquals(2, Gameplay.tableIndex);
        // The right soft key goes back to the scenario list and the left one comes forward again
        // to the colour list.
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(ScenarioMenu.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor(ColorMenu.class);
        Phone.key(Phone.LEFT);
        Phone.key(Phone.FIRE);
        Phone.waitFor(OptionsMenu.class);
        assertEquals(3, Gameplay.colorIndex);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertEquals(1, Gameplay.difficultyIndex);
        // The options list stands in the middle: with a 320-pixel screen, items are 26 high, the
        // five-item list begins at (320 - 130) / 2 = 95, and y 95 + 52 + 13 = 160 gives index (160
        // - 95) / 26 = 2, reported as item 1002.
        int itemHeight = Game.screenHeight / 12;
        Phone.touch(Game.screenWidth / 2, (Game.screenHeight - 5 * itemHeight) / 2 + 2 * itemHeight + itemHeight / 2);
        assertEquals(1, Gameplay.rowsIndex);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(ColorMenu.class);
    }

    @Test
    public void loadingStartsTheMatch() throws Exception {
        Phone.toMainMenu();
        Phone.toMatch();
        // State 4 marks a running match.
        assertEquals(4, Game.state);
        assertSame(Gameplay.gameCanvas, Screen.current);
        assertEquals(0, shot().getScore());
        assertEquals(0, shot().getMisses());
    }

    @Test
    public void keysAndTouchMoveAndKickThePlayersRods() throws Exception {
        Gameplay.rowsIndex = 0;
        Phone.toMainMenu();
        Phone.toMatch();
        float timeLeft = shot().timeLeft;
        Reel keeper = ((Reel[]) Phone.field(shot(), "shooters"))[0];
        // the rods wait half a second after the kick-off
        Thread.sleep(600);
        // Key 4 held moves the keeper rod to a negative offset, key 6 moves it back up, key 2
        // kicks, which puts the rod in state 1.
        Phone.hold('4', 400);
        float left = keeper.getOffset();
        assertTrue(left < 0);
        Phone.hold('6', 200);
        assertTrue(keeper.getOffset() > left);
        Phone.key('2');
        assertEquals(1, keeper.getState());
        Thread.sleep(600);
        float before = keeper.getOffset();
        // Touch does the same: the first drag lowers the offset as key 4 did, the second leaves
        // the rod in state 1 as key 2 did.
        Phone.drag(100, 600, -100, 0, 200);
        assertTrue(keeper.getOffset() < before);
        Thread.sleep(600);
        Phone.drag(240, 700, 0, -200, 100);
        assertEquals(1, keeper.getState());
        // The clock has run down while the rods were moved.
        assertTrue(shot().timeLeft < timeLeft);
    }

    @Test
    public void aRodMovedIntoTheBallKicksItFromThePlayerThatHitIt() throws Exception {
        Gameplay.rowsIndex = 0;
        ShooterLevel shot = newMatch(4, 4);
        Reel rod = ((Reel[]) Phone.field(shot, "shooters"))[2];
        Ball ball = (Ball) Phone.field(shot, "ball");
        // the player's third rod has two men, the first at x 16
        ball.setX(19.0F);
        ball.setY(rod.getY());
        // Moving the rods by 5 carries the man into the ball, which then belongs to that rod in
        // state 0.
        shot.moveShooters(5);
        assertSame(rod, ball.getOwner());
        assertEquals(0, ball.getState());
    }

    @Test
    public void aGoalAtTheTopCountsForThePlayerAndAtTheBottomForTheComputer() throws Exception {
        ShooterLevel shot = newMatch(4, 4);
        Ball ball = (Ball) Phone.field(shot, "ball");
        // At x 25 the ball is in front of a goal; y 0.5 is the top end, a player goal, and y 99.5
        // the bottom end, a computer goal.
        ball.setX(25.0F);
        ball.setY(0.5F);
        ball.step(new Vector2(), new Vector2());
        assertEquals(1, shot.getScore());
        assertEquals(0, shot.getMisses());
        ball.setY(99.5F);
        ball.step(new Vector2(), new Vector2());
        assertEquals(1, shot.getScore());
        assertEquals(1, shot.getMisses());
        // beside the goal the ball bounces off the end
        ball.setX(5.0F);
        ball.setY(0.5F);
        ball.step(new Vector2(), new Vector2());
        assertEquals(1, shot.getScore());
    }

    @Test
    public void theMatchEndsAtTheGoalLimitWithTheResultThatLeadsOn() throws Exception {
        // With goal index 0, outcomes 0, 1, 0, 0 count three player goals and one computer goal,
        // so the result says "You win!"; thirty 100 ms updates give the result screen time to
        // appear.
        ShooterLevel shot = newMatch(0, 4);
        shot.recordOutcome(0);
        shot.recordOutcome(1);
        shot.recordOutcome(0);
        shot.recordOutcome(0);
        for (int i = 0; i < 30; i++) {
            Gameplay.update(100);
        }
        Screen result = Phone.waitFor(ResultMenu.class);
        assertEquals("You win!", Phone.field(result, "resultText"));
        // State is put back at 4, the match value, before the right soft key starts a fresh match.
        Game.state = 4;
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(StartScreen.class);
        assertNotSame(shot, shot());
        assertEquals(0, shot().getScore());
        assertEquals(0, shot().getMisses());
    }

    @Test
    public void theResultTellsLossAndTieAndGoesToTheMainMenu() throws Exception {
        ShooterLevel shot = newMatch(4, 4);
        // ResultMenu reads the score when it is built: after one computer goal it says lose, after
        // one goal each it says tie.
        shot.recordOutcome(1);
        assertEquals("You lose!", Phone.field(new ResultMenu(), "resultText"));
        shot.recordOutcome(0);
        Screen tie = new ResultMenu();
        assertEquals("It's a tie!", Phone.field(tie, "resultText"));
        Game.state = 4;
        Screen.setCurrent(tie);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor(MainMenuScreen.class);
        // Leaving to the main menu returns the state to 3.
        assertEquals(3, Game.state);
    }

    @Test
    public void theMatchEndsAtTheTimeLimit() throws Exception {
        ShooterLevel shot = newMatch(4, 0);
        // With time index 0, 119 seconds of updates show no result yet and three more bring it, so
        // the limit lies between them.
        for (int i = 0; i < 119; i++) {
            Gameplay.update(1000);
        }
        assertFalse(Screen.current instanceof ResultMenu);
        for (int i = 0; i < 3; i++) {
            Gameplay.update(1000);
        }
        Phone.waitFor(ResultMenu.class);
        assertTrue(shot.timeLeft <= 0);
    }

    @Test
    public void inFourRowsTheComputersKeeperFollowsTheBallNearItsGoal() throws Exception {
        // Four rows at difficulty 3; y 15 is near the top end, the goal the computer defends, so
        // its keeper moves toward the ball at x 14.
        Gameplay.rowsIndex = 1;
        Gameplay.difficultyIndex = 3;
        ShooterLevel shot = newMatch(4, 4);
        Reel keeper = ((Reel[]) Phone.field(shot, "targets"))[0];
        Ball ball = (Ball) Phone.field(shot, "ball");
        ball.setX(14.0F);
        ball.setY(15.0F);
        float before = keeper.getOffset();
        Gameplay.update(100);
        assertTrue(keeper.getOffset() < before);
    }

    @Test
    public void pauseStopsTheMatchAndItsMenuResumesRestartsOrLeaves() throws Exception {
        Phone.toMainMenu();
        Phone.toMatch();
        StartScreen match = (StartScreen) Screen.current;
        ShooterLevel shot = shot();
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(PauseMenu.class);
        // While paused the clock stands still; FIRE on the pause menu returns to the same screen
        // and match, and time runs again.
        assertTrue(Viewport.paused);
        float timeLeft = shot.timeLeft;
        Thread.sleep(300);
        assertEquals(timeLeft, shot.timeLeft, 0.0F);
        Phone.key(Phone.FIRE);
        assertSame(match, Screen.current);
        assertSame(shot, shot());
        Thread.sleep(200);
        assertTrue(shot.timeLeft < timeLeft);

        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(PauseMenu.class);
        // DOWN then FIRE opens the abort dialog: the right soft key cancels back to the pause
        // menu, the left one restarts with a new, scoreless match.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.waitFor(AbortDialog.class);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(PauseMenu.class);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.waitFor(AbortDialog.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor(StartScreen.class);
        assertNotSame(shot, shot());
        assertEquals(0, shot().getScore());

        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(PauseMenu.class);
        // UP wraps from the first item to the last, which opens the abort confirmation; its left
        // soft key leaves for the main menu.
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        Phone.waitFor(AbortConfirmScreen.class);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(PauseMenu.class);
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        Phone.waitFor(AbortConfirmScreen.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor(MainMenuScreen.class);
        assertEquals(3, Game.state);
    }
}
