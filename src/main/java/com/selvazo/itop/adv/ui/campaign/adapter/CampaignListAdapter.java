/*
 * Shows a list of campaigns in a RecyclerView, one inflated row per CampaignList, filling
 * description, dates, status and a round image from each item. Each row holder binds its views
 * through ButterKnife when it is built, and binding then copies one item's values into them.
 * Tapping a row's detail area serializes that item to JSON and starts DetCampaignActivity with it.
 */
package com.selvazo.itop.adv.ui.campaign.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.selvazo.itop.adv.ui.campaign.DetCampaignActivity;
import com.selvazo.itop.adv.ui.campaign.model.CampaignList;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class CampaignListAdapter extends RecyclerView.Adapter<CampaignListAdapter.MyViewHolder> {
    private ArrayList<CampaignList> campaignLists = new ArrayList<>();
    Activity activity;

    public CampaignListAdapter(ArrayList<CampaignList> data, Activity activity) {
        // The caller's list is kept by reference and replaces the empty default, so a null data
        // makes getItemCount throw a NullPointerException.
        this.campaignLists = data;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_campaign_list, parent, false);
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
        final CampaignList item = campaignLists.get(position);
        holder.tv_adv.setText(item.getDescription());
        holder.tv_startDate.setText(DateTimeMasker.rawSimpleDate(item.getStartDate()));
        holder.tv_endDate.setText(DateTimeMasker.rawSimpleDate(item.getEndDate()));
        holder.tv_status.setText(item.getStatus());
        // An empty address loads nothing, as null does; Picasso refuses an empty path.
        Picasso.get().load(item.getPhoto1() == null || item.getPhoto1().isEmpty() ? null : item.getPhoto1())
                .into(holder.iv_campaign);

        // Each bind sets a new listener over the old one, so a recycled row opens the item it was
        // last bound to, which is captured here as the final item.
        holder.btn_detCampaign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pushInto = new Intent(activity, DetCampaignActivity.class);
                // The item travels as a JSON string under the key detail_campaign, and the
                // receiving screen must read that same key.
                pushInto.putExtra("detail_campaign", new Gson().toJson(item));
                activity.startActivity(pushInto);
            }
        });
    }

    @Override
    public int getItemCount() {
        return campaignLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_adv)
        TextView tv_adv;
        @BindView(R.id.tv_startDate)
        TextView tv_startDate;
        @BindView(R.id.tv_endDate)
        TextView tv_endDate;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.btn_detCampaign)
        LinearLayout btn_detCampaign;
        @BindView(R.id.iv_campaign)
        CircleImageView iv_campaign;


        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // This sets the process-wide Calligraphy default each time a holder is built, not just
            // once.
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }
    }
}
