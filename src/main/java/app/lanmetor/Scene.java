/*
 * Empty GameBase subclass, held in GameContext's scene field.
 */
package app.lanmetor;

public class Scene extends GameBase {
}
