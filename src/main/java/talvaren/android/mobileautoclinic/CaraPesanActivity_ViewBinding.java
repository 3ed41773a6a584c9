package talvaren.android.mobileautoclinic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CaraPesanActivity_ViewBinding implements Unbinder {
  private CaraPesanActivity target;

  @UiThread
  public CaraPesanActivity_ViewBinding(CaraPesanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaraPesanActivity_ViewBinding(CaraPesanActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaraPesanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
  }
}
