package telrorel;

/**
 * BlobGUI interface
 */
public interface BlobGUI {
    /**
     * Generate the GUI elements
     */
    public abstract void generate();
}
