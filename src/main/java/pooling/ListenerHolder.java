package pooling;

import java.util.ArrayList;

/** The release listeners registered on one view (kept in the view's tag). */
public final class ListenerHolder {
    public final ArrayList<ReleaseListener> listeners = new ArrayList<>();
}
