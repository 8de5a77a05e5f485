/*
 * Password-reset screen. The email is checked locally, then sent with forgotPassword, and the JSON
 * reply decides what happens next. A spinner covers the form while the request runs and is removed
 * on every reply or failure. The server's api_message is shown whenever the reply parses, and only
 * api_status 1 closes the screen.
 */
package com.selvazo.itop.adv.ui.auth;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.helper.utils.See;
import com.selvazo.itop.adv.service.api.APIInterface;
import com.selvazo.itop.adv.service.api.RestClient;
import com.selvazo.itop.adv.ui.BaseActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server to send a new password to the given email; closes when the server took it.
 */
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.view_parent)
    RelativeLayout vParent;
    @BindView(R.id.et_email)
    EditText et_email;

    @BindString(R.string.toast_form_wajib)
    String toast_form_wajib;
    @BindString(R.string.toast_disconnect)
    String toast_disconnect;
    @BindString(R.string.toast_email_pattern)
    String toast_email_pattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_kirim)
    public void btn_kirim() {
        String str_email = getText(et_email);

        // An empty field is reported before the pattern check; "a@b" fails the pattern because the
        // domain needs a dotted part.
        if (str_email.isEmpty()) {
            et_email.setError(toast_form_wajib);
            et_email.requestFocus();
        } else if (!str_email.matches(Cons.PREF_EMAIL_PATTERN)) {
            et_email.setError(toast_email_pattern);
            et_email.requestFocus();
        } else {
            forgotPassword(str_email);
        }
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        finish();
    }

    private void forgotPassword(String strEmail) {
        showLoading(vParent);
        // A new client is built for each request.
        APIInterface api = RestClient.getClient();
        Call<ResponseBody> call = api.forgotPassword(strEmail);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                See.log("status code = " + response.code());
                // The spinner is hidden first, so every reply path, even one that ends in an
                // exception, removes it.
                hideLoading();
                if (response.isSuccessful()) {
                    try {
                        // string() consumes the body, so it is read once into respon and logged
                        // from there.
                        String respon = response.body().string();
                        See.log("response: " + respon);
                        JSONObject json = new JSONObject(respon);
                        toast(json.getString(Cons.API_MESSAGE));
                        // Any status other than 1 keeps the screen open with the message shown, so
                        // the email can be corrected.
                        if (json.getInt(Cons.API_STATUS) == Cons.INT_STATUS) {
                            finish();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    See.log("error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Runs when no reply arrived at all, for example without a network.
                See.log("failure: " + t.getLocalizedMessage());
                toast(toast_disconnect);
                hideLoading();
            }
        });
    }
}
