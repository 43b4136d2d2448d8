/*
 * Runs a small side-scrolling game as a phone MIDlet, with all game, menu and score state kept in
 * fields of the MIDlet that the nested screens read and write through their outer reference. One
 * timer task fires every 80 ms and, by the value of state, calls scroll on the menu canvas, the
 * game canvas or one of the two online score forms; each scroll moves the shared fields on and
 * asks for a repaint. The menu canvas switches screens by changing state, and state 10 loads
 * images and hands the display to the game canvas. That canvas draws the office through room, and
 * its scroll moves the player, checks collisions, changes level and counts the clock. A run ends
 * in End, which shows the game-over canvas; a finished run can then save a local table of six
 * times and send its time to a score server over HTTP.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Jassi_N40 extends MIDlet {

    // Constructor of the Midlet
    public Jassi_N40() {
        // Each screen gets this MIDlet as the owner of the shared state. By the time this body
        // runs, the field initializers and the sound-loading block further down have already run,
        // so the sounds and the name form exist before any screen does.
        intro = new Intro(this);
        gameCanvas = new GameCanvas(this);
        gameover = new Gameover(this);
        display = Display.getDisplay(this);
    }
    Display display;           // Instance of Display class
    Intro intro;               // Instance of Intro Class
    GameCanvas gameCanvas;     // Instance of GameCanvas Class
    Gameover gameover;         // Instance of Gameover Class
    FieldMover mover;          // Instance of FieldMover class, made and scheduled by the first startApp
    Timer timer = new Timer(); // Timer class instance
    SubmitPoints subPts;       // Instance of  SubmitPoints Class
    ShowScore shwScr;          // Instance of ShowScore Class

    /**
     * Set to 0 whenever the game canvas is left, and counted up by each game paint, stopping at 2.
     */
    public int gamePaint;
    /**
     * Toggled by the right soft key on the game canvas. While it is true, the game paint shows
     * only the PAUSED band and the game scroll changes nothing, so the clock and all movement stop
     * together.
     */
    public boolean checkPause;

    //menu images
    public Image imgintro;
    public Image menu;
    public Image menu1;
    int fsc;

    int x;
    int s;

    int sp;
    int storyPage;
    int helpPage;
    int aboutPage;
    /**
     * Screen selector read by the timer task and by the menu paint: 0 loading bar, 1 title, 2 main
     * menu, 3 story, 4 help, 5 local top scores, 6 online-scores notice, 7 about, 8 exit, 10
     * playing, 11 score submission, 12 online score list, 15 the offer to submit after a win.
     */
    int state;  //to keep the track of states.
    int count;
    int introcnt;
    int titleShown;
    /**
     * selecty is the y of the highlighted menu row: 29 for the first item and 11 more for each
     * item below it, so the eighth sits at 29 + 7 * 11 = 106, the value the wrap-around in scroll
     * sets. selectx is set per item in scroll and is where the horizontal highlight bar starts.
     */
    int selectx;   // To select and deselect the screen
    int selecty;
    int selectno;
    /**
     * Each is set to 1 by keyPressed on the menu canvas and put back to 0 by the next menu scroll
     * that acts on it, so one key press moves the menu once, however long the key is held.
     */
    int up;        //Key press holders
    int down;
    int fire;
    /**
     * 0 means sound on and 1 off; the jump, hit and level sounds play only while it is 0.
     */
    int sound;
    /**
     * gameend becomes 1 in End and returns to 0 when the next run starts; game is set to 1 by
     * every game paint and to 0 by End. Together they choose the first menu label: a run in
     * progress gives Continue2play, an ended run Play Again, and otherwise Start2play.
     */
    int gameend;
    int game;
    int score;

    /**
     * w and h are fixed at 128 by resetRun instead of being read from the canvas, and they stay 0
     * until the first resetRun in startApp.
     */
    int w;     //for canvas width
    int h;
    int initcnt;

    //office background images
    public Image plant;
    public Image mqueen3;
    public Image paint1;
    public Image painting;
    public Image light;
    public Image table;
    public Image d1;
    public Image cobord;
    public Image files;
    public Image bord;
    public Image box;
    public Image files2;
    public Image door;
    public Image mqueen1;
    public Image mqueen2;
    public Image window;

    //jassi images
    public Image j1;
    public Image j2;
    public Image j3;
    public Image jh1;
    public Image jh2;
    public Image j6;
    public Image j7;

    //other images
    public Image chair;
    public Image xerox;
    public Image j4;
    public Image j5;
    public Image j55;
    public Image com_2;
    public Image peon11;
    public Image peon12;
    public Image mandy1;
    public Image mandy2;

    public Image paper;
    public Image p;
    public Image m;
    public Image filestand;
    public Image acabin;
    public Image aryn3;
    public Image mbg;
    public Image pbg;
    public Image abg;
    public Image aryan;
    public Image md;
    public Image pd;
    public Image blurb;
    public Image blurbf;

    /**
     * imgp holds the three frames of the thrower at the first desk and imgm those of the thrower
     * at the second; room picks a frame from thrw.
     */
    public Image[] imgm = new Image[3];
    public Image[] imgp = new Image[3];

    //Jassi variables
    int played;
    /**
     * Horizontal scroll offset of the office. It starts at -260 for each run, drops as the player
     * moves forward, and is wrapped to 0 once it reaches -454, which counts one more loop. Room
     * draws every item at bgx plus a fixed x.
     */
    int bgx;

    /**
     * Inverted flag: 0 while RIGHT is held and the player should walk, and 1 after RIGHT is
     * released, after a duck and after a paper hit.
     */
    int right;
    /**
     * Action counter read by paint and scroll: 0 standing, 1–6 walking, 10–19 ducking, 20–32
     * jumping, 40–47 swirling. Each action sets its start value, and scroll counts it up until the
     * action ends.
     */
    int jassi_ani;
    /**
     * duck, jump and swirl are each 1 while that action runs. The keys start an action only while
     * all three and fall are 0.
     */
    int duck;
    int jump;
    int jran1;
    /**
     * 0 plant, 1 chair, 2 the xerox image; the same choice is drawn at both obstacle spots in
     * room.
     */
    int obstacle;
    /**
     * Top y of the jumping sprite: 75 on the floor, moved by scroll through the jump arc.
     */
    int jy;
    /**
     * 0 when upright. A collision sets 1, scroll counts it up to 10 and then pushes bgx back 36
     * px. While it counts, odd values hide the standing sprite, so the player flickers.
     */
    int fall;
    int swirl;
    int level;
    /**
     * Run time in timer ticks, raised once per tick only while dash is 0, so hits and the level
     * change do not count; knocking over a desk item takes 50 off. It is both the clock shown as
     * h:m:s and the score, where lower is better.
     */
    int counter;
    /**
     * Tick gate for counter, reset to 0 on each tick that counts.
     */
    int c_s;
    int p_f;
    /**
     * State of the d1 items on the two desks: 0 upright, 1–3 the first one falling and then lying,
     * 5–7 the same for the second. Room moves 1→2→3 and 5→6→7 one step per paint and grants the
     * time bonus on the first step; scroll sets it back to 0 in two scroll windows.
     */
    int p_appear;
    int peon21_x;
    /**
     * Runs 1–4 in room.
     */
    int maddyFrame;
    /**
     * paperani counts the paints of the flying paper and is 0 when none flies; paperran is the
     * paper's x on screen.
     */
    int paperani;
    int paperran;
    /**
     * Throw step: 1–8 for the thrower at the first desk and 11–18 for the one at the second, 0
     * when nobody throws. Room starts it, launches the paper on reaching 7 or 17 and clears it
     * once it passes 8 or 18.
     */
    int thrw;
    /**
     * Banner counter: 1 starts the blinking Time Bonus text, which paint counts on and clears at
     * 10.
     */
    int blcnt;

    /**
     * Finishing time already passed to SaveGame by the game-over paint; resetRun leaves it alone,
     * so it carries over between runs.
     */
    int score1;
    /**
     * Play mode: 0 normal play, 1 the overlay after a paper hit or for the win, 2 the level-change
     * screen and scroll. Only mode 0 advances the clock.
     */
    int dash;
    int dashcnt;
    /**
     * Confidence points: 10 at the start of a run and one fewer per paper hit; at 0 the hit
     * overlay ends the run.
     */
    int life;
    int messageNo;  //random message choice
    /**
     * Passes through the office in the current level: 1 at the start of a run and 0 after the
     * level change, raised on each wrap. At 6 room draws the level's end piece and stops drawing
     * mandy.
     */
    int loop;
    int sec, min, hr;
    int result;
    /**
     * x of the chaser sprite, -200 at the start. It moves only in level 2, and passing 10 means
     * the player is caught.
     */
    int aryanx;
    /**
     * x of the progress marker on the top bar: 19 at the start and 45 after the level change, one
     * pixel further for every five paints spent walking or jumping.
     */
    int dx;
    int dxcnt;

    //drawing loop variables
    int xx;
    int yy;
    int i;
    int rcnt;

    //Specific Strings for flash messages
    String copy[] = {"U r the worst", "Everybody laughs", "Go and find", "You are ugly.", "You are such a"};
    String copy2[] = {"employee.", "at you.", "another job.", "", "LOSER!"};

    private Random mRandom; //setting random function variable

    String store;
    String temp1;
    String name1;
    /**
     * Local table of six names and tick counts, lowest first after Sorting. These defaults stay
     * when no saved string can be parsed, and slot 5 receives each new time before sorting.
     */
    String str[] = {"A", "B", "C", "D", "E", "F"};
    int scr[] = {5000, 6000, 4000, 4500, 5000, 5500};
    /**
     * Scratch for Sorting: the value being swapped and the number of swaps in the current pass.
     */
    public int temp;
    public int xch;
    /**
     * True when the player chose to submit the time online at the post-win prompt, false when they
     * declined; the name form reads it to choose the next screen.
     */
    public boolean yes;

    /**
     * Only five entries are converted, the five the top-score screen lists.
     */
    public int hr1[] = new int[5];  //array variables to hold time
    public int min1[] = new int[5];
    public int sec1[] = new int[5];

    //name entry form
    public Entername nameEntry = new Entername(this);
    /*
     * New TextField for entering name.
     */
    public TextField name;

    /**
     * All four sounds are read into this one 200-byte buffer in turn. loadSound copies out the
     * bytes it read before the next load, so sharing it does not mix the sounds, but at most 200
     * bytes of each file are read.
     */
    byte soundBuf[] = new byte[200];	//buffer for loading sounds
    /**
     * A load that fails leaves its field null.
     */
    Sound intsnd, alleg, jumpsnd, lev;
    {
        // This instance initializer runs during construction, before the constructor body, so the
        // sounds are ready before any screen exists.
        intsnd = loadSound(this, "/intro.ott", soundBuf); 		//for intro sound
        alleg = loadSound(this, "/allegation.ott", soundBuf); 	//for allegation sound
        jumpsnd = loadSound(this, "/jump.ott", soundBuf);	//for jump sound
        lev = loadSound(this, "/level.ott", soundBuf);	//for level change sound
    }

    /**
     * Draws one frame of the office at the scroll offset bgx, and in doing so moves several
     * animations on, so each call advances game state: the d1 fall steps in p_appear, the throw
     * steps in thrw, the flying paper and the mandy frames. It is called from the game paint in
     * modes 0 and 2 but not in mode 1, so these animations pause during the hit overlay.
     */
    public void room(Graphics g) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);

        // Wall fill over the whole screen, then the floor from y 104 down with a black edge line.
        g.setColor(0x558aca);
        g.fillRect(0, 0, w, h);
        g.setColor(0x9e9ab1);
        g.fillRect(0, 104, w, h - 104);
        g.setColor(0x000000);
        g.drawLine(0, 104, w, 104);

        // First segment of the office; the same layout repeats 454 px further on, near the end of
        // this method.
        g.setColor(0x4a5495);  //Room 1
        g.fillRect(bgx + 6, 0, 34, 104);
        g.setColor(0x5f69af);
        g.fillRect(bgx + 4, 0, 2, 104);
        g.setColor(0x3a4274);
        g.fillRect(bgx + 40, 0, 2, 104);

        g.drawImage(paint1, bgx + 14, 36, Graphics.TOP | Graphics.LEFT);
        g.drawImage(cobord, bgx + 4, 82, Graphics.TOP | Graphics.LEFT);
        g.drawImage(files2, bgx + 16, 68, Graphics.TOP | Graphics.LEFT);
        g.drawImage(files2, bgx + 26, 68, Graphics.TOP | Graphics.LEFT);
        g.drawImage(mqueen3, bgx + 51, 66, Graphics.TOP | Graphics.LEFT);

        g.setColor(0x4a5495);  //Room 2
        g.fillRect(bgx + 79, 34, 89, 70);
        g.setColor(0x3a4274);
        g.fillRect(bgx + 76, 32, 3, 72);
        g.fillRect(bgx + 76, 32, 92, 2);

        g.drawImage(paint1, bgx + 85, 44, Graphics.TOP | Graphics.LEFT);
        g.drawImage(paint1, bgx + 148, 44, Graphics.TOP | Graphics.LEFT);
        g.drawImage(painting, bgx + 106, 38, Graphics.TOP | Graphics.LEFT);
        g.drawImage(light, bgx + 121, 18, Graphics.TOP | Graphics.LEFT);
        // The first thrower is hidden while its d1 lies knocked over (p_appear 3). During a throw
        // the frame is thrw / 3: steps 1–2 show frame 0, 3–5 frame 1 and 6–8 frame 2; outside a
        // throw frame 0 is shown.
        if (p_appear != 3) {
            if (thrw < 10) {
                g.drawImage(imgp[thrw / 3], bgx + 105, 79, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(imgp[0], bgx + 105, 79, Graphics.TOP | Graphics.LEFT);
            }
        }
        g.drawImage(table, bgx + 105, 95, Graphics.TOP | Graphics.LEFT);
        // Turned 90 degrees through DirectGraphics, d1 lies on its side from step 1 on. Step 1
        // also starts the Time Bonus banner and takes 50 ticks off counter when counter is above
        // 50. The same paint moves to step 2 and the next to 3, where pd is added, so the bonus is
        // granted once per fall.
        if (p_appear == 1) {
            dg.drawImage(d1, bgx + 130, 110, Graphics.TOP | Graphics.LEFT, 90);
            p_appear = 2;
            blcnt = 1;
            if (counter > 50) {
                counter -= 50;
            }
        } else if (p_appear == 2) {
            dg.drawImage(d1, bgx + 130, 110, Graphics.TOP | Graphics.LEFT, 90);
            p_appear = 3;
        } else if (p_appear == 3) {
            dg.drawImage(d1, bgx + 130, 110, Graphics.TOP | Graphics.LEFT, 90);
            g.drawImage(pd, bgx + 125, 95, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(d1, bgx + 130, 83, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(cobord, bgx + 170, 82, Graphics.TOP | Graphics.LEFT);
        g.drawImage(box, bgx + 213, 75, Graphics.TOP | Graphics.LEFT);
        g.drawImage(files, bgx + 170, 73, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bord, bgx + 220, 39, Graphics.TOP | Graphics.LEFT);
        g.drawImage(light, bgx + 238, 18, Graphics.TOP | Graphics.LEFT);
        g.drawImage(box, bgx + 257, 75, Graphics.TOP | Graphics.LEFT);
        g.drawImage(files2, bgx + 265, 64, Graphics.TOP | Graphics.LEFT);
        g.drawImage(door, bgx + 285, 54, Graphics.TOP | Graphics.LEFT);
        // The second thrower hides while its d1 is down (p_appear 7). During steps 11–18 the frame
        // is (thrw - 11) / 3, so 11–13 give frame 0, 14–16 frame 1 and 17–18 frame 2.
        if (p_appear != 7) {
            if (thrw > 10) {
                g.drawImage(imgm[(thrw - 11) / 3], bgx + 230, 65, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(imgm[0], bgx + 230, 65, Graphics.TOP | Graphics.LEFT);
            }
        }
        g.drawImage(table, bgx + 250, 95, Graphics.TOP | Graphics.LEFT);

        // Same three-step fall for the second desk, with the bonus granted on step 5.
        if (p_appear == 5) {
            dg.drawImage(d1, bgx + 261, 110, Graphics.TOP | Graphics.LEFT, 90);
            p_appear = 6;
            blcnt = 1;
            if (counter > 50) {
                counter -= 50;
            }
        } else if (p_appear == 6) {
            dg.drawImage(d1, bgx + 261, 110, Graphics.TOP | Graphics.LEFT, 90);
            p_appear = 7;
        } else if (p_appear == 7) {
            dg.drawImage(d1, bgx + 266, 110, Graphics.TOP | Graphics.LEFT, 90);
            g.drawImage(md, bgx + 250, 95, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(d1, bgx + 261, 83, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(painting, bgx + 338, 45, Graphics.TOP | Graphics.LEFT);
        g.drawImage(light, bgx + 351, 18, Graphics.TOP | Graphics.LEFT);
        g.drawImage(mqueen1, bgx + 320, 66, Graphics.TOP | Graphics.LEFT);
        g.drawImage(mqueen2, bgx + 376, 66, Graphics.TOP | Graphics.LEFT);
        g.drawImage(window, bgx + 404, 33, Graphics.TOP | Graphics.LEFT);
        g.drawImage(box, bgx + 431, 70, Graphics.TOP | Graphics.LEFT);
        g.drawImage(table, bgx + 388, 95, Graphics.TOP | Graphics.LEFT);
        g.drawImage(light, bgx + 437, 18, Graphics.TOP | Graphics.LEFT);


        g.drawImage(com_2, bgx + 396, 85, Graphics.TOP | Graphics.LEFT);

        // Copy of the first segment 454 px on: bgx + 460 here is bgx + 6 above plus 454. When bgx
        // wraps from -454 to 0, this copy stood exactly where the first segment is then drawn, so
        // the picture does not jump.
        g.setColor(0x4a5495);
        g.fillRect(bgx + 460, 0, 34, 104);
        g.setColor(0x5f69af);
        g.fillRect(bgx + 458, 0, 2, 104);
        g.setColor(0x3a4274);
        g.fillRect(bgx + 494, 0, 2, 104);
        g.drawImage(paint1, bgx + 468, 36, Graphics.TOP | Graphics.LEFT);
        g.drawImage(cobord, bgx + 458, 82, Graphics.TOP | Graphics.LEFT);
        g.drawImage(files2, bgx + 470, 68, Graphics.TOP | Graphics.LEFT);
        g.drawImage(files2, bgx + 480, 68, Graphics.TOP | Graphics.LEFT);
        g.drawImage(mqueen3, bgx + 505, 66, Graphics.TOP | Graphics.LEFT);


        // Second room copy, 454 px after the room 2 drawn above at bgx + 79.
        g.setColor(0x4a5495);  //Room 2
        g.fillRect(bgx + 533, 34, 89, 70);
        g.setColor(0x3a4274);
        g.fillRect(bgx + 530, 32, 3, 72);
        g.fillRect(bgx + 530, 32, 92, 2);

        g.drawImage(paint1, bgx + 539, 44, Graphics.TOP | Graphics.LEFT);
        g.drawImage(painting, bgx + 559, 38, Graphics.TOP | Graphics.LEFT);
        g.drawImage(light, bgx + 574, 18, Graphics.TOP | Graphics.LEFT);
        if (p_appear != 3) {
            if (thrw < 10) {
                g.drawImage(imgp[thrw / 3], bgx + 558, 79, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(imgp[0], bgx + 558, 79, Graphics.TOP | Graphics.LEFT);
            }
        }
        g.drawImage(table, bgx + 558, 95, Graphics.TOP | Graphics.LEFT);

        // The obstacle is drawn at bgx + 456 and again at bgx + 2, the same place 454 px apart.
        // Its y puts its bottom level with the bottom of the j1 sprite standing at y 75, whatever
        // the height of the chosen image.
        if (obstacle == 0) {
            g.drawImage(plant, bgx + 456, 75 + j1.getHeight() - plant.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else if (obstacle == 1) {
            g.drawImage(chair, bgx + 456, 75 + j1.getHeight() - chair.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else if (obstacle == 2) {
            g.drawImage(xerox, bgx + 456, 75 + j1.getHeight() - xerox.getHeight(), Graphics.TOP | Graphics.LEFT);
        }

        if (obstacle == 0) {
            g.drawImage(plant, bgx + 2, 75 + j1.getHeight() - plant.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else if (obstacle == 1) {
            g.drawImage(chair, bgx + 2, 75 + j1.getHeight() - chair.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else if (obstacle == 2) {
            g.drawImage(xerox, bgx + 2, 75 + j1.getHeight() - xerox.getHeight(), Graphics.TOP | Graphics.LEFT);
        }

        // A throw starts when no throw, paper or fallen d1 is active and a thrower's desk x (bgx +
        // 105 or bgx + 230) lies between 45 and 110, and not during the level change. The running
        // branches then count 1→7 or 11→17 and, on reaching 7 or 17, launch the paper from that
        // desk's x.
        if (thrw == 0 && paperani == 0 && p_appear == 0 && bgx + 105 > 45 && bgx + 105 < 110 && dash != 2) {
            thrw = 1;
        } else if (thrw != 0 && thrw < 7) {
            thrw++;
            if (thrw > 6) {
                paperran = bgx + 105;
                paperani = 1;
            }
        } else if (thrw == 0 && paperani == 0 && p_appear == 0 && bgx + 230 > 45 && bgx + 230 < 110 && dash != 2) {
            thrw = 11;
        } else if (thrw != 0 && thrw > 10 && thrw < 17) {
            thrw++;
            if (thrw > 16) {
                paperran = bgx + 230;
                paperani = 1;
            }
        }
        // While a paper flies, the throw finishes its last steps and sp records which thrower
        // threw it, 1 for the first desk and 2 for the second; the hit overlay uses it to pick its
        // background and speaker. Each paint moves the paper 4 px left, plus 4 more on walking
        // frames 1, 2, 3 and 5, or 5 more during a forward jump.
        if (paperani != 0) {
            if (thrw != 0 && thrw < 10) {
                thrw++;
                if (thrw > 8) {
                    thrw = 0;
                }
                sp = 1;
            } else if (thrw != 0 && thrw > 10) {
                thrw++;
                if (thrw > 18) {
                    thrw = 0;
                }
                sp = 2;
            }
            paperani++;
            paperran -= 4;
            if (jassi_ani ==1 || jassi_ani == 2 || jassi_ani == 3 || jassi_ani == 5) {
                paperran -= 4;
            } else if (right == 0 && duck == 0 && jump == 1 && fall == 0 && swirl == 0) {
                paperran -= 5;
            }
            // Below x -15 the paper has left the screen and is dropped. It is drawn only from its
            // third paint on, alternately straight and turned 90 degrees.
            if (paperran < -15) {
                paperani = 0;
            }
            if (paperani > 2) {
                if (paperani % 2 == 0) {
                    g.drawImage(paper, paperran, 78, Graphics.TOP | Graphics.LEFT);
                } else {
                    dg.drawImage(paper, paperran, 78, Graphics.TOP | Graphics.LEFT, 90);
                }
            }
        }
        // In loop 6 the level's end piece appears at bgx + 410 in level 1 or at bgx + 376 in level
        // 2; scroll checks those same x values to change level or to win. The level 2 piece fills
        // the wall behind it with two rectangles and edges it with lines.
        if (loop == 6 && level == 1) {
            g.drawImage(filestand, bgx + 410, 77, Graphics.TOP | Graphics.LEFT);
        } else if (loop == 6 && level == 2) {
            g.setColor(0x8291a2);
            g.fillRect(bgx + 376, 0, w, 35);
            g.fillRect(bgx + 401, 0, w, h);
            g.drawImage(acabin, bgx + 376, 35, Graphics.TOP | Graphics.LEFT);

            g.setColor(0x000000);
            g.drawLine(bgx + 375, 0, bgx + 375, 103);
            g.drawLine(bgx + 374, 103, bgx + 409, 129);
        } else if (loop <= 5) {
            // maddyFrame cycles 1–4, giving two frames of each Maddy image. She appears only in
            // loops 1–5.
            maddyFrame++;
            if (maddyFrame > 4) {
                maddyFrame = 1;
            }
            if (maddyFrame < 3) {
                g.drawImage(mandy1, bgx + 350, 93, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(mandy2, bgx + 350, 93, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Turns a string of hex digit pairs into bytes, ignoring case: "1f" becomes 1 * 16 + 15 = 31,
     * and "FF" gives 255, stored as the byte -1. An odd last character is ignored, and characters
     * outside 0–9 and A–F are not rejected but give other values.
     */
    public static byte[] hexToBytes(String s) {
        s = s.toUpperCase();

        byte abyteT[] = new byte[s.length() / 2];
        int i = 0;
        for (int j = 0, k = s.length() / 2; k > 0; k--, j += 2, i++) {
            int n;
            if (s.charAt(j) >= '0' && s.charAt(j) <= '9') {
                n = s.charAt(j) - '0';
            } else {
                n = s.charAt(j) - 'A' + 10;
            }
            n *= 16;
            if (s.charAt(j + 1) >= '0' && s.charAt(j + 1) <= '9') {
                n += s.charAt(j + 1) - '0';
            } else {
                n += s.charAt(j + 1) - 'A' + 10;
            }
            abyteT[i] = (byte)n;
        }
        return abyteT;
    }

    /**
     * Reads a sound resource with a single read into the caller's buffer, copies exactly the bytes
     * read into a new array and builds a Sound from it with type 1. Any exception is printed and
     * gives null: a resource that is not found makes the read throw, and an empty one gives -1 and
     * so a negative array size.
     */
    public static Sound loadSound(MIDlet m, String fileName, byte a[]) {
        try {
            DataInputStream d = new DataInputStream(m.getClass().getResourceAsStream(fileName));
            int len = d.read(a);
            byte w[] = new byte[len];
            System.arraycopy(a, 0, w, 0, w.length);
            Sound s = new Sound(w, 1);
            d.close();
            return s;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Only the per-run reset; the menu paint that calls this reloads the images afterwards.
     */
    public void PlayAgain() {
        resetRun();
    }

    /**
     * Bubble sort of scr in ascending order, swapping str along so each name keeps its time; a
     * pass with no swap ends it early, and equal times keep their order. With the defaults {5000,
     * 6000, 4000, 4500, 5000, 5500}, the first pass carries 6000 to the end, the second gives
     * {4000, 4500, 5000, 5000, 5500, 6000}, and the third swaps nothing and returns.
     */
    public void Sorting() {
        for (int z = 0; z < scr.length; z++) {
            xch = 0;
            for (int k = 0; k < scr.length - z - 1; k++) {
                if (scr[k] > scr[k + 1]) {
                    temp = scr[k];
                    temp1 = str[k];
                    scr[k] = scr[k + 1];
                    str[k] = str[k + 1];
                    scr[k + 1] = temp;
                    str[k + 1] = temp1;
                    xch++;
                }
            }
            if (xch == 0) {
                return;
            }
        }
    }

    /**
     * Ends a run. It drops the images that reloadGameImages reloads on the next start, then picks
     * the random ending line for result 3 or 4 before the game-over canvas is shown. gameend=1 and
     * game=0 make the menu offer "Play Again".
     */
    public void End() {
        // m is not dropped here, and the game-over screen shown next draws it for result 2; only
        // images that reloadGameImages loads again may be released.
        p = null;
        aryan = null;
        imgm[0] = null;
        imgm[1] = null;
        imgm[2] = null;
        // Must run after result has been set by the caller, because it reads result to choose the
        // range of messageNo.
        randomEndMessage();
        gamePaint = 0;
        gameend = 1;   //end the game
        game = 0;
        display.setCurrent(gameover);   //show the game over screen
    }

    /**
     * Called by the game scroll each time bgx wraps.
     */
    public void nextLoop() {
        loop++;              //loop variable use for scroll the screen.
    }

    /**
     * Splits a tick count into h:m:s fields for display, and ends the run as late once two hours
     * are reached. For j = 3725, sec is 5 and min 62, which becomes hr 1 and min 2. The limit is
     * first met at j = 7200, where min 120 gives hr 2; game must be 1, so only a run being played
     * ends this way.
     */
    public void time(int j) {

        sec = j % 60;		//calculate for seconds
        min = j / 60;       //calculate for minutes
        // hr is only written once min reaches 60. Below that it keeps its last value, which
        // resetRun sets to 0 at the start of each run.
        if (min >= 60) {
            hr = min / 60;   //calculate for hours
            min = min % 60;
        }

        // result 4 is set before End because End picks the ending message from it.
        if (hr >= 2 && game == 1) {
            result = 4;
            End();			//call end function if hr>=2&&game==1
        }
    }

    /**
     * Uses a fresh Random per call. The remainder of nextInt by 3 can be negative, so Math.abs
     * maps it to 0, 1 or 2 for the three obstacle images.
     */
    public void randomObstacle() {

        mRandom = new Random();
        obstacle = Math.abs(mRandom.nextInt() % 3);
    }

    /**
     * Called on each paper hit, just before the overlay that shows the message; 0–4 index copy and
     * copy2, and 5 and 6 are written out in the game paint.
     */
    public void randomHitMessage() {

        mRandom = new Random();
        messageNo = Math.abs(mRandom.nextInt() % 7);
        //Random generator will return value between 0-6.
        //Used to pick the allegation message.
    }

    /**
     * result 3 (caught) has two possible messages, so messageNo is 0–1. result 4 (late) has three,
     * so messageNo is 0–2. Other results leave messageNo unchanged.
     */
    public void randomEndMessage() {

        mRandom = new Random();
        if (result == 3) //this entry will execute when jassi caught by aryan
        {
            messageNo = Math.abs(mRandom.nextInt() % 2);
        } else if (result == 4) //this will execute when jassi is late.
        {
            messageNo = Math.abs(mRandom.nextInt() % 3);
        }
        //Return value between 0-1 and 0-2 respectively.
    }

    /**
     * Puts every per-run field back to its start: the player idle at bgx -260, level 1 in loop 1,
     * ten confidence points, clock and counter at 0, the chaser at -200, the progress marker at 19
     * and a new random obstacle. It also resets the menu cursor to the first item, the help and
     * about pages and the screen size. sp, score1 and played keep their values.
     */
    public void resetRun() {

        count = 0;
        up = 0;
        down = 0;
        fire = 0;
        selectx = 30;
        selecty = 29;
        selectno = 1;
        // This is where w and h first get their size, and every screen draws with them.
        w = 128;
        h = 128;
        helpPage = 0;
        aboutPage = 0;
        bgx = -260;
        right = 1;
        jassi_ani = 0;
        duck = 0;
        jump = 0;
        // The player's y on the floor; each jump ends by setting it back to 75.
        jy = 75;
        fall = 0;
        swirl = 0;
        counter = 0;
        c_s = 0;
        p_f = 0;
        p_appear = 0;
        peon21_x = 0;
        thrw = 0;
        dash = 0;
        dashcnt = 0;
        blcnt = 0;
        level = 1;
        loop = 1;
        life = 10;
        hr = 0;
        min = 0;
        sec = 0;
        result = 0;
        aryanx = -200;
        paperran = -50;
        dx = 19;
        dxcnt = 0;
        rcnt = 0;

        randomObstacle();
    }

    /**
     * Called when the title gives way to the menu: the title image is dropped and the two menu
     * images loaded. A failed load is ignored and leaves the field as it was.
     */
    public void loadMenuImages() {
        imgintro = null;
        try {
            menu = Image.createImage("/menu1.png");
            menu1 = Image.createImage("/menu2.png");
        } catch (Exception exception) {
        }
    }

    /**
     * Loads the images startApp does not, on the first start of play only. A failure stops at that
     * image and leaves the rest unloaded, with no message.
     */
    public void loadGameImages() {
        try {
            p = Image.createImage("/p.png");
            m = Image.createImage("/m.png");
            aryan = Image.createImage("/aryan.png");

            //background images

            plant = Image.createImage("/plant.png");
            mqueen3 = Image.createImage("/mquen3.png");
            paint1 = Image.createImage("/paint1.png");
            painting = Image.createImage("/painting.png");
            light = Image.createImage("/light.png");
            table = Image.createImage("/tabel.png");

            imgm[0] = Image.createImage("/m1.png");
            imgm[1] = Image.createImage("/m2.png");
            imgm[2] = Image.createImage("/m3.png");
            blurb = Image.createImage("/blurb.png");
            blurbf = Image.createImage("/blurbf.png");

        } catch (Exception exception) {
        }
    }

    /**
     * Loads again the five images End drops, on each later start of play.
     */
    public void reloadGameImages() {
        try {

            p = Image.createImage("/p.png");
            aryan = Image.createImage("/aryan.png");
            imgm[0] = Image.createImage("/m1.png");
            imgm[1] = Image.createImage("/m2.png");
            imgm[2] = Image.createImage("/m3.png");

        } catch (Exception exception) {
        }
    }

    /**
     * Expects six name and score pairs in the form
     * name@score/name*score~name^score(name)score!name#score%name&score, the same form the name
     * form writes. Each delimiter is found by its first occurrence in the whole string. If
     * anything fails, such as an absent delimiter, a non-number or a null string, the exception is
     * printed, the pairs already parsed stay and the rest keep their defaults.
     */
    void loadScores(String data)    //Parses the saved high scores.
    {
        try {
            str[0] = data.substring(0, data.indexOf('@'));
            scr[0] = Integer.parseInt(data.substring(data.indexOf('@') + 1, data.indexOf('/')));
            str[1] = data.substring(data.indexOf('/') + 1, data.indexOf('*'));
            scr[1] = Integer.parseInt(data.substring(data.indexOf('*') + 1, data.indexOf('~')));
            str[2] = data.substring(data.indexOf('~') + 1, data.indexOf('^'));
            scr[2] = Integer.parseInt(data.substring(data.indexOf('^') + 1, data.indexOf('(')));
            str[3] = data.substring(data.indexOf('(') + 1, data.indexOf(')'));
            scr[3] = Integer.parseInt(data.substring(data.indexOf(')') + 1, data.indexOf('!')));
            str[4] = data.substring(data.indexOf('!') + 1, data.indexOf('#'));
            scr[4] = Integer.parseInt(data.substring(data.indexOf('#') + 1, data.indexOf('%')));
            str[5] = data.substring(data.indexOf('%') + 1, data.indexOf('&'));
            scr[5] = Integer.parseInt(data.substring(data.indexOf('&') + 1, data.length()));
        } catch (Exception e) {
            System.out.println("Here is an exception in reading Game settings" + e);
        }
    }

    // Start method of the MIDLET
    public void startApp() {

        // startApp runs again when the phone resumes the MIDlet: the run and its one timer go on.
        if (mover != null) {
            return;
        }

        // The saved table replaces the default names and times when it parses.
        store = SaveGame.getGameData();
        loadScores(store);
        System.out.println(store);

        // Loads the images the room and the player need. The first failure ends the whole block
        // silently, so every image after it stays null.
        try {
            //background images
            d1 = Image.createImage("/d1.png");
            cobord = Image.createImage("/cobord.png");
            files = Image.createImage("/files.png");
            bord = Image.createImage("/bord.png");
            box = Image.createImage("/box.png");
            files2 = Image.createImage("/files2.png");
            imgp[0] = Image.createImage("/p1.png");
            imgp[1] = Image.createImage("/p2.png");
            imgp[2] = Image.createImage("/p3.png");
            door = Image.createImage("/door.png");
            mqueen1 = Image.createImage("/mquen1.png");
            mqueen2 = Image.createImage("/mquen2.png");
            window = Image.createImage("/window.png");

            //jassi images
            j1 = Image.createImage("/j1.png");
            j2 = Image.createImage("/j2.png");
            j3 = Image.createImage("/j3.png");
            j4 = Image.createImage("/j4.png");
            j5 = Image.createImage("/j5.png");
            j55 = Image.createImage("/j55.png");
            j6 = Image.createImage("/j6.png");
            j7 = Image.createImage("/j7.png");
            jh1 = Image.createImage("/jh1.png");
            jh2 = Image.createImage("/jh2.png");

            //other images
            chair = Image.createImage("/chair.png");
            xerox = Image.createImage("/xerox.png");
            com_2 = Image.createImage("/com.png");
            md = Image.createImage("/md.png");
            pd = Image.createImage("/pd.png");
            mandy1 = Image.createImage("/mand1.png");
            mandy2 = Image.createImage("/mand2.png");
            paper = Image.createImage("/paper.png");
            filestand = Image.createImage("/filestand.png");
            acabin = Image.createImage("/acabin.png");
            aryn3 = Image.createImage("/ar4.png");
            mbg = Image.createImage("/mbg.png");
            pbg = Image.createImage("/pbg.png");
            abg = Image.createImage("/abg.png");
        } catch (Exception e) {
        }
        // Sound starts on and the run state is reset; then the timer task starts at once and
        // repeats every 80 ms, and the loading screen is shown.
        sound = 0;
        resetRun();
        mover = new FieldMover(this);
        timer.schedule(mover, 0, 80);
        display.setCurrent(intro);
    }

    // pause method of the midlet
    public void pauseApp() {
    }

    // destroy method of the midlet
    public void destroyApp(boolean unconditional) {
    }

    /**
     * Form for the player's name after a win, with OK and Cancel. OK with an empty name does
     * nothing and the form stays up. OK with a name puts the run's time into slot 5 of the local
     * table, sorts it, saves it as one delimited string, then goes either to online submission or
     * back to the menu, as yes says. Cancel returns to the menu without saving.
     */
    static class Entername extends Form implements CommandListener {
        private Command cmOK, cmCancel;
        private final Jassi_N40 outer;

        /**
         * The text field is stored on the MIDlet, which declares name without an initializer, so
         * the value set here while the MIDlet's fields are initialized is not overwritten
         * afterwards. A new form, and so a new field of up to 5 characters, is made each time the
         * prompt is shown.
         */
        Entername(Jassi_N40 out) {
            super("Enter Your Name");
            outer = out;
            cmOK = new Command("OK", Command.SCREEN, 1);
            cmCancel = new Command("Cancel", Command.CANCEL, 1);
            /*
             * Creating Instance of TextField to obtain user name.
             */
            outer.name = new TextField("Your name:", "", 5, TextField.ANY);
            addCommand(cmOK);
            addCommand(cmCancel);

            append(outer.name);
            setCommandListener(this);
        }

        public void commandAction(Command c, Displayable d) {
            if (c == cmOK) {
                if (outer.name.getString().length() == 0) {
                } else {
                    outer.name1 = outer.name.getString();
                    // The new time goes into slot 5. Once the table is sorted that slot holds the
                    // slowest time, so the new run displaces it and Sorting moves it to its rank.
                    // With {4000, 4500, 5000, 5000, 5500, 6000} and a run of 4200 ticks, 4200
                    // replaces 6000 and ends up second.
                    outer.scr[5] = outer.counter;
                    outer.str[5] = outer.name1;
                    outer.Sorting();
                    // Must use the same delimiters and order that loadScores parses.
                    outer.store = outer.str[0] + "@" + outer.scr[0] + "/" + outer.str[1] + "*" + outer.scr[1] + "~" + outer.str[2] + "^" + outer.scr[2] + "(" + outer.str[3] + ")" + outer.scr[3] + "!" + outer.str[4] + "#" + outer.scr[4] + "%" + outer.str[5] + "&" + outer.scr[5];
                    SaveGame.saveGame(outer.store);
                    System.out.println("store " + outer.store);
                    outer.gamePaint = 0;
                    // On the submit path a new SubmitPoints form is filled with this time and
                    // name, and state 11 makes the timer drive its countdown.
                    if (outer.yes == true) {
                        outer.state = 11;
                        outer.subPts = new SubmitPoints(outer);
                        outer.subPts.setData(outer.counter, outer.name1);
                        outer.display.setCurrent(outer.subPts);
                    } else {
                        outer.state = 2;
                        outer.display.setCurrent(outer.intro);
                    }

                }
            } else if (c == cmCancel) {
                outer.state = 2;
                outer.display.setCurrent(outer.intro);
            }
        }
    }

    /**
     * Form that sends one score to the server. OK, or Try Again after a failure, sets cnt to 1 and
     * the timer's scroll counts it up; at 10 the request runs on the timer thread. Success returns
     * to the menu; failure leaves the form with a Try Again command.
     */
    static class SubmitPoints extends Form implements CommandListener {
        private TextField txtName;
        private String strName;
        private int points;
        private int checkSub;
        private Command cmOK, cmCancel, cmTry;
        public int cnt;
        private final Jassi_N40 outer;

        SubmitPoints(Jassi_N40 out) {
            super("Submit Points");
            outer = out;
            cmOK = new Command("OK", Command.SCREEN, 1);
            cmTry = new Command("Try Again", Command.SCREEN, 1);
            cmCancel = new Command("Cancel", Command.CANCEL, 1);
            this.addCommand(cmCancel);
            this.setCommandListener(this);
        }

        /**
         * cnt counts ticks after a press: from 1 it takes nine 80 ms ticks to reach 10, so the
         * wait message is on screen before the request. After the call cnt keeps rising past 10,
         * so each press sends at most once.
         */
        public void scroll() {
            if (cnt > 0) {
                cnt++;
            }
            if (cnt == 10) {
                subPoints();
            }
        }

        /**
         * The request goes to the Score-Server application property plus a fixed path, with game,
         * name, score and series parameters.
         */
        public void subPoints() {
            HttpConnection con = null;
            try {
                // Spaces in the name become underscores to keep the query string valid. The
                // request counts as done once the server answers. The response body is not read.
                con = (HttpConnection) Connector.open(outer.getAppProperty("Score-Server") + "/wapsite/SubmitScore.asp?game=Jassi&name=" + strName.replace(' ', '_') + "&score=" + points + "&series=40");
                con.getResponseCode();
                con.close();
                // Success: the form is emptied and its commands removed, then the menu comes back.
                while (size() > 0) {
                    this.delete(size() - 1);
                }
                this.removeCommand(cmOK);
                this.removeCommand(cmTry);
                outer.state = 2;
                outer.display.setCurrent(outer.intro);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed open leaves con null, so this close throws and is swallowed. The first
                // item, the name and score line from setData, is kept and older status lines are
                // deleted.
                try {
                    con.close();
                } catch (Exception ce) {
                }
                this.removeCommand(cmOK);
                this.addCommand(cmTry);
                while (size() > 1) {
                    this.delete(size() - 1);
                }
                // Clearing checkSub lets the next Try Again start a new countdown.
                checkSub = 0;
                append("Connection Failed\n");
            }
            return;
        }

        /**
         * checkSub counts presses since the last failure, so only the first OK or Try Again starts
         * a countdown. Try Again also deletes the old failure line before the wait message.
         */
        public void commandAction(Command c, Displayable d) {
            if (c == cmCancel) {
                while (size() > 0) {
                    this.delete(size() - 1);
                }
                this.removeCommand(cmOK);
                this.removeCommand(cmTry);
                outer.state = 2;
                outer.display.setCurrent(outer.intro);
                checkSub = 0;
                return;
            }
            if (c == cmOK) {
                checkSub++;
                if (checkSub == 1) {
                    cnt = 1;
                    append("Submiting your score please wait...");
                }
            } else if (c == cmTry) {
                checkSub++;
                if (checkSub == 1) {
                    cnt = 1;
                    while (size() > 1) {
                        this.delete(size() - 1);
                    }
                    append("Submiting your score please wait...");
                }
            }
        }

        /**
         * Fills the form once with the name and the time as h:m:s, then adds OK. 3725 ticks show
         * as 1:2:5: 3725 / 60 = 62 minutes, 62 / 60 = 1 hour, 62 % 60 = 2 and 3725 % 60 = 5.
         */
        public void setData(int p, String s) {
            System.out.println(p);
            points = p;
            cnt = 0;
            checkSub = 0;
            strName = new String(s);
            int secs = p % 60;
            int mins = p / 60;
            int hrs = mins / 60;
            mins = mins % 60;
            append("Name " + s + "\nScore " + hrs + ":" + mins + ":" + secs + "\n");
            this.addCommand(cmOK);
        }

        public int getData() {
            return points;
        }
    }

    /**
     * Form listing the online top scores. The menu creates it with cnt at 1; the timer's scroll
     * shows a wait message on the next tick and fetches on the tick that finds cnt at 10. A good
     * fetch lists up to TOP names with h:m:s times and adds Back; a failed one shows an error
     * alert and returns to the menu.
     */
    static class ShowScore extends Form implements CommandListener {
        private String score[][];
        private String str;
        private Command cmBack;
        private Alert altErr;

        int cnt;

        /**
         * TOP is sent as the top parameter and bounds the rows listed; COL is the two columns,
         * name and score.
         */
        public static final int TOP = 10;
        public static final int ROW = 10;
        public static final int COL = 2;

        private final Jassi_N40 outer;
        ShowScore(Jassi_N40 out) {
            super("Hall of fame");
            outer = out;
            cmBack = new Command("Back", Command.BACK, 1);
            altErr = new Alert("Connection Error");
            altErr.setString("Couldn't retirve data from the server.");
            altErr.setType(AlertType.ERROR);
            altErr.setTimeout(3000);
            this.setCommandListener(this);
        }

        /**
         * The fetch check comes before the increment: after the menu sets cnt to 1, the next tick
         * appends the message, later ticks count 2 to 10, and the tick that finds 10 fetches.
         * formatScore sets cnt back to 0, which stops the countdown.
         */
        public void scroll() {
            if (cnt == 10) {
                getScore();
            }
            if (cnt == 1) {
                append("Please wait while retrieving online scores...");
            }
            if (cnt > 0) {
                cnt++;
            }
        }

        /**
         * Reads the whole body. If the length is known it reads exactly that many bytes, otherwise
         * it reads byte by byte until end of stream. Each byte becomes one char, so only single-byte
         * text comes through as intended.
         */
        public void getScore() {
            HttpConnection con = null;
            InputStream is = null;
            try {
                score = null;
                score = new String[TOP + 1][COL];
                str = "";
                // The request asks for TOP rows for this game and series, in ascending order.
                con = (HttpConnection) Connector.open(outer.getAppProperty("Score-Server") + "/wapsite/ShowScore.asp?game=Jassi&series=40&top=" + TOP + "&order=asc");
                is = con.openInputStream();
                // getLength gives -1 when the server sends no length; that, or 0, takes the
                // byte-by-byte branch.
                int len = (int) con.getLength();
                if (len > 0) {
                    byte data[] = new byte[len];
                    new DataInputStream(is).readFully(data);
                    for (int i = 0; i < data.length; i++) {
                        str = str + (char) data[i];
                    }
                } else {
                    int ch;
                    while ((ch = is.read()) != -1) {
                        str = str + (char) ch;
                    }
                }
                is.close();
                con.close();
                formatScore();
                return;
            } catch (Exception ce) {
                // Closes what was opened. The stream is opened after the connection, so a null one
                // ends the closing with nothing left open.
                try {
                    con.close();
                    is.close();
                } catch (Exception e) {
                }
                outer.state = 2;
                outer.display.setCurrent(altErr, outer.intro);
                while (size() > 0) {
                    this.delete(size() - 1);
                }
                ce.printStackTrace();
            }
        }

        /**
         * Splits the body on "~~" into rows of name and score, then rebuilds the form.
         * "P~~125~~Q~~3725" gives rows [P, 125] and [Q, 3725], listed as "1. P - 0:2:5" and "2. Q
         * - 1:2:5". Any exception stops the listing where it happens, and Back is added in every
         * case.
         */
        private void formatScore() {
            try {
                int hrs[] = new int[TOP];
                int mins[] = new int[TOP];
                int secs[] = new int[TOP];
                // Removes the wait message that scroll appended as the first item.
                delete(0);
                int j = 0, k = 0;
                score[j][k] = "";
                // entries are separated by "~~", alternating name and score
                for (int i = 0; i < str.length(); i++) {
                    // A separator moves to the next column, or to column 0 of the next row after
                    // the score column, and starts that cell empty; i++ skips the second '~'.
                    if (str.charAt(i) == '~' && str.charAt(i + 1) == '~') {
                        if (k == COL - 1) {
                            j++;
                            k = 0;
                        } else {
                            k++;
                        }
                        score[j][k] = "";
                        i++;
                    } else {
                        score[j][k] += str.charAt(i);
                    }
                }
                try {
                    while (size() > 0) {
                        this.delete(size() - 1);
                    }
                } catch (Exception el) {
                }
                append("Top " + TOP + " scores\n");
                for (j = 0; j < TOP; j++) {
                    // Rows never filled stay null and rows with an empty name are skipped, so
                    // fewer than TOP results list only what arrived.
                    if (score[j][0] != null && score[j][0].length() != 0) {
                        // The score is a tick count shown as h:m:s, so 3725 ticks shows as 1:2:5.
                        secs[j] = Integer.parseInt(score[j][1]);
                        secs[j] %= 60;
                        mins[j] = Integer.parseInt(score[j][1]);
                        mins[j] /= 60;
                        hrs[j] = mins[j];
                        hrs[j] /= 60;
                        mins[j] %= 60;

                        append("" + (j + 1) + ". " + score[j][0] + " - " + hrs[j] + ":" + mins[j] + ":" + secs[j] + "\n");
                    }
                }
                // cnt 0 stops scroll from counting towards another fetch.
                cnt = 0;
            } catch (Exception e) {
            }
            this.addCommand(cmBack);
            return;
        }

        /**
         * Back empties the form, removes Back and returns to the menu; the menu paint then drops
         * its reference, and the next visit makes a new form.
         */
        public void commandAction(Command c, Displayable d) {
            if (c == cmBack) {
                outer.state = 2;
                outer.display.setCurrent(outer.intro);
                while (size() > 0) {
                    this.delete(size() - 1);
                }
                this.removeCommand(cmBack);
                return;
            }
        }
    }

    /**
     * Timer task run every 80 ms on the timer's own thread. It draws nothing itself: it hands the
     * tick to the scroll of the screen chosen by state, and that scroll asks for a repaint. States
     * other than 10, 11 and 12 go to the menu canvas.
     */
    static class FieldMover extends TimerTask {
        private final Jassi_N40 outer;

        FieldMover(Jassi_N40 out) {
            outer = out;
        }

        public void run() {
            if (outer.state == 10) {
                outer.gameCanvas.scroll();
            } else if (outer.state == 11) {
                outer.subPts.scroll();
            } else if (outer.state == 12) {
                outer.shwScr.scroll();
            } else {
                outer.intro.scroll();
            }
        }
    }

    /**
     * Game-over screen. The message depends on result: 1 is won, 2 is out of confidence, 3 is
     * caught, 4 is late. messageNo chooses the variant.
     */
    public static class Gameover extends FullCanvas {

        private final Jassi_N40 outer;
        public Gameover(Jassi_N40 out) {
            outer = out;          //reference to the MIDlet
        }

        /**
         * Black screen with the ending text for result. Result 1 shows the finishing time as
         * min:sec only, result 2 also draws m at the bottom, and results 3 and 4 pick one of two
         * or three texts by messageNo.
         */
        @Override
        public void paint(Graphics g) {
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            g.setColor(0, 0, 0);                   //set the background color black
            g.fillRect(0, 0, outer.w, outer.h);              //fill the background color
            g.setColor(255, 255, 255);                 //set the foreground color white
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            if (outer.result == 1) {
                // score1 keeps the finishing time, so the saved table is written once for it and
                // not on every repaint. The table gets the time itself in Entername.
                if ((outer.score1 < outer.counter) || outer.score1 == 0) {
                    outer.score1 = outer.counter;
                    SaveGame.saveGame(outer.store);
                }
                g.setColor(0, 0, 0);
                g.fillRect(0, 97, outer.w, 30);
                g.setColor(255, 255, 255);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("Jassi has reached Armaan", outer.w / 2, 68, Graphics.TOP | Graphics.HCENTER);
                g.drawString("in " + outer.min + ":" + outer.sec + " mins.", outer.w / 2, 80, Graphics.TOP | Graphics.HCENTER);
                g.drawString("Jassi Jaisi Koi Nahin.", outer.w / 2, 92, Graphics.TOP | Graphics.HCENTER);
            } else if (outer.result == 2) {
                g.drawImage(outer.m, outer.w / 2, outer.h, Graphics.BOTTOM | Graphics.HCENTER);
                g.drawString("Jassi has lost", outer.w / 2, 30, Graphics.TOP | Graphics.HCENTER);
                g.drawString("all confidence.", outer.w / 2, 45, Graphics.TOP | Graphics.HCENTER);
            } else if (outer.result == 3) {
                if (outer.messageNo == 0) {
                    g.drawString("Aryan stopped Jassi", outer.w / 2, 30, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("before she could ", outer.w / 2, 40, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("reach Armaan.", outer.w / 2, 50, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawString("Aryan caught her!", outer.w / 2, 30, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Jassi can't help", outer.w / 2, 40, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Armaan anymore!", outer.w / 2, 50, Graphics.TOP | Graphics.HCENTER);
                }
            } else if (outer.result == 4) {
                if (outer.messageNo == 0) {
                    g.drawString("Too late, Armaan has", outer.w / 2, 30, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("left the building.", outer.w / 2, 45, Graphics.TOP | Graphics.HCENTER);
                } else if (outer.messageNo == 1) {
                    g.drawString("Jassi jaisi late", outer.w / 2, 30, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("koi nahin.", outer.w / 2, 45, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawString("Slow Coach! Jassi has", outer.w / 2, 30, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("missed Armaan.", outer.w / 2, 45, Graphics.TOP | Graphics.HCENTER);
                }
            }
        }

        /**
         * Only asks for a repaint.
         */
        public void scroll() {
            repaint();
        }

        /**
         * FIRE or the left soft key leave the screen: after a win to the submit offer (state 15),
         * otherwise straight to the menu.
         */
        public void keyPressed(int keyCode) {
            switch (getGameAction(keyCode)) {
                case Canvas.FIRE:
                    outer.gamePaint = 0;
                    if (outer.result == 1) {
                        outer.state = 15;
                    } else {
                        outer.state = 2;
                    }
                    outer.display.setCurrent(outer.intro);
                    break;
                default:
                    switch (keyCode) {
                        case KEY_SOFT1:
                            outer.gamePaint = 0;
                            if (outer.result == 1) {
                                outer.state = 15;
                            } else {
                                outer.state = 2;
                            }
                            outer.display.setCurrent(outer.intro);
                    }
                    break;
            }
        }
    }

    /**
     * Canvas for play. Its scroll, called each tick in state 10, moves the player and the office,
     * checks collisions, the level change, winning and being caught, then repaints; paint draws
     * the frame for the current dash mode and moves on the animations room keeps. Keys only set
     * flags and start actions, and the next scroll carries them out.
     */
    public static class GameCanvas extends FullCanvas {

        private final Jassi_N40 outer;

        public GameCanvas(Jassi_N40 out) {
            outer = out;   //reference to the MIDlet
        }

        /**
         * Draws mode 0 play, the mode 1 overlay or the mode 2 level change, then the chaser, the
         * bonus banner, the overlay text and the top bar with the clock and the progress marker.
         * Paper hits, desk knockdowns and the end of the hit and win overlays are decided here,
         * not in scroll.
         */
        @Override
        public void paint(Graphics g) {
            if (outer.checkPause == false) {
                //Draw the main game(platform) screen
                outer.game = 1;
                // played 1 makes later starts load only the images End drops; game, set to 1 just
                // above, tells the menu a run is in progress.
                outer.played = 1;
                DirectGraphics dg = DirectUtils.getDirectGraphics(g);

                if (outer.dash == 0) {

                    outer.room(g);
                    // time turns counter into the clock fields and may end the run as late.
                    outer.time(outer.counter);

                    // Frames 0, 3 and 4 use the standing sprite j2, except that an odd fall value
                    // with those frames enters this branch and matches none of its cases, so
                    // nothing is drawn and the stumbling player flickers. Walking frames 1–2 use
                    // j1 and 5–6 use j3; jh1 or jh2, by level, is drawn with several poses.
                    if ((outer.jassi_ani != 0 && outer.jassi_ani != 3 && outer.jassi_ani != 4) || outer.fall % 2 != 0) {
                        if (outer.jassi_ani == 1 || outer.jassi_ani == 2) {
                            if (outer.level == 2) {
                                g.drawImage(outer.jh2, 40, 84, Graphics.TOP | Graphics.LEFT);
                            }
                            g.drawImage(outer.j1, 20, 75, Graphics.TOP | Graphics.LEFT);
                        } else if (outer.jassi_ani == 5 || outer.jassi_ani == 6) {
                            if (outer.level == 1) {
                                g.drawImage(outer.jh1, 41, 86, Graphics.TOP | Graphics.LEFT);
                            } else {
                                g.drawImage(outer.jh2, 40, 84, Graphics.TOP | Graphics.LEFT);
                            }
                            g.drawImage(outer.j3, 20, 75, Graphics.TOP | Graphics.LEFT);
                        } else if (outer.jassi_ani >= 10 && outer.jassi_ani <= 19) {
                            g.drawImage(outer.j6, 20, 76, Graphics.TOP | Graphics.LEFT);
                        } else if (outer.jassi_ani >= 20 && outer.jassi_ani <= 32) {
                            if (outer.level == 1) {
                                g.drawImage(outer.jh1, 41, outer.jy + 11, Graphics.TOP | Graphics.LEFT);
                            } else {
                                g.drawImage(outer.jh2, 40, outer.jy + 9, Graphics.TOP | Graphics.LEFT);
                            }
                            g.drawImage(outer.j7, 20, outer.jy, Graphics.TOP | Graphics.LEFT);
                        } else if (outer.jassi_ani >= 40 && outer.jassi_ani <= 43) {
                            g.drawImage(outer.j4, 20, 75, Graphics.TOP | Graphics.LEFT);
                        } else if (outer.jassi_ani > 43 && outer.jassi_ani <= 45) {
                            if (outer.level == 2) {
                                g.drawImage(outer.jh2, 42, 84, Graphics.TOP | Graphics.LEFT);
                            }
                            g.drawImage(outer.j5, 28, 75, Graphics.TOP | Graphics.LEFT);
                        } else if (outer.jassi_ani > 45 && outer.jassi_ani <= 47) {
                            // On swirl frames 46–47 a desk in reach is knocked over: the first
                            // desk's d1, at bgx + 130, is in reach for bgx -85 to -60 (x 45–70),
                            // and the second's, at bgx + 261, for bgx -215 to -190 (x 46–71). Only
                            // an upright pair (p_appear 0) can start falling.
                            if ((outer.bgx >= -85 && outer.bgx <= -60) && (outer.p_appear == 0)) {
                                outer.p_appear = 1;
                            } else if ((outer.bgx >= -215 && outer.bgx <= -190) && (outer.p_appear == 0)) {
                                outer.p_appear = 5;
                            }
                            if (outer.level == 2) {
                                g.drawImage(outer.jh2, 42, 84, Graphics.TOP | Graphics.LEFT);
                            }
                            g.drawImage(outer.j55, 28, 75, Graphics.TOP | Graphics.LEFT);
                        }
                    } else {
                        if (outer.level == 2) {
                            g.drawImage(outer.jh2, 40, 83, Graphics.TOP | Graphics.LEFT);
                        }
                        g.drawImage(outer.j2, 20, 75, Graphics.TOP | Graphics.LEFT);
                    }
                    // A paper at x 36–54 on swirl frames 43–47 is swatted: moving it to -5 lets
                    // room drop it within three paints. Otherwise a paper at x 27–44 hits unless
                    // the player is ducking (frames 10–19): the overlay starts, a message is
                    // chosen and walking stops.
                    if (outer.jassi_ani > 42 && outer.jassi_ani < 48 && outer.paperani != 0 && outer.paperran > 35 && outer.paperran < 55) {
                        outer.paperran = -5;
                    } else if ((outer.jassi_ani < 10 || outer.jassi_ani > 19) && outer.paperani != 0 && outer.paperran > 26 && outer.paperran < 45) {
                        outer.dash = 1;
                        outer.randomHitMessage();
                        outer.right = 1;
                    }

                } //not dash end
                else if (outer.dash == 1) {
                    // sp 1 or 2 means a paper hit. The first overlay frame takes a confidence
                    // point and plays the hit sound when sound is on, and after 15 frames play
                    // resumes with the paper cleared. The clock does not run meanwhile, as scroll
                    // counts only in mode 0.
                    if (outer.sp < 3) {
                        outer.dashcnt++;
                        if (outer.dashcnt == 1) {
                            outer.life--;
                            if (outer.sound == 0) {
                                outer.alleg.stop();
                                outer.alleg.play(1);
                            }
                        }
                        if (outer.dashcnt > 15) {
                            outer.paperran = -5;
                            outer.dashcnt = 0;
                            outer.dash = 0;
                        }
                    }

                    // Covers the play area with 72 tiles of 15 px, every other one turned 90
                    // degrees. The row breaks after tiles 8, 17, 26 and so on give 8 rows of 9,
                    // from x 0 to 135 and y 18 to 138, past the 128 px screen. The figure drawn on
                    // top depends on sp.
                    if (outer.sp == 2) {
                        outer.xx = 0;
                        outer.yy = 18;
                        for (outer.i = 0; outer.i < 72; outer.i++) {
                            if (outer.i % 2 == 0) {
                                g.drawImage(outer.mbg, outer.xx * 15, outer.yy, Graphics.TOP | Graphics.LEFT);
                            } else {
                                dg.drawImage(outer.mbg, outer.xx * 15, outer.yy, Graphics.TOP | Graphics.LEFT, 90);
                            }
                            if (outer.i == 8 || outer.i == 17 || outer.i == 26 || outer.i == 35 || outer.i == 44 || outer.i == 53 || outer.i == 62 || outer.i == 71) {
                                outer.xx = -1;
                                outer.yy += 15;
                            }
                            outer.xx++;
                        }
                        g.drawImage(outer.m, 91, 81, Graphics.TOP | Graphics.LEFT);
                    } else if (outer.sp == 1) {
                        outer.xx = 0;
                        outer.yy = 18;
                        for (outer.i = 0; outer.i < 72; outer.i++) {
                            if (outer.i % 2 == 0) {
                                g.drawImage(outer.pbg, outer.xx * 15, outer.yy, Graphics.TOP | Graphics.LEFT);
                            } else {
                                dg.drawImage(outer.pbg, outer.xx * 15, outer.yy, Graphics.TOP | Graphics.LEFT, 90);
                            }
                            if (outer.i == 8 || outer.i == 17 || outer.i == 26 || outer.i == 35 || outer.i == 44 || outer.i == 53 || outer.i == 62 || outer.i == 71) {
                                outer.xx = -1;
                                outer.yy += 15;
                            }
                            outer.xx++;
                        }
                        g.drawImage(outer.p, 0, 81, Graphics.TOP | Graphics.LEFT);
                    } else if (outer.sp >= 5) {
                        outer.xx = 0;
                        outer.yy = 18;
                        for (outer.i = 0; outer.i < 72; outer.i++) {
                            if (outer.i % 2 == 0) {
                                g.drawImage(outer.abg, outer.xx * 15, outer.yy, Graphics.TOP | Graphics.LEFT);
                            } else {
                                dg.drawImage(outer.abg, outer.xx * 15, outer.yy, Graphics.TOP | Graphics.LEFT, 90);
                            }
                            if (outer.i == 8 || outer.i == 17 || outer.i == 26 || outer.i == 35 || outer.i == 44 || outer.i == 53 || outer.i == 62 || outer.i == 71) {
                                outer.xx = -1;
                                outer.yy += 15;
                            }
                            outer.xx++;
                        }
                    }
                    // With no confidence left the run ends on the 13th frame, before the resume at
                    // 16, with result 2.
                    if (outer.life == 0 && outer.dashcnt == 13) {
                        outer.result = 2;
                        outer.End();
                    }
                } //dash = 1 end
                else if (outer.dash == 2) {
                    // Mode 2 plays the level sound on the first frame, shows a message screen for
                    // frames 1–29 with bgx held at -160, then scrolls the office 2 px a frame for
                    // frames 30–79 behind the fixed player and chaser. At frame 80 play restarts
                    // at bgx -260 with the progress marker at 45.
                    outer.dashcnt++;
                    if (outer.sound == 0) {
                        if (outer.dashcnt == 1) {
                            outer.lev.stop();
                            outer.lev.play(1);
                        }
                    }

                    if (outer.dashcnt < 30) {
                        outer.bgx = -160;
                        g.setColor(0x5262cd);
                        g.fillRect(0, 0, outer.w, outer.h);
                        g.setColor(0xffffff);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        g.drawString("Hurry Up...", outer.w / 2, 35, Graphics.TOP | Graphics.HCENTER);
                        g.drawString("Aryan is chasing ", outer.w / 2, 50, Graphics.TOP | Graphics.HCENTER);
                        g.drawString("Jassi!", outer.w / 2, 65, Graphics.TOP | Graphics.HCENTER);
                    } else if (outer.dashcnt >= 30 && outer.dashcnt < 80) {
                        outer.bgx -= 2;
                        outer.room(g);    //draw the room
                    } else if (outer.dashcnt >= 80) {
                        outer.dashcnt = 0;
                        outer.dash = 0;
                        outer.dx = 45;
                        outer.dxcnt = 0;
                        outer.right = 1;
                        outer.bgx = -260;
                    }

                    g.drawImage(outer.jh2, outer.bgx + 298, 83, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(outer.j2, outer.bgx + 278, 75, Graphics.TOP | Graphics.LEFT);       //jassi image
                    g.drawImage(outer.aryn3, outer.bgx + 170, 74, Graphics.TOP | Graphics.LEFT);
                } //dash = 2 end

                // The chaser is drawn every frame; in level 1 aryanx stays at -200, off screen.
                g.drawImage(outer.aryn3, outer.aryanx, 75, Graphics.TOP | Graphics.LEFT);

                // blcnt counts paints: even counts up to 10 show Time Bonus, so the text blinks,
                // and 10 clears it. The Time Lost branch is taken only for counts above 30.
                if (outer.blcnt != 0) {
                    outer.blcnt++;
                    g.setColor(0xffffff);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                    if (outer.blcnt <= 10 && outer.blcnt % 2 == 0) {
                        g.drawString("Time Bonus", outer.w / 2, 50, Graphics.TOP | Graphics.HCENTER);
                    } else if (outer.blcnt > 30 && outer.blcnt % 2 == 0) {
                        g.drawString("Time Lost", outer.w / 2, 50, Graphics.TOP | Graphics.HCENTER);
                    }
                    if (outer.blcnt == 10 || outer.blcnt == 40) {
                        outer.blcnt = 0;
                    }
                }

                if (outer.dash == 1) {
                    g.setColor(0xffffff);
                    g.fillRoundRect(5, 35, 118, 35, 15, 15);
                    g.setColor(0x000000);
                    g.drawRoundRect(5, 35, 118, 35, 15, 15);
                    g.setColor(0x000000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    // Hit overlay: a speech box with the message chosen by messageNo, the speech
                    // tail on the thrower's side (blurb for the first desk, blurbf for the
                    // second), and the confidence points left shown in the top bar.
                    if (outer.sp == 1 || outer.sp == 2) {
                        if (outer.messageNo == 5) {
                            g.drawString("Stop being a", outer.w / 2, 40, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("goody-two-shoes.", outer.w / 2, 50, Graphics.TOP | Graphics.HCENTER);
                        } else if (outer.messageNo == 6) {
                            g.drawString("Armaan will never", outer.w / 2, 40, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("be yours.", outer.w / 2, 50, Graphics.TOP | Graphics.HCENTER);
                        } else {
                            g.drawString(outer.copy[outer.messageNo], outer.w / 2, 40, Graphics.TOP | Graphics.HCENTER); //display specific strings
                            g.drawString(outer.copy2[outer.messageNo], outer.w / 2, 50, Graphics.TOP | Graphics.HCENTER); //when a paper hits jassi
                        }
                        if (outer.sp == 2) {
                            g.drawImage(outer.blurbf, 60, 69, Graphics.TOP | Graphics.LEFT);
                        } else if (outer.sp == 1) {
                            g.drawImage(outer.blurb, 20, 69, Graphics.TOP | Graphics.LEFT);
                        }
                        g.setColor(0xffffff);
                        if (outer.life > 1) {
                            g.drawString("U've " + outer.life + " Confidence Points.", outer.w / 2, 22, Graphics.TOP | Graphics.HCENTER);
                        } else if (outer.life == 1) {
                            g.drawString("U've " + outer.life + " Confidence Point.", outer.w / 2, 22, Graphics.TOP | Graphics.HCENTER);
                        } else if (outer.life == 0) {
                            g.drawString("No Confidence Points.", outer.w / 2, 22, Graphics.TOP | Graphics.HCENTER);
                        }
                    } else {
                        // Win overlay: sp rises once per paint from 5, and End is called once it
                        // passes 15, so the closing words stay for 11 paints.
                        outer.sp++;
                        g.drawString("Abhi nahi to", outer.w / 2, 40, Graphics.TOP | Graphics.HCENTER);
                        g.drawString("kabhi aur sahi!", outer.w / 2, 50, Graphics.TOP | Graphics.HCENTER);
                        g.drawImage(outer.blurbf, 60, 69, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(outer.aryan, 84, 83, Graphics.TOP | Graphics.LEFT);
                        if (outer.sp > 15) {
                            outer.End();
                        }
                    }
                }

                // The top bar is drawn late so it covers whatever the frame put there.
                g.setColor(0xde167a);
                g.fillRect(0, 0, outer.w, 18);

                g.drawRect(0, 0, outer.w, outer.h);   //border lines of the screen
                g.drawRect(1, 1, outer.w - 2, outer.h - 2);

                g.setColor(0x000000);
                g.drawLine(0, 18, outer.w, 18);
                g.setColor(0xffffff);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("Time " + outer.hr + " : " + outer.min + " : " + outer.sec, outer.w / 2, 4, Graphics.TOP | Graphics.HCENTER);

                // The marker moves one pixel for every five counted paints: dxcnt runs 1 to 5, and
                // the fifth wraps it and moves dx.
                if ((outer.dash == 0 && (outer.jassi_ani >= 1 && outer.jassi_ani <= 6)) || (outer.jassi_ani >= 20 && outer.jassi_ani <= 32)) {
                    outer.dxcnt++;
                    if (outer.dxcnt > 4) {
                        outer.dxcnt = 0;
                        outer.dx++;
                    }
                }

                // The progress bar is hidden during the level change.
                if (outer.dash != 2) {
                    g.setColor(0x000000);
                    g.fillRect(0, 16, outer.w, 2);
                    g.setColor(0xFF00CC);
                    g.fillRect(outer.dx, 15, 4, 4);

                    if (outer.level == 2) {
                        g.setColor(0x5262cd);
                        // In level 2 a second marker shows the chaser behind the player by 4 -
                        // aryanx / 10 px, with Java's integer division towards zero: at -200 it is
                        // 24 px behind, at 10 only 3.
                        g.fillRect(outer.dx - (4 - outer.aryanx / 10), 15, 4, 4); //aryan
                    }
                }

                // Capped at 2.
                outer.gamePaint++;
                if (outer.gamePaint >= 2) {
                    outer.gamePaint = 2;
                }
            } else {
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.setColor(255, 255, 255);
                g.fillRect(0, outer.h / 2 - 10, outer.w, 20);  // it will draw the rectangle box
                g.setColor(0, 0, 0);
                g.drawString("PAUSED", outer.w / 2, outer.h / 2 - 5, Graphics.TOP | Graphics.HCENTER);

            }

        }

        /**
         * One game tick. Outside the level change it moves the player by the active action, wraps
         * the office and checks collisions, then checks the level end, moves the chaser in level 2
         * and counts down to End after a catch.
         */
        public void scroll() {
            if (outer.checkPause == false) {
                outer.c_s++;
                // c_s is at least 1 after the increment, so in mode 0 counter rises on every tick;
                // in modes 1 and 2 c_s just grows.
                if (outer.c_s >= 1) {
                    if (outer.dash == 0) {
                        outer.c_s = 0;
                        outer.counter++;
                    }
                }

                if (outer.dash != 2) {
                    // Walking with RIGHT held and no other action. The walk stops at frame 0 while
                    // an obstacle spot (bgx + 456 or bgx + 2) is at x 25–55 or a fallen d1 spot
                    // (bgx + 115 or bgx + 240) is at x 25–35, so the player cannot walk into them.
                    // Otherwise frames run 1–6 and wrap to 0, moving the office 6 px on frames 1,
                    // 2, 3, 5 and 6: 30 px every 7 ticks.
                    if (outer.right == 0 && outer.duck == 0 && outer.jump == 0 && outer.fall == 0 && outer.swirl == 0) {
                        if (((outer.bgx + 456 >= 25) && (outer.bgx + 456 <= 55)) || ((outer.bgx + 2 >= 25) && (outer.bgx + 2 <= 55)) || ((outer.p_appear != 0) && ((outer.p_appear <= 0) || ((outer.bgx + 115 >= 25) && (outer.bgx + 115 <= 35)) || ((outer.bgx + 240 >= 25) && (outer.bgx + 240 <= 35))))) {
                            outer.jassi_ani = 0;
                        } else {
                            outer.jassi_ani++;
                            if (outer.jassi_ani > 6) {
                                outer.jassi_ani = 0;
                            } else if (outer.jassi_ani != 0 && outer.jassi_ani != 4) {
                                outer.bgx = outer.bgx - 6;
                            }
                        }
                    } else if ((outer.right == 1) && (outer.duck == 0) && (outer.jump == 0) && (outer.fall == 0) && (outer.swirl == 0)) {
                        outer.jassi_ani = 0;
                    } else if (outer.right == 0 && outer.duck == 0 && outer.jump == 1 && outer.fall == 0 && outer.swirl == 0) {
                        outer.bgx = outer.bgx - 8;
                    }

                    // A duck lasts until frame 19 and sets right to 1, so the player stands until
                    // RIGHT is pressed again.
                    if ((outer.duck == 1) && (outer.jump == 0) && (outer.fall == 0) && (outer.swirl == 0)) {
                        outer.jassi_ani++;
                        if (outer.jassi_ani > 19) {
                            outer.duck = 0;
                            outer.jassi_ani = 0;
                            outer.right = 1;
                        }
                    } else if ((outer.duck == 0) && (outer.jump == 1) && outer.fall == 0 && outer.swirl == 0) {
                        // Jump arc from frame 20, with jy starting at 75: frames 21 and 22 rise 13
                        // each (49), 23 rises 2, 24–26 rise 1 each (44 at the top), 27–29 fall 1
                        // each, 30 falls 2 and 31–32 fall 13 each, back to 75. Frame 33 ends the
                        // jump and sets jy to 75.
                        outer.jassi_ani++;

                        if (outer.jassi_ani <= 22) {
                            outer.jy -= 13;
                        } else if (outer.jassi_ani >= 31 && outer.jassi_ani <= 32) {
                            outer.jy += 13;
                        } else if (outer.jassi_ani == 23) {
                            outer.jy = outer.jy - 2;
                        } else if (outer.jassi_ani == 30) {
                            outer.jy += 2;
                        } else if (outer.jassi_ani == 24) {
                            outer.jy = outer.jy - 1;
                        } else if (outer.jassi_ani == 29) {
                            outer.jy += 1;
                        } else if (outer.jassi_ani == 25 || outer.jassi_ani == 26) {
                            outer.jy--;
                        } else if (outer.jassi_ani == 27 || outer.jassi_ani == 28) {
                            outer.jy++;
                        }

                        if (outer.jassi_ani > 32) {
                            outer.jump = 0;
                            outer.jassi_ani = 0;
                            outer.jy = 75;
                        }
                    } //jump end

                    // Swirl runs frames 40–47 and then ends; the paint checks its later frames for
                    // swatting paper and knocking over a desk item.
                    if (outer.swirl == 1) {
                        outer.jassi_ani++;
                        if (outer.jassi_ani > 47) {
                            outer.swirl = 0;
                            outer.jassi_ani = 0;
                        }
                    } //swirl end

                    // These scroll windows are 8 px wide, so forward steps of 6 or 8 px cannot
                    // pass over them: a new obstacle is picked once the last one is off screen,
                    // and both desk items stand up again at two points of each pass.
                    if ((outer.bgx < -200) && (outer.bgx >= -208)) {
                        outer.randomObstacle();
                    }
                    if (((outer.bgx < -288) && (outer.bgx >= -296)) || ((outer.bgx < -160) && (outer.bgx >= -168))) {
                        outer.p_appear = 0;
                    }

                    // At -454 the office has moved one full segment; after the wrap the first
                    // segment stands where its copy at +454 was, and the pass is counted.
                    if (outer.bgx <= -454) {
                        outer.bgx = 0;
                        outer.nextLoop();
                    }

                    // Collisions are checked only outside a jump (frames below 20, ducking
                    // included) and when not already falling. An obstacle spot at x 6–49, a fallen
                    // d1 spot at x -19–29, or, in loops before 6, the mandy spot (bgx + 350) at x
                    // -4–39 starts a fall.
                    if (outer.fall == 0 && outer.jassi_ani < 20) {
                        if (((outer.bgx + 456 > 5) && (outer.bgx + 456 < 50)) || ((outer.bgx + 2 > 5) && (outer.bgx + 2 < 50)) || ((outer.p_appear > 0) && ((outer.bgx + 115 > -20) && (outer.bgx + 115 < 30))) || ((outer.p_appear > 0) && (outer.bgx + 240 > -20) && (outer.bgx + 240 < 30))) {
                            outer.fall = 1;
                        } else if (((outer.fall == 0) && (outer.jassi_ani < 20) && (outer.bgx + 350 > -5) && ((outer.bgx + 350 < 40) & (outer.loop < 6)))) {
                            outer.fall = 1;
                        }

                    }
                }

                // A fall lasts 10 ticks and then pushes the office back 36 px, undoing six walking
                // steps.
                if (outer.fall != 0) {
                    outer.fall++;
                    if (outer.fall > 10) {
                        outer.fall = 0;
                        outer.jassi_ani = 0;
                        outer.bgx = outer.bgx + 36;
                    }
                }

                //level change
                if ((outer.level == 1) && (outer.loop == 6) && (outer.bgx + 410 < 50)) {
                    outer.dash = 2;
                    outer.level = 2;
                    outer.loop = 0;
                } else if ((outer.level == 2) && (outer.loop == 6) && (outer.bgx + 376 < 50) && (outer.sp < 5)) {
                    outer.result = 1;
                    outer.dash = 1;
                    outer.sp = 5;
                }

                // In level 2 during play the chaser falls back 5 px per tick while the player
                // walks or jumps, gains 3 while ducking and 5 otherwise, such as standing, falling
                // or swirling. From -200, standing still lets it pass 10 after 43 ticks, since
                // -200 + 43 * 5 = 15.
                if ((outer.level == 2) && (outer.dash == 0 && outer.result != 3)) {                  //aryan
                    if (((outer.jassi_ani >= 1) && (outer.jassi_ani <= 6)) || ((outer.jassi_ani >= 20) && (outer.jassi_ani <= 32))) {
                        outer.aryanx -= 5;
                    } else if ((outer.jassi_ani >= 10) && (outer.jassi_ani <= 19)) {
                        outer.aryanx += 3;
                    } else {
                        outer.aryanx += 5;
                    }

                    if (outer.aryanx > 10) {
                        outer.result = 3;
                    }
                }

                // End comes on the 13th tick counted from the catch, and the result 3 check above
                // keeps the chaser still meanwhile.
                if (outer.result == 3) {
                    outer.rcnt++;
                    if (outer.rcnt > 12) {
                        outer.rcnt = 0;
                        outer.End();
                    }
                }

                repaint();
            }
        }

        //keyboard pressed
        public void keyPressed(int keyCode) {
            // Keys only start actions, and scroll runs them. Each key acts only while unpaused,
            // and UP, DOWN, RIGHT and FIRE only in mode 0.
            switch (getGameAction(keyCode)) {
                case Canvas.UP:
                    if (outer.checkPause == false) {
                        if (outer.dash == 0) {
                            // The jump sound plays on every UP in mode 0, even when another action
                            // keeps the jump from starting.
                            if (outer.sound == 0) {
                                outer.jumpsnd.stop();
                                outer.jumpsnd.play(1);
                            }
                            if (outer.duck == 0 && outer.jump == 0 && outer.swirl == 0 && outer.fall == 0) {
                                outer.jump = 1;
                                outer.jassi_ani = 20;
                            }
                        }
                    }
                    break;

                case Canvas.DOWN:
                    if (outer.checkPause == false) {
                        if (outer.dash == 0) {
                            if (outer.duck == 0 && outer.jump == 0 && outer.swirl == 0 && outer.fall == 0) {
                                outer.duck = 1;
                                outer.jassi_ani = 10;
                            }
                        }
                    }
                    break;

                case Canvas.RIGHT:
                    if (outer.checkPause == false) {
                        if (outer.dash == 0) {
                            outer.right = 0;
                        }
                    }
                    break;

                case Canvas.LEFT:
                    if (outer.checkPause == false) {
                    }
                    break;

                case Canvas.FIRE:
                    if (outer.checkPause == false) {
                        if (outer.dash == 0 && outer.duck == 0 && outer.jump == 0 && outer.swirl == 0 && outer.fall == 0) {
                            outer.swirl = 1;
                            outer.jassi_ani = 40;
                        }
                    }
                    break;

                default:
                    switch (keyCode) {
                        // The left soft key leaves for the menu without ending the run: game stays
                        // 1, so the menu offers Continue2play, and with gameend 0 the next start
                        // skips the reset and carries on the run.
                        case KEY_SOFT1:
                            if (!outer.checkPause) {
                                outer.gamePaint = 0;
                                outer.state = 2;
                                outer.display.setCurrent(outer.intro);
                            }
                            break;
                        case KEY_SOFT2:
                            // Toggling pause repaints at once, since scroll stops repainting while
                            // paused.
                            outer.checkPause = !outer.checkPause;
                            repaint();
                            break;
                    } //end of switch(keyCode)
                    break;
            }
        }

        //keyboard releaseing
        public void keyReleased(int keyCode) {
            // Releasing RIGHT stops the walk; in modes 1 and 2 right is left as it is.
            switch (getGameAction(keyCode)) //switch start
            {
                case Canvas.RIGHT:
                    if (outer.checkPause == false) {
                        if (outer.dash == 0) {
                            outer.right = 1;
                        }
                    }
                    break;
            } //switch end
        }
    }

    /**
     * Canvas for each screen other than play and the forms: loading bar, title, menu, story, help,
     * local scores, online notice, about, exit, the start of play and the submit offer, all chosen
     * by state in paint. Its scroll, run each tick, turns the key flags set by keyPressed into
     * menu moves and state changes.
     */
    public static class Intro extends FullCanvas {

        private final Jassi_N40 outer;

        public Intro(Jassi_N40 out) {
            outer = out;   //reference to the MIDlet

        }

        /**
         * count rises on every paint; state 0 uses it for the loading bar.
         */
        @Override
        public void paint(Graphics g) {
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);

            outer.count++;
            if (outer.state == 0) {
                g.setColor(255, 0, 0);
                g.fillRect(0, 0, outer.w, outer.h);
                g.setColor(0, 0, 0);
                // The bar grows 5 px per paint inside a 105 px frame. Once count passes 20 (21
                // paints, 105 px) the title starts, with the intro sound played whatever the sound
                // setting.
                g.fillRect(12, 118, outer.count * 5, 5);
                g.setColor(255, 180, 0);
                g.drawRect(12, 118, 105, 5);
                g.setColor(255, 255, 255);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("JASSI GAME LOADING...", outer.w / 2, 30, Graphics.TOP | Graphics.HCENTER);

                if (outer.count > 20) {
                    outer.intsnd.play(1);
                    outer.state = 1;
                    outer.count = 0;
                    outer.titleShown = 0;
                    try {
                        outer.imgintro = Image.createImage("/intro.png");
                    } catch (Exception exception) {
                    }
                }
            } else if (outer.state == 1) {
                g.setColor(0, 0, 0);                   //set the background color black
                g.fillRect(0, 0, outer.w, outer.h);              //fill the background color

                g.drawImage(outer.imgintro, 0, 0, Graphics.TOP | Graphics.LEFT);
                outer.introcnt++;
                // The arrow is white on two of every three paints and black on the third, so it
                // blinks.
                if (outer.introcnt % 3 != 0) {
                    g.setColor(255, 255, 255);
                    g.fillRect(5, 117, 5, 3);
                    dg.fillTriangle(7, 125, 2, 120, 12, 120, 0xffffffff);
                } else {
                    g.setColor(0, 0, 0);
                    g.fillRect(5, 117, 5, 3);
                    dg.fillTriangle(7, 125, 2, 120, 12, 120, 0xff000000);
                }
                // titleShown=5 tells scroll that the title is showing, so FIRE opens the menu.
                outer.titleShown = 5;
            } else if (outer.state == 2) {
                // Back at the menu, the score forms are dropped so each visit makes new ones, and
                // the story restarts at page 0.
                if (outer.subPts != null) {
                    outer.subPts = null;
                }

                if (outer.shwScr != null) {
                    outer.shwScr = null;
                }
                outer.storyPage = 0;
                g.setColor(255, 255, 255);                   //set the background color white
                g.fillRect(0, 0, outer.w, outer.h);

                g.drawImage(outer.menu, 0, 42, Graphics.TOP | Graphics.LEFT);
                g.drawImage(outer.menu1, 70, 5, Graphics.TOP | Graphics.LEFT);

                // The highlight is a vertical bar at x 124 from just above the selected row
                // downwards, and a horizontal bar from selectx under that row.
                g.setColor(0xFDE0FD);
                g.fillRect(124, outer.selecty - 3, 2, outer.h);
                g.fillRect(outer.selectx, outer.selecty + 5, outer.w, 2);

                // sp doubles as a blink counter for the menu star: two frames black, then red,
                // cycling 0–4. resetRun does not reset it for the game, which relies on values set
                // there.
                outer.sp++;
                if (outer.sp < 3) {
                    g.setColor(0, 0, 0);  //for star
                } else {
                    g.setColor(0xFF0000);  //for star
                    if (outer.sp > 4) {
                        outer.sp = 0;
                    }
                }

                g.drawString(".", 124, outer.selecty - 6, Graphics.TOP | Graphics.LEFT);
                g.setColor(0xAF0570);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // First label: a run in progress (game 1) gives Continue2play; otherwise an ended
                // run (gameend 1) gives Play Again and a fresh start Start2play. Each label is
                // drawn 7 px further left while selected.
                if (outer.gameend == 1) {
                    if (outer.game == 1) {
                        if (outer.selectno == 1) {
                            g.drawString("Continue2play", outer.w - 15, 30, Graphics.TOP | Graphics.RIGHT);
                        } else {
                            g.drawString("Continue2play", outer.w - 8, 30, Graphics.TOP | Graphics.RIGHT);
                        }
                    } else {
                        if (outer.selectno == 1) {
                            g.drawString("Play Again", outer.w - 15, 30, Graphics.TOP | Graphics.RIGHT);
                        } else {
                            g.drawString("Play Again", outer.w - 8, 30, Graphics.TOP | Graphics.RIGHT);
                        }
                    }
                }

                if (outer.gameend != 1) {
                    if (outer.game == 1) {
                        if (outer.selectno == 1) {
                            g.drawString("Continue2play", outer.w - 15, 30, Graphics.TOP | Graphics.RIGHT);
                        } else {
                            g.drawString("Continue2play", outer.w - 8, 30, Graphics.TOP | Graphics.RIGHT);
                        }
                    } else {
                        if (outer.selectno == 1) {
                            g.drawString("Start2play", outer.w - 15, 30, Graphics.TOP | Graphics.RIGHT);
                        } else {
                            g.drawString("Start2play", outer.w - 8, 30, Graphics.TOP | Graphics.RIGHT);
                        }
                    }
                }

                // Rows are 11 px apart from y 30, matching the 11 px steps of selecty.
                if (outer.selectno == 2) {
                    g.drawString("Game2play", outer.w - 15, 41, Graphics.TOP | Graphics.RIGHT);
                } else {
                    g.drawString("Game2play", outer.w - 8, 41, Graphics.TOP | Graphics.RIGHT);
                }

                if (outer.selectno == 3) {
                    g.drawString("How2play", outer.w - 15, 52, Graphics.TOP | Graphics.RIGHT);
                } else {
                    g.drawString("How2play", outer.w - 8, 52, Graphics.TOP | Graphics.RIGHT);
                }

                if (outer.sound == 0) {
                    if (outer.selectno == 4) {
                        g.drawString("Sound(on)", outer.w - 15, 63, Graphics.TOP | Graphics.RIGHT);
                    } else {
                        g.drawString("Sound(on)", outer.w - 8, 63, Graphics.TOP | Graphics.RIGHT);
                    }
                } else {
                    if (outer.selectno == 4) {
                        g.drawString("Sound(off)", outer.w - 15, 63, Graphics.TOP | Graphics.RIGHT);
                    } else {
                        g.drawString("Sound(off)", outer.w - 8, 63, Graphics.TOP | Graphics.RIGHT);
                    }
                }

                if (outer.selectno == 5) {
                    g.drawString("Top Score", outer.w - 15, 74, Graphics.TOP | Graphics.RIGHT);
                } else {
                    g.drawString("Top Score", outer.w - 8, 74, Graphics.TOP | Graphics.RIGHT);
                }

                if (outer.selectno == 6) {
                    g.drawString("Hall of Fame", outer.w - 15, 85, Graphics.TOP | Graphics.RIGHT);
                } else {
                    g.drawString("Hall of Fame", outer.w - 8, 85, Graphics.TOP | Graphics.RIGHT);
                }

                if (outer.selectno == 7) {
                    g.drawString("About", outer.w - 15, 96, Graphics.TOP | Graphics.RIGHT);
                } else {
                    g.drawString("About", outer.w - 8, 96, Graphics.TOP | Graphics.RIGHT);
                }

                if (outer.selectno == 8) {
                    g.drawString("Exit", outer.w - 15, 107, Graphics.TOP | Graphics.RIGHT);
                } else {
                    g.drawString("Exit", outer.w - 8, 107, Graphics.TOP | Graphics.RIGHT);
                }

                g.drawString("© Acme TV", outer.w, outer.h - 9, Graphics.TOP | Graphics.RIGHT);
            } else if (outer.state == 3) {
                g.setColor(255, 255, 255);                   //set the background color white
                g.fillRect(0, 0, outer.w, outer.h);              //fill the background color

                g.drawImage(outer.menu, 0, 42, Graphics.TOP | Graphics.LEFT);
                g.drawImage(outer.menu1, 70, 5, Graphics.TOP | Graphics.LEFT);

                g.setColor(255, 255, 255);
                g.fillRect(0, 41, outer.w, outer.h);
                g.setColor(0xAF0570);

                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                if (outer.storyPage == 0) {
                    g.drawString("Game2play ", outer.w / 2, 25, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Armaan has an important", 2, 40, Graphics.TOP | Graphics.LEFT);
                    g.drawString("meeting. Jassi realizes", 2, 50, Graphics.TOP | Graphics.LEFT);
                    g.drawString("that he's forgotten his", 2, 60, Graphics.TOP | Graphics.LEFT);
                    g.drawString("file. Help her reach", 2, 70, Graphics.TOP | Graphics.LEFT);
                    g.drawString("the file in time and", 2, 80, Graphics.TOP | Graphics.LEFT);
                    g.drawString("deliver it to him before", 2, 90, Graphics.TOP | Graphics.LEFT);
                    g.drawString("the meeting begins. Pari", 2, 100, Graphics.TOP | Graphics.LEFT);
                    dg.fillTriangle(outer.w / 2, 118, outer.w / 2 - 4, 113, outer.w / 2 + 4, 113, 0xffff0000);
                } else if (outer.storyPage == 1) {
                    dg.fillTriangle(outer.w / 2, 30, outer.w / 2 - 4, 35, outer.w / 2 + 4, 35, 0xffff0000);
                    g.drawString("and Mallika throw", 2, 40, Graphics.TOP | Graphics.LEFT);
                    g.drawString("allegations at her. They", 2, 50, Graphics.TOP | Graphics.LEFT);
                    g.drawString("call her names. Armaan", 2, 60, Graphics.TOP | Graphics.LEFT);
                    g.drawString("might even believe them.", 2, 70, Graphics.TOP | Graphics.LEFT);
                    g.drawString("Aryan chases her when", 2, 80, Graphics.TOP | Graphics.LEFT);
                    g.drawString("she gets the file and", 2, 90, Graphics.TOP | Graphics.LEFT);
                    g.drawString("he won’t let Jassi reach", 2, 100, Graphics.TOP | Graphics.LEFT);
                    dg.fillTriangle(outer.w / 2, 118, outer.w / 2 - 4, 113, outer.w / 2 + 4, 113, 0xffff0000);
                } else if (outer.storyPage == 2) {
                    dg.fillTriangle(outer.w / 2, 30, outer.w / 2 - 4, 35, outer.w / 2 + 4, 35, 0xffff0000);
                    g.drawString("Armaan if he crosses her.", 2, 40, Graphics.TOP | Graphics.LEFT);
                    g.drawString("Help Jassi on her mission.", 2, 50, Graphics.TOP | Graphics.LEFT);
                }

                g.drawString("© Acme TV Pvt Ltd", outer.w / 2, outer.h - 9, Graphics.TOP | Graphics.HCENTER);
            } else if (outer.state == 4) {
                g.setColor(255, 255, 255);                   //set the background color white
                g.fillRect(0, 0, outer.w, outer.h);              //fill the background color

                g.drawImage(outer.menu, 0, 42, Graphics.TOP | Graphics.LEFT);
                g.drawImage(outer.menu1, 70, 5, Graphics.TOP | Graphics.LEFT);

                g.setColor(255, 255, 255);
                g.fillRect(0, 41, outer.w, outer.h);
                g.setColor(0xAF0570);

                if (outer.helpPage == 0) {
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("How2play ", outer.w / 2, 27, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("UP/2: Jump over Maddy,", 2, 45, Graphics.TOP | Graphics.LEFT);
                    g.drawString("Photocopier, Chairs &", 2, 55, Graphics.TOP | Graphics.LEFT);
                    g.drawString("Flower Pots.", 2, 65, Graphics.TOP | Graphics.LEFT);
                    g.drawString("DOWN/8: Duck", 2, 75, Graphics.TOP | Graphics.LEFT);
                    g.drawString("Allegations", 2, 85, Graphics.TOP | Graphics.LEFT);
                    g.drawString("RIGHT/6 : Move Ahead.", 2, 95, Graphics.TOP | Graphics.LEFT);
                    dg.fillTriangle(outer.w / 2, 112, outer.w / 2 - 4, 107, outer.w / 2 + 4, 107, 0xffff0000);
                } else if (outer.helpPage == 1) {
                    dg.fillTriangle(outer.w / 2, 30, outer.w / 2 - 4, 35, outer.w / 2 + 4, 35, 0xffff0000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Key 5:Swirl the dupatta", 2, 40, Graphics.TOP | Graphics.LEFT);
                    g.drawString("& overthrow the basket", 2, 50, Graphics.TOP | Graphics.LEFT);
                    g.drawString("of allegations lying", 2, 60, Graphics.TOP | Graphics.LEFT);
                    g.drawString("on the desk. Jassi has", 2, 70, Graphics.TOP | Graphics.LEFT);
                    g.drawString("only 10 Confidence", 2, 80, Graphics.TOP | Graphics.LEFT);
                    g.drawString("Points. Be careful she", 2, 90, Graphics.TOP | Graphics.LEFT);
                    g.drawString("doesn’t lose them.", 2, 100, Graphics.TOP | Graphics.LEFT);
                    dg.fillTriangle(outer.w / 2, 115, outer.w / 2 - 4, 110, outer.w / 2 + 4, 110, 0xffff0000);
                } else if (outer.helpPage == 2) {
                    dg.fillTriangle(outer.w / 2, 30, outer.w / 2 - 4, 35, outer.w / 2 + 4, 35, 0xffff0000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("In Level 2, Aryan", 2, 40, Graphics.TOP | Graphics.LEFT);
                    g.drawString("chases Jassi and she has", 2, 50, Graphics.TOP | Graphics.LEFT);
                    g.drawString("to move fast. Game ends", 2, 60, Graphics.TOP | Graphics.LEFT);
                    g.drawString("if she is caught. Complete", 2, 70, Graphics.TOP | Graphics.LEFT);
                    g.drawString("the game in the fastest", 2, 80, Graphics.TOP | Graphics.LEFT);
                    g.drawString("time to attain a ", 2, 90, Graphics.TOP | Graphics.LEFT);
                    g.drawString("top score.", 2, 100, Graphics.TOP | Graphics.LEFT);
                }

                g.drawString("© Acme TV Pvt Ltd", outer.w / 2, outer.h - 9, Graphics.TOP | Graphics.HCENTER);
            } else if (outer.state == 5) {
                g.setColor(255, 255, 255);                   //set the background color white
                g.fillRect(0, 0, outer.w, outer.h);              //fill the background color

                g.drawImage(outer.menu, 0, 42, Graphics.TOP | Graphics.LEFT);
                g.drawImage(outer.menu1, 70, 5, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 255, 255);
                g.fillRect(0, 41, outer.w, outer.h);

                // The table is sorted on every paint of this screen, and only the first five slots
                // are listed; slot 5, the slowest after sorting, is not shown. Each time is shown
                // as h:m:s, so 4500 ticks read 1 : 15 : 0.
                outer.Sorting();

                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.setColor(0xAF0570);
                for (int x = 0; x < outer.scr.length - 1; x++) {
                    outer.sec1[x] = outer.scr[x];
                    outer.sec1[x] %= 60;
                    outer.min1[x] = outer.scr[x];
                    outer.min1[x] /= 60;
                    outer.hr1[x] = outer.min1[x];
                    outer.hr1[x] /= 60;
                    outer.min1[x] %= 60;

                    g.drawString("" + outer.str[x], 15, (x * 10) + 40, Graphics.TOP | Graphics.LEFT);
                    g.drawString(outer.hr1[x] + " : " + outer.min1[x] + " : " + outer.sec1[x], 50, (x * 10) + 40, Graphics.TOP | Graphics.LEFT);
                }

                g.drawString("© Acme TV Pvt Ltd", outer.w / 2, outer.h - 9, Graphics.TOP | Graphics.HCENTER);
            } else if (outer.state == 6) {
                g.drawImage(outer.menu, 0, 42, Graphics.TOP | Graphics.LEFT);
                g.drawImage(outer.menu1, 70, 5, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 255, 255);
                g.fillRect(0, 41, outer.w, outer.h);

                g.setColor(255, 255, 255);
                g.fillRect(0, 0, outer.w, outer.h);
                g.setColor(0xAF0570);

                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("List of top 10 players", 3, 1, Graphics.TOP | Graphics.LEFT);
                g.drawString("and their score.", 3, 13, Graphics.TOP | Graphics.LEFT);
                g.drawString("Downloading data", 3, 25, Graphics.TOP | Graphics.LEFT);
                g.drawString("may take some time.", 3, 37, Graphics.TOP | Graphics.LEFT);
                g.drawString("This functionality", 3, 49, Graphics.TOP | Graphics.LEFT);
                g.drawString("is availabe only", 3, 61, Graphics.TOP | Graphics.LEFT);
                g.drawString("with compatitable", 3, 73, Graphics.TOP | Graphics.LEFT);
                g.drawString("handsets & operator", 3, 85, Graphics.TOP | Graphics.LEFT);
                g.drawString("networks.", 3, 97, Graphics.TOP | Graphics.LEFT);

                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                // Soft key labels: left Continue fetches the online scores and right Back returns
                // to the menu, as keyPressed handles them.
                g.drawString("Back", this.getWidth() - 2, this.getHeight() - 12, Graphics.TOP | Graphics.RIGHT);
                g.drawString("Continue", 2, this.getHeight() - 12, Graphics.TOP | Graphics.LEFT);

            } else if (outer.state == 7) {
                g.setColor(255, 255, 255);                   //set the background color white
                g.fillRect(0, 0, outer.w, outer.h);              //fill the background color

                g.drawImage(outer.menu, 0, 42, Graphics.TOP | Graphics.LEFT);
                g.drawImage(outer.menu1, 70, 5, Graphics.TOP | Graphics.LEFT);

                g.setColor(255, 255, 255);
                g.fillRect(0, 41, outer.w, outer.h);
                g.setColor(0xAF0570);

                if (outer.aboutPage == 0) {
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("ABOUT US", outer.w / 2, 35, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("© 2004 Acme", outer.w / 2, 45, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Media Network", outer.w / 2, 55, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Ltd. All Rights Reserved.", outer.w / 2, 65, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Visit us at", outer.w / 2, 75, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("www.acmetv.example. ", outer.w / 2, 85, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Game technology and ", outer.w / 2, 95, Graphics.TOP | Graphics.HCENTER);
                    dg.fillTriangle(outer.w / 2, 112, outer.w / 2 - 4, 107, outer.w / 2 + 4, 107, 0xffff0000);
                } //if end
                else if ((outer.aboutPage == 1)) {
                    dg.fillTriangle(outer.w / 2, 30, outer.w / 2 - 4, 35, outer.w / 2 + 4, 35, 0xffff0000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("game Development", outer.w / 2, 40, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("© Gamesoft Ltd.", outer.w / 2, 50, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("All Rights Reserved.", outer.w / 2, 60, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("For any enquiries, send", outer.w / 2, 70, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("an email to", outer.w / 2, 80, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("games@gamesoft.example.", outer.w / 2, 90, Graphics.TOP | Graphics.HCENTER);
                }//if end
            } else if (outer.state == 8) {   //exit
                // Exit runs in paint, on the first repaint after scroll sets state 8.
                outer.destroyApp(false);
                outer.notifyDestroyed();
            } else if (outer.state == 10) {   //start the game
                // Starting play. A finished run is reset first. played is 0 only before the first
                // play, so the full image set is loaded once. Later starts reload only the images
                // End released.
                outer.gamePaint = 0;
                if (outer.gameend == 1) {
                    outer.gameend = 0;
                    outer.PlayAgain();
                }
                if (outer.played == 0) {
                    outer.loadGameImages();
                } else {
                    outer.reloadGameImages();
                }
                // state stays 10, so from the next tick on the timer drives the game canvas.
                outer.display.setCurrent(outer.gameCanvas);       //game screen
            } else if (outer.state == 15) {
                //This screen appears when the game is completed.
                g.setColor(96, 155, 243);
                // Shown after a win: the left soft key (Yes) opens the name form marked for online
                // submission; the right soft key (No) saves locally only when the time can enter
                // the table.
                g.fillRect(0, 0, this.getWidth(), this.getHeight());
                g.setColor(0, 0, 128);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

                g.drawString("Wanna compete with ", outer.w / 2, 12, Graphics.TOP | Graphics.HCENTER);
                g.drawString("other gamers?? Submit ", outer.w / 2, 24, Graphics.TOP | Graphics.HCENTER);
                g.drawString("your score now...", outer.w / 2, 36, Graphics.TOP | Graphics.HCENTER);
                g.drawString("This functionality", outer.w / 2, 48, Graphics.TOP | Graphics.HCENTER);
                g.drawString("is availabe only", outer.w / 2, 60, Graphics.TOP | Graphics.HCENTER);
                g.drawString("with compatitable", outer.w / 2, 72, Graphics.TOP | Graphics.HCENTER);
                g.drawString("handsets & operator", outer.w / 2, 84, Graphics.TOP | Graphics.HCENTER);
                g.drawString("networks.", outer.w / 2, 96, Graphics.TOP | Graphics.HCENTER);
                g.drawString("Yes", 5, this.getHeight() - 10, Graphics.TOP | Graphics.LEFT);
                g.drawString("No", this.getWidth() - 15, this.getHeight() - 10, Graphics.TOP | Graphics.LEFT);
            }
        }

        /**
         * Runs each tick for the screens this canvas draws. UP and DOWN move the selection one
         * row, wrapping between items 1 and 8. FIRE acts once by state and selection: from the
         * title it opens the menu, from the menu it opens the chosen screen or toggles sound, and
         * in a sub-screen, where the selection cannot change, it returns to the menu or, on the
         * online notice, starts the fetch. A FIRE press that no branch takes stays set until one
         * does.
         */
        public void scroll() {                                                   // menu navigation, called by the timer
            if (outer.up == 1 && outer.state == 2) {
                if (outer.selectno > 1) {
                    outer.selectno--;
                    outer.up = 0;
                    outer.selecty -= 11;
                } else if (outer.selectno == 1) {
                    outer.selectno = 8;
                    outer.up = 0;
                    outer.selecty = 106;
                }
            }

            if (outer.down == 1 && outer.state == 2) {
                if (outer.selectno < 8) {
                    outer.selectno++;
                    outer.down = 0;
                    outer.selecty += 11;
                } else if (outer.selectno == 8) {
                    outer.selectno = 1;
                    outer.down = 0;
                    outer.selecty = 29;
                }
            }
            // titleShown is 5 only once the title has been painted, so a FIRE press during loading
            // waits for the title.
            if (outer.fire == 1 && outer.titleShown == 5) { //intro
                outer.state = 2;
                outer.titleShown = 0;
                outer.fire = 0;
                outer.loadMenuImages();
            } else if (outer.fire == 1 && outer.state == 2 && outer.selectno == 1) {        //start game(state 10)
                outer.state = 10;
                outer.fire = 0;
            } else if (outer.fire == 1 && outer.state == 2 && outer.selectno == 2) {		//game story(state 3)
                outer.state = 3;
                outer.fire = 0;
            } else if (outer.fire == 1 && outer.state == 3 && outer.selectno == 2) {		//back(state 3)
                outer.state = 2;
                outer.fire = 0;
            } else if (outer.fire == 1 && outer.state == 2 && outer.selectno == 3) {	//how to play(state 4)
                outer.state = 4;
                outer.fire = 0;
            } else if (outer.fire == 1 && outer.state == 4 && outer.selectno == 3) {	//back(state 4)
                outer.state = 2;
                outer.fire = 0;
            } else if (outer.fire == 1 && outer.state == 2 && outer.selectno == 4 && outer.sound == 0) {
                outer.sound = 1;
                outer.fire = 0;	//sound toggle
            } else if (outer.fire == 1 && outer.state == 2 && outer.selectno == 4 && outer.sound == 1) {
                outer.sound = 0;
                outer.fire = 0;	//sound toggle
            } else if (outer.fire == 1 && outer.state == 2 && outer.selectno == 5) {	//hiscore(state 5)
                outer.state = 5;
                outer.fire = 0;
            } else if (outer.fire == 1 && outer.state == 5 && outer.selectno == 5) {	//back(state 5)
                outer.state = 2;
                outer.fire = 0;
            } else if (outer.fire == 1 && outer.state == 2 && outer.selectno == 6) {	//hall of fame info(state 6)
                outer.state = 6;
                outer.fire = 0;
            } else if (outer.fire == 1 && outer.state == 6 && outer.selectno == 6) {	//fetch online scores
                outer.fire = 0;
                outer.shwScr = new ShowScore(outer);
                outer.state = 12;
                outer.shwScr.cnt = 1;
                outer.display.setCurrent(outer.shwScr);
            } else if (outer.fire == 1 && outer.state == 2 && outer.selectno == 7) {	//about(state 7)
                outer.state = 7;
                outer.fire = 0;
            } else if (outer.fire == 1 && outer.state == 7 && outer.selectno == 7) {	//back(state 7)
                outer.state = 2;
                outer.fire = 0;
            } else if (outer.fire == 1 && outer.state == 2 && outer.selectno == 8) {	// exit (state 8)
                outer.state = 8;
            }

            // selectx per item sets where the horizontal highlight starts.
            if (outer.selectno == 1) {
                outer.selectx = 0;
            } else if (outer.selectno == 2) {
                outer.selectx = 31;
            } else if (outer.selectno == 3) {
                outer.selectx = 43;
            } else if (outer.selectno == 4) {
                outer.selectx = 51;
            } else if (outer.selectno == 5) {
                outer.selectx = 57;
            } else if (outer.selectno == 6) {
                outer.selectx = 61;
            } else if (outer.selectno == 7) {
                outer.selectx = 63;
            } else if (outer.selectno == 8) {
                outer.selectx = 74;
            }

            repaint();

        }

        /**
         * UP and DOWN move the menu in state 2 and turn pages in the story (0–2), help (0–2) and
         * about (0–1) screens, clamped at both ends. FIRE and the left soft key set the fire flag
         * for scroll, except at the submit offer, where the left soft key answers Yes.
         */
        public void keyPressed(int keyCode) {
            switch (getGameAction(keyCode)) {
                case Canvas.UP:
                    if (outer.up == 0 && outer.state == 2) {
                        outer.up = 1;
                    }
                    if (outer.state == 3) {
                        outer.storyPage--;
                        if (outer.storyPage <= 0) {
                            outer.storyPage = 0;
                        }
                    } else if (outer.state == 4) {
                        outer.helpPage--;
                        if (outer.helpPage <= 0) {
                            outer.helpPage = 0;
                        }
                    } else if (outer.state == 7) {
                        outer.aboutPage--;
                        if (outer.aboutPage <= 0) {
                            outer.aboutPage = 0;
                        }
                    }
                    break;

                case Canvas.FIRE:
                    if (outer.fire == 0) {
                        outer.fire = 1;
                    }
                    break;

                case Canvas.DOWN:
                    if (outer.down == 0 && outer.state == 2) {
                        outer.down = 1;
                    }
                    if (outer.state == 3) {
                        outer.storyPage++;
                        if (outer.storyPage >= 3) {
                            outer.storyPage = 2;
                        }
                    } else if (outer.state == 4) {
                        outer.helpPage++;
                        if (outer.helpPage >= 3) {
                            outer.helpPage = 2;
                        }
                    } else if (outer.state == 7) {
                        outer.aboutPage++;
                        if (outer.aboutPage >= 2) {
                            outer.aboutPage = 1;
                        }
                    }
                    break;

                default:
                    switch (keyCode) {
                        case KEY_SOFT1:
                            if (outer.fire == 0 && outer.state != 15) {
                                outer.fire = 1;
                            }
                            // Yes: a new name form is made each time and marked for online
                            // submission.
                            if (outer.state == 15) {
                                outer.nameEntry = new Entername(outer);
                                outer.display.setCurrent(outer.nameEntry);
                                outer.yes = true;
                            }
                            break;

                        case KEY_SOFT2://RIGHT SOFTKEY
                            if (outer.state == 6) {
                                outer.state = 2;
                            } else if (outer.state == 15) {
                                outer.yes = false;
                                // No: the new time is compared with the first five slots. If it is
                                // no better than any of them and all five are set, the table is
                                // left alone and the menu returns; otherwise the name form saves
                                // the time locally. With slots {4000, 4500, 5000, 5000, 5500}, a
                                // time of 6000 goes straight back to the menu.
                                outer.scr[5] = outer.counter;
                                if ((outer.scr[5] >= outer.scr[0] && outer.scr[5] >= outer.scr[1] && outer.scr[5] >= outer.scr[2] && outer.scr[5] >= outer.scr[3] && outer.scr[5] >= outer.scr[4]) && (outer.scr[0] != 0 && outer.scr[1] != 0 && outer.scr[2] != 0 && outer.scr[3] != 0 && outer.scr[4] != 0)) {
                                    outer.state = 2;
                                } else {
                                    outer.nameEntry = new Entername(outer);
                                    outer.display.setCurrent(outer.nameEntry);
                                }
                            }
                            break;
                    }
                    break;
            }
        } //keyPress end

    }
//Intro end
}
