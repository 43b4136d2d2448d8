import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Vector;
import java.util.function.Consumer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import com.nokia.mid.sound.Sound;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;

/**
 * Starts Jassi once per test JVM in MicroEmulator's Headless, with the score server set to a
 * port for the stand-in, and works it as a user does: keys on the current screen, commands on the forms.
 */
class Phone {

    // Key codes a canvas receives from MicroEmulator.
    static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;

    static Jassi_N40 game;
    static int port; // the score server stand-in's, free beside a game that runs from start.sh

    static Jassi_N40 start() throws Exception {
        // Headless starts once per JVM. Later calls share this MIDlet and its state, so each test
        // must bring it back to the menu.
        if (game == null) {
            // Port 0 asks the system for a free port. It is closed at once so ScoreServer can bind
            // it.
            ServerSocket free = new ServerSocket(0);
            port = free.getLocalPort();
            free.close();
            File jad = File.createTempFile("jassi", ".jad");
            jad.deleteOnExit();
            Files.write(jad.toPath(), ("Score-Server: http://127.0.0.1:" + port + "\n").getBytes("UTF-8"));
            // With the system class loader the running MIDlet is the test's own Jassi_N40 class,
            // which the cast below needs.
            Headless.main(new String[]{"--usesystemclassloader", "Jassi_N40", "--propertiesjad", jad.getPath()});
            game = (Jassi_N40) MIDletBridge.getCurrentMIDlet();
        }
        return game;
    }

    interface Condition {
        boolean holds();
    }

    /** Waits for the game's own timer to bring about a condition. */
    static void waitFor(String what, Condition condition) throws Exception {
        // Gives the condition ten seconds, polling every 10 ms.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    static Displayable current() {
        return game.display.getCurrent();
    }

    /** A key pressed on the phone, handed to the current canvas. */
    static void press(int keyCode) throws Exception {
        key("keyPressed", keyCode);
    }

    static void release(int keyCode) throws Exception {
        key("keyReleased", keyCode);
    }

    static void key(String event, int keyCode) throws Exception {
        Displayable canvas = current();
        // Keys go to whatever is displayed. A Form has no public keyPressed, so pressing on one
        // throws.
        canvas.getClass().getMethod(event, int.class).invoke(canvas, keyCode);
    }

    /** The text that one paint draws, a line a string. */
    static String screen(Consumer<Graphics> paint) {
        final StringBuffer text = new StringBuffer();
        // Only drawString is recorded. All other drawing goes to a 128×128 image that is thrown
        // away.
        paint.accept(new J2SEDisplayGraphics(new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB).createGraphics(), null) {
            public void drawString(String s, int x, int y, int anchor) {
                text.append(s).append('\n');
            }
        });
        return text.toString();
    }

    /** The text of a form's items. */
    static String text(Form form) {
        String text = "";
        for (int i = 0; i < form.size(); i++) {
            // Every item must be a StringItem. Texts are joined with nothing between, so line
            // breaks come from the items.
            text += ((StringItem) form.get(i)).getText();
        }
        return text;
    }

    /** Chooses the command with this label on the current form, as its soft key does. */
    static void choose(String label) throws Exception {
        Displayable form = current();
        // getCommands is not public on Displayable, so it is reached by reflection.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (Vector) commands.invoke(form)) {
            if (((Command) command).getLabel().equals(label)) {
                ((CommandListener) form).commandAction((Command) command, form);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + form);
    }

    /** The main menu: after the loading, FIRE on the title; later, straight back to it. */
    static Jassi_N40 atMenu() throws Exception {
        start();
        // Below state 2 the game is still loading: wait until titleShown is 5, then FIRE on the
        // title.
        if (game.state < 2) {
            waitFor("the title", () -> game.titleShown == 5);
            press(FIRE);
        } else {
            // Later calls go straight to the menu, whatever screen the last test left.
            game.state = 2;
            game.display.setCurrent(game.intro);
        }
        // menu1 set means the menu's images are loaded.
        waitFor("the menu", () -> game.state == 2 && current() == game.intro && game.menu1 != null);
        return game;
    }

    /** Moves the menu's cursor down to an item and chooses it with FIRE. */
    static void select(int item) throws Exception {
        while (game.selectno != item) {
            final int from = game.selectno;
            press(DOWN);
            // Waits after each DOWN so every press is taken before the next one.
            waitFor("the cursor to move", () -> game.selectno != from);
        }
        press(FIRE);
    }

    /** Waits until the menu canvas has painted twice more, so no paint begun before remains. */
    static void settle() throws Exception {
        final int count = game.count;
        waitFor("two paints", () -> game.count >= count + 2);
    }

    /** A new run (as PlayAgain starts one), begun from the menu's first item. */
    static Jassi_N40 play() throws Exception {
        atMenu();
        // resetRun and paperani 0 begin a fresh run rather than continue one an earlier test left.
        game.resetRun();
        game.paperani = 0;
        press(FIRE);
        waitFor("play", () -> game.state == 10 && current() == game.gameCanvas);
        return game;
    }

    /** A new run that the test steps itself: the timer then drives only the menu, which draws nothing in state 9. */
    static Jassi_N40 stepping() throws Exception {
        play();
        game.state = 9;
        game.display.setCurrent(game.intro);
        // Play is stepped only by tick once the game canvas is off screen.
        waitFor("the game canvas to leave the screen", () -> current() == game.intro);
        return game;
    }

    /** Steps play n ticks, each followed by the paint its repaint brings while the run lasts; the text drawn. */
    static String tick(int n) {
        String text = "";
        for (int i = 0; i < n; i++) {
            // One scroll is one tick of play. A paint follows only while gameend is 0, since the
            // run's end stops its repaints.
            game.gameCanvas.scroll();
            if (game.gameend == 0) {
                text += screen(game.gameCanvas::paint);
            }
        }
        return text;
    }

    /** A won run's game over screen, and FIRE there: the submit prompt. */
    static void win(int ticks) throws Exception {
        // A win is set directly as result 1 and the run's time in ticks, then shown on the game
        // over screen.
        game.result = 1;
        game.counter = ticks;
        game.display.setCurrent(game.gameover);
        waitFor("the game over screen", () -> current() == game.gameover);
        press(FIRE);
        waitFor("the submit prompt", () -> game.state == 15 && current() == game.intro);
    }

    /** After a win: Yes on the submit prompt, a name, OK: Submit Points. */
    static void submitPoints(String name, int ticks) throws Exception {
        win(ticks);
        press(SOFT1);
        waitFor("the name entry", () -> current() == game.nameEntry);
        // The name is set in the field itself, since typing is not driven.
        game.name.setString(name);
        choose("OK");
        waitFor("Submit Points", () -> game.state == 11 && current() == game.subPts);
    }

    /** Record 1 of the store "Jassi", as SaveGame writes it. */
    static String record() throws Exception {
        RecordStore store = RecordStore.openRecordStore("Jassi", false);
        byte[] data = store.getRecord(1);
        store.closeRecordStore();
        // Record 1 holds one writeUTF string. A new store's default is "0@".
        return new DataInputStream(new ByteArrayInputStream(data)).readUTF();
    }

    /** A tune that counts how often it is played. */
    static class Tune extends Sound {
        int plays;

        Tune() {
            // The tune bytes are unused. Only play is overridden, to count.
            super(new byte[0], 1);
        }

        public void play(int loop) {
            plays++;
        }
    }
}
