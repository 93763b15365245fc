package pooling;

/** Told when a view that lives in a pooling container (a recycled list row) is released for good. */
public interface ReleaseListener {
    void onRelease();
}
