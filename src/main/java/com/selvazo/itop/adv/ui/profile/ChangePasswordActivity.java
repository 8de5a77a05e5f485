/*
 * Lets the signed-in user change their password. onCreate binds the views and loads the User, and
 * the save button runs validateInput, which checks the three fields in a fixed order and stops at
 * the first failure. Only when every check passes does updatePassword send the user's id and the
 * new password through the APIInterface from RestClient, without blocking. The user field is read
 * by both the checks and the response callback, so onCreate must set it before any click is
 * handled.
 */
package com.selvazo.itop.adv.ui.profile;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.db.DB;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.helper.utils.See;
import com.selvazo.itop.adv.helper.widget.BasicDialog;
import com.selvazo.itop.adv.obj.User;
import com.selvazo.itop.adv.service.api.APIInterface;
import com.selvazo.itop.adv.service.api.RestClient;
import com.selvazo.itop.adv.ui.BaseActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.view_parent)
    RelativeLayout vParent;
    @BindView(R.id.et_password_old)
    TextInputEditText etOldPass;
    @BindView(R.id.et_password_new)
    TextInputEditText etNewPass;
    @BindView(R.id.et_password_renew)
    TextInputEditText etRetypeNewPass;

    /**
     * Holds the User returned by DB.init().find in onCreate. validateInput compares input against
     * its stored password, and updatePassword uses its id and writes the new password back onto
     * it.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind and before any click can reach validateInput, which reads
        // user.
        user = DB.init().find(User.class);
    }

    @OnClick(R.id.btn_back)
    public void btn_back(){
        finish();
    }

    @OnClick(R.id.btn_simpan)
    public void validateInput() {
        String strPasswordOld = getText(etOldPass);
        String strPasswordNew = getText(etNewPass);
        String strPasswordNew2 = getText(etRetypeNewPass);

        // Only the first failing check sets an error and takes focus. For example, if both the old
        // and new fields are empty, only the old-password field is flagged.
        if (strPasswordOld.isEmpty()){
            etOldPass.setError(getString(R.string.toast_form_wajib));
            etOldPass.requestFocus();
        } else if (strPasswordNew.isEmpty()){
            etNewPass.setError(getString(R.string.toast_form_wajib));
            etNewPass.requestFocus();
        } else if (strPasswordNew2.isEmpty()){
            etRetypeNewPass.setError(getString(R.string.toast_form_wajib));
            etRetypeNewPass.requestFocus();
        } else if (!strPasswordOld.equals(user.getPassword())){
            etOldPass.setError(getString(R.string.toast_password_unmatch));
            etOldPass.requestFocus();
        } else if (strPasswordNew.equals(user.getPassword())){
            etNewPass.setError(getString(R.string.toast_password_no_change));
            etNewPass.requestFocus();
        } else if (!strPasswordNew2.equals(strPasswordNew)) {
            etRetypeNewPass.setError(getString(R.string.toast_confirm_password));
            etRetypeNewPass.requestFocus();
        } else if(strPasswordNew.length() < 8) {
            etNewPass.setError(getString(R.string.toast_minimal_password));
            etNewPass.requestFocus();
        } else {
            updatePassword(strPasswordNew);
        }
    }

    public void updatePassword(final String password){
        See.logApi("update password");
        // Both onResponse and onFailure call hideLoading, so the indicator is cleared on every
        // outcome.
        showLoading(vParent);
        APIInterface api = RestClient.getClient();
        retrofit2.Call<okhttp3.ResponseBody> call = api.updatePassword(user.getId(),password);
        // enqueue returns at once. Retrofit on Android delivers these callbacks on the main
        // thread, so the views and dialog can be touched directly.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                See.log("status code = " + response.code());
                hideLoading();
                if (response.isSuccessful()) {
                    try {
                        // The body stream can be read only once, so its text is kept in respon for
                        // logging and parsing.
                        String respon = response.body().string();
                        See.log("response: " + respon);
                        JSONObject json = new JSONObject(respon);
                        // A missing api_status or api_message key throws JSONException, which the
                        // catch below only prints, so the user sees no message in that case.
                        int apiStatus = json.getInt("api_status");
                        String apiMessage = json.getString("api_message");

                        if (apiStatus == Cons.INT_STATUS) {
                            // The local password changes only after the server reports success, so
                            // later checks compare against the new value.
                            user.setPassword(password);
                            DB.init().saveObject(user);
                            // The activity finishes only when the dialog's single button is
                            // pressed, not when the dialog is shown.
                            new BasicDialog(ChangePasswordActivity.this, R.style.Dialog).setMessage(apiMessage).setSingleButton().setButtonPositiveClickListener(new BasicDialog.ButtonClickListener() {
                                @Override
                                public void clicked(BasicDialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                        } else {
                            See.log("code -> " + apiStatus);
                            toast(apiMessage);
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A non-2xx status is only logged, and loading was already hidden above.
                    See.log("error");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                See.log("failure: " + t.getLocalizedMessage());
                toast(R.string.toast_disconnect);
                hideLoading();
            }
        });
    }
}
