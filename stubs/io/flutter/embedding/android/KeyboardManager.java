/*
 * Stand-in for the Flutter engine's KeyboardManager (the Flutter engine is not served): only the
 * key-event responder callback type the app's key-event reply handler calls.
 */
package io.flutter.embedding.android;

public class KeyboardManager {

    public interface Responder {

        interface OnKeyEventHandledCallback {
            void onKeyEventHandled(boolean handled);
        }
    }
}
