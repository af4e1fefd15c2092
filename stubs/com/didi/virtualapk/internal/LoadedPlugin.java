// Stand-in for VirtualAPK's loaded plug-in (com.didi.virtualapk.internal.LoadedPlugin).
package com.didi.virtualapk.internal;

public class LoadedPlugin {
    private final String packageName;
    private final ClassLoader classLoader;

    public LoadedPlugin(String packageName, ClassLoader classLoader) {
        this.packageName = packageName;
        this.classLoader = classLoader;
    }

    public String getPackageName() {
        return packageName;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }
}
