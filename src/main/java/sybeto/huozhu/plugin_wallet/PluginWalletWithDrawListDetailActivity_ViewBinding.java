/*
 * Connects the activity's RecyclerView and SmartRefreshLayout fields to the views with ids
 * recycler and refresh, and clears them again. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one takes any root. Each lookup casts to the field
 * type and fails with the quoted field name if the view is missing. unbind nulls both fields and
 * forgets the target, so a second call throws IllegalStateException.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PluginWalletWithDrawListDetailActivity_ViewBinding implements Unbinder {
  private PluginWalletWithDrawListDetailActivity target;

  @UiThread
  public PluginWalletWithDrawListDetailActivity_ViewBinding(
      PluginWalletWithDrawListDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginWalletWithDrawListDetailActivity_ViewBinding(
      PluginWalletWithDrawListDetailActivity target, View source) {
    this.target = target;

    target.statementRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'statementRecycler'", RecyclerView.class);
    target.statementRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'statementRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginWalletWithDrawListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statementRecycler = null;
    target.statementRefresh = null;
  }
}
