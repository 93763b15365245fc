package config;

/**
 * Whether this is a debug build. The splash screen clears it at start; while set, the ad set-up
 * registers this device as an ad test device.
 */
public final class DebugConfig {

    public static boolean isDebugBuild = false;

    private DebugConfig() {
    }
}
