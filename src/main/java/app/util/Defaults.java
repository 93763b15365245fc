/*
 * Holds the API_ERROR constant, which is 0. Loading the class runs one decoder call in its static
 * block.
 */
package app.util;

import strings.StringDecoder;

public final class Defaults {
    public static final int API_ERROR = 0;

    static {
        StringDecoder.decode("", "");
    }
}
