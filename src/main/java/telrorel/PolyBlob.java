package telrorel;

import java.awt.Graphics;
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

/**
 * Blob defined by multiple vertices
 */
public class PolyBlob extends Blob {
    private double angularRate;
    private double angle;

    /**
     * Default diamond with vertices 15 from the centre, matching the size of 30 set in the
     * constructor.
     */
    private int[] xp = { 0, 15, 0, -15 };
    private int[] yp = {-15, 0, 15, 0 };
    
    /**
     * PolyBlob constructor
     * @param x x location
     * @param y y location
     * @param r rate of rotation
     */
    public PolyBlob(int x, int y, double r) {
        super(x, y);
        setSize(30);
        angularRate = r;
        angle = 0.0;
    }
    
    /**
     * Change the default polygon
     * @param x polygon x-coords
     * @param y polygon y-coords
     */
    public void setPolygon(int[] x, int[] y) {
        // The arrays are kept as given, so later changes by the caller change the drawn shape. y
        // must be at least as long as x.
        xp = x;
        yp = y;
        
        // Bounds start at 0, so the origin always counts. x values {5, 10} give xdiff 10, not 5.
        int minX = 0;
        int maxX = 0;
        int minY = 0;
        int maxY = 0;
        
        for(int i = 0; i < x.length; i++) {
            if(x[i] < minX)
                minX = x[i];
            else if(x[i] > maxX)
                maxX = x[i];
            if(y[i] < minY)
                minY = y[i];
            else if(y[i] > maxY)
                maxY = y[i];
        }
        
        //size is a rough guess
        int xdiff = maxX - minX;
        int ydiff = maxY - minY;
        if(xdiff > ydiff)
            setSize(xdiff);
        else
            setSize(ydiff);
    }
    
    /**
     * Set the rotational rate
     * @param r rate
     */
    public void setRate(double r) {
        angularRate = r;
    }

    /**
     * Show the PolyBlob at the current location
     * @param g graphics of current display
     */
    @Override
    public void show(Graphics g) {
        Point p = this.getLoc();
        
        // The angle advances on every paint, not every move, so the spin rate follows repaints.
        // Only values above 2*pi are wrapped.
        angle += angularRate;
        if(angle > 2 * Math.PI)
            angle -= 2 * Math.PI;
            
        Map<String, int[]> map = rotate(xp, yp, angle);
        int[] nx = map.get("x");
        int[] ny = map.get("y");
        
        // Rotate about the origin first, then shift to the current location.
        int[] px = xlat(nx, p.x);
        int[] py = xlat(ny, p.y);
        
        g.drawPolygon(px, py, px.length);
    }
    
    /**
     * Translate int array to move position
     * @param xarr position coordinates
     * @param xoff new center point for coordinates
     * @return translated coordinates
     */
    private int[] xlat(int[] xarr, int xoff) {
        int [] newArr = new int[xarr.length];
        
        for(int i = 0; i < newArr.length; i++)
            newArr[i] = xoff + xarr[i];
            
        return newArr;
    }
    
/**
 * Rotate coordinates about (0,0)
 * @param x x coordinates
 * @param y y coordinates
 * @param theta rotation angle
 * @return map containing rotated "x" and "y" coordinates
 */
    private Map<String, int[]> rotate(int[] x, int[] y, double theta) {
        Map<String, int[]> map = new HashMap<>();
        
        int[] nx = new int[x.length];
        int[] ny = new int[x.length];
        
        for(int i = 0; i < x.length; i++) {
            double d;
            
            d = x[i] * Math.cos(theta) - y[i] * Math.sin(theta);
            // floor, not round, so vertices lean toward negative coordinates, unlike
            // BlobUtils.rotatePoint.
            nx[i] = (int) Math.floor(d);
            
            d = x[i] * Math.sin(theta) + y[i] * Math.cos(theta);
            ny[i] = (int) Math.floor(d);
        }
        
        map.put("x", nx);
        map.put("y", ny);
        return map;
    }
   
}
