/*
 * Binds the two action text views of PluginWalletRemitSuccessActivity and releases them. The
 * constructor finds each view by id under the given source and casts it to TextView; if a view is
 * missing, it fails with the field name. unbind nulls both fields and may run only once.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PluginWalletRemitSuccessActivity_ViewBinding implements Unbinder {
    private PluginWalletRemitSuccessActivity target;

    @UiThread
    public PluginWalletRemitSuccessActivity_ViewBinding(PluginWalletRemitSuccessActivity target) {
        // With no explicit source, the views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public PluginWalletRemitSuccessActivity_ViewBinding(PluginWalletRemitSuccessActivity target, View source) {
        this.target = target;
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PluginWalletRemitSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        this.target = null;
        target.tvCheck = null;
        target.tvRecharge = null;
    }
}
