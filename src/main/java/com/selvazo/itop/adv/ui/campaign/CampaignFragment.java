/*
 * Lists the user's campaigns in a RecyclerView with pull-to-refresh. onCreateView binds the views,
 * keeps the host as a MainActivity for toasts, starts the first fetch in initUI and then sets up
 * the list in initView. Each fetch sends the DBS id. When api_status equals Cons.INT_STATUS, the
 * contents of campaignLists are replaced with the parsed "data" array and a new adapter is
 * attached. Other outcomes show a toast. The refresh spinner is stopped on every callback.
 */
package com.selvazo.itop.adv.ui.campaign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.db.DBS;
import com.selvazo.itop.adv.helper.list.RecyclerDivider;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.helper.utils.Dpx;
import com.selvazo.itop.adv.helper.utils.See;
import com.selvazo.itop.adv.service.api.APIInterface;
import com.selvazo.itop.adv.service.api.RestClient;
import com.selvazo.itop.adv.ui.MainActivity;
import com.selvazo.itop.adv.ui.campaign.adapter.CampaignListAdapter;
import com.selvazo.itop.adv.ui.campaign.model.CampaignList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampaignFragment extends Fragment {

    private MainActivity activity;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.rv_campaign)
    RecyclerView rv_campaign;
    CampaignListAdapter adapter;
    /**
     * The same list instance is reused across fetches and handed to each new adapter, so it is
     * refilled rather than replaced.
     */
    ArrayList<CampaignList> campaignLists = new ArrayList<>();

    @BindString(R.string.toast_api_koneksi1)
    String toast_api_koneksi1;
    @BindString(R.string.toast_api_koneksi2)
    String toast_api_koneksi2;

    /**
     * Android recreates fragments through this no-argument constructor, so it must stay public and
     * empty.
     */
    public CampaignFragment() {
        // Required empty public constructor
    }

    public static CampaignFragment newInstance() {
        CampaignFragment fragment = new CampaignFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_campaign, container, false);
        ButterKnife.bind(this, rootView);

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        activity = (MainActivity) getActivity();

        // The fetch starts before initView, but its callback is posted to the main thread. It
        // cannot run until onCreateView returns, and by then the layout manager is set.
        initUI();
        initView();

        return rootView;
    }

    public void initUI() {
        getListCampaign();

        // The spinner cycles through these four colours while refreshing.
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe_refresh_layout.setRefreshing(true);
                getListCampaign();
            }
        });
    }

    public void getListCampaign() {
        See.logApi("produk_list", "" + getId());
        swipe_refresh_layout.setRefreshing(true);
        APIInterface api = RestClient.getClient();
        Call<ResponseBody> call = api.listCampaign(DBS.with(getActivity()).getId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                See.log("status code = " + response.code());
                // The spinner stops before parsing, so a failed parse or a non-success status
                // still ends the refresh.
                swipe_refresh_layout.setRefreshing(false);
                if (response.isSuccessful()) {
                    try {
                        String respon = response.body().string();
                        JSONObject jsonObject = new JSONObject(respon);
                        See.log("response: " + respon);
                        int api_status = jsonObject.getInt(Cons.API_STATUS);
                        String api_message = jsonObject.getString(Cons.API_MESSAGE);
                        // A matching status with an empty "data" array leaves the list empty, and
                        // an empty adapter is still attached.
                        if (api_status == Cons.INT_STATUS) {
                            JSONArray jData = jsonObject.getJSONArray("data");
                            // Clearing before addAll replaces the previous results instead of
                            // appending to them. For example, a refresh that returns 3 campaigns
                            // shows exactly 3.
                            campaignLists.clear();

                            List<CampaignList> data = new Gson().fromJson(jData.toString(),
                                    new TypeToken<LinkedList<CampaignList>>() {}.getType());
                            campaignLists.addAll(data);
                            try {
                                // A NullPointerException while attaching the adapter is printed.
                                // The list data stays filled.
                                setRecyclerView(campaignLists);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }

                        } else {
                            See.log("code -> " + api_status);
                            activity.toast(api_message);
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.toast(toast_api_koneksi1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                swipe_refresh_layout.setRefreshing(false);
                activity.toast(toast_api_koneksi2);
            }
        });
    }

    /**
     * Builds a new adapter on each successful fetch instead of updating an existing one.
     * setAdapter already triggers a full redraw, and the notify call follows it.
     */
    private void setRecyclerView(ArrayList<CampaignList> listData) {
        adapter = new CampaignListAdapter(listData, getActivity());
        rv_campaign.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The divider spacing is 8 dp converted to pixels by Dpx. setHasFixedSize(true) tells the
     * RecyclerView that changes to its items do not change its own size.
     */
    public void initView() {
        rv_campaign.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_campaign.addItemDecoration(new RecyclerDivider(Dpx.dpToPx(8)));
        rv_campaign.setHasFixedSize(true);
    }
}
