package telrorel;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.embed.swing.JFXPanel;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;

public class BlobUtils {
    /**
     * Rotate given point 
     * @param x
     * @param theta in radians
     */
    public static Point rotatePoint(int x, double theta) {
        return rotatePoint(x, 0, theta);
    }
    /**
     * Rotate given point
     * @param x
     * @param y
     * @param theta in radians
     */
    public static Point rotatePoint(int x, int y, double theta) {
         double d1, d2;
         
         // Standard rotation about the origin. In screen coordinates, with y down, a positive
         // theta turns clockwise: (10, 0) at pi/2 becomes (0, 10).
         d1 = x * Math.cos(theta) - y * Math.sin(theta);
         d2 = x * Math.sin(theta) + y * Math.cos(theta);
         
         return new Point((int) Math.round(d1), (int) Math.round(d2));
    }
    
    /**
     * Translate given point
     * @param x
     * @param y
     * @param speed
     * @param theta in radians
     */
    public static Point translatePoint(int x, int y, double speed, double theta) {
         double d1, d2;
         
         // Moves speed units along direction theta, rounded to the nearest pixel. (0, 0) with
         // speed 5 and theta 0 gives (5, 0).
         d1 = x + speed * Math.cos(theta);
         d2 = y + speed * Math.sin(theta);
         
         return new Point((int) Math.round(d1), (int) Math.round(d2));
    }
    
    /**
     * Play sound
     */   
    public static void playSound() {
        try {
            // initializes the JavaFX toolkit
            new JFXPanel();
            // Resolved relative to this class's package. If the file is absent, url is null and
            // the next line throws.
            URL url = BlobUtils.class.getResource("LASERGUN.mp3");
            
            String uriString = url.toURI().toString();
           
            MediaPlayer player = new MediaPlayer(new Media(uriString));
            player.play();
            
        } catch (URISyntaxException ex) {
            // Looks like the location URL was bad
            Logger.getLogger(BlobUtils.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Display the key event for debugging
     * @param e 
     */
    public static void displayEvent(KeyEvent e) {
        String keyString = "";
        
        // Get the key code if it is an "action key" such as arrow key
        if (e.isActionKey()) {
            int keyCode = e.getKeyCode();
            keyString = "key code = " + keyCode + " ("
                    + KeyEvent.getKeyText(keyCode) + ")";
        } else {
            char c = e.getKeyChar();
            keyString = "key character = '" + c + "'";
        }
        System.out.println(keyString);
    }
}
