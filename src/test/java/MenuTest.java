/*
 * Checks the main menu by the text one paint of the intro canvas draws and by the cursor and page
 * fields, after key presses that the game's timer applies. Each test begins at the menu that
 * Phone.atMenu leaves.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {

    @Test
    public void theCursorMovesOneItemAKeyAndWraps() throws Exception {
        final Jassi_N40 game = Phone.atMenu();
        assertTrue(Phone.screen(game.intro::paint).contains("Start2play\nGame2play\nHow2play\nSound(on)\n"
                + "Top Score\nHall of Fame\nAbout\nExit\n"));
        Phone.press(Phone.UP);
        // UP from item 1 wraps round to item 8, with the cursor at y 106; DOWN from there wraps
        // back to item 1 at y 29.
        Phone.waitFor("item 8", () -> game.selectno == 8 && game.selecty == 106);
        Phone.press(Phone.DOWN);
        Phone.waitFor("item 1", () -> game.selectno == 1 && game.selecty == 29);
        Phone.press(Phone.DOWN);
        Phone.waitFor("item 2", () -> game.selectno == 2);
        // down is 0 again once the cursor has moved, so one press moves the cursor by one item
        // only.
        assertEquals("the key is taken once", 0, game.down);
        Phone.press(Phone.UP);
        Phone.waitFor("item 1", () -> game.selectno == 1);
    }

    @Test
    public void storyHelpAndAboutTurnPagesAndFireReturns() throws Exception {
        final Jassi_N40 game = Phone.atMenu();
        // menu item, its state, its pages, the last page's last line
        Object[][] screens = {{2, 3, 3, "Help Jassi on her mission."}, {3, 4, 3, "top score."},
            {7, 7, 2, "games@gamesoft.example."}};
        for (final Object[] s : screens) {
            Phone.select((Integer) s[0]);
            Phone.waitFor("the screen", () -> game.state == (Integer) s[1]);
            Phone.settle();
            for (int page = 1; page <= (Integer) s[2]; page++) {
                Phone.press(Phone.DOWN);
            }
            String screen = Phone.screen(game.intro::paint);
            assertTrue(screen, screen.contains((String) s[3]));
            Phone.press(Phone.UP);
            // One DOWN per page brings up the last page, and one UP then leaves the page field at
            // pages − 2, which is 1 for the three story pages; the state picks the field: 3 for
            // story, 4 for help, any other for about.
            assertEquals((Integer) s[2] - 2, game.state == 3 ? game.storyPage : game.state == 4 ? game.helpPage : game.aboutPage);
            Phone.press(Phone.FIRE);
            Phone.waitFor("the menu", () -> game.state == 2);
        }
    }

    @Test
    public void topScoreShowsTheFiveBestTimesSorted() throws Exception {
        final Jassi_N40 game = Phone.atMenu();
        Phone.select(5);
        Phone.waitFor("Top Score", () -> game.state == 5);
        // Each of the five shows a name and then a time, fastest first; a time reads hours :
        // minutes : seconds, so 1 : 6 : 40 stands for 4000.
        assertTrue(Phone.screen(game.intro::paint).contains("C\n1 : 6 : 40\nD\n1 : 15 : 0\n0\n1 : 23 : 20\n"
                + "E\n1 : 23 : 20\nF\n1 : 31 : 40\n"));
        Phone.press(Phone.FIRE);
        Phone.waitFor("the menu", () -> game.state == 2);
    }
}
