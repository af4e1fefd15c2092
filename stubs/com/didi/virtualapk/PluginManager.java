// Stand-in for VirtualAPK's plug-in manager (com.didi.virtualapk.PluginManager): this host has its
// plug-ins built in, so init() registers them with the app's own class loader.
package com.didi.virtualapk;

import android.content.Context;

import com.didi.virtualapk.internal.LoadedPlugin;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {
    /** The plug-ins compiled into this host: the wallet and the screens it opens by class name. */
    private static final String[] BUILT_IN = {
            "sybeto.huozhu.plugin_wallet", "sybeto.huozhu.plugin_setting", "sybeto.huozhu.plugin_orderlist"};

    private static PluginManager instance;

    private final Context context;
    private final Map<String, LoadedPlugin> plugins = new HashMap<>();

    private PluginManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new PluginManager(context);
        }
        return instance;
    }

    public synchronized void init() {
        for (String packageName : BUILT_IN) {
            plugins.put(packageName, new LoadedPlugin(context.getClassLoader()));
        }
    }

    /** The loaded plug-in of that package, or null when this host has no such plug-in. */
    public synchronized LoadedPlugin getLoadedPlugin(String packageName) {
        return plugins.get(packageName);
    }
}
