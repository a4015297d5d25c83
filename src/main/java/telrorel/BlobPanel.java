package telrorel;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Panel for Blobs to be displayed and moved.
 */
public class BlobPanel extends JPanel implements KeyListener {
    
    private List<Blob> blobs;
    private boolean displayable;
    
    /**
     * BlobPanel constructor
     */
    public BlobPanel() {
        super();
        this.blobs = new ArrayList<>();
        displayable = true;
    }
    
    /**
     * Override paintComponent to draw the current status of the blobs
     * @param g 
     */
    @Override
    public synchronized void paintComponent(Graphics g) {
        super.paintComponent(g);
        
        // When not displayable, the background is still cleared by super.paintComponent, so the
        // panel shows empty.
        if(displayable) {   // set by showBlobs/clearDisplay
            // using List solves synchronization problems with ConcurrentModificationException
            List<Blob> list = new ArrayList<>();
            for(Blob blob : blobs) {
                list.add(blob);
            }
            
            for(Blob blob : list) {
                int x = blob.getLoc().x;
                int y = blob.getLoc().y;

                // Blobs outside the panel are skipped, including asteroids parked at (-100, -100)
                // in FLOW mode.
                if(x >= 0 && x <= this.getWidth() && y >= 0 && y <= this.getHeight()) {
                    blob.show(g);
                }
            }
        }
    }
    
    /**
     * List of current blobs (helps with synchronization)
     * @return current blobs
     */
    private List<Blob> currentBlobs() {
        List<Blob> list = new ArrayList<>();
        for(Blob b : blobs)
            list.add(b);
        return list;
    }
    
    /**
     * Check for Blob overlap, such as with a bullet and an asteroid
     * @param m game mode
     * @return true if game should continue 
     */
    public boolean collide(SandBoxMode m) {
        // Work on a snapshot, because removeBlob changes blobs inside this loop.
        List<Blob> curr = currentBlobs();
        
        for(Blob b : curr) {
            if(b instanceof BlobProximity) {
                List<Blob> close = closeBlobs(b);
                for(Blob c : close) {
                    // Proximity blobs never collide with each other. A hit needs exactly one side
                    // to be a proximity blob.
                    if(!(c instanceof BlobProximity)) {
                        // a spaceship hit ends the game
                        if(b instanceof BlobAction)
                            return false;
                        
                        // remove the bullet and add to score
                        removeBlob(b);
                        // Every non-proximity blob near b scores, so one bullet can score more
                        // than once in a single pass.
                        SandBox.addScore();

                        if(m == SandBoxMode.FLOW) {
                            // move asteroid off screen
                            c.setLoc(-100, -100);
                        } else {
                            // bounce mode means remove the asteroid too
                            removeBlob(c);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Return list of Blobs "close" to given Blob in this panel
     * @param blob given blob
     * @return list of close Blobs 
     */
    public List<Blob> closeBlobs(Blob blob) {
        List<Blob> list = new ArrayList<>();

        for(Blob b : blobs) {
            // The blob itself is excluded by identity, not by equality.
            if(b != blob && b.close(blob)) {
                list.add(b);
            }
        }
        return list;
    }
    
    /**
     * Show display
     */
    public void showBlobs() {
        displayable = true;
    }
    
    /**
     * Clear display
     */
    public void clearDisplay() {
        displayable = false;
    }
    
    /**
     * Reset Blobs
     */
    public void reset() {
        // A new list is created rather than clearing the old one, so a snapshot taken earlier
        // keeps the old blobs.
        blobs = new ArrayList<>();
        displayable = true;
    }
    
    /**
     * Add a Blob
     * @param b blob to add
     */
    public void addBlob(Blob b) {
        blobs.add(b);
    }
    
    /**
     * Add list of blobs
     * @param bb list of blobs
     */
    public void addBlobs(List<Blob> bb) {
        // The current blobs are replaced, not appended to.
        blobs = new ArrayList<>();
        for(Blob bb1 : bb)
            blobs.add(bb1);
        
    }
    
    /**
     * Add array of blobs
     * @param bb array of blobs
     */
    public void addBlobs(Blob[] bb) {
        blobs = new ArrayList<>();
        for(Blob bb1 : bb)
            blobs.add(bb1);
        
    }
    
    /**
     * Remove a Blob
     * @param b to remove
     */
    public void removeBlob(Blob b) {
        blobs.remove(b);
    }

    /**
     * Move all Blobs
     * @param m mode (BOUNCE, FLOW)
     */
    public void move(SandBoxMode m) {
        List<Blob> list = new ArrayList<>();
        for(Blob b : blobs) {
            list.add(b);
        }
        
        for(Blob b : list) {
            // Moving can remove blobs in FLOW mode, hence the copy above.
            b.move(m, this);
        }
    }

    /**
     * KeyTyped behavior
     * @param e event
     */
    @Override
    public void keyTyped(KeyEvent e) {
    }

    /**
     * KeyPressed behavior
     * @param e event
     */
    @Override
    public synchronized void keyPressed(KeyEvent e) {
        // ALT-SHIFT to exit
        if(e.isAltDown() && e.isShiftDown())
            SandBox.stop();
        else { // some Asteroids need to receive the event
            List<Blob> list = new ArrayList<>();
         
            // copy first to avoid ConcurrentModificationExceptions
            for(Blob b : blobs) {
                if(b instanceof BlobAction)
                    list.add(b);
            }
            
            for(Blob b : list) {
                ((BlobAction) b).keyAction(e);
            }
        }
    }

    /**
     * KeyReleased behavior
     * @param e 
     */
    @Override
    public void keyReleased(KeyEvent e) {
    }
    
}
