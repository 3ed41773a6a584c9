/*
 * Lets the member change their name and phone number, pre-filled from AppPreference, and sends
 * both with the stored user id through ApiService.updateProfile. A click runs updateProfile, which
 * validates the fields, shows the progress dialog and starts the request. On success, the values
 * returned by the server are written back to AppPreference and the screen ends with RESULT_OK. On
 * any failure it shows a toast and stays open.
 */
package talvaren.android.mobileautoclinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import talvaren.android.mobileautoclinic.model.UpdateProfileResponse;
import talvaren.android.mobileautoclinic.network.ApiService;
import talvaren.android.mobileautoclinic.utils.AppPreference;

public class EditProfileActivity extends BaseActivity {
    @BindView(R.id.edt_nama)
    EditText edtNama;
    @BindView(R.id.edt_nope)
    EditText edtNope;
    @BindView(R.id.btn_edit)
    Button btnEdit;

    AppPreference appPreference;
    ApiService apiService;

    /**
     * Checks both fields even after the first one fails, so every empty field gets its own error
     * at once. For example, nama "" and nope "0812" returns false, with an error on edtNama only.
     */
    private boolean validateForm(String nama, String nope) {
        boolean valid = true;

        if (TextUtils.isEmpty(nama)) {
            edtNama.setError("Kolom ini harus diisi");
            valid = false;
        } else {
            edtNama.setError(null);
        }

        if (TextUtils.isEmpty(nope)) {
            edtNope.setError("Kolom ini harus diisi");
            valid = false;
        } else {
            edtNope.setError(null);
        }
        return valid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        apiService = new ApiService(this);
        getSupportActionBar().setTitle("Ubah Profil");
        appPreference = new AppPreference(this);
        // Shows the stored values, so pressing the button without changes sends them back
        // unchanged.
        edtNama.setText(appPreference.getNamaMember());
        edtNope.setText(appPreference.getNomorHp());
    }

    @OnClick(R.id.btn_edit)
    void onEdit() {
        updateProfile();
    }

    public void updateProfile() {
        // Each field is read once, so the same strings are validated and then sent.
        String nama = edtNama.getText().toString();
        String nope = edtNope.getText().toString();
        if (validateForm(nama, nope)) {
            hideKeyboard();
            showProgressDialog("Please Wait...");
            apiService.updateProfile(nama, nope, appPreference.getUserId(), new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    hideProgressDialog();
                    Toast.makeText(EditProfileActivity.this, "Update profil gagal", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Only 2xx responses reach this branch, and hideProgressDialog is called on
                    // all three result paths.
                    if (response.isSuccessful()) {
                        hideProgressDialog();
                        UpdateProfileResponse updateProfileResponse = (UpdateProfileResponse)response.body();
                        Toast.makeText(EditProfileActivity.this, "Update data berhasil.", Toast.LENGTH_SHORT).show();
                        // The preferences take the server's reply, not the typed text, so they
                        // hold what the server actually saved.
                        appPreference.setNamaMember(updateProfileResponse.getNama());
                        appPreference.setNomorHpMember(updateProfileResponse.getNoHp());
                        // No data goes into the Intent, and the new values live only in
                        // AppPreference.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        hideProgressDialog();
                        Toast.makeText(EditProfileActivity.this, "Update Profil Gagal", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
