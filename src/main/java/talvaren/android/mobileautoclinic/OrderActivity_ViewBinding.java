/*
 * Binds OrderActivity's eight view fields by finding each id under a root view and casting it to
 * its type, and sets them back to null on unbind. The one-argument constructor uses the window's
 * decor view as the root, so it must run after setContentView.
 */
package talvaren.android.mobileautoclinic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or its view has
    // another type.
    target.btnSimpan = Utils.findRequiredViewAsType(source, R.id.btn_simpan, "field 'btnSimpan'", TextView.class);
    target.edtAlamat = Utils.findRequiredViewAsType(source, R.id.edt_alamat, "field 'edtAlamat'", EditText.class);
    target.edtKeterangan = Utils.findRequiredViewAsType(source, R.id.edt_keterangan, "field 'edtKeterangan'", EditText.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.edtDate = Utils.findRequiredViewAsType(source, R.id.edt_date, "field 'edtDate'", EditText.class);
    target.edtJam = Utils.findRequiredViewAsType(source, R.id.edt_jam, "field 'edtJam'", EditText.class);
    target.spinnerTipeMobil = Utils.findRequiredViewAsType(source, R.id.spinner_tipe_mobil, "field 'spinnerTipeMobil'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSimpan = null;
    target.edtAlamat = null;
    target.edtKeterangan = null;
    target.rvProduct = null;
    target.txtTitle = null;
    target.edtDate = null;
    target.edtJam = null;
    target.spinnerTipeMobil = null;
  }
}
