/*
 * Build constants for the core module, marking it a non-debug release build; callers inline these
 * values when they compile.
 */
package core.config;

public final class CoreConfig {
    /**
     * Whether or not this is a debug build.
     */
    public static final boolean DEBUG = false;

    /**
     * The package name.
     */
    public static final String PACKAGE_NAME = "com.facebook.core";

    /**
     * The build type.
     */
    public static final String BUILD_TYPE = "release";

}
