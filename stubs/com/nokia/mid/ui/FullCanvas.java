// Stand-in for Nokia's UI API FullCanvas, which MicroEmulator does not serve: a Canvas that
// takes the whole screen and hands the soft keys to keyPressed.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Commands are accepted here, unlike Nokia's FullCanvas, whose addCommand throws
 * IllegalStateException.
 */
public abstract class FullCanvas extends Canvas {

    // The key codes MicroEmulator delivers for the left and right soft keys.
    public static final int KEY_SOFT1 = -6;
    public static final int KEY_SOFT2 = -7;

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
