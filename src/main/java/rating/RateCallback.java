package rating;

/** Hears how the rating dialog ended: the stars given (0 when it was closed without a rating). */
public interface RateCallback {
    void onResult(int result);
}
