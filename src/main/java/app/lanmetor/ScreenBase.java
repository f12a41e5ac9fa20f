package app.lanmetor;

/**
 * Base screen with no-op input and resize hooks.
 */
class ScreenBase extends ScaledGraphics {
    public int originX, originY;

    public void reset() { originX = originY = 0; }
    
    public void onCreate() {}
    public void onResize(int width, int height) {}

    public void onDrag(int x, int y) {}
    public void onMove(int x, int y) {}
    public void onKey(char k) {}

    /**
     * throw null throws a NullPointerException.
     */
    public void fail() { throw null; }
}
