// Stand-in for Nokia's UI API DirectGraphics, which MicroEmulator does not serve: the two
// drawing calls the game makes.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Nokia's DirectGraphics declares more methods than these two.
 */
public interface DirectGraphics {

    // Draws img turned by manipulation degrees counter-clockwise (0 or 90).
    void drawImage(Image img, int x, int y, int anchor, int manipulation);

    // Fills a triangle in an 0xAARRGGBB colour, leaving the Graphics colour as it was.
    void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);
}
