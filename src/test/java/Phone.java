import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.Consumer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;

/**
 * Starts Jassi once per test JVM in MicroEmulator's Headless, with the score server set to the
 * stand-in, and works it as a user does: keys on the current canvas, commands on the forms.
 */
class Phone {

    // Key codes a canvas receives from MicroEmulator.
    static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;

    static Jassi_N40 game;

    static Jassi_N40 start() {
        if (game == null) {
            Headless.main(new String[]{"--usesystemclassloader", "Jassi_N40", "--propertiesjad", "stubs/score-server.jad"});
            game = (Jassi_N40) MIDletBridge.getCurrentMIDlet();
        }
        return game;
    }

    interface Condition {
        boolean holds();
    }

    /** Waits for the game's own timer to bring about a condition. */
    static void waitFor(String what, Condition condition) throws InterruptedException {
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

    /** A key pressed on the phone, delivered to the current screen. */
    static void press(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
    }

    static void release(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
    }

    /** The text that one paint draws, a line a string. */
    static String screen(Consumer<Graphics> paint) {
        final StringBuffer text = new StringBuffer();
        paint.accept(new J2SEDisplayGraphics(new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB).createGraphics(), null) {
            public void drawString(String s, int x, int y, int anchor) {
                text.append(s).append('\n');
            }
        });
        return text.toString();
    }

    /** Chooses the command with this label on the current form, as its soft key does. */
    static void choose(String label) throws Exception {
        Displayable form = current();
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (Vector) commands.invoke(form)) {
            if (((Command) command).getLabel().equals(label)) {
                MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction((Command) command, form);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + form);
    }

    /** The main menu, reached as a user does: FIRE on the title once the loading ends. */
    static Jassi_N40 atMenu() throws InterruptedException {
        start();
        if (game.state < 2) {
            waitFor("the title", () -> game.j == 5);
            press(FIRE);
        }
        waitFor("the menu", () -> game.state == 2 && current() == game.intro);
        return game;
    }
}
