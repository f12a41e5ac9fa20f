/*
 * Screen base: reset zeroes both command fields, and draw raises a NullPointerException through
 * throw null, so every screen that is drawn must override it.
 */
package app.lanmetor;

/**
 * Base screen with no-op update and input hooks.
 */
class ScreenBase extends ScaledGraphics {
    public int command, exitCommand;

    public void reset() { command = exitCommand = 0; }
    
    public void update() {}
    public void onTouchDown(int x, int y) {}

    public void onTouchMove(int x, int y) {}
    public void onTouchUp(int x, int y) {}
    public void onKey(char k) {}

    public void draw() { throw null; }
}
