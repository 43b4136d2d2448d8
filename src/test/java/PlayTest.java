/*
 * Plays real runs through the canvas key handlers while the game's own timer moves play on, and
 * checks the fields that walking, jumping, winning, losing, pausing and sound change. Each test
 * begins with Phone.play, which starts a new run from the menu's first item. The tests wait on
 * fields such as bgx, jy, counter and state rather than on fixed delays, except where they measure
 * that the clock stands still.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {

    @Test
    public void rightWalksTheOfficeAndSheJumpsDucksAndSwirls() throws Exception {
        final Jassi_N40 game = Phone.play();
        // Holding RIGHT scrolls the office, so bgx falls below −260; RIGHT is released before the
        // next keys.
        Phone.press(Phone.RIGHT);
        Phone.waitFor("the office to scroll", () -> game.bgx < -260);
        Phone.release(Phone.RIGHT);
        Phone.press(Phone.UP);
        // UP lifts her above her standing height of jy 75, and she lands back at 75 with jump at
        // 0.
        Phone.waitFor("her jump", () -> game.jy < 75);
        Phone.waitFor("her landing", () -> game.jump == 0 && game.jy == 75);
        Phone.press(Phone.DOWN);
        // DOWN and FIRE set duck and swirl in the key handler itself, before any tick runs.
        assertEquals(1, game.duck);
        Phone.waitFor("her to stand", () -> game.duck == 0);
        Phone.press(Phone.FIRE);
        assertEquals(1, game.swirl);
        Phone.waitFor("the swirl to end", () -> game.swirl == 0);
        // None of these moves made her fall, and the clock has run.
        assertEquals(0, game.fall);
        assertTrue(game.counter > 0);
    }

    @Test
    public void inLevelTwoReachingArmaansCabinWins() throws Exception {
        final Jassi_N40 game = Phone.play();
        // In level 2's last loop at bgx −300, walking right reaches the cabin, and result 1 marks
        // the win.
        game.bgx = -300;
        game.level = 2;
        game.loop = 6;
        Phone.press(Phone.RIGHT);
        Phone.waitFor("the game over screen", () -> Phone.current() == game.gameover);
        assertEquals(1, game.result);
        String screen = Phone.screen(game.gameover::paint);
        assertTrue(screen, screen.matches("Jassi has reached Armaan\nin 0:\\d+ mins.\n(?s).*"));
        Phone.press(Phone.FIRE);
        Phone.waitFor("the submit prompt", () -> game.state == 15 && Phone.current() == game.intro);
    }

    @Test
    public void losingTheLastConfidencePointEndsTheGameAndTheMenuOffersPlayAgain() throws Exception {
        final Jassi_N40 game = Phone.play();
        // With one point left at Pari's desk and no key pressed, her thrown paper takes the last
        // point.
        game.life = 1;
        game.bgx = -20; // where Pari throws
        Phone.waitFor("the game over screen", () -> Phone.current() == game.gameover);
        assertEquals("Jassi has lost\nall confidence.\n", Phone.screen(game.gameover::paint));
        // SOFT1 on the game over screen goes to the menu, where the first item now reads Play
        // Again.
        Phone.press(Phone.SOFT1);
        Phone.waitFor("the menu", () -> game.state == 2 && Phone.current() == game.intro);
        assertTrue(Phone.screen(game.intro::paint).contains("Play Again"));
        Phone.press(Phone.FIRE);
        Phone.waitFor("a new run", () -> Phone.current() == game.gameCanvas);
        // The new run starts with 10 confidence points again.
        assertEquals(10, game.life);
    }

    @Test
    public void theRightSoftKeyPausesAndTheLeftLeavesForTheMenuToContinue() throws Exception {
        final Jassi_N40 game = Phone.play();
        Phone.press(Phone.SOFT2);
        // While paused, a paint draws PAUSED and nothing else.
        assertEquals("PAUSED\n", Phone.screen(game.gameCanvas::paint));
        Thread.sleep(100); // a tick already under way when the key came
        final int counter = game.counter;
        // The counter stays unchanged for 400 ms while paused, and a second SOFT2 lets it run
        // again.
        Thread.sleep(400);
        assertEquals("the clock stops", counter, game.counter);
        Phone.press(Phone.SOFT2);
        Phone.waitFor("the clock to go on", () -> game.counter > counter);

        // SOFT1 during play leaves the run for the menu, whose first item then reads
        // Continue2play.
        Phone.press(Phone.SOFT1);
        Phone.waitFor("the menu", () -> game.state == 2 && Phone.current() == game.intro);
        assertTrue(Phone.screen(game.intro::paint).contains("Continue2play"));
        int bgx = game.bgx;
        final int left = game.counter;
        Phone.press(Phone.FIRE);
        Phone.waitFor("the same run", () -> Phone.current() == game.gameCanvas && game.counter > left);
        // FIRE there resumes the same run, since the office has not scrolled back.
        assertEquals(bgx, game.bgx);

        final int now = game.counter;
        game.pauseApp(); // the phone takes a call, then resumes the MIDlet
        game.startApp();
        // startApp after pauseApp keeps the run on screen and never winds the counter back.
        assertTrue("the run goes on", game.counter >= now && Phone.current() == game.gameCanvas);
    }

    @Test
    public void withSoundOffNoTunePlays() throws Exception {
        final Jassi_N40 game = Phone.atMenu();
        Phone.select(4);
        // Menu item 4 toggles the sound: 1 is off and 0 is on.
        Phone.waitFor("sound off", () -> game.sound == 1);
        assertTrue(Phone.screen(game.intro::paint).contains("Sound(off)"));
        Phone.Tune jump = new Phone.Tune();
        // The jump tune is swapped for a counting Tune, so its plays can be checked right after
        // UP.
        game.jumpsnd = jump;
        Phone.play();
        Phone.press(Phone.UP);
        // With the sound off, the jump made no play; after it is turned back on, the same jump
        // plays once.
        assertEquals(0, jump.plays);

        Phone.atMenu();
        Phone.select(4);
        Phone.waitFor("sound on", () -> game.sound == 0);
        Phone.play();
        Phone.press(Phone.UP);
        assertEquals(1, jump.plays);
    }
}
