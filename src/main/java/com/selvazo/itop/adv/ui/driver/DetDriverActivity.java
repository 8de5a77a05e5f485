/*
 * Shows one driver's record. onCreate parses the JSON in the intent's "detail_driver" extra into a
 * DriverList, and initUI then fills the bound text views and loads the profile photo and four
 * vehicle photos with Picasso, each photo paired with a progress spinner. The parsed record in
 * data is the state that initUI and every click handler read. Tapping a photo whose URL is
 * non-empty opens ImagePreviewActivity with that URL and a shared-element transition, and the back
 * button finishes the activity. initUI must run after ButterKnife.bind, because it writes to the
 * bound views.
 */
package com.selvazo.itop.adv.ui.driver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.helper.masker.DateTimeMasker;
import com.selvazo.itop.adv.helper.textdrawable.TextDrawable;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.ui.BaseActivity;
import com.selvazo.itop.adv.ui.ImagePreviewActivity;
import com.selvazo.itop.adv.ui.driver.model.DriverList;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetDriverActivity extends BaseActivity {

    /**
     * Each field is filled by ButterKnife.bind from the view with the matching id in
     * activity_det_driver.
     */
    @BindView(R.id.iv_driver) CircleImageView iv_driver;
    @BindView(R.id.tv_driver) TextView tv_driver;
    @BindView(R.id.tv_idDriver) TextView tv_idDriver;
    @BindView(R.id.tv_startDate) TextView tv_startDate;
    @BindView(R.id.tv_endDate) TextView tv_endDate;
    @BindView(R.id.tv_km) TextView tv_km;
    @BindView(R.id.tv_vehicleType) TextView tv_vehicleType;
    @BindView(R.id.tv_vehiclePlate) TextView tv_vehiclePlate;
    @BindView(R.id.tv_vehicleBrand) TextView tv_vehicleBrand;
    @BindView(R.id.tv_vehicleType2) TextView tv_vehicleType2;
    @BindView(R.id.tv_vehicleYear) TextView tv_vehicleYear;
    @BindView(R.id.tv_vehicleColor) TextView tv_vehicleColor;
    @BindView(R.id.tv_campaignName) TextView tv_campaignName;

    @BindView(R.id.iv_vehicleFront) ImageView iv_vehicleFront;
    @BindView(R.id.iv_vehicleRight) ImageView iv_vehicleRight;
    @BindView(R.id.iv_vehicleRear) ImageView iv_vehicleRear;
    @BindView(R.id.iv_vehicleLeft) ImageView iv_vehicleLeft;
    /**
     * Each spinner covers one image: pb_profile goes with iv_driver, and pb_front, pb_right,
     * pb_rear and pb_left go with the vehicle image on the same side.
     */
    @BindView(R.id.pb_profile) ProgressBar pb_profile;
    @BindView(R.id.pb_front) ProgressBar pb_front;
    @BindView(R.id.pb_right) ProgressBar pb_right;
    @BindView(R.id.pb_rear) ProgressBar pb_rear;
    @BindView(R.id.pb_left) ProgressBar pb_left;

    /**
     * Set once in onCreate, then read by initUI and by each click handler to decide whether a
     * photo can be previewed.
     */
    DriverList data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_det_driver);
        // Binding must follow setContentView, so the views exist to be found, and precede initUI,
        // which writes to them.
        ButterKnife.bind(this);

        // Driver details arrive as JSON in the intent extras
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Gson maps the fields of the JSON string onto a new DriverList, replacing nothing
            // else in the activity.
            data = new Gson().fromJson(bundle.getString("detail_driver"), DriverList.class);
        }

        initUI();
    }

    @SuppressLint("SetTextI18n")
    public void initUI(){
        // The gray initials tile does double duty: it is the final image when there is no photo
        // URL and Picasso's placeholder while a URL loads.
        TextDrawable textDrawable = TextDrawable.builder().buildRect(
                getInitialUser(data.getDriverName()),
                Color.GRAY
        );
        if (data.getDriverPhoto() == null || data.getDriverPhoto().isEmpty()){
            iv_driver.setImageDrawable(textDrawable);
            pb_profile.setVisibility(View.GONE);
        } else {
            // The load runs asynchronously, and onSuccess is called later. The null check covers
            // the case where the bound field has been cleared by the time the callback arrives.
            Picasso.get().load(data.getDriverPhoto()).placeholder(textDrawable).into(iv_driver, new Callback() {
                @Override
                public void onSuccess() {
                    if (pb_profile != null){
                        pb_profile.setVisibility(View.GONE);
                    }
                }

                // On failure the placeholder tile stays in place and the spinner is left as it is.
                @Override
                public void onError(Exception e) {

                }
            });
        }

        tv_driver.setText(data.getDriverName());
        // The id gets a leading "#", so an id of 42 shows as "#42".
        tv_idDriver.setText("#"+data.getId());
        // Start and end values go through DateTimeMasker.rawSimpleDate before display.
        tv_startDate.setText(DateTimeMasker.rawSimpleDate(data.getStartAt()));
        tv_endDate.setText(DateTimeMasker.rawSimpleDate(data.getEndAt()));
        // The distance is joined with a unit suffix, so 120 shows as "120 KM".
        tv_km.setText(data.getKmDriven() +" KM");

        // tv_vehicleType shows the vehicle category, while tv_vehicleType2 further down shows the
        // vehicle type.
        tv_vehicleType.setText(data.getDriverVehicleCategory());
        tv_vehiclePlate.setText(data.getDriverPlateNumber());
        tv_vehicleBrand.setText(data.getDriverVehicleBrand());
        tv_vehicleType2.setText(data.getDriverVehicleType());
        // Joining with "" turns the year into text. If the getter returns an int, passing it
        // straight in would pick setText(int), which treats the number as a string resource id.
        tv_vehicleYear.setText(data.getDriverVehicleYear()+"");
        tv_vehicleColor.setText(data.getDriverVehicleColor());
        tv_campaignName.setText(data.getCampaignDescription());

        // Vehicle photos have no placeholder. A null or empty URL shows the app icon and hides the
        // spinner immediately, otherwise the spinner waits for a successful load.
        if (data.getDriverPhotoVehicleFront() != null && !data.getDriverPhotoVehicleFront().isEmpty()){
            Picasso.get().load(data.getDriverPhotoVehicleFront()).into(iv_vehicleFront, new Callback() {
                @Override
                public void onSuccess() {
                    if (pb_front != null){
                        pb_front.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            pb_front.setVisibility(View.GONE);
            iv_vehicleFront.setImageResource(R.drawable.ic_apps_advertiser);
        }

        if (data.getDriverPhotoVehicleRight() != null && !data.getDriverPhotoVehicleRight().isEmpty()){
            Picasso.get().load(data.getDriverPhotoVehicleRight()).into(iv_vehicleRight, new Callback() {
                @Override
                public void onSuccess() {
                    if (pb_right != null){
                        pb_right.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            pb_right.setVisibility(View.GONE);
            iv_vehicleRight.setImageResource(R.drawable.ic_apps_advertiser);
        }

        // The rear image and spinner use the URL from getDriverPhotoVehicleBack.
        if (data.getDriverPhotoVehicleBack() != null && !data.getDriverPhotoVehicleBack().isEmpty()){
            Picasso.get().load(data.getDriverPhotoVehicleBack()).into(iv_vehicleRear, new Callback() {
                @Override
                public void onSuccess() {
                    if (pb_rear != null){
                        pb_rear.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            pb_rear.setVisibility(View.GONE);
            iv_vehicleRear.setImageResource(R.drawable.ic_apps_advertiser);
        }

        // The same null-or-empty test as the other sides decides between loading the URL and
        // showing the app icon.
        if (data.getDriverPhotoVehicleLeft() != null && !data.getDriverPhotoVehicleLeft().isEmpty()){
            Picasso.get().load(data.getDriverPhotoVehicleLeft()).into(iv_vehicleLeft, new Callback() {
                @Override
                public void onSuccess() {
                    if (pb_left != null){
                        pb_left.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            pb_left.setVisibility(View.GONE);
            iv_vehicleLeft.setImageResource(R.drawable.ic_apps_advertiser);
        }
    }

    /**
     * A tap only does something when a profile photo URL exists. When only the initials tile is
     * shown, the tap is ignored.
     */
    @OnClick(R.id.iv_driver)
    public void iv_driver(){
        if (data.getDriverPhoto()!=null && !data.getDriverPhoto().isEmpty()){
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra(Cons.KEY_PHOTO, data.getDriverPhoto());
            // The pair links this image to the shared-element name "transition", so the animation
            // runs from this view into the view with that name in the started activity.
            Pair<View, String> p1 = Pair.create(iv_driver, "transition");
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this, p1);
            startActivity(intent, options.toBundle());
        }
    }

    /**
     * Same preview flow as the profile photo, using the front vehicle URL and image as the
     * animation source.
     */
    @OnClick(R.id.iv_vehicleFront)
    public void iv_vehicleFront(){
        if (data.getDriverPhotoVehicleFront()!= null && !data.getDriverPhotoVehicleFront().isEmpty()){
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra(Cons.KEY_PHOTO, data.getDriverPhotoVehicleFront());
            Pair<View, String> p1 = Pair.create(iv_vehicleFront, "transition");
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this, p1);
            startActivity(intent, options.toBundle());
        }
    }

    /**
     * Same preview flow, using the right-side vehicle URL and image.
     */
    @OnClick(R.id.iv_vehicleRight)
    public void iv_vehicleRight(){
        if (data.getDriverPhotoVehicleRight() != null && !data.getDriverPhotoVehicleRight().isEmpty()){
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra(Cons.KEY_PHOTO, data.getDriverPhotoVehicleRight());
            Pair<View, String> p1 = Pair.create(iv_vehicleRight, "transition");
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this, p1);
            startActivity(intent, options.toBundle());
        }
    }

    /**
     * Same preview flow, using the getDriverPhotoVehicleBack URL with the rear image view.
     */
    @OnClick(R.id.iv_vehicleRear)
    public void iv_vehicleRear(){
        if (data.getDriverPhotoVehicleBack() != null && !data.getDriverPhotoVehicleBack().isEmpty()){
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra(Cons.KEY_PHOTO, data.getDriverPhotoVehicleBack());
            Pair<View, String> p1 = Pair.create(iv_vehicleRear, "transition");
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this, p1);
            startActivity(intent, options.toBundle());
        }
    }

    /**
     * Same preview flow, using the left-side vehicle URL and image.
     */
    @OnClick(R.id.iv_vehicleLeft)
    public void iv_vehicleLeft(){
        if (data.getDriverPhotoVehicleLeft() != null && !data.getDriverPhotoVehicleLeft().isEmpty()){
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra(Cons.KEY_PHOTO, data.getDriverPhotoVehicleLeft());
            Pair<View, String> p1 = Pair.create(iv_vehicleLeft, "transition");
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this, p1);
            startActivity(intent, options.toBundle());
        }
    }

    /**
     * Closes this screen and returns to the activity beneath it.
     */
    @OnClick(R.id.btn_back)
    public void btn_back(){
        finish();
    }

}
