package listeners;

/** Told of a changed value (the ad-free state of the old-user home). */
public interface ChangeListener {
    void onChanged(Object value);
}
