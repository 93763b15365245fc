/*
 * Stand-in for the Flutter engine's FlutterEngine (the Flutter engine is not served): it starts no
 * Dart VM; its DartExecutor takes entrypoints and messages and does nothing with them.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
