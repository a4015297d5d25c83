package telrorel;

import java.awt.Point;
import java.awt.event.KeyEvent;

/**
 * The player's spaceship.  The arrows turn and move it and Space fires a missile.
 */
public class Rocket extends PolyBlob implements BlobProximity, BlobAction {
    /**
     * Angle turned by one press of Left or Right, in radians.
     */
    private static final double TURN = Math.PI / 16;

    /**
     * Pixels moved by one press of Up.
     */
    private static final int STEP = 5;

    /**
     * Distance from the centre to the nose, where missiles start.
     */
    private static final int NOSE = 10;

    /**
     * Pixels a missile moves each frame.
     */
    private static final int MISSILE_SPEED = 8;

    /**
     * SandBox to which fired missiles are added.
     */
    private final SandBox sandBox;

    /**
     * Heading in radians; it starts pointing up the screen.
     */
    private double heading = -Math.PI / 2;

    /**
     * Rocket constructor
     * @param x x location
     * @param y y location
     * @param sb SandBox to which fired missiles are added
     */
    public Rocket(int x, int y, SandBox sb) {
        super(x, y, 0);
        sandBox = sb;
        // The triangle is built only after the heading is set, so a new rocket points up the
        // screen.
        setShape();
    }

    /**
     * Set the triangle pointing along the heading
     */
    private void setShape() {
        // The nose lies on the heading, and both back corners turn by the same angle, so the
        // triangle turns as a whole.
        Point nose = BlobUtils.rotatePoint(NOSE, heading);
        Point left = BlobUtils.rotatePoint(-6, -6, heading);
        Point right = BlobUtils.rotatePoint(-6, 6, heading);
        setPolygon(new int[] {nose.x, left.x, right.x}, new int[] {nose.y, left.y, right.y});
    }

    /**
     * Turn with Left and Right, move forward with Up, fire with Space
     * @param e key event
     */
    @Override
    public void keyAction(KeyEvent e) {
        // The location is read once; Up and Space both start from it.
        Point p = getLoc();
        if(e.getKeyCode() == KeyEvent.VK_LEFT) {
            // Screen y grows downward, so a smaller angle turns the rocket anticlockwise on
            // screen. 32 presses make a full turn (2π / (π/16)).
            heading -= TURN;
            // The shape is rebuilt after every turn, so the drawn nose matches the heading used to
            // move and fire.
            setShape();
        } else if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
            heading += TURN;
            setShape();
        } else if(e.getKeyCode() == KeyEvent.VK_UP) {
            Point q = BlobUtils.translatePoint(p.x, p.y, STEP, heading);
            setLoc(q.x, q.y);
        } else if(e.getKeyCode() == KeyEvent.VK_SPACE) {
            Point nose = BlobUtils.translatePoint(p.x, p.y, NOSE, heading);
            // Translating from the origin gives the velocity alone. A heading of -π/2 gives about
            // (0, -8), in whole pixels.
            Point d = BlobUtils.translatePoint(0, 0, MISSILE_SPEED, heading);
            // The missile starts at the nose, not at the centre.
            sandBox.addBlob(new Missile(nose.x, nose.y, d.x, d.y));
            BlobUtils.playSound();
        }
    }
}
