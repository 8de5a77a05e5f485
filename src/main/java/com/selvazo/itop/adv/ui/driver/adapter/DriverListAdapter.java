/*
 * Fills a RecyclerView with one row per DriverList: the driver's photo or a gray initials tile,
 * name, id, campaign text, period, kilometres and status. onCreateViewHolder inflates a row and
 * builds a MyViewHolder, whose fields ButterKnife fills. onBindViewHolder then writes the item at
 * the given position into those views. setFilter swaps in a new list and redraws every row, and
 * tapping a row's driver area opens the detail screen with the item passed as JSON.
 */
package com.selvazo.itop.adv.ui.driver.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class DriverListAdapter extends RecyclerView.Adapter<DriverListAdapter.MyViewHolder> {
    /**
     * Current rows. The constructor replaces this starting list with the caller's own list object,
     * so the caller's later edits appear after a notify, until setFilter installs a private copy.
     */
    private ArrayList<DriverList> driverLists = new ArrayList<>();
    String searchText="";
    /**
     * Needed as the context for building and starting the detail-screen intent.
     */
    Activity activity;

    public DriverListAdapter(ArrayList<DriverList> driverLists, Activity activity) {
        this.driverLists = driverLists;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; the inflater
        // must not attach it as well.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_driver_list, parent, false);
        MyViewHolder holder = null;
        if (holder == null) {
            holder = new MyViewHolder(itemView);
        } else {
            holder = (MyViewHolder) parent.getTag();
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(DriverListAdapter.MyViewHolder holder, int position) {
        final DriverList item = driverLists.get(position);

        // Built on every bind. It is the final image when there is no photo URL and Picasso's
        // placeholder while a URL loads, so a recycled row does not keep showing the previous
        // driver's picture.
        TextDrawable initial = TextDrawable.builder().buildRect(getInitialUser(item.getDriverName()), Color.GRAY);
        // Only a null or empty URL skips Picasso. The progress bar is then hidden at once; on the
        // Picasso path it is hidden only in onSuccess.
        if (item.getDriverPhoto() == null || item.getDriverPhoto().isEmpty())
        {
            holder.pb_profile.setVisibility(View.GONE);
            holder.iv_driver_pic.setImageDrawable(initial);
        }
        else
        {
            Picasso.get()
                    .load(item.getDriverPhoto())
                    .placeholder(initial)
                    .into(holder.iv_driver_pic, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (holder.pb_profile != null) {
                                holder.pb_profile.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }

        holder.tv_namaDriver.setText(item.getDriverName());
        holder.btn_detCampaign.setText(item.getCampaignDescription());
        // String concatenation turns an id of 42 into "#42".
        holder.tv_idDriver.setText("#"+item.getId());
        holder.tv_campaignPeriod.setText(DateTimeMasker.rawSimpleDate(item.getStartAt())+" - "+DateTimeMasker.rawSimpleDate(item.getEndAt()));
        holder.tv_km.setText(item.getKmDriven()+" KM");
        holder.tv_status.setText(item.getStatus());
        // A new listener is set on every bind, so a recycled row opens the item now at this
        // position, not the one it held before.
        holder.btn_detDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DetDriverActivity.class);
                // Gson writes every non-null field under its SerializedName key into the
                // "detail_driver" extra. The receiving screen must read that key and parse the
                // JSON back into a DriverList.
                intent.putExtra("detail_driver", new Gson().toJson(item));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of whichever list is current, so an empty filter result shows no rows.
        return driverLists.size();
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
        @BindView(R.id.pb_profile)
        ProgressBar pb_profile;


        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding, which fails when a listed
            // id is missing from the row layout or has another view type.
            ButterKnife.bind(this, view);
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }
    }

    /**
     * The initials of BaseActivity.getInitialUser. name must be non-null.
     */
    public String getInitialUser(String name) {
        return BaseActivity.getInitialUser(name);
    }

    /**
     * Copies filteredModelList into a fresh list, so later changes to the argument do not reach
     * the adapter, then redraws every row.
     */
    public void setFilter(List<DriverList> filteredModelList,String searchText) {
        driverLists = new ArrayList<>();
        driverLists.addAll(filteredModelList);
        this.searchText = searchText;
        notifyDataSetChanged();
    }
}
