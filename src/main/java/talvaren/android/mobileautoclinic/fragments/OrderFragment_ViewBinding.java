/*
 * Connects OrderFragment's six view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor runs when ButterKnife.bind is called in onCreateView.
 * Every lookup is required and typed, so a layout that lacks any of these ids, or has a view of
 * another type, throws at bind time with a message naming the field.
 */
package talvaren.android.mobileautoclinic.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import talvaren.android.mobileautoclinic.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.notLoggedIn = Utils.findRequiredViewAsType(source, R.id.not_logged_in, "field 'notLoggedIn'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyOrder = Utils.findRequiredViewAsType(source, R.id.empty_order, "field 'emptyOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws. target is set to null before the fields are cleared, so any repeat
    // call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notLoggedIn = null;
    target.swipeRefreshLayout = null;
    target.rvOrder = null;
    target.txtEmpty = null;
    target.progressBar = null;
    target.emptyOrder = null;
  }
}
