package telrorel;

/**
 * SandBox run modes.
 */
public enum SandBoxMode {
    /**
     * BOUNCE reflects blobs at the edges and removes both sides of a hit. FLOW re-enters blobs
     * from an edge and parks hit blobs off screen.
     */
    BOUNCE, FLOW;
}
