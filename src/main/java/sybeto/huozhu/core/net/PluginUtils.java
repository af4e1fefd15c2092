/*
 * A process-wide singleton looks up, by package name, a plug-in already known to VirtualApk's
 * PluginManager; it does not install one. Progress is started and ended around the lookup. The
 * callback then gets the plug-in, or a toast shows when none is found.
 */
package sybeto.huozhu.core.net;

import android.app.Activity;

import com.didi.virtualapk.PluginManager;
import com.didi.virtualapk.internal.LoadedPlugin;

import sybeto.huozhu.core.utils.ToastUtils;

/**
 * Loads a plug-in ("plugin_xxx" is package sybeto.huozhu.plugin_xxx) through the plug-in manager.
 */
public class PluginUtils {
    private static final PluginUtils INSTANCE = new PluginUtils();

    public interface LoadPlugin {
        void plugin(LoadedPlugin plugin);

        void onProgressStart();

        void onProgressEnd();
    }

    public static PluginUtils get() {
        return INSTANCE;
    }

    public void loadPlugin(Activity activity, String name, LoadPlugin callback) {
        callback.onProgressStart();
        // The lookup is synchronous, so the two progress calls bracket it on the caller's thread.
        LoadedPlugin plugin = PluginManager.getInstance(activity).getLoadedPlugin("sybeto.huozhu." + name);
        callback.onProgressEnd();
        if (plugin == null) {
            ToastUtils.showShort(activity, "插件加载失败");
            return;
        }
        callback.plugin(plugin);
    }
}
