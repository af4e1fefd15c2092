/*
 * Binds the record list's RecyclerView and SmartRefreshLayout into
 * PluginWalletRemitRecordListActivity and clears them on unbind. Views are found by id under a
 * source view, which defaults to the window's decor view. A missing or wrongly typed view fails at
 * once, with the field name in the message.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PluginWalletRemitRecordListActivity_ViewBinding implements Unbinder {
    private PluginWalletRemitRecordListActivity target;

    @UiThread
    public PluginWalletRemitRecordListActivity_ViewBinding(PluginWalletRemitRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public PluginWalletRemitRecordListActivity_ViewBinding(PluginWalletRemitRecordListActivity target, View source) {
        this.target = target;
        target.statementRecycler = Utils.findRequiredViewAsType(source, R.id.statement_recycler, "field 'statementRecycler'", RecyclerView.class);
        target.statementRefresh = Utils.findRequiredViewAsType(source, R.id.statement_refresh, "field 'statementRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PluginWalletRemitRecordListActivity target = this.target;
        // Unbind works only once: target is nulled first, so a repeat call throws instead of
        // clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.statementRecycler = null;
        target.statementRefresh = null;
    }
}
