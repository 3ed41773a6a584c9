/*
 * Assigns the views of an OrderAdapter.HolderItem from its row view: the imgIcon ImageView and the
 * six TextViews from txtTanggal to txtTipeWash. Each lookup throws if its view is missing or has
 * another type, and the error message names the field. unbind nulls all seven fields.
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

public class OrderAdapter$HolderItem_ViewBinding implements Unbinder {
  private OrderAdapter.HolderItem target;

  @UiThread
  public OrderAdapter$HolderItem_ViewBinding(OrderAdapter.HolderItem target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtTanggal = Utils.findRequiredViewAsType(source, R.id.txt_tanggal, "field 'txtTanggal'", TextView.class);
    // txtOrderId is looked up by R.id.txt_id_order, whose word order differs from the field name.
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_id_order, "field 'txtOrderId'", TextView.class);
    target.txtAlamat = Utils.findRequiredViewAsType(source, R.id.txt_alamat, "field 'txtAlamat'", TextView.class);
    target.txtTotalPembayaran = Utils.findRequiredViewAsType(source, R.id.txt_total_pembayaran, "field 'txtTotalPembayaran'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtTipeWash = Utils.findRequiredViewAsType(source, R.id.txt_tipe_wash, "field 'txtTipeWash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.HolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the null check above and
    // throws.
    this.target = null;

    target.imgIcon = null;
    target.txtTanggal = null;
    target.txtOrderId = null;
    target.txtAlamat = null;
    target.txtTotalPembayaran = null;
    target.txtStatus = null;
    target.txtTipeWash = null;
  }
}
