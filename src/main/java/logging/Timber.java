/*
 * A small Timber-style logging facade. Trees are planted into a list guarded by its own lock, and
 * a fresh snapshot array is published in a volatile field after each change; the forest tree
 * forwards debug and error to every planted tree by iterating that snapshot without locking. Each
 * tree's log pops a per-thread tag, drops null or empty messages, formats with String.format only
 * when arguments are given and passes the result to logMessage.
 */
package logging;

import java.util.ArrayList;

import logging.tree.SilentTree;

public final class Timber {
    public static final Tree forest;
    public static final ArrayList trees;
    /**
     * Replaced as a whole under the trees lock, so readers see either the old array or the new
     * one, never a partly filled one.
     */
    public static volatile Tree[] treeArray;


    public static abstract class Tree {
        public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        public void debug(String message, Object... args) {
            log(3, message, args);
        }

        public void error(String message, Object... args) {
            log(6, message, args);
        }

        /**
         * Reads and clears the current thread's tag so that it applies to one log call only;
         * nothing in this class sets it.
         */
        public String popTag() {
            String tag = explicitTag.get();
            if (tag != null) {
                explicitTag.remove();
            }
            return tag;
        }

        public final void log(int priority, String message, Object... args) {
            String tag = popTag();
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                return;
            }
            // With no arguments the message is passed through as it is, so a percent sign in it is
            // not read as a format specifier.
            String formattedMessage = args.length > 0 ? String.format(message, args) : message;
            logMessage(priority, tag, formattedMessage);
        }

        public abstract void logMessage(int priority, String tag, String message);
    }

    public static void plant(SilentTree tree) {
        // Only the forest itself is refused; planting the same tree twice adds it twice, and it
        // then receives each message twice.
        if (tree == forest) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        synchronized (trees) {
            trees.add(tree);
            treeArray = (Tree[]) trees.toArray(new Tree[trees.size()]);
        }
    }

    static {
        Tree[] emptyTreeArray = new Tree[0];
        trees = new ArrayList();
        treeArray = emptyTreeArray;
        forest = new Tree() {
            public final void debug(String message, Object... args) {
                for (Tree tree : treeArray) {
                    tree.debug(message, args);
                }
            }

            public final void error(String message, Object... args) {
                for (Tree tree : treeArray) {
                    tree.error(message, args);
                }
            }

            // The forest forwards through its own debug and error and never reaches here on those
            // paths; a direct log() call on it would throw.
            public final void logMessage(int i, String str, String str2) {
                throw new AssertionError("Missing override for log method.");
            }
        };
    }
}
