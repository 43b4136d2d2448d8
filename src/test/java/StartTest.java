/*
 * Follows the first start: SaveGame is set up with the Jassi store, state 0 shows the loading
 * screen with a growing bar, state 1 shows the title, and FIRE leads to the state 2 menu with its
 * images loaded.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {

    @Test
    public void loadingBarGrowsToTheTitleAndFireOpensTheMenu() throws Exception {
        final Jassi_N40 game = Phone.start();
        assertTrue(SaveGame.gameHaveBeenInit);
        assertEquals("Jassi", RecordStore.listRecordStores()[0]);

        assertEquals(0, game.state);
        assertTrue(Phone.screen(game.intro::paint).contains("JASSI GAME LOADING..."));
        final int bar = game.count;
        // Reaching state 1 also ends the wait, so a load that finishes before the bar is seen to
        // grow does not time out.
        Phone.waitFor("the bar to grow", () -> game.count > bar || game.state == 1);

        Phone.waitFor("the title", () -> game.state == 1 && game.titleShown == 5);
        assertNotNull(game.imgintro);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the main menu and its images", () -> game.state == 2 && game.menu1 != null);
        assertTrue(Phone.screen(game.intro::paint).contains("Start2play"));
    }
}
