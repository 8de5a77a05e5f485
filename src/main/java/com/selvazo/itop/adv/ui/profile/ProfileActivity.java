/*
 * Shows a summary of the stored User and serves as the hub for profile actions. initUI fills the
 * text views and the avatar, falling back to a gray initial tile when there is no logo URL.
 * Tapping the avatar opens ImagePreviewActivity with a shared-element animation, but only when a
 * logo exists. Two buttons open the details and password screens. btn_keluar asks for
 * confirmation, then clears the session through DB and DBS before moving to LoginActivity.
 */
package com.selvazo.itop.adv.ui.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.db.DB;
import com.selvazo.itop.adv.db.DBS;
import com.selvazo.itop.adv.helper.textdrawable.TextDrawable;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.helper.widget.BasicDialog;
import com.selvazo.itop.adv.obj.User;
import com.selvazo.itop.adv.ui.BaseActivity;
import com.selvazo.itop.adv.ui.ImagePreviewActivity;
import com.selvazo.itop.adv.ui.auth.LoginActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity extends BaseActivity {

    @BindView(R.id.tv_companyName)
    TextView tv_companyName;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_pic)
    TextView tv_pic;
    @BindView(R.id.tv_picPhone)
    TextView tv_picPhone;
    @BindView(R.id.tv_versionApps)
    TextView tv_versionApps;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        initUI();
    }

    @SuppressLint("SetTextI18n")
    public void initUI(){
            // When no User exists, the views keep whatever text the layout gives them.
            if(DB.init().isExist(User.class)) {
                // Any exception while filling is printed and swallowed, which can leave the screen
                // partly filled.
                try {
                    User user = DB.init().find(User.class);
                    tv_companyName.setText(user.getCompanyName());
                    tv_email.setText(user.getEmail());
                    // The trailing " | " makes the name read as a prefix to the phone number shown
                    // beside it, as in "Name | 0812...".
                    tv_pic.setText(user.getPic() + " | ");
                    tv_picPhone.setText(user.getPicPhone());
                    // The version suffix is the fixed text " v.1.0.0" appended to the app name.
                    tv_versionApps.setText(getString(R.string.app_name) + " v.1.0.0");

                    // The gray initial tile is both the fallback image and the placeholder Picasso
                    // shows while the logo loads.
                    TextDrawable initial = TextDrawable.builder().buildRect(getInitialUser(),Color.GRAY);
                    if (user.getLogo() == null || user.getLogo().isEmpty()) {
                        profile_image.setImageDrawable(initial);
                    } else {
                        Picasso.get().load(user.getLogo()).placeholder(initial).into(profile_image);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
    }

    @OnClick(R.id.btn_viewProfile)
    public void btn_viewProfile(){
        gotoActivity(ViewProfileActivity.class);
    }

    @OnClick(R.id.btn_gantiPass)
    public void btn_gantiPass(){
        gotoActivity(ChangePasswordActivity.class);
    }

    @OnClick(R.id.profile_image)
    public void profile_image() {
        // The User is read again on each tap, so the logo check uses the current stored value.
        User user = DB.init().find(User.class);

        // With a null or empty logo the tap does nothing.
        if (user.getLogo() != null && !user.getLogo().isEmpty()) {
            Intent photo = new Intent(this, ImagePreviewActivity.class);
            photo.putExtra(Cons.KEY_PHOTO, user.getLogo());

            // Pairs the avatar view with the transition name "transition" for the scene animation
            // into the preview.
            Pair<View, String> p1 = Pair.create(profile_image, "transition");

            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p1);
            startActivity(photo, options.toBundle());
        }
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        finish();
    }

    @OnClick(R.id.btn_keluar)
    public void btn_keluar(){
        new BasicDialog(ProfileActivity.this, R.style.Dialog).setMessage(R.string.alert_logout).setPositiveButton(R.string.btn_logout).setNegativeButton(R.string.btn_batal).setButtonPositiveClickListener(new BasicDialog.ButtonClickListener() {
            @Override
            public void clicked(BasicDialog dialog) {
                // Both logout steps run before navigating, and the dialog is dismissed last.
                DB.init().logout();
                DBS.with(ProfileActivity.this).logoutUser();
                gotoActivitySingle(LoginActivity.class);
                dialog.dismiss();
            }
        }).setButtonNegativeClickListener(new BasicDialog.ButtonClickListener() {
            @Override
            public void clicked(BasicDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }
}
