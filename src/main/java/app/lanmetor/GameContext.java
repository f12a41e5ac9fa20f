package app.lanmetor;

import java.util.Random;

/**
 * Shared state: screen size updated on resize, desktop flag, random source, assets, sound,
 * buttons, scene.
 */
public class GameContext {
    public int screenWidth = 360;
    public int screenHeight = 640;
    public boolean desktop = false;
    public Random random = null;
    public ImageCache assets = null;
    public SoundBank soundBank = null;
    public ButtonLayer buttons = null;
    public Scene scene = null;
}
