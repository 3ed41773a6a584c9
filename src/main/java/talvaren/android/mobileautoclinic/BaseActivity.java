package talvaren.android.mobileautoclinic;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shared base of the form screens: a progress dialog around requests, hiding the keyboard and the
 * e-mail check of the login and register forms.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.MyDialogTheme);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The trimmed email must match Patterns.EMAIL_ADDRESS, and an empty email gets a different
     * message from a malformed one.
     */
    public boolean validateEmail(EditText edtEmail) {
        if (!Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString().trim()).matches()) {
            if (TextUtils.isEmpty(edtEmail.getText().toString())) {
                edtEmail.setError("Kolom ini harus di isi.");
            } else {
                edtEmail.setError("Email anda tidak benar");
            }
            return false;
        }
        edtEmail.setError(null);
        return true;
    }
}
