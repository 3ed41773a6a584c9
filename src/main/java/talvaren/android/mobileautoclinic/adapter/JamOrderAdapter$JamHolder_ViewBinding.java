/*
 * Assigns the txtJam TextView of a JamOrderAdapter.JamHolder from its row view and nulls it again
 * on unbind. The lookup throws if the layout has no TextView with that id, and the error names the
 * field.
 */
package talvaren.android.mobileautoclinic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import talvaren.android.mobileautoclinic.R;

public class JamOrderAdapter$JamHolder_ViewBinding implements Unbinder {
  private JamOrderAdapter.JamHolder target;

  @UiThread
  public JamOrderAdapter$JamHolder_ViewBinding(JamOrderAdapter.JamHolder target, View source) {
    this.target = target;

    target.txtJam = Utils.findRequiredViewAsType(source, R.id.txt_jam, "field 'txtJam'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JamOrderAdapter.JamHolder target = this.target;
    // Each binding can be unbound only once. A second call finds target already null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtJam = null;
  }
}
