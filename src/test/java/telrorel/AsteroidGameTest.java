package telrorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The game's jobs, run through the classes as AsteroidGame and SandBox join them.
 */
public class AsteroidGameTest {

    /**
     * Stop any loop a test left running
     */
    @AfterEach
    public void stopLoop() throws Exception {
        // The loop is stopped through a static call, and the sleep lets it end before the next
        // test opens a window.
        SandBox.stop();
        Thread.sleep(100);
    }

    /**
     * Find the first component of a type in the newest SandBox window
     * @param type component class
     * @return the component
     */
    private static <T> T find(Class<T> type) {
        // Each test opens a new window, and the last frame is taken as the newest.
        Frame[] frames = Frame.getFrames();
        return find(frames[frames.length - 1], type);
    }

    /**
     * Find the first component of a type in a container
     * @param c container
     * @param type component class
     * @return the component, or null
     */
    private static <T> T find(Container c, Class<T> type) {
        // The search is depth-first and the first match wins.
        for(Component child : c.getComponents()) {
            if(type.isInstance(child))
                return type.cast(child);
            if(child instanceof Container) {
                T t = find((Container) child, type);
                if(t != null)
                    return t;
            }
        }
        return null;
    }

    /**
     * Every blob in a panel: all are close to a blob big enough to cover it
     * @param bp panel
     * @return its blobs
     */
    private static List<Blob> blobs(BlobPanel bp) {
        // A blob with 100000 as its size at the origin counts every blob as close, so this lists
        // them all.
        return bp.closeBlobs(new Blob(0, 0, 100000));
    }

    /**
     * Locations of every blob in a panel
     * @param bp panel
     * @return locations
     */
    private static List<Point> locations(BlobPanel bp) {
        List<Point> list = new ArrayList<>();
        for(Blob b : blobs(bp))
            list.add(b.getLoc());
        return list;
    }

    /**
     * Score shown in the Score field
     * @return score
     */
    private static int score() {
        return Integer.parseInt(find(JTextField.class).getText().trim());
    }

    /**
     * Press a key on a panel as the window hands it on, on the event thread
     * @param bp panel
     * @param modifiers modifier mask
     * @param code key code
     */
    private static void press(BlobPanel bp, int modifiers, int code) throws Exception {
        // The key goes straight to keyPressed, so focus does not matter. invokeAndWait makes its
        // effect visible on return.
        SwingUtilities.invokeAndWait(() -> bp.keyPressed(
                new KeyEvent(bp, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED)));
    }

    /**
     * Start New Game: asteroids come in from the edges, the rocket stands in the middle, score 0
     */
    @Test
    public void startNewGameFillsPanelAndRuns() throws Exception {
        new AsteroidGame();
        BlobPanel bp = find(BlobPanel.class);
        // The score is raised first, so reading 0 proves Start New Game resets it.
        SandBox.addScore();
        SwingUtilities.invokeAndWait(find(JButton.class)::doClick);
        assertEquals(0, score());
        Thread.sleep(300);

        List<Blob> all = blobs(bp);
        // The 10 asteroids plus the one rocket.
        assertEquals(11, all.size());
        int rockets = 0;
        for(Blob b : all) {
            Point p = b.getLoc();
            if(b instanceof Rocket) {
                rockets++;
                assertEquals(new Point(bp.getWidth() / 2, bp.getHeight() / 2), p);
            } else {
                assertTrue(b instanceof PolyBlob);
                // Each asteroid has left its park at (-100, -100) and lies within the panel, edges
                // included.
                assertTrue(p.x >= 0 && p.x <= bp.getWidth() && p.y >= 0 && p.y <= bp.getHeight(), p.toString());
            }
        }
        assertEquals(1, rockets);
    }

    /**
     * An asteroid on the rocket ends the loop; Start New Game starts afresh
     */
    @Test
    public void crashEndsGameAndNewGameRestarts() throws Exception {
        new AsteroidGame();
        BlobPanel bp = find(BlobPanel.class);
        JButton start = find(JButton.class);
        SwingUtilities.invokeAndWait(start::doClick);
        for(Blob b : blobs(bp)) {
            if(b instanceof Rocket)
                bp.addBlob(new PolyBlob(b.getLoc().x, b.getLoc().y, 0));
        }
        Thread.sleep(300);
        List<Point> ended = locations(bp);
        Thread.sleep(200);
        // Equal snapshots 200 ms apart show the loop has stopped.
        assertEquals(ended, locations(bp));

        SwingUtilities.invokeAndWait(start::doClick);
        assertEquals(0, score());
        List<Point> restarted = locations(bp);
        Thread.sleep(200);
        // The locations change again, so the loop is running.
        assertNotEquals(restarted, locations(bp));
    }

    /**
     * Right turns the rocket, Up moves it along the heading, Space fires from the nose along it
     */
    @Test
    public void rocketKeysTurnMoveAndFire() throws Exception {
        SandBox sb = new SandBox();
        BlobPanel bp = find(BlobPanel.class);
        // This SandBox is never given a game, so the rocket and its missile are the only blobs.
        Rocket r = new Rocket(300, 300, sb);
        sb.addBlob(r);

        press(bp, 0, KeyEvent.VK_UP);
        // The starting heading of -π/2 moves the rocket straight up.
        assertEquals(300, r.getLoc().x);
        assertTrue(r.getLoc().y < 300);

        // Four turns of π/16 give a heading of -π/4.
        for(int i = 0; i < 4; i++)
            press(bp, 0, KeyEvent.VK_RIGHT);
        Point before = r.getLoc();
        press(bp, 0, KeyEvent.VK_UP);
        Point after = r.getLoc();
        // The heading is read from a move rounded to pixels, hence the 0.2 tolerance below.
        double heading = Math.atan2(after.y - before.y, after.x - before.x);
        assertTrue(heading > -Math.PI / 2 && heading < 0, "turned clockwise: " + heading);

        press(bp, 0, KeyEvent.VK_SPACE);
        List<Blob> all = blobs(bp);
        assertEquals(2, all.size());
        // This relies on the blobs being listed in the order they were added.
        Blob m = all.get(1);
        assertTrue(m instanceof Missile);
        Point d = m.getDelta();
        Point nose = new Point(m.getLoc().x - after.x, m.getLoc().y - after.y);
        assertEquals(heading, Math.atan2(d.y, d.x), 0.2);
        assertEquals(heading, Math.atan2(nose.y, nose.x), 0.2);
    }

    /**
     * A missile on an asteroid scores 50 and is removed; FLOW parks the asteroid, BOUNCE removes it
     */
    @Test
    public void hitScoresAndParksOrRemoves() {
        SandBox sb = new SandBox();
        BlobPanel bp = find(BlobPanel.class);
        PolyBlob a = new PolyBlob(200, 200, 0);
        sb.addBlob(a);
        sb.addBlob(new Missile(205, 200, 0, 0));
        int score = score();
        // A missile 5 pixels from the asteroid's centre counts as a hit.
        assertTrue(bp.collide(SandBoxMode.FLOW));
        assertEquals(score + 50, score());
        assertEquals(List.of(a), blobs(bp));
        // FLOW parks the asteroid where generate parks new ones.
        assertEquals(new Point(-100, -100), a.getLoc());

        // The asteroid goes back on screen so the second missile can hit it.
        a.setLoc(200, 200);
        sb.addBlob(new Missile(205, 200, 0, 0));
        assertTrue(bp.collide(SandBoxMode.BOUNCE));
        assertEquals(score + 100, score());
        assertTrue(blobs(bp).isEmpty());
    }

    /**
     * SandBox.simulate runs a sandbox of clones until ALT-SHIFT stops it
     */
    @Test
    public void simulateRunsUntilAltShift() throws Exception {
        SandBox sb = new SandBox();
        BlobPanel bp = find(BlobPanel.class);
        Blob b = new Blob(100, 100, 3, 0, 10);
        sb.addBlobs(new Blob[] {b});
        Blob clone = blobs(bp).get(0);
        // addBlobs adds a clone, and the original stays where it was.
        assertNotSame(b, clone);

        SandBox.simulate(sb);
        Thread.sleep(300);
        assertEquals(new Point(100, 100), b.getLoc());
        assertNotEquals(100, clone.getLoc().x);

        // ALT-SHIFT is pressed as SHIFT with both masks set.
        press(bp, InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT);
        Thread.sleep(100);
        Point stopped = clone.getLoc();
        Thread.sleep(200);
        assertEquals(stopped, clone.getLoc());
    }

    /**
     * FLOW drops a missile that leaves the panel and brings an asteroid back in on an edge
     */
    @Test
    public void flowDropsMissileAndReentersFromEdge() {
        BlobPanel bp = new BlobPanel();
        bp.setSize(400, 100);
        PolyBlob a = new PolyBlob(-100, -100, 0);
        a.setDelta(-2, -1);
        bp.addBlob(a);
        bp.addBlob(new Missile(399, 50, 5, 0));
        // The entry point is random, so it is checked 40 times, parking the asteroid each time.
        for(int i = 0; i < 40; i++) {
            a.setLoc(-100, -100);
            bp.move(SandBoxMode.FLOW);
            Point p = a.getLoc();
            // Moving left and up (-2, -1), the asteroid must come in on the right edge (x 400) or
            // the bottom edge (y 100).
            assertTrue(p.x == 400 || p.y == 100, p.toString());
            assertTrue(p.x >= 200 && p.x <= 400 && p.y >= 50 && p.y <= 100, p.toString());
        }
        // The missile at 399 moving 5 leaves the 400-wide panel in one frame and is dropped.
        assertEquals(List.of(a), blobs(bp));
    }

    /**
     * BOUNCE reflects a blob at an edge back into the panel
     */
    @Test
    public void bounceReflectsAtEdge() {
        BlobPanel bp = new BlobPanel();
        bp.setSize(400, 100);
        // The blob sits one pixel inside the right edge, moving right by 3.
        Blob b = new Blob(399, 50, 3, 0);
        bp.addBlob(b);
        bp.move(SandBoxMode.BOUNCE);
        bp.move(SandBoxMode.BOUNCE);
        assertEquals(new Point(399, 50), b.getLoc());
        assertFalse(b.getDelta().x > 0);
    }
}
