// Stand-in for VirtualAPK's loaded plug-in (com.didi.virtualapk.internal.LoadedPlugin).
package com.didi.virtualapk.internal;

public class LoadedPlugin {
    private final ClassLoader classLoader;

    public LoadedPlugin(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /**
     * Returns whatever loader it was given, where VirtualAPK's LoadedPlugin builds its own loader
     * from the plug-in's APK.
     */
    public ClassLoader getClassLoader() {
        return classLoader;
    }
}
