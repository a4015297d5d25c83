package telrorel;

/**
 * Marker interface for Blobs that are checked for overlap with other Blobs,
 * such as bullets.
 */

public interface BlobProximity {
   
    // this interface is for marking  
}
