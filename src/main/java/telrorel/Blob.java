package telrorel;

import java.awt.Graphics;
import java.awt.Point;
import java.util.Random;

/**
 * An element of the sandbox.  Add blobs to animate them.
 */
public class Blob {
    /**
     * One generator shared by every blob, used only by getNewStart.
     */
    private static final Random random = new Random();
    
    private Point loc;
    private Point delta;
    private int size;

    /**
     * Blob constructor.
     * @param x x-location of Blob
     * @param y y-location of Blob
     */
    public Blob(int x, int y) {
        this.loc = new Point(x, y);
        this.delta = new Point(0, 0);
        this.size = 5;
    }
    
    /**
     * Blob constructor.
     * @param x x-location of Blob
     * @param y y-location of Blob
     * @param s size of blob
     */
    public Blob(int x, int y, int s) {
        this.loc = new Point(x, y);
        this.delta = new Point(0, 0);
        this.size = s;
    }

    /**
     * Blob constructor
     * @param x x-location of Blob
     * @param y y-location of Blob
     * @param idx initial x-move rate
     * @param idy initial y-move rate
     */
    public Blob(int x, int y, int idx, int idy) {
        this.loc = new Point(x, y);
        this.delta = new Point(idx, idy);
        this.size = 5;
    }

    /**
     * Blob constructor
     * @param x x-location of Blob
     * @param y y-location of Blob
     * @param idx initial x-move rate
     * @param idy initial y-move rate
     * @param s size of blob
     */
    public Blob(int x, int y, int idx, int idy, int s) {
        this.loc = new Point(x, y);
        this.delta = new Point(idx, idy);
        this.size = s;
    }

    /**
     * Clone method
     */
    @Override
    public Blob clone() { return new Blob(loc.x, loc.y, delta.x, delta.y, size); }

    /**
     * Getter method for location property
     * @return location of Blob
     */
    public Point getLoc() {
        return loc;
    }

    /**
     * Getter method for delta property
     * @return delta of Blob
     */
    public Point getDelta() {
        return delta;
    }

    /**
     * Getter method for size property
     * @return size of Blob
     */
    public int getSize() {
        return size;
    }

    /**
     * Setter method for location property
     * @param x x-location of Blob
     * @param y y-location of Blob
     */
    public void setLoc(int x, int y) {
        loc = new Point(x, y);
    }

    /**
     * Setter method for delta property
     * @param idx initial x-move rate
     * @param idy initial y-move rate
     */
    public void setDelta(int idx, int idy) {
        delta = new Point(idx, idy);
    }

    /**
     * Setter method for size property
     * @param s size of Blob
     */
    public void setSize(int s) {
        size = s;
    }

    /**
     * Move method.  For instances of Blob, move in the given panel.
     * @param m mode (BOUNCE, FLOW)
     * @param bp panel of movement
     */
    public void move(SandBoxMode m, BlobPanel bp) {
        if(m == SandBoxMode.BOUNCE) {
            bounceMove(bp.getWidth(), bp.getHeight());
        } else {
            flowMove(bp);
        }
    }
    
    /**
     * Bounce movement is reflected at the edges.
     * @param width
     * @param height 
     */
    public void bounceMove(int width, int height) {
        // The blob moves before the edge test, so it can sit up to one step outside the panel for
        // a frame. Reversing delta brings it back on the next step.
        loc = new Point(loc.x + delta.x, loc.y + delta.y);
        if (loc.x < 0 || loc.x > width) {
            delta.x = -delta.x;
        }
        if (loc.y < 0 || loc.y > height) {
            delta.y = -delta.y;
        }
    }
    
    /**
     * Flow movement is uni-directional and skips from one end of the edge to the other
     * @param bp blob panel
     */
    public void flowMove(BlobPanel bp) {
        loc = new Point(loc.x + delta.x, loc.y + delta.y);
        if (loc.x < 0 || loc.x > bp.getWidth() || loc.y < 0 || loc.y > bp.getHeight()) {
            
            // Proximity blobs that take no key actions are dropped once they leave the panel.
            // Every other blob re-enters from an edge.
            if(this instanceof BlobProximity && !(this instanceof BlobAction)) {
                bp.removeBlob(this);
            } else {
                loc = getNewStart(bp.getWidth(), bp.getHeight());
            }
        }
    }
    
    /**
     * Get a new starting point along the edge from which this blob should move
     * @param w width
     * @param h height
     * @return new location 
     */
    private Point getNewStart(int w, int h) {
        int minX = 0;
        int minY = 0;
        // A negative delta picks the far half. With w = h = 600 and delta.x < 0, minX is 300, and
        // a top or bottom start gets x in 300..599.
        if(delta.x < 0)
            minX = w / 2;
        if(delta.y < 0)
            minY = h / 2;
        
        int ran = random.nextInt(2);
        if(ran == 0) {
            // Random.nextInt needs a positive bound, so h / 2 and w / 2 must be at least 1. A
            // panel under 2 pixels in either direction throws here.
            int val = minX + random.nextInt(w / 2);
            if(minY == 0)
                return new Point(val, 0);
            else
                return new Point(val, h);
        } else {
            int val = minY + random.nextInt(h / 2);
            if(minX == 0)
                return new Point(0, val);
            else
                return new Point(w, val);
        }
    }

    /**
     * True if this Blob is "close" to the given Blob (its size is near the overlap threshold)
     * @param b blob to compare
     * @return true if distance between blobs is less than the overlap threshold
     */
    public boolean close(Blob b) {
        double bx = b.getLoc().x - this.loc.x;
        double by = b.getLoc().y - this.loc.y;
        double squareDistance = bx * bx + by * by;
        // The threshold is the mean of the two sizes, compared squared to avoid a square root.
        // Sizes 10 and 30 give 20, so the blobs are close when the squared distance is under 400.
        double thresh = (this.size + b.size) / 2.0;
        
        if(squareDistance < thresh * thresh) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Show the blob at the current location
     * @param g current graphics
     */
    public void show(Graphics g) {
        // size / 2 is integer division. Size 5 offsets by 2, so the oval is centred on loc to
        // within a pixel.
        g.fillOval(loc.x - size / 2, loc.y - size / 2, size, size);
    }
    
}
