package telrorel;

import java.awt.event.KeyEvent;

/**
 * An interface to be used with Blobs, allowing them to react to events received
 * by a BlobPanel
 */
public interface BlobAction {
    /**
     * Behavior during an event such as a key press
     * @param e event 
     */
    public abstract void keyAction(KeyEvent e);
    
}
