/*
 * Fills DetailingActivity.rvDetailing from the layout when ButterKnife.bind runs. It fails with an
 * exception naming the field if R.id.rv_detailing is missing or is not a RecyclerView. unbind sets
 * the field to null and throws IllegalStateException if it is called a second time.
 */
package talvaren.android.mobileautoclinic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailingActivity_ViewBinding implements Unbinder {
  private DetailingActivity target;

  @UiThread
  public DetailingActivity_ViewBinding(DetailingActivity target) {
    // The decor view is only complete once setContentView has run in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailingActivity_ViewBinding(DetailingActivity target, View source) {
    this.target = target;

    target.rvDetailing = Utils.findRequiredViewAsType(source, R.id.rv_detailing, "field 'rvDetailing'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetailing = null;
  }
}
