/*
 * Connects CancelOrderActivity's annotated fields and its click method to the views in its layout.
 * ButterKnife.bind(this) in the activity creates it, and unbind then clears those references and
 * the listener, which may happen only once.
 */
package talvaren.android.mobileautoclinic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  private View btnBatalView;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // Uses the window's decor view as the root, so the activity must call setContentView before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    target.edtAlasan = Utils.findRequiredViewAsType(source, R.id.edt_alasan, "field 'edtAlasan'", EditText.class);
    // Looked up as a plain View first, so the same reference fills btnBatal and is also kept for
    // removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_batal, "field 'btnBatal' and method 'batal'");
    target.btnBatal = Utils.castView(view, R.id.btn_batal, "field 'btnBatal'", Button.class);
    btnBatalView = view;
    // The debouncing listener drops a click that comes before the re-enable posted after the
    // previous click has run, so one quick double tap starts one batal call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.batal();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAlasan = null;
    target.btnBatal = null;

    btnBatalView.setOnClickListener(null);
    btnBatalView = null;
  }
}
