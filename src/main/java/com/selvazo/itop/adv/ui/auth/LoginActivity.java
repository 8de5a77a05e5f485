/*
 * Shows the login form, fills the email field from a User found with apiHttp 200, checks the
 * input, and sends the credentials together with the FCM id held by DBS. The request runs
 * asynchronously. On a body whose api_status equals Cons.INT_STATUS, the whole response is parsed
 * into a User, the typed password is set on it and it is saved, DBS is marked logged in for the
 * returned id, and MainActivity opens. Any other outcome shows a toast.
 */
package com.selvazo.itop.adv.ui.auth;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.db.DB;
import com.selvazo.itop.adv.db.DBS;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.helper.utils.See;
import com.selvazo.itop.adv.obj.User;
import com.selvazo.itop.adv.service.api.APIInterface;
import com.selvazo.itop.adv.service.api.RestClient;
import com.selvazo.itop.adv.ui.BaseActivity;
import com.selvazo.itop.adv.ui.MainActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity{

    @BindView(R.id.view_parent)
    RelativeLayout vParent;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.il_email)
    TextInputLayout ilEmail;
    @BindView(R.id.il_password)
    TextInputLayout ilPass;

    @BindString(R.string.toast_form_wajib)
    String toast_form_wajib;
    @BindString(R.string.toast_disconnect)
    String toast_disconnect;
    @BindString(R.string.toast_email_pattern)
    String toast_email_pattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Both checks guard the same API level. These flags let the content lay out behind the
        // status bar, and changeStatusBarColor then makes that bar transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            changeStatusBarColor();
        }

        // The font is applied to the two TextInputLayouts, so their hints and labels use it. The
        // EditTexts themselves are not given this typeface here.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/ProximaNovaRegular.otf");

        ilEmail.setTypeface(typeface);
        ilPass.setTypeface(typeface);

        // Only the email is restored. If no User matches apiHttp 200, find gives null and the
        // field stays empty.
        if(DB.init().isExist(User.class)) {
            User user = DB.init().find(User.class, "apiHttp", 200);
            if (user != null) {
                et_email.setText(user.getEmail());
            }
        }

    }

    /**
     * The checks run in order: empty email, empty password, then email pattern. Only the first
     * failure gets the error and the focus, so a form with both fields empty flags only the email.
     * The pattern runs after the emptiness check, so an empty email gets the required-field
     * message, not the pattern message.
     */
    @OnClick(R.id.btn_login)
    public void btn_login(){
        String str_email = getText(et_email);
        String str_password = getText(et_password);

        if (str_email.isEmpty()){
            et_email.setError(toast_form_wajib);
            et_email.requestFocus();
        } else if (str_password.isEmpty()){
            et_password.setError(toast_form_wajib);
            et_password.requestFocus();
        } else if (!str_email.matches(Cons.PREF_EMAIL_PATTERN)){
            et_email.setError(toast_email_pattern);
            et_email.requestFocus();
        } else {
            login(str_email, str_password);
        }
    }

    @OnClick(R.id.btn_forgot)
    public void btn_forgot(){
        // Request code 501 marks this launch when the result comes back to this activity.
        gotoActivityForResult(ForgotPasswordActivity.class, 501);
    }

    /**
     * Retrofit on Android delivers both callbacks on the main thread, so they can touch views and
     * show toasts directly.
     */
    private void login(String strEmail, String strPassword){
        APIInterface api = RestClient.getClient();
        retrofit2.Call<ResponseBody> call = api.login(strEmail, strPassword, DBS.with(LoginActivity.this).getFcmId());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                See.log("status code = " + response.code());
                if (response.isSuccessful()) {
                    try {
                        // An OkHttp body can be read only once. The string is kept so it can be
                        // both logged and parsed.
                        String respon = response.body().string();
                        See.log("response: " + respon);
                        JSONObject json = new JSONObject(respon);
                        // getInt and getString throw JSONException when a key is missing. That
                        // jumps to the catch below, which only prints the trace.
                        int apiStatus =  json.getInt("api_status");
                        String apiMessage = json.getString("api_message");
                        if (apiStatus == Cons.INT_STATUS){
                            DB.init().delete(User.class);
                            // The full response object, not a nested field, is mapped to User. The
                            // password comes from the typed value, not from the response.
                            User user = gson.fromJson(json.toString(), User.class);
                            user.setPassword(strPassword);
                            DB.init().saveObject(user);

                            // The id is read from the top level of the response. If it is missing,
                            // the JSONException comes after the user has already been saved, and
                            // navigation is skipped.
                            DBS.with(LoginActivity.this).setLogin(json.getInt("id"), true);
                            gotoActivitySingle(MainActivity.class);
                        } else {
                            See.log("code -> "+ apiStatus);
                            toast(apiMessage);
                            hideLoading();
                        }
                    } catch (IOException| JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    See.log("error");
                    toast(R.string.toast_api_koneksi1);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                See.log("failure: " + t.getLocalizedMessage());
                toast(toast_disconnect);
                hideLoading();
            }
        });
    }

    /**
     * Only sets the colour. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to
     * take effect.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
