/*
 * Stand-in for the Flutter engine's DartExecutor (the Flutter engine is not served): no Dart runs,
 * so a message sent to Dart gets no reply; handlers registered for Dart's messages are kept but
 * never called.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    /** Takes the entrypoint; no Dart VM runs it. */
    public void executeDartEntrypoint(DartEntrypoint entrypoint, List<String> args) {
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        // Nothing on the Dart side answers.
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public static class DartEntrypoint {

        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
