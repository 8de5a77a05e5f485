/*
 * Shows one campaign and its drivers. The campaign arrives as JSON in the "detail_campaign" extra,
 * and Gson parses it into data. initViews attaches a DriverAdapter over driverLists. initUI fills
 * the header views and requests the drivers for data.getId(). The response refills driverLists in
 * place and notifies the adapter. Tapping the photo opens ImagePreviewActivity with a
 * shared-element transition.
 */
package com.selvazo.itop.adv.ui.campaign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.db.DBS;
import com.selvazo.itop.adv.helper.list.RecyclerDivider;
import com.selvazo.itop.adv.helper.masker.DateTimeMasker;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.helper.utils.Dpx;
import com.selvazo.itop.adv.helper.utils.See;
import com.selvazo.itop.adv.service.api.APIInterface;
import com.selvazo.itop.adv.service.api.RestClient;
import com.selvazo.itop.adv.ui.BaseActivity;
import com.selvazo.itop.adv.ui.ImagePreviewActivity;
import com.selvazo.itop.adv.ui.campaign.adapter.DriverAdapter;
import com.selvazo.itop.adv.ui.campaign.model.CampaignList;
import com.selvazo.itop.adv.ui.driver.model.DriverList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DetCampaignActivity extends BaseActivity {

    @BindView(R.id.view_parent)
    RelativeLayout vParent;
    @BindView(R.id.iv_campaign)
    CircleImageView iv_campaign;
    @BindView(R.id.tv_namaCampaign)
    TextView tv_namaCampaign;
    @BindView(R.id.tv_subtitleCampaign)
    TextView tv_subtitleCampaign;
    @BindView(R.id.tv_startDate)
    TextView tv_startDate;
    @BindView(R.id.tv_endDate)
    TextView tv_endDate;
    @BindView(R.id.tv_targetDriver)
    TextView tv_targetDriver;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.rv_driver)
    RecyclerView rv_driver;
    /**
     * The adapter holds this exact list, so it is cleared and refilled in place, never reassigned.
     * Assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<DriverList> driverLists = new ArrayList<>();

    DriverAdapter adapter;
    CampaignList data;

    @BindString(R.string.toast_api_koneksi1)
    String toast_api_koneksi1;
    @BindString(R.string.toast_api_koneksi2)
    String toast_api_koneksi2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_det_campaign);

        ButterKnife.bind(this);

        // initUI reads data without checking it, so this screen expects the detail_campaign extra
        // to be present.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            data = new Gson().fromJson(bundle.getString("detail_campaign"), CampaignList.class);
        }

        // initViews must run first because the driver request started in initUI uses the adapter
        // created there.
        initViews();
        initUI();
    }

    public void initViews() {
        rv_driver.setLayoutManager(new LinearLayoutManager(this));
        rv_driver.addItemDecoration(new RecyclerDivider(Dpx.dpToPx(8)));
        rv_driver.setHasFixedSize(true);
        // Turning off nested scrolling lets the outer layout handle the scrolling when the list
        // sits inside a scrolling parent.
        rv_driver.setNestedScrollingEnabled(false);

        adapter = new DriverAdapter(driverLists, this);
        rv_driver.setAdapter(adapter);
    }

    @SuppressLint("SetTextI18n")
    public void initUI() {
        // A null or empty photo URL skips Picasso, so the image view keeps whatever its layout
        // shows.
        if (data.getPhoto1() != null && !data.getPhoto1().isEmpty()) {
            Picasso.get().load(data.getPhoto1()).into(iv_campaign);
        }
        tv_namaCampaign.setText(data.getDescription());
        tv_subtitleCampaign.setText(data.getAdvertiserCompanyName());
        tv_startDate.setText(DateTimeMasker.rawSimpleDate(data.getStartDate()));
        tv_endDate.setText(DateTimeMasker.rawSimpleDate(data.getEndDate()));
        tv_status.setText(data.getStatus());
        // Concatenating with an empty string makes a String, so setText(CharSequence) is chosen. A
        // numeric value passed to setText(int) would be read as a resource id.
        tv_targetDriver.setText(data.getTargetDriver()+"");
        tv_description.setText(data.getDescription());

        getListDriver(data.getId());
    }

    @OnClick(R.id.iv_campaign)
    public void iv_campaign() {
        // Uses the same null and empty check as initUI, so a tap does nothing when no photo was
        // loaded.
        if (data.getPhoto1() != null && !data.getPhoto1().isEmpty()) {
            Intent photo = new Intent(this, ImagePreviewActivity.class);
            photo.putExtra(Cons.KEY_PHOTO,  data.getPhoto1());
            // The tapped view is paired with the name "transition" for the scene transition to the
            // preview activity.
            Pair p1 = Pair.create(iv_campaign, "transition");
            ActivityOptionsCompat
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p1);
            startActivity(photo, options.toBundle());
        }
    }

    /**
     * The loading view is shown on vParent before the request. Every handled outcome calls
     * hideLoading: success, status mismatch, parse exception, HTTP error and failure. The campaign
     * id is sent as a string along with the DBS id.
     */
    public void getListDriver(int id_campaign) {
        See.logApi("produk_list", "" + id_campaign);
        showLoading(vParent);

        APIInterface api = RestClient.getClient();
        Call<ResponseBody> call = api.listDriver(String.valueOf(id_campaign), DBS.with(DetCampaignActivity.this).getId());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                See.log("status code = " + response.code());
                if (response.isSuccessful()) {
                    try {
                        String respon = response.body().string();
                        JSONObject jsonObject = new JSONObject(respon);
                        See.log("response: " + respon);
                        int api_status = jsonObject.getInt(Cons.API_STATUS);
                        String api_message = jsonObject.getString(Cons.API_MESSAGE);
                        if (api_status == Cons.INT_STATUS) {
                            JSONArray jData = jsonObject.getJSONArray("data");
                            // The first notify updates the adapter to the cleared list before the
                            // new rows are parsed. The second notify, after addAll, shows the new
                            // rows.
                            driverLists.clear();

                            adapter.notifyDataSetChanged();

                            List<DriverList> data = new Gson().fromJson(jData.toString(),
                                    new TypeToken<LinkedList<DriverList>>() {}.getType());
                            driverLists.addAll(data);

                            hideLoading();

                            adapter.notifyDataSetChanged();

                        } else {
                            See.log("code -> " + api_status);
                            toast(api_message);
                            hideLoading();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                } else {
                    hideLoading();
                    toast(toast_api_koneksi1);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                toast(toast_api_koneksi2);
                hideLoading();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        // Closes this screen and returns to the activity that opened it.
        finish();
    }
}
