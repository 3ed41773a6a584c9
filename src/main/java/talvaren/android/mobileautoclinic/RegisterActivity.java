/*
 * Registration screen. It validates name, email, password and phone number, then sends them with
 * the Firebase device token through ApiService. On success it saves the returned profile and the
 * login flag in AppPreference and opens MainActivity as a new task. The login link only finishes
 * with RESULT_OK and returns to the caller.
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

import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import talvaren.android.mobileautoclinic.model.RegisterResponse;
import talvaren.android.mobileautoclinic.network.ApiService;
import talvaren.android.mobileautoclinic.utils.AppPreference;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.txtLogin) TextView txtLogin;
    @BindView(R.id.btn_register) Button btnRegister;
    @BindView(R.id.name) EditText edtName;
    @BindView(R.id.email) EditText edtEmail;
    @BindView(R.id.pass) EditText edtPass;
    @BindView(R.id.nope) EditText edtNomorHp;


    ApiService apiService;

    AppPreference appPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        appPreference = new AppPreference(this);
        apiService = new ApiService(this);

        initButtonView();
    }

    private void initButtonView(){
        txtLogin.setOnClickListener(view -> {
            // The intent is empty; only the RESULT_OK code carries meaning for the caller.
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            finish();
        });

        btnRegister.setOnClickListener(view ->
                register());
    }

    private void register(){
        if (validationFormRegister()){
            hideKeyboard();
            showProgressDialog("Please Wait...");
            String name = edtName.getText().toString();
            String email = edtEmail.getText().toString();
            String password = edtPass.getText().toString();
            String noHp = edtNomorHp.getText().toString();
            // The token may still be null if Firebase has not issued one yet; it is passed on as
            // it is.
            String deviceToken = FirebaseInstanceId.getInstance().getToken();

            apiService.register(name, email, password, deviceToken, noHp,null, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    hideProgressDialog();
                    if (response.isSuccessful()){
                        RegisterResponse registerResponse = (RegisterResponse) response.body();
                        Toast.makeText(RegisterActivity.this, registerResponse.getPesan(), Toast.LENGTH_LONG).show();
                        // Stores the server's copy of the profile rather than the typed values, so
                        // later screens, such as the order form's phone check, read what the
                        // server returned.
                        appPreference.setIsLogin(true);
                        appPreference.setNamaMember(registerResponse.getNama());
                        appPreference.setEmailMember(registerResponse.getEmail());
                        appPreference.setNomorHpMember(registerResponse.getNoHp());
                        appPreference.setUserId(registerResponse.getUserId());
                        appPreference.setToken(registerResponse.getToken());

                        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from
                        // MainActivity does not return to registration.
                        startActivity(new Intent(RegisterActivity.this, MainActivity.class).
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    } else {
                        Toast.makeText(RegisterActivity.this, "Gagal register", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    hideProgressDialog();
                    Toast.makeText(RegisterActivity.this, "Gagal Register", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Checks every field before answering, so each invalid one shows its own error; the email goes
     * through BaseActivity.validateEmail.
     */
    private boolean validationFormRegister() {
        boolean valid = true;

        if (TextUtils.isEmpty(edtName.getText().toString())) {
            edtName.setError("Kolom ini harus di isi.");
            valid = false;
        } else {
            edtName.setError(null);
        }

        if (!validateEmail(edtEmail)) {
            valid = false;
        }

        if (TextUtils.isEmpty(edtPass.getText().toString())) {
            edtPass.setError("Kolom ini harus di isi.");
            valid = false;
        } else {
            edtPass.setError(null);
        }

        // The phone check comes last and returns false directly, with the same effect as clearing
        // valid.
        if (TextUtils.isEmpty(edtNomorHp.getText().toString())){
            edtNomorHp.setError("Kolom ini harus diisi.");
            return false;
        }  else {
            edtNomorHp.setError(null);
        }

        return valid;
    }
}
