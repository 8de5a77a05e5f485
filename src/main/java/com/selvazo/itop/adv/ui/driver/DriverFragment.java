/*
 * Shows a pull-to-refresh list of drivers fetched from the API for the stored id, with a search
 * bar that filters the list in place by driver name or plate number. onCreateView binds the views,
 * then initUI starts the first fetch and wires the refresh and search listeners, and initView sets
 * up the RecyclerView. Fetched rows are kept in driverLists, the full list that every filter
 * starts from. The adapter is replaced each time the list is shown or filtered, so handlers must
 * use the field rather than keep an old adapter. The search bar is opened by btn_search and closed
 * by btn_clear.
 */
package com.selvazo.itop.adv.ui.driver;

import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.db.DBS;
import com.selvazo.itop.adv.helper.list.RecyclerDivider;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.helper.utils.Dpx;
import com.selvazo.itop.adv.helper.utils.See;
import com.selvazo.itop.adv.helper.widget.KeyboardUtils;
import com.selvazo.itop.adv.service.api.APIInterface;
import com.selvazo.itop.adv.service.api.RestClient;
import com.selvazo.itop.adv.ui.MainActivity;
import com.selvazo.itop.adv.ui.driver.adapter.DriverListAdapter;
import com.selvazo.itop.adv.ui.driver.model.DriverList;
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

public class DriverFragment extends Fragment {

    /**
     * Connection error texts filled in by the binding class: the first is toasted on a non-success
     * HTTP code, the second when the call fails outright.
     */
    @BindString(R.string.toast_api_koneksi1) String toast_api_koneksi1;
    @BindString(R.string.toast_api_koneksi2) String toast_api_koneksi2;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.rv_driver) RecyclerView rv_driver;
    @BindView(R.id.mToolbarSearch) AppBarLayout mToolbarSearch;
    @BindView(R.id.et_search) EditText et_search;
    @BindView(R.id.btn_clearText) ImageView btn_clearText;

    /**
     * Host activity, used for toasts; the cast in onCreateView requires this fragment to be shown
     * in a MainActivity.
     */
    private MainActivity activity;
    /**
     * Full, unfiltered result of the last successful fetch, cleared and refilled on each success.
     */
    ArrayList<DriverList> driverLists = new ArrayList<>();
    DriverListAdapter adapter;

    public static DriverFragment newInstance() {
        DriverFragment fragment = new DriverFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_driver, container, false);
        // Binding must come before initUI, which uses the bound views right away.
        ButterKnife.bind(this,rootView);
        activity = (MainActivity) getActivity();
        initUI();
        initView();
        return rootView;
    }

    public void initUI(){
        getListDriver();
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimaryDark,R.color.colorPrimary
                ,R.color.colorPrimaryDark,R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe_refresh_layout.setRefreshing(true);
                // A pull reloads from the server; any search text stays in the box, but the
                // reloaded list is shown unfiltered.
                getListDriver();
            }
        });
        et_search.setHint("Cari Driver");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search key hides the keyboard and counts as handled; other actions
                // return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(getActivity(),et_search);
                    handled = true;
                }
                return handled;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Blank text removes the clear icon (resource 0) and shows the full list again.
                if(charSequence.toString().trim().isEmpty()){
                    btn_clearText.setImageResource(0);
                    setRecyclerView(driverLists);
                } else {
                    btn_clearText.setImageResource(R.drawable.ic_clear_grey);
                    // Filtering uses the raw, untrimmed text, so a leading space is part of the
                    // query: " budi" matches only where a space comes before "BUDI".
                    final String text = String.valueOf(charSequence);
                    final List<DriverList> filteredModelList = filter(driverLists, text);
                    // When nothing matches, setFilter is skipped, so the full list that filter has
                    // just installed stays shown.
                    if(filteredModelList.size() > 0){
                        adapter.setFilter(filteredModelList,text);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().trim().isEmpty()){
                }
            }
        });
    }

    public void getListDriver() {
        See.logApi("produk_list",""+getId());
        // Turning the spinner on here covers the first load; every callback path below turns it
        // off again.
        swipe_refresh_layout.setRefreshing(true);
        APIInterface api = RestClient.getClient();
        // The empty first argument and the id read from DBS are passed as they are.
        Call<ResponseBody> call = api.listDriver("", DBS.with(getActivity()).getId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                See.log("status code = " + response.code());
                swipe_refresh_layout.setRefreshing(false);
                if (response.isSuccessful()) {
                    try {
                        // The body stream can be read only once, so respon is kept for both
                        // parsing and the log.
                        String respon = response.body().string();
                        JSONObject jsonObject = new JSONObject(respon);
                        See.log("response" + ": " + respon);
                        int api_status = jsonObject.getInt(Cons.API_STATUS);
                        String api_message = jsonObject.getString(Cons.API_MESSAGE);
                        // Only a status equal to Cons.INT_STATUS counts as success; any other
                        // status toasts the server's message and leaves the current list as it
                        // was.
                        if(api_status == Cons.INT_STATUS){
                            JSONArray jData = jsonObject.getJSONArray("data");
                            //Parsing Data
                            driverLists.clear();
                            // Clearing before addAll replaces the old rows instead of appending,
                            // so repeated refreshes do not duplicate drivers. Gson parses into a
                            // LinkedList, which is then copied into the ArrayList field.
                            Gson gson = new Gson();
                            List<DriverList> data = gson.fromJson(jData.toString(), new TypeToken<LinkedList<DriverList>>() {
                            }.getType());
                            driverLists.addAll(data);
                            try {
                                setRecyclerView(driverLists);
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        } else {
                            See.log("code -> " + api_status);
                            activity.toast(api_message);
                        }
                    } catch (IOException | JSONException e) {
                        // A read or parse error is only logged; the spinner is already off, and
                        // the list keeps its previous rows.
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
     * Each call builds a new adapter over the given list, so the adapter field always refers to
     * what the RecyclerView is showing.
     */
    private void setRecyclerView(ArrayList<DriverList> listData) {
        adapter = new DriverListAdapter(listData,getActivity());
        rv_driver.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void initView(){
        // The layout manager is set right after initUI, in the same main-thread pass, so it is in
        // place before the fetch callback can set an adapter.
        rv_driver.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The 8 dp gap between rows is converted to pixels for the divider.
        rv_driver.addItemDecoration(new RecyclerDivider(Dpx.dpToPx(8)));
        rv_driver.setHasFixedSize(true);
    }

    @OnClick(R.id.btn_search)
    public void btn_search(){
        mToolbarSearch.setVisibility(View.VISIBLE);
        // The 200 ms delay lets the bar become visible before a synthetic tap (down, then up, at
        // 0,0) focuses the search field, which normally brings up the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search.dispatchTouchEvent(MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                et_search.dispatchTouchEvent(MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, 200L);
    }

    @OnClick(R.id.btn_clear)
    public void btn_clear(){
        // Clearing the text fires the watcher, which restores the full list before the bar is
        // hidden.
        this.et_search.setText("");
        // Hides the keyboard if it is shown, and leaves it hidden otherwise.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
        mToolbarSearch.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_clearText)
    public void btn_clearText(){
        // The watcher sees the empty text, clears the icon and restores the list; so does the
        // filter below.
        this.et_search.setText("");
        final List<DriverList> filteredModelList = filter(driverLists, "");
        adapter.setFilter(filteredModelList,"");
    }

    /**
     * Case-insensitive substring match on name or plate. For example, the query "bu" becomes "BU"
     * and keeps "Budi"; the query "12" keeps a driver with plate "B 1234 CD". An empty query
     * matches every driver.
     */
    private ArrayList<DriverList> filter(List<DriverList> models, String query) {
        query = query.toUpperCase();//Always use Upper or Lower, Its not problem.
        final ArrayList<DriverList> filteredModelList = new ArrayList<>();
        for (DriverList model : models) {
            final String by_nama = model.getDriverName().toUpperCase();
            final String by_plat = model.getDriverPlateNumber().toUpperCase();
            if (by_nama.contains(query) || by_plat.contains(query)) {
                filteredModelList.add(model);
            }
        }
        // Before returning, the RecyclerView is reset to a fresh adapter over the full list; the
        // callers then call setFilter on this new adapter to narrow it.
        adapter = new DriverListAdapter(driverLists,getActivity());
        rv_driver.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return filteredModelList;
    }

}
