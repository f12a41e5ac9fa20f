/*
 * One rectangular region of a texture, given by its image index, plus a drawing transform: scale,
 * rotation in degrees, alpha and origin. setRegion replaces the region and resets the transform to
 * identity, so scale, alpha and origin must be set again afterwards. fitTo derives the scales from
 * a target size; e.g. a 100 by 50 region fitted to 50 by 50 gets scales 0.5 and 1.
 */
package app.lanmetor;

class Sprite {

    int index;
    float srcX;
    float srcY;
    float width;
    float height;
    float rotation;
    float alpha;
    float scaleX;
    float scaleY;
    float originX;
    float originY;

    public Sprite() {}
    public Sprite(int index, int x, int y, int width, int height)
    {
        this.setRegion(index, x, y, width, height);
    }

    public void setRegion(int index, float x, float y, float width, float height)
    {
        this.index = index;
        this.srcX = x;
        this.srcY = y;
        this.width = width;
        this.height = height;
        this.resetTransform();
    }
    public void resetTransform()
    {
        this.scaleX = 1;
        this.scaleY = 1;
        this.rotation = 0;
        this.alpha = 1;
        this.originX = 0;
        this.originY = 0;
    }
    public void fitTo(float width, float height)
    {
        this.scaleX = width/this.width;
        this.scaleY = height/this.height;
    }
    // Maps -1..1 to the sprite's left/top .. right/bottom edge.
    void setOrigin(float x, float y)
    {
        originX = this.width * ((x + 1) / 2);
        originY = this.height * ((y + 1) / 2);
    }
    void centerOrigin()
    {
        originX = this.width * 0.5f;
        originY = this.height * 0.5f;
    }
    float normalizedRotation()
    {
        // Brings the angle into 0..360; e.g. -30 becomes 330 and 725 becomes 5.
        float t = rotation;
        while (t < 0) {
            t = t + 360;
        }
        while (t > 360) {
            t = t - 360;
        }
        return t;
    }
}
