/*
 * Binds the five views that HistoryFragment marks with BindView. The constructor finds each view
 * by id in the inflated root and assigns it to the fragment's field. unbind later sets the same
 * fields back to null.
 */
package talvaren.android.mobileautoclinic.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import talvaren.android.mobileautoclinic.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.notLoggedIn = Utils.findRequiredViewAsType(source, R.id.not_logged_in, "field 'notLoggedIn'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyOrder = Utils.findRequiredViewAsType(source, R.id.empty_order, "field 'emptyOrder'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its fragment reference before clearing the fields.
    this.target = null;

    target.notLoggedIn = null;
    target.rvHistory = null;
    target.swipeRefreshLayout = null;
    target.emptyOrder = null;
    target.progressBar = null;
  }
}
