/*
 * Shows a detail screen for one MarkerList record. It decodes the record from a JSON string in the
 * launching Intent, then fills text views with driver, trip, vehicle and campaign values. It loads
 * the driver photo and four vehicle photos with Picasso, each paired with a progress bar that is
 * hidden on a successful load or when there is no URL. onCreate must inflate the layout and bind
 * the views before initUI runs, since initUI writes into the bound views and reads the shared data
 * field. Tapping a photo that has a URL opens ImagePreviewActivity with a shared-element
 * transition.
 */
package com.selvazo.itop.adv.ui.live;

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
import com.selvazo.itop.adv.ui.live.model.MarkerList;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailMarkerActivity extends BaseActivity {

    /**
     * ButterKnife assigns these views in ButterKnife.bind(this); they stay null until then.
     */
    @BindView(R.id.iv_driver)          CircleImageView iv_driver;
    @BindView(R.id.iv_vehicleFront) ImageView iv_vehicleFront;
    @BindView(R.id.iv_vehicleRear)  ImageView iv_vehicleRear;
    @BindView(R.id.iv_vehicleLeft)  ImageView iv_vehicleLeft;
    @BindView(R.id.iv_vehicleRight) ImageView iv_vehicleRight;
    @BindView(R.id.tv_driver)   TextView     tv_driver;
    @BindView(R.id.tv_idDriver)   TextView     tv_idDriver;
    @BindView(R.id.tv_startDate)   TextView     tv_startDate;
    @BindView(R.id.tv_endDate)   TextView     tv_endDate;
    @BindView(R.id.tv_km)   TextView     tv_km;
    @BindView(R.id.tv_vehicleType)   TextView     tv_vehicleType;
    @BindView(R.id.tv_vehiclePlate)   TextView     tv_vehiclePlate;
    @BindView(R.id.tv_vehicleBrand)   TextView     tv_vehicleBrand;
    @BindView(R.id.tv_vehicleType2)   TextView     tv_vehicleType2;
    @BindView(R.id.tv_vehicleYear)   TextView     tv_vehicleYear;
    @BindView(R.id.tv_vehicleColor)   TextView     tv_vehicleColor;
    @BindView(R.id.tv_campaignName)   TextView     tv_campaignName;

    /**
     * Each progress bar covers one photo and is hidden once that photo loads or when there is
     * nothing to load.
     */
    @BindView(R.id.pb_profile)          ProgressBar pb_profile;
    @BindView(R.id.pb_front)          ProgressBar pb_front;
    @BindView(R.id.pb_left)          ProgressBar pb_left;
    @BindView(R.id.pb_rear)          ProgressBar pb_rear;
    @BindView(R.id.pb_right)          ProgressBar pb_right;

    /**
     * Set once in onCreate from the "detail_marker" extra, then read by initUI and every click
     * handler, none of which checks it for null.
     */
    MarkerList data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because ButterKnife.bind looks the annotated views up
        // in it.
        setContentView(R.layout.activity_detail_marker);
        ButterKnife.bind(this);

        try {
            // The extra is a JSON string that Gson turns into a MarkerList. A parse error is
            // caught and printed, and data then keeps whatever value it had.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String detDriver = bundle.getString("detail_marker");
                data = new Gson().fromJson(detDriver, MarkerList.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs after the try block whatever its outcome, so it relies on data having been assigned
        // above.
        initUI();
    }

    /**
     * SetTextI18n suppresses the lint warning for the concatenated strings passed to setText
     * below.
     */
    @SuppressLint("SetTextI18n")
    public void initUI(){
        // A gray rectangular text drawable built from getInitialUser's result for the driver name.
        // It is shown directly when there is no photo URL, and as the placeholder while a photo
        // loads.
        TextDrawable drawable = TextDrawable.builder()
                .buildRect(getInitialUser(data.getDriverName()), Color.GRAY);

        if (data.getDriverPhoto() == null || data.getDriverPhoto().isEmpty()) {
            iv_driver.setImageDrawable(drawable);
            pb_profile.setVisibility(View.GONE);
        }
        else {
            Picasso.get()
                    .load(data.getDriverPhoto())
                    .placeholder(drawable)
                    .into(iv_driver, new Callback() {
                        // Picasso calls this asynchronously after the image is set. The null check
                        // keeps it from failing if the field is null by then.
                        @Override
                        public void onSuccess() {
                            if (pb_profile != null)
                                pb_profile.setVisibility(View.GONE);
                        }

                        // A failed load does nothing here, so pb_profile stays visible.
                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }

        tv_driver.setText(data.getDriverName());
        // String concatenation prints a null id as "null". An id of 42 shows "#42".
        tv_idDriver.setText("#"+data.getId());
        tv_startDate.setText(DateTimeMasker.rawSimpleDate(data.getStartAt()));
        tv_endDate.setText(DateTimeMasker.rawSimpleDate(data.getEndAt()));
        // kmDriven 120 shows "120 KM"; a null value shows "null KM".
        tv_km.setText(data.getKmDriven()+" KM");
        tv_vehicleType.setText(data.getDriverVehicleCategory());
        tv_vehiclePlate.setText(data.getDriverPlateNumber());
        tv_vehicleBrand.setText(data.getDriverVehicleBrand());
        tv_vehicleType2.setText(data.getDriverVehicleType());
        // Prefixing "" turns the Integer into a String. Passing it alone would resolve to
        // setText(int), which treats the number as a string resource ID.
        tv_vehicleYear.setText(""+ data.getDriverVehicleYear());
        tv_vehicleColor.setText(data.getDriverVehicleColor());
        tv_campaignName.setText(data.getCampaignDescription());

        // Null or empty URLs skip Picasso. The else branch hides the progress bar and shows the
        // fixed ic_apps_advertiser icon instead; the same pattern repeats for the right, rear and
        // left photos.
        if (data.getDriverPhotoVehicleFront() != null && !data.getDriverPhotoVehicleFront().isEmpty()){
            Picasso.get().load(data.getDriverPhotoVehicleFront())
                    .into(iv_vehicleFront, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (pb_front != null)
                                pb_front.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }else {
            pb_front.setVisibility(View.GONE);
            iv_vehicleFront.setImageResource(R.drawable.ic_apps_advertiser);
        }

        if (data.getDriverPhotoVehicleRight() != null && !data.getDriverPhotoVehicleRight().isEmpty()){
            Picasso.get().load(data.getDriverPhotoVehicleRight())
                    .into(iv_vehicleRight, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (pb_right != null)
                                pb_right.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }else {
            pb_right.setVisibility(View.GONE);
            iv_vehicleRight.setImageResource(R.drawable.ic_apps_advertiser);
        }

        // The "back" photo from the record goes into the view and progress bar named rear.
        if (data.getDriverPhotoVehicleBack() != null && !data.getDriverPhotoVehicleBack().isEmpty()){
            Picasso.get().load(data.getDriverPhotoVehicleBack())
                    .into(iv_vehicleRear, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (pb_rear != null)
                                pb_rear.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }else {
            pb_rear.setVisibility(View.GONE);
            iv_vehicleRear.setImageResource(R.drawable.ic_apps_advertiser);
        }

        if (data.getDriverPhotoVehicleLeft() != null && !data.getDriverPhotoVehicleLeft().isEmpty()){
            Picasso.get().load(data.getDriverPhotoVehicleLeft())
                    .into(iv_vehicleLeft, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (pb_left != null)
                                pb_left.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }else {
            pb_left.setVisibility(View.GONE);
            iv_vehicleLeft.setImageResource(R.drawable.ic_apps_advertiser);
        }
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        // Closes this screen and returns to the previous activity.
        finish();
    }

    @OnClick(R.id.iv_driver)
    public void iv_driver() {
        // The preview opens only when a photo URL exists. Tapping a driver placeholder does
        // nothing.
        if (data.getDriverPhoto() != null && !data.getDriverPhoto().isEmpty()) {
            Intent photo = new Intent(this, ImagePreviewActivity.class);
            photo.putExtra(Cons.KEY_PHOTO, data.getDriverPhoto());
            // The shared-element name "transition" lets the animation move this view onto a view
            // with the same transition name in the started activity.
            final Pair<View, String> p1 = Pair.create(iv_driver, "transition");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p1);
            startActivity(photo, optionsCompat.toBundle());
        }
    }

    @OnClick(R.id.iv_vehicleFront)
    public void iv_vehicleFront() {
        // The vehicle photo handlers below repeat the driver one. Each passes its own URL under
        // Cons.KEY_PHOTO and animates from the view that was tapped.
        if (data.getDriverPhotoVehicleFront() != null && !data.getDriverPhotoVehicleFront().isEmpty()) {
            Intent photo = new Intent(this, ImagePreviewActivity.class);
            photo.putExtra(Cons.KEY_PHOTO, data.getDriverPhotoVehicleFront());
            final Pair<View, String> p1 = Pair.create(iv_vehicleFront, "transition");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p1);
            startActivity(photo, optionsCompat.toBundle());
        }
    }

    @OnClick(R.id.iv_vehicleRight)
    public void iv_vehicleRight() {
        if (data.getDriverPhotoVehicleRight() != null && !data.getDriverPhotoVehicleRight().isEmpty()) {
            Intent photo = new Intent(this, ImagePreviewActivity.class);
            photo.putExtra(Cons.KEY_PHOTO, data.getDriverPhotoVehicleRight());
            final Pair<View, String> p1 = Pair.create(iv_vehicleRight, "transition");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p1);
            startActivity(photo, optionsCompat.toBundle());
        }
    }

    @OnClick(R.id.iv_vehicleRear)
    public void iv_vehicleRear() {
        // The rear view opens the record's "back" photo, matching the mapping used in initUI.
        if (data.getDriverPhotoVehicleBack() != null && !data.getDriverPhotoVehicleBack().isEmpty()) {
            Intent photo = new Intent(this, ImagePreviewActivity.class);
            photo.putExtra(Cons.KEY_PHOTO, data.getDriverPhotoVehicleBack());
            final Pair<View, String> p1 = Pair.create(iv_vehicleRear, "transition");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p1);
            startActivity(photo, optionsCompat.toBundle());
        }
    }

    @OnClick(R.id.iv_vehicleLeft)
    public void iv_vehicleLeft() {
        if (data.getDriverPhotoVehicleLeft() != null && !data.getDriverPhotoVehicleLeft().isEmpty()) {
            Intent photo = new Intent(this, ImagePreviewActivity.class);
            photo.putExtra(Cons.KEY_PHOTO, data.getDriverPhotoVehicleLeft());
            final Pair<View, String> p1 = Pair.create(iv_vehicleLeft, "transition");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p1);
            startActivity(photo, optionsCompat.toBundle());
        }
    }
}
