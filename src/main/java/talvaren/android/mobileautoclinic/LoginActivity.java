/*
 * Login screen: by e-mail and password through ApiService.login, or through Facebook (LoginManager,
 * then the Graph "me" request for name, e-mail and picture, then ApiService.loginFb). On success the
 * profile, token and login flag go into AppPreference and MainActivity opens as a new task. The
 * register link opens RegisterActivity, whose login link comes back here.
 */
package talvaren.android.mobileautoclinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import talvaren.android.mobileautoclinic.model.LoginResponse;
import talvaren.android.mobileautoclinic.network.ApiService;
import talvaren.android.mobileautoclinic.utils.AppPreference;

public class LoginActivity extends BaseActivity {
    private static final int REQUEST_REGISTER = 120;

    @BindView(R.id.email) EditText edtEmail;
    @BindView(R.id.pass) EditText edtPass;
    @BindView(R.id.btn_login) Button btnLogin;
    @BindView(R.id.btn_login_fb) Button btnLoginFb;
    @BindView(R.id.txt_register) TextView txtRegister;

    ApiService apiService;
    AppPreference appPreference;
    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        appPreference = new AppPreference(this);
        apiService = new ApiService(this);

        btnLogin.setOnClickListener(view -> login());
        txtRegister.setOnClickListener(view ->
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER));
        initFacebookLogin();
    }

    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    if (object == null) {
                        Toast.makeText(LoginActivity.this, "Gagal login Facebook", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject picture = object.optJSONObject("picture");
                    JSONObject pictureData = picture == null ? null : picture.optJSONObject("data");
                    loginFb(object.optString("email"), object.optString("name"),
                            pictureData == null ? null : pictureData.optString("url"));
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(LoginActivity.this, "Gagal login Facebook", Toast.LENGTH_SHORT).show();
            }
        });
        btnLoginFb.setOnClickListener(view -> LoginManager.getInstance()
                .logInWithReadPermissions(this, Arrays.asList("public_profile", "email")));
    }

    private void login() {
        if (validateFormLogin()) {
            hideKeyboard();
            showProgressDialog("Please Wait...");
            apiService.login(edtEmail.getText().toString().trim(), edtPass.getText().toString(), new LoginCallback(false, null));
        }
    }

    private void loginFb(String email, String nama, String fotoUrl) {
        showProgressDialog("Please Wait...");
        apiService.loginFb(email, nama, FirebaseInstanceId.getInstance().getToken(), fotoUrl, new LoginCallback(true, fotoUrl));
    }

    /**
     * Stores the server's reply and opens MainActivity as a new task.
     */
    private class LoginCallback implements Callback<LoginResponse> {
        private final boolean viaFacebook;
        private final String fotoUrl;

        LoginCallback(boolean viaFacebook, String fotoUrl) {
            this.viaFacebook = viaFacebook;
            this.fotoUrl = fotoUrl;
        }

        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            hideProgressDialog();
            if (response.isSuccessful() && response.body() != null) {
                LoginResponse loginResponse = response.body();
                if (viaFacebook) {
                    appPreference.setLoginFb(true);
                    appPreference.setPhotoUrl(fotoUrl);
                } else {
                    appPreference.setIsLogin(true);
                }
                appPreference.setNamaMember(loginResponse.getNama());
                appPreference.setEmailMember(loginResponse.getEmail());
                appPreference.setNomorHpMember(loginResponse.getNo_hp());
                appPreference.setUserId(loginResponse.getmUserId());
                appPreference.setToken(loginResponse.getToken());

                startActivity(new Intent(LoginActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            } else {
                Toast.makeText(LoginActivity.this, "Gagal login", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t) {
            hideProgressDialog();
            Toast.makeText(LoginActivity.this, "Gagal Login", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same checks as the register form: each field gets its own error.
     */
    private boolean validateFormLogin() {
        boolean valid = validateEmail(edtEmail);

        if (TextUtils.isEmpty(edtPass.getText().toString())) {
            edtPass.setError("Kolom ini harus di isi.");
            valid = false;
        } else {
            edtPass.setError(null);
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
