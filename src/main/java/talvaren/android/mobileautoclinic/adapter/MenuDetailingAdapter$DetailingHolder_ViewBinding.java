/*
 * Assigns the txtDetailing TextView and the imgDetailing ImageView of a
 * MenuDetailingAdapter.DetailingHolder from its row view, and nulls both on unbind. Each lookup
 * throws if the layout lacks a view of that id and type, and the error message names the field.
 */
package talvaren.android.mobileautoclinic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import talvaren.android.mobileautoclinic.R;

public class MenuDetailingAdapter$DetailingHolder_ViewBinding implements Unbinder {
  private MenuDetailingAdapter.DetailingHolder target;

  @UiThread
  public MenuDetailingAdapter$DetailingHolder_ViewBinding(MenuDetailingAdapter.DetailingHolder target,
      View source) {
    this.target = target;

    target.txtDetailing = Utils.findRequiredViewAsType(source, R.id.txt_detailing, "field 'txtDetailing'", TextView.class);
    target.imgDetailing = Utils.findRequiredViewAsType(source, R.id.img_detailing, "field 'imgDetailing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuDetailingAdapter.DetailingHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDetailing = null;
    target.imgDetailing = null;
  }
}
