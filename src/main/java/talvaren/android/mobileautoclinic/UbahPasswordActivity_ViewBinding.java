package talvaren.android.mobileautoclinic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UbahPasswordActivity_ViewBinding implements Unbinder {
  private UbahPasswordActivity target;

  @UiThread
  public UbahPasswordActivity_ViewBinding(UbahPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UbahPasswordActivity_ViewBinding(UbahPasswordActivity target, View source) {
    this.target = target;

    target.edtPasswordLama = Utils.findRequiredViewAsType(source, R.id.edt_password_lama, "field 'edtPasswordLama'", EditText.class);
    target.edtPasswordBaru = Utils.findRequiredViewAsType(source, R.id.edt_password_baru, "field 'edtPasswordBaru'", EditText.class);
    target.btnSimpan = Utils.findRequiredViewAsType(source, R.id.btn_simpan, "field 'btnSimpan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UbahPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPasswordLama = null;
    target.edtPasswordBaru = null;
    target.btnSimpan = null;
  }
}
