/*
 * Works the Hall of Fame and Submit Points screens against a ScoreServer listening on the port
 * that Phone gave the game as its score server. Each test starts at the menu with a new server
 * whose list is empty and stops it afterwards, so scores sent in one test never appear in another.
 * The game's forms are read through Phone.text and worked with Phone.choose, as their soft keys
 * would work them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.microedition.lcdui.Alert;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OnlineScoresTest {

    ScoreServer server;
    Jassi_N40 game;

    @Before
    public void serve() throws Exception {
        game = Phone.atMenu();
        server = new ScoreServer(Phone.port);
    }

    @After
    public void stop() {
        server.server.stop(0);
    }

    /**
     * Menu item 6 opens a notice in state 6: SOFT1 goes on to the online list and SOFT2 goes back
     * to the menu.
     */
    void hallOfFameNotice() throws Exception {
        Phone.select(6);
        Phone.waitFor("the Hall of Fame notice", () -> game.state == 6);
    }

    @Test
    public void aSubmittedScoreIsListedInTheHallOfFame() throws Exception {
        Phone.submitPoints("Ann", 3725);
        // 3725 is shown as 1:2:5, since 3600 + 2·60 + 5 = 3725.
        assertEquals("Name Ann\nScore 1:2:5\n", Phone.text(game.subPts));
        Phone.choose("OK");
        Phone.waitFor("the menu", () -> game.state == 2 && Phone.current() == game.intro);

        hallOfFameNotice();
        // Both answers to the notice are tried, first SOFT2 back to the menu and then SOFT1 to the
        // list in state 12.
        Phone.press(Phone.SOFT2);
        Phone.waitFor("the menu", () -> game.state == 2);
        hallOfFameNotice();
        Phone.press(Phone.SOFT1);
        Phone.waitFor("the list", () -> game.state == 12 && Phone.text(game.shwScr).contains("1. Ann - 1:2:5\n"));
        Phone.choose("Back");
        Phone.waitFor("the menu", () -> game.state == 2 && Phone.current() == game.intro);
    }

    @Test
    public void aListThatArrivesInTwoPartsIsReadWhole() throws Exception {
        // The default server is stopped first so that the slow one can bind the same port.
        server.server.stop(0);
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", Phone.port), 0);
        slow.createContext("/wapsite/ShowScore.asp", exchange -> {
            byte[] body = "Bob~~100~~Ann~~3725~~".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            // The first 11 bytes are "Bob~~100~~A" and the rest follows after 300 ms, so a client
            // that stops at its first read would miss Ann.
            out.write(body, 0, 11);
            out.flush();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            out.write(body, 11, body.length - 11);
            out.close();
        });
        slow.start();
        try {
            hallOfFameNotice();
            Phone.press(Phone.SOFT1);
            Phone.waitFor("the whole list", () -> game.state == 12 && game.shwScr.cnt == 0);
            // Both entries are listed, fastest first, and 100 is shown as 0:1:40.
            assertEquals("Top 10 scores\n1. Bob - 0:1:40\n2. Ann - 1:2:5\n", Phone.text(game.shwScr));
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void withNoServerBothShowTheirConnectionErrors() throws Exception {
        // With nothing listening on the port, both the submit and the list fail to connect.
        server.server.stop(0);
        Phone.submitPoints("Bob", 100);
        Phone.choose("OK");
        Phone.waitFor("the failure", () -> Phone.text(game.subPts).endsWith("Connection Failed\n"));
        assertEquals("Name Bob\nScore 0:1:40\nConnection Failed\n", Phone.text(game.subPts));
        Phone.choose("Try Again");
        // Try Again starts the submit over at once, with the failure line gone.
        assertTrue(Phone.text(game.subPts).startsWith("Name Bob\nScore 0:1:40\nSubmiting"));
        Phone.choose("Cancel");
        Phone.waitFor("the menu", () -> game.state == 2 && Phone.current() == game.intro);

        hallOfFameNotice();
        Phone.press(Phone.SOFT1);
        // The list's failure appears as an Alert while the game is already back in state 2.
        Phone.waitFor("the error alert", () -> Phone.current() instanceof Alert);
        assertEquals("Connection Error", Phone.current().getTitle());
        assertEquals(2, game.state);
    }
}
