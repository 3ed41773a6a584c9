/*
 * Lets the member change the password: the old and the new one go with the stored user id through
 * ApiService.changePassword. Success toasts the server's message and closes; a failure toasts and
 * stays open.
 */
package talvaren.android.mobileautoclinic;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import talvaren.android.mobileautoclinic.model.UpdateProfileResponse;
import talvaren.android.mobileautoclinic.network.ApiService;
import talvaren.android.mobileautoclinic.utils.AppPreference;

public class UbahPasswordActivity extends BaseActivity {
    @BindView(R.id.edt_password_lama) EditText edtPasswordLama;
    @BindView(R.id.edt_password_baru) EditText edtPasswordBaru;
    @BindView(R.id.btn_simpan) Button btnSimpan;

    ApiService apiService;
    AppPreference appPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubah_password);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Ubah Password");
        apiService = new ApiService(this);
        appPreference = new AppPreference(this);
        btnSimpan.setOnClickListener(view -> ubahPassword());
    }

    private void ubahPassword() {
        String passwordLama = edtPasswordLama.getText().toString();
        String passwordBaru = edtPasswordBaru.getText().toString();
        if (validateForm(passwordLama, passwordBaru)) {
            hideKeyboard();
            showProgressDialog("Please Wait...");
            apiService.changePassword(appPreference.getUserId(), passwordLama, passwordBaru, new Callback<UpdateProfileResponse>() {
                @Override
                public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                    hideProgressDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        Toast.makeText(UbahPasswordActivity.this, response.body().getPesan(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(UbahPasswordActivity.this, "Gagal ubah password", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                    hideProgressDialog();
                    Toast.makeText(UbahPasswordActivity.this, "Gagal ubah password", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private boolean validateForm(String passwordLama, String passwordBaru) {
        boolean valid = true;

        if (TextUtils.isEmpty(passwordLama)) {
            edtPasswordLama.setError("Kolom ini harus diisi");
            valid = false;
        } else {
            edtPasswordLama.setError(null);
        }

        if (TextUtils.isEmpty(passwordBaru)) {
            edtPasswordBaru.setError("Kolom ini harus diisi");
            valid = false;
        } else {
            edtPasswordBaru.setError(null);
        }
        return valid;
    }
}
