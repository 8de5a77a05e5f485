/*
 * Shows the stored User's details on a read-only screen. onCreate binds the views and calls
 * initUI, which copies the company name, pic, email, business type and address into their text
 * views. The back button finishes the activity.
 */
package com.selvazo.itop.adv.ui.profile;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.db.DB;
import com.selvazo.itop.adv.obj.User;
import com.selvazo.itop.adv.ui.BaseActivity;

public class ViewProfileActivity extends BaseActivity {

    @BindView(R.id.tv_companyName)
    TextView tv_companyName;
    @BindView(R.id.tv_pic)
    TextView tv_pic;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_businessType)
    TextView tv_businessType;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_subDirectory)
    TextView tv_subDirectory;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        ButterKnife.bind(this);
        initUI();
    }

    public void initUI(){
        // Only runs when a User exists. Otherwise every view keeps its layout text.
        if(DB.init().isExist(User.class)) {
            // A failing getter or setText is printed and swallowed, so the fields set before it
            // stay filled.
            try {
                User user = DB.init().find(User.class);
                tv_companyName.setText(user.getCompanyName());
                tv_pic.setText(user.getPic());
                tv_email.setText(user.getEmail());
                tv_businessType.setText(user.getBusinessType());

                tv_address.setText(user.getAddress());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        finish();
    }
}
