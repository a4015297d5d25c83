package telrorel;

/**
 * A missile fired by the rocket.  It scores when it touches an asteroid and is dropped once it
 * leaves the panel.
 */
public class Missile extends Blob implements BlobProximity {

    /**
     * Missile constructor
     * @param x x-location of Missile
     * @param y y-location of Missile
     * @param dx x-move rate
     * @param dy y-move rate
     */
    public Missile(int x, int y, int dx, int dy) {
        // The location and per-frame move are passed on unchanged; Rocket derives both from its
        // heading.
        super(x, y, dx, dy);
    }
}
