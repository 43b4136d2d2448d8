/*
 * Checks the local top-score table that SaveGame keeps as record 1 of the Jassi record store. The
 * tests cover the submit prompt after a win, the name entry that writes the table, and how
 * SaveGame reads it back or restores its default. Phone.record reads the stored string directly,
 * so each test can set it against the game's fields.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ScoresTest {

    @Test
    public void afterAWinTheSubmitPromptLeadsToTheNameEntry() throws Exception {
        final Jassi_N40 game = Phone.atMenu();
        String table = Phone.record();
        Phone.win(99999); // no better than any of the five
        // With a time worse than every entry, SOFT2 on the prompt returns to the menu, but with
        // 100 it opens the name entry.
        Phone.press(Phone.SOFT2);
        Phone.waitFor("the menu", () -> game.state == 2 && Phone.current() == game.intro);
        assertEquals("the won screen keeps the table", table, Phone.record());

        Phone.win(100);
        Phone.press(Phone.SOFT2);
        Phone.waitFor("the name entry", () -> Phone.current() == game.nameEntry);
        assertEquals("Enter Your Name", game.nameEntry.getTitle());
        // OK with an empty name leaves the name entry showing, and Cancel returns to the menu.
        Phone.choose("OK");
        assertEquals("no name, no change", game.nameEntry, Phone.current());
        Phone.choose("Cancel");
        Phone.waitFor("the menu", () -> game.state == 2 && Phone.current() == game.intro);

        Phone.submitPoints("Ann", 100);
    }

    @Test
    public void theTableSavedByTheNameEntryIsReadAtTheNextStart() throws Exception {
        final Jassi_N40 game = Phone.atMenu();
        Phone.win(1234);
        Phone.press(Phone.SOFT2);
        Phone.waitFor("the name entry", () -> Phone.current() == game.nameEntry);
        game.name.setString("Zed");
        Phone.choose("OK");
        Phone.waitFor("the menu", () -> game.state == 2 && Phone.current() == game.intro);
        // The game's store field matches what the name entry saved.
        assertEquals(game.store, Phone.record());
        String[] names = game.str.clone();
        int[] times = game.scr.clone();
        assertTrue(Arrays.asList(names).contains("Zed"));

        // the next start: SaveGame as a new process has it, and startApp's reading
        SaveGame.close();
        // Clearing SaveGame's statics and the game's arrays copies a fresh start, and loadScores
        // must then rebuild both arrays from the stored string.
        SaveGame.gameHaveBeenInit = false;
        SaveGame.gameData = null;
        Arrays.fill(game.str, "");
        Arrays.fill(game.scr, 0);
        game.loadScores(SaveGame.getGameData());
        assertArrayEquals(names, game.str);
        assertArrayEquals(times, game.scr);
        // Times come back in ascending order, fastest first.
        int[] sorted = times.clone();
        Arrays.sort(sorted);
        assertArrayEquals(sorted, times);
    }

    @Test
    public void saveGameStartsANewStoreWithItsDefaultAndMendsAnEmptyOne() throws Exception {
        Phone.start();
        SaveGame.close();
        // After the store is deleted and SaveGame reset, getGameData creates a new store holding
        // "0@".
        RecordStore.deleteRecordStore("Jassi");
        SaveGame.gameHaveBeenInit = false;
        SaveGame.gameData = null;
        assertEquals("0@", SaveGame.getGameData());
        assertEquals("0@", Phone.record());

        // After an empty string is saved, the next read writes "0@" back to the record.
        SaveGame.saveGame("");
        SaveGame.close();
        SaveGame.gameHaveBeenInit = false;
        assertEquals("0@", SaveGame.getGameData());
        assertEquals("0@", Phone.record());
    }
}
