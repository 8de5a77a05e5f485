/*
 * Shows a list of drivers in a RecyclerView, one row per DriverList, with picture, name, id,
 * campaign text, period, distance and status. Binding builds a gray initials tile from the
 * driver's name. The tile is shown alone when there is no photo, or as Picasso's placeholder while
 * the photo loads. Tapping a row's detail area serializes that driver to JSON and starts
 * DetDriverActivity with it. Holders bind their views through ButterKnife when they are built.
 */
package com.selvazo.itop.adv.ui.campaign.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.helper.masker.DateTimeMasker;
import com.selvazo.itop.adv.helper.textdrawable.TextDrawable;
import com.selvazo.itop.adv.ui.BaseActivity;
import com.selvazo.itop.adv.ui.driver.DetDriverActivity;
import com.selvazo.itop.adv.ui.driver.model.DriverList;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class DriverAdapter extends RecyclerView.Adapter<DriverAdapter.MyViewHolder> {
    private ArrayList<DriverList> driverLists = new ArrayList<>();
    Activity activity;

    public DriverAdapter(ArrayList<DriverList> data, Activity activity) {
        // The list is held by reference, so a null data makes getItemCount throw.
        this.driverLists = data;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_driver, parent, false);
        MyViewHolder vh = null;
        if (vh == null) {
            vh = new MyViewHolder(view);
        } else {
            vh = (MyViewHolder) parent.getTag();
        }
        return vh;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DriverList item = driverLists.get(position);
        int color = Color.GRAY;
        // The tile is built on every bind, even when a photo exists, because Picasso needs it as
        // the placeholder.
        TextDrawable drawable = TextDrawable.builder()
                .buildRect(getInitialUser(item.getDriverName()), color);
        if (item.getDriverPhoto() == null || item.getDriverPhoto().isEmpty()) {
            holder.iv_driver_pic.setImageDrawable(drawable);
        } else {
            Picasso.get()
                    .load(item.getDriverPhoto())
                    .placeholder(drawable)
                    .into(holder.iv_driver_pic);
        }
        holder.tv_namaDriver.setText(item.getDriverName());
        // The id gets a hash prefix, so an id of 42 shows as #42.
        holder.tv_idDriver.setText("#" + item.getId());
        holder.btn_detCampaign.setText(item.getCampaignDescription());
        // Both dates go through the same masker and are joined by " - ", so start and end share
        // one view.
        holder.tv_campaignPeriod.setText(DateTimeMasker.rawSimpleDate(item.getStartAt())
                + " - " + DateTimeMasker.rawSimpleDate(item.getEndAt()));
        // kmDriven gets a unit suffix by concatenation, so 120 shows as 120 KM.
        holder.tv_km.setText(item.getKmDriven() + " KM");
        holder.tv_status.setText(item.getStatus());

        // The listener captures the item bound here and replaces the previous one on every bind,
        // so a recycled row opens its current driver.
        holder.btn_detDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pushInto = new Intent(activity, DetDriverActivity.class);
                // The driver is passed as JSON under the key detail_driver, and DetDriverActivity
                // must read that same key.
                pushInto.putExtra("detail_driver", new Gson().toJson(item));
                activity.startActivity(pushInto);
            }
        });
    }

    @Override
    public int getItemCount() {
        return driverLists.size();
    }

    /**
     * The initials of BaseActivity.getInitialUser. name must be non-null.
     */
    public String getInitialUser(String name) {
        return BaseActivity.getInitialUser(name);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_namaDriver)
        TextView tv_namaDriver;
        @BindView(R.id.tv_idDriver)
        TextView tv_idDriver;
        @BindView(R.id.btn_detCampaign)
        TextView btn_detCampaign;
        @BindView(R.id.tv_campaignPeriod)
        TextView tv_campaignPeriod;
        @BindView(R.id.tv_km)
        TextView tv_km;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.btn_detDriver)
        LinearLayout btn_detDriver;
        @BindView(R.id.iv_driver_pic)
        CircleImageView iv_driver_pic;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This resets the process-wide Calligraphy default on every holder construction.
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }
    }
}
