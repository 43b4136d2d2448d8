/*
 * Checks that choosing the menu's eighth item, Exit, ends the running MIDlet.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheMidlet() throws Exception {
        final Jassi_N40 game = Phone.atMenu();
        Phone.select(8);
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
    }
}
