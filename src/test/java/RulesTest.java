/*
 * Steps play by hand. Phone.stepping parks the game in state 9 with the intro canvas showing, so
 * the timer leaves the run alone, and Phone.tick calls the game canvas's scroll and then paints
 * once while the run lasts. Each test places Jassi by setting bgx and other fields and sends keys
 * straight to the canvas. It then checks falls, confidence points, time bonuses, levels, Aryan and
 * the clock after an exact number of ticks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of play, stepped a tick and a paint at a time. */
public class RulesTest {

    @Test
    public void anObstacleOrMaddyMakesHerFallUnlessSheJumps() throws Exception {
        Jassi_N40 game = Phone.stepping();
        game.bgx = -426; // the obstacle at her feet
        game.gameCanvas.keyPressed(Phone.RIGHT);
        Phone.tick(1);
        assertTrue(game.fall > 0);
        // Ten ticks in all see the fall through, and it leaves her 36 further back: bgx goes from
        // −426 to −390.
        Phone.tick(9);
        assertEquals(0, game.fall);
        assertEquals("pushed back", -390, game.bgx);

        game.bgx = -400; // the obstacle just ahead
        // Jumping from just before the obstacle, she clears it with no fall on any of 13 ticks
        // while the scroll runs on into the next loop.
        game.gameCanvas.keyPressed(Phone.UP);
        for (int i = 0; i < 13; i++) {
            Phone.tick(1);
            assertEquals(0, game.fall);
        }
        assertEquals("over it, into the next loop", 2, game.loop);

        // With RIGHT released she stands still, yet Maddy at her feet still makes her fall.
        game.gameCanvas.keyReleased(Phone.RIGHT);
        game.bgx = -330; // Maddy at her feet
        Phone.tick(1);
        assertTrue(game.fall > 0);
        // These ticks let that fall end before the check in the last loop.
        Phone.tick(10);
        game.loop = 6; // Maddy is gone in the last loop
        game.bgx = -330;
        Phone.tick(1);
        assertEquals(0, game.fall);
    }

    /** Steps a new run by Pari's desk until her paper has flown to x or nearer. */
    static Jassi_N40 paperAt(int x) throws Exception {
        Jassi_N40 game = Phone.stepping();
        game.bgx = -20;
        // Ticking stops after 40 ticks, when dash turns nonzero, or once paperani is at least 3
        // and paperran has come down to x; paperAt(0) ends with dash at 1, a hit.
        for (int i = 0; i < 40 && game.dash == 0 && (game.paperani < 3 || game.paperran > x); i++) {
            Phone.tick(1);
        }
        return game;
    }

    @Test
    public void aPaperCostsAConfidencePointUnlessSheDucksOrSwirlsItAway() throws Exception {
        Jassi_N40 game = paperAt(0);
        Phone.Tune allegation = new Phone.Tune();
        game.alleg = allegation;
        assertEquals(1, game.dash);
        String screen = Phone.tick(1);
        // The tick after a hit takes a point, 10 down to 9, plays the allegation tune once and
        // shows the new count.
        assertEquals(9, game.life);
        assertEquals(1, allegation.plays);
        assertTrue(screen, screen.matches("(?s).*\nU've 9 Confidence Points.\nTime .*"));
        Phone.tick(15);
        // Fifteen more ticks clear the hit, and dash is 0 again.
        assertEquals("play goes on", 0, game.dash);

        game = paperAt(49);
        // Ducking while the paper is at 49 lets it fly past her, below 26.
        game.gameCanvas.keyPressed(Phone.DOWN);
        Phone.tick(10);
        assertTrue("the paper has passed", game.paperran < 26);

        game = paperAt(64);
        game.gameCanvas.keyPressed(Phone.FIRE);
        Phone.tick(3);
        // A swirl at 64 sends the paper back to −5 within 3 ticks, and no point is lost.
        assertEquals("batted away", -5, game.paperran);
        Phone.tick(10);
        assertEquals(0, game.dash);
        assertEquals(10, game.life);
    }

    @Test
    public void aSwirlBesideADeskKnocksItOverForFiftyTicksOff() throws Exception {
        Jassi_N40 game = Phone.stepping();
        game.bgx = -70; // beside Pari's desk
        game.counter = 100;
        game.gameCanvas.keyPressed(Phone.FIRE);
        assertTrue(Phone.tick(8).contains("Time Bonus"));
        assertEquals(3, game.p_appear);
        // 100 plus 8 ticks of clock, minus the bonus of 50, gives 58.
        assertEquals(100 + 8 - 50, game.counter);

        game = Phone.stepping();
        game.bgx = -70;
        game.counter = 30; // no bonus takes the clock below zero
        game.gameCanvas.keyPressed(Phone.FIRE);
        Phone.tick(8);
        assertEquals(3, game.p_appear);
        // Here the desk still falls (p_appear 3), but the counter only gains its 8 ticks: 38.
        assertEquals(30 + 8, game.counter);
    }

    @Test
    public void sixLoopsEndLevelOneWithTheBannerWhileTheClockStops() throws Exception {
        Jassi_N40 game = Phone.stepping();
        Phone.Tune level = new Phone.Tune();
        game.lev = level;
        game.loop = 5;
        game.bgx = -450;
        game.gameCanvas.keyPressed(Phone.RIGHT);
        // One tick from −450 wraps the scroll into loop 6.
        Phone.tick(1);
        assertEquals(6, game.loop);
        game.bgx = -362; // the file stand at her
        int counter = game.counter;
        // Reaching the file stand starts level 2 with the banner and plays the level tune once.
        assertTrue(Phone.tick(1).startsWith("Hurry Up...\nAryan is chasing \nJassi!\n"));
        assertEquals(2, game.level);
        assertEquals(1, level.plays);
        Phone.tick(79);
        assertEquals(0, game.dash);
        assertEquals(-260, game.bgx);
        assertEquals(45, game.dx);
        // When the banner is done, bgx is −260 and dx is 45, and over those 80 ticks the counter
        // gained just 1.
        assertEquals(counter + 1, game.counter);
    }

    @Test
    public void aryanGainsWhileSheStandsFallsBackWhileSheMovesAndCatchesHer() throws Exception {
        final Jassi_N40 game = Phone.stepping();
        game.level = 2;
        game.loop = 0;
        game.bgx = -190;
        // Ten ticks standing still bring Aryan to −150.
        Phone.tick(10);
        assertEquals(-150, game.aryanx);
        game.gameCanvas.keyPressed(Phone.RIGHT);
        Phone.tick(7); // six steps, then a frame's pause
        // Walking puts him 25 further back, at −175.
        assertEquals(-175, game.aryanx);
        game.gameCanvas.keyReleased(Phone.RIGHT);

        game.aryanx = 10;
        // Aryan at 10 reaches her, and result 3 ends the run.
        Phone.tick(1);
        assertEquals(3, game.result);
        // Tick only paints while gameend is 0, so these ticks let the end run out until the game
        // over screen comes up.
        Phone.tick(12);
        Phone.waitFor("the game over screen", () -> Phone.current() == game.gameover);
        assertTrue(Phone.screen(game.gameover::paint).startsWith("Aryan"));
    }

    @Test
    public void theClockShowsHoursMinutesSecondsAndTwoHoursIsTooLate() throws Exception {
        final Jassi_N40 game = Phone.stepping();
        game.counter = 3724;
        // The tick raises 3724 to 3725, shown as 1 : 2 : 5 because 3600 + 2·60 + 5 = 3725.
        assertTrue(Phone.tick(1).contains("Time 1 : 2 : 5\n"));
        game.counter = 7199;
        Phone.tick(1);
        // 7199 + 1 = 7200 is two hours, and it ends the run with result 4.
        assertEquals(4, game.result);
        Phone.waitFor("the game over screen", () -> Phone.current() == game.gameover);
        String screen = Phone.screen(game.gameover::paint);
        // Any one of three messages is accepted.
        assertTrue(screen, screen.matches("Too late, Armaan has\nleft the building.\n|Jassi jaisi late\nkoi nahin.\n"
                + "|Slow Coach! Jassi has\nmissed Armaan.\n"));
    }
}
