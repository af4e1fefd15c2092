/*
 * Binds the ViewPager and JTabLayout of PluginWalletStatementDetailsActivity and releases them.
 * Each view is found by id under a source view, the decor view by default, and cast to the field's
 * type. A missing id fails immediately, with the field name in the error. unbind nulls both
 * fields.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liang.widget.JTabLayout;

public class PluginWalletStatementDetailsActivity_ViewBinding implements Unbinder {
    private PluginWalletStatementDetailsActivity target;

    @UiThread
    public PluginWalletStatementDetailsActivity_ViewBinding(PluginWalletStatementDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public PluginWalletStatementDetailsActivity_ViewBinding(PluginWalletStatementDetailsActivity target, View source) {
        this.target = target;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", JTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PluginWalletStatementDetailsActivity target = this.target;
        // Unbind may run only once: target is cleared next, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewpager = null;
        target.tabLayout = null;
    }
}
