/*
 * Binds the views of PluginChooseCreditOrderActivity from a source view tree. The select-all icon,
 * the select-all text and the confirm button each get a debounced click listener, and all three
 * call the activity's one onViewClicked(View). The amount text and the RecyclerView are only
 * assigned to fields. unbind() undoes this once: it nulls the target's fields and removes the
 * listeners, and a second call throws.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PluginChooseCreditOrderActivity_ViewBinding implements Unbinder {
  private PluginChooseCreditOrderActivity target;

  /**
   * Each view that has a listener is kept in a field so that unbind() can remove the listener
   * later.
   */
  private View view1896087610;

  private View view1896087663;

  private View view1896087572;

  @UiThread
  public PluginChooseCreditOrderActivity_ViewBinding(PluginChooseCreditOrderActivity target) {
    // The decor view is searched as the source, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginChooseCreditOrderActivity_ViewBinding(final PluginChooseCreditOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source has no view with this id; the string names the field and
    // method for that failure message.
    view = Utils.findRequiredView(source, R.id.iv_choose_all, "field 'ivChooseAll' and method 'onViewClicked'");
    target.ivChooseAll = Utils.castView(view, R.id.iv_choose_all, "field 'ivChooseAll'", ImageView.class);
    view1896087610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onViewClicked'");
    target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    view1896087663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    // The confirm button gets a click listener but is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.choose_confirm, "method 'onViewClicked'");
    view1896087572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginChooseCreditOrderActivity target = this.target;
    // Nulling target on the first call is what makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChooseAll = null;
    target.tvChooseAll = null;
    target.tvMoney = null;
    target.mRecycler = null;

    view1896087610.setOnClickListener(null);
    view1896087610 = null;
    view1896087663.setOnClickListener(null);
    view1896087663 = null;
    view1896087572.setOnClickListener(null);
    view1896087572 = null;
  }
}
