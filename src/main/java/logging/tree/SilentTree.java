/*
 * Tree whose logMessage discards every message it receives.
 */
package logging.tree;

import logging.Timber;

public final class SilentTree extends Timber.Tree {
    @Override
    public final void logMessage(int priority, String tag, String message) {

    }
}
