/*
 * Simple queue that also negotiates a fusion mode through requestFusion.
 */
package rx.queue;

public interface FusionQueue<T> extends SimpleQueue<T> {
    int requestFusion(int fusionMode);
}
