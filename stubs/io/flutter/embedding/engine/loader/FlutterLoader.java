/* Stand-in for the Flutter engine's FlutterLoader (the Flutter engine is not served): there is no Dart bundle. */
package io.flutter.embedding.engine.loader;

public class FlutterLoader {

    /** The engine's default bundle folder name; nothing is there. */
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
