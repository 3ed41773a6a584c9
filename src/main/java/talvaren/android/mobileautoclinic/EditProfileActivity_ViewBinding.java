/*
 * Binds EditProfileActivity's two text fields and its button by layout id, and routes button
 * clicks to onEdit. ButterKnife.bind in onCreate creates it, which is why the fields can be used
 * only after that call. unbind removes the listener, sets the fields to null and may run only
 * once.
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

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View btnEditView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.edtNama = Utils.findRequiredViewAsType(source, R.id.edt_nama, "field 'edtNama'", EditText.class);
    target.edtNope = Utils.findRequiredViewAsType(source, R.id.edt_nope, "field 'edtNope'", EditText.class);
    // Kept in btnEditView so that unbind can still remove the listener after the target's field
    // has been cleared.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onEdit'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    // Drops a click that comes before the re-enable posted after the previous one has run, so a
    // quick double tap starts updateProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNama = null;
    target.edtNope = null;
    target.btnEdit = null;

    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
