package telrorel;

import java.awt.Dimension;
import java.util.Random;

/**
 * The asteroid game: starts the SandBox and fills it with asteroids and the rocket.
 */
public class AsteroidGame implements BlobGUI {
    /**
     * Number of asteroids in a new game.
     */
    private static final int ASTEROIDS = 10;

    /**
     * Source of the asteroids' spin and movement.
     */
    private final Random random = new Random();

    /**
     * SandBox that runs the game.
     */
    private final SandBox sandBox;

    /**
     * AsteroidGame constructor: opens the SandBox in FLOW mode with this game as its controller
     */
    public AsteroidGame() {
        sandBox = new SandBox();
        // FLOW is the mode that brings parked asteroids in from the edges and drops missiles that
        // leave the panel.
        sandBox.setSandBoxMode(SandBoxMode.FLOW);
        sandBox.init(this);
    }

    /**
     * Add asteroids, parked off screen to come in from the edges, and the rocket in the middle
     */
    @Override
    public void generate() {
        for(int i = 0; i < ASTEROIDS; i++) {
            // Every asteroid starts parked at (-100, -100), off screen, with a spin between -0.1
            // and just under 0.1.
            PolyBlob asteroid = new PolyBlob(-100, -100, (random.nextDouble() - 0.5) / 5);
            int dx = 0;
            int dy = 0;
            // Each of dx and dy is drawn from -3 to 3; (0, 0) is drawn again so every asteroid
            // moves.
            while(dx == 0 && dy == 0) {
                dx = random.nextInt(7) - 3;
                dy = random.nextInt(7) - 3;
            }
            asteroid.setDelta(dx, dy);
            sandBox.addBlob(asteroid);
        }
        // The rocket is centred on the panel's current size.
        Dimension d = sandBox.getPanelBounds();
        sandBox.addBlob(new Rocket(d.width / 2, d.height / 2, sandBox));
    }

    /**
     * Start the game
     * @param args not used
     */
    public static void main(String[] args) {
        new AsteroidGame();
    }
}
