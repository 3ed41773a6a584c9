/*
 * Collects a reason for cancelling an order and sends it to the server along with the invoice id
 * the caller passed in. onCreate must run first, because it binds the views, creates the
 * ApiService and reads the "invoice_id" extra. A button click runs validateForm, shows a progress
 * dialog and calls cancelOrder. The callback of cancelOrder hides the dialog and, on success,
 * returns RESULT_OK to the calling activity and closes this screen.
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

import talvaren.android.mobileautoclinic.model.CancelResponse;
import talvaren.android.mobileautoclinic.network.ApiService;

public class CancelOrderActivity extends BaseActivity {
    @BindView(R.id.edt_alasan)
    EditText edtAlasan;
    @BindView(R.id.btn_batal)
    Button btnBatal;
    private ApiService mApiService;
    /**
     * Read once in onCreate from the "invoice_id" extra, and null if the caller did not put that
     * extra.
     */
    String invoiceId;

    private void cancelOrder(String reason) {
        // Retrofit runs these callbacks on the main thread, so the dialog, the toasts and finish
        // can be touched directly.
        mApiService.cancelOrder(invoiceId, reason, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(CancelOrderActivity.this, "Gagal Cancel Order", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call call, Response response) {
                hideProgressDialog();
                // isSuccessful is true only for HTTP codes 200 to 299. Any other code takes the
                // else branch, and the screen stays open so the user can try again.
                if (response.isSuccessful()) {
                    CancelResponse cancelResponse = (CancelResponse) response.body();
                    Intent intent = new Intent();
                    // The Intent is empty, so the caller learns only from RESULT_OK that the
                    // cancel went through.
                    setResult(RESULT_OK, intent);
                    Toast.makeText(CancelOrderActivity.this, cancelResponse.getPesan(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(CancelOrderActivity.this, "Gagal cancel order", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private boolean validateForm() {
        boolean valid = true;
        String alasan = edtAlasan.getText().toString();
        // TextUtils.isEmpty treats both null and "" as empty, but a reason made only of spaces
        // still passes.
        if (TextUtils.isEmpty(alasan)) {
            edtAlasan.setError("Alasan harus diisi dahulu");
            valid = false;
        } else {
            // Clearing the error removes a message left over from an earlier failed attempt.
            edtAlasan.setError(null);
        }
        return valid;
    }

    @OnClick(R.id.btn_batal)
    void batal() {
        if (validateForm()) {
            hideKeyboard();
            // The dialog is shown before the request starts, so either callback path can hide it.
            showProgressDialog("Please Wait...");
            cancelOrder(edtAlasan.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        getSupportActionBar().setTitle("Cancel Order");
        ButterKnife.bind(this);
        mApiService = new ApiService(this);
        invoiceId = getIntent().getStringExtra("invoice_id");
    }
}
