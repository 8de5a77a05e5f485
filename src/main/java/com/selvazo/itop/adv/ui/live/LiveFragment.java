/*
 * Shows campaign statistics and a clustered map of drivers for one campaign chosen in a spinner.
 * On view creation, getSpinnerList runs with an empty campaign id and position 0, which fills the
 * spinner and a carousel of four zeroed statistic cards. Choosing a real campaign runs the same
 * request with its id and spinner position; the cards then get that campaign's figures, and
 * getlistMarker loads the driver markers into the cluster manager. onMapReady sets up the map
 * asynchronously and creates the cluster manager that getlistMarker needs. The chosen spinner
 * position is saved to DB and restored when the fragment becomes visible, and tapping a marker's
 * info window opens a detail screen.
 */
package com.selvazo.itop.adv.ui.live;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.db.DB;
import com.selvazo.itop.adv.db.DBS;
import com.selvazo.itop.adv.helper.masker.DateTimeMasker;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.helper.utils.See;
import com.selvazo.itop.adv.helper.widget.CarouselEffectTransformer;
import com.selvazo.itop.adv.helper.widget.Loading;
import com.selvazo.itop.adv.obj.SpinnerPos;
import com.selvazo.itop.adv.service.api.APIInterface;
import com.selvazo.itop.adv.service.api.RestClient;
import com.selvazo.itop.adv.ui.MainActivity;
import com.selvazo.itop.adv.ui.driver.adapter.MyPagerAdapter;
import com.selvazo.itop.adv.ui.live.marker.ClusterRenderer;
import com.selvazo.itop.adv.ui.live.model.ListCampaign;
import com.selvazo.itop.adv.ui.live.model.MarkerList;
import com.selvazo.itop.adv.ui.live.model.StaticList;
import com.selvazo.itop.adv.ui.profile.ProfileActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own map-ready callback, registered by getMapAsync in initUI, and as the info-window
 * click listener, registered on the cluster manager in onMapReady.
 */
public class LiveFragment extends Fragment implements OnMapReadyCallback, ClusterManager.OnClusterItemInfoWindowClickListener<MarkerList> {

    @BindView(R.id.vp_statisic)
    ViewPager vp_statisic;
    @BindView(R.id.sp_campaign)
    Spinner sp_campaign;
    @BindView(R.id.view_parent)
    RelativeLayout vParent;
    /**
     * Backing list for the statistic cards; each successful getSpinnerList response clears it,
     * refills it with four entries and hands it to a new pager adapter.
     */
    private List<StaticList> staticLists = new ArrayList<>();
    private MainActivity activity;
    /**
     * Spinner labels, matched index by index with list_IdCampaign so a spinner position maps to a
     * campaign id; entry 0 is the placeholder in both lists.
     */
    private List<String> nama_campaign;
    private List<String> list_IdCampaign;
    /**
     * Empty at creation, so the first request sends an empty campaign id.
     */
    String id_campaign = "";
    /**
     * Shown at the start of getSpinnerList and dismissed on every path that ends either request.
     */
    Loading pLoading;

    @BindString(R.string.toast_api_koneksi1)
    String toast_api_koneksi1;
    @BindString(R.string.toast_api_koneksi2)
    String toast_api_koneksi2;
    @BindString(R.string.toast_api_loading)
    String toast_api_loading;

    public static LiveFragment newInstance(){
        return new LiveFragment();
    }
    @BindView(R.id.mapView) MapView mapView;

    private ClusterManager<MarkerList> mClusterManager;
    /**
     * Camera target, used at zoom 10 only when a location permission is granted.
     */
    private LatLng home = new LatLng(-6.2471152, 106.7182659);
    /**
     * Item of the last tapped marker; the info window adapter reads its texts, so it must be set
     * before showInfoWindow is called.
     */
    private MarkerList clickedClusterItem;
    /**
     * Last map received; onMapReady compares against it so setup is not repeated for the same map.
     */
    GoogleMap mMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live, container, false);
        // Binding must come first, because getSpinnerList below reads the bound string
        // toast_api_loading and the views.
        ButterKnife.bind(this, rootView);
        activity = (MainActivity) getActivity();
        pLoading = new Loading(getActivity());
        nama_campaign = new ArrayList<>();
        // The placeholder goes into both lists so that position 0 lines up before the first
        // response rebuilds them.
        nama_campaign.add("-Pilih Campaign-");
        list_IdCampaign = new ArrayList<>();
        list_IdCampaign.add("-Pilih Campaign-");
        // Position 0 selects the first-load branch: campaign list plus zeroed cards.
        getSpinnerList(id_campaign, 0);
        initUI(rootView, savedInstanceState);
        return rootView;
    }

    /**
     * Rebuilds the pager on each call: it creates a new adapter and removes old page listeners
     * before adding one, so listeners don't pile up across reloads.
     */
    public void initViewPager(List<StaticList> data){
        vp_statisic.setClipChildren(false);
        // A negative margin together with clipChildren off lets neighbouring cards overlap and
        // stay visible at the edges for the carousel effect.
        vp_statisic.setPageMargin(-25);
        vp_statisic.setPageTransformer(false, new CarouselEffectTransformer(getActivity()));
        // Keeps every card alive off screen; with the four cards built by getSpinnerList the limit
        // is 4.
        vp_statisic.setOffscreenPageLimit(data.size());
        MyPagerAdapter adapter = new MyPagerAdapter(getActivity(), data);
        vp_statisic.setAdapter(adapter);
        vp_statisic.clearOnPageChangeListeners();
        vp_statisic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Records the selected page, but nothing else reads it.
            private int index=0;
            @Override
            public void onPageSelected(int position) {
                index = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    /**
     * pos_sp picks the role. 0 loads the campaign list into the spinner and shows zeroed cards.
     * Any other value loads that campaign's statistics and then chains into getlistMarker, which
     * dismisses the loading dialog.
     */
    public void getSpinnerList(String id_campaign, int pos_sp){
        See.logApi("produk_list", "" + getId());
        pLoading.showLoading(toast_api_loading, false);
        APIInterface api = RestClient.getClient();
        // Sends the user id stored in DBS together with the campaign id, which is empty on the
        // first load.
        Call<ResponseBody> call = api.listSpinner(DBS.with(getActivity()).getId(), id_campaign);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                See.log("status code = " + response.code());

                if (response.isSuccessful()) {
                    try {
                        // The body can be read only once, so it is kept as a string for parsing
                        // and logging.
                        String respon = response.body().string();
                        JSONObject jsonObject = new JSONObject(respon);
                        See.log("response: " + respon);

                        int api_status = jsonObject.getInt(Cons.API_STATUS);
                        String api_message = jsonObject.getString(Cons.API_MESSAGE);

                        // Any other status shows the server's message and keeps the current cards.
                        if(api_status == Cons.INT_STATUS){
                            // Cleared before either branch so the four new cards never add to the
                            // previous set.
                            staticLists.clear();
                            if (pos_sp == 0){
                                // first load: fill the campaign spinner and show empty statistics
                                list_IdCampaign.clear();
                                nama_campaign.clear();
                                JSONArray jData = jsonObject.getJSONArray("list_campaign");
                                // Puts the placeholder pair back after clearing; its id becomes
                                // "0", and position 0 still maps to no campaign.
                                nama_campaign.add("-Pilih Campaign-");
                                list_IdCampaign.add("0");
                                // Each list_campaign entry is parsed with Gson; its description
                                // and id go to the same index in the two lists, shifted one up by
                                // the placeholder.
                                for (int i = 0; i < jData.length(); i++) {
                                    JSONObject itemsJSONObject = jData.getJSONObject(i);
                                    ListCampaign listCampaign = new Gson().fromJson(itemsJSONObject.toString(), ListCampaign.class);
                                    nama_campaign.add(listCampaign.getDescription());
                                    list_IdCampaign.add(String.valueOf(listCampaign.getId()));
                                    // Runs inside the loop, so an empty list_campaign leaves the
                                    // spinner with the adapter it already had.
                                    initSpinner();
                                }
                                // Four fixed cards with value "0"; the driver card shows "/0" as
                                // its target.
                                staticLists.add(new StaticList(0, R.drawable.ic_distance, "Total KM Driven","Min 4000KM per week", "0", "KM"));
                                staticLists.add(new StaticList(1, R.drawable.ic_view, "Est. Total View","Estimated by System", "0", "views"));
                                staticLists.add(new StaticList(2, R.drawable.ic_calendar, "Campaign Period","The duration of ads in a metter of months", "0", "month(s)"));
                                staticLists.add(new StaticList(3, R.drawable.ic_active_driver, "Active Driver","Drivers who advertise", "0","/0"));
                                initViewPager(staticLists);
                                pLoading.dismissDialog();
                            }else{
                                // A missing key throws JSONException, which ends in the catch
                                // below with no cards rebuilt and no markers requested.
                                int totalKm = jsonObject.getInt("total_km_driven");
                                int estViews = jsonObject.getInt("total_est_view");
                                String start = jsonObject.getString("campaign_start");
                                String end = jsonObject.getString("campaign_end");
                                // Period is the difference in months, years counted. For example,
                                // March and July give 4, and November to the next February gives 3.
                                int period = (Integer.parseInt(DateTimeMasker.rawSimpleYear(end))-Integer.parseInt(DateTimeMasker.rawSimpleYear(start)))*12
                                        +Integer.parseInt(DateTimeMasker.rawSimpleMonth(end))-Integer.parseInt(DateTimeMasker.rawSimpleMonth(start));
                                // Shown as active over target: 12 active of 30 target gives value
                                // "12" with unit "/30".
                                int total_target_driver = jsonObject.getInt("total_target_driver");
                                int total_driver_active = jsonObject.getInt("total_driver_active");

                                staticLists.add(new StaticList(0, R.drawable.ic_distance, "Total KM Driven","Min 4000KM per week", String.valueOf(totalKm), "KM"));
                                staticLists.add(new StaticList(1, R.drawable.ic_view, "Est. Total View","Estimated by System", String.valueOf(estViews), "views"));
                                staticLists.add(new StaticList(2, R.drawable.ic_calendar, "Campaign Period","The duration of ads in a metter of months", String.valueOf(period), "month(s)"));
                                staticLists.add(new StaticList(3, R.drawable.ic_active_driver, "Active Driver","Drivers who advertise", String.valueOf(total_driver_active),"/" + total_target_driver));
                                initViewPager(staticLists);
                                // Markers are requested only after the cards are built, and this
                                // depends on onMapReady having created mClusterManager.
                                getlistMarker(id_campaign);
                            }
                        }else {
                            See.log("code -> " + api_status);
                            activity.toast(api_message);
                            pLoading.dismissDialog();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        pLoading.dismissDialog();
                    }
                } else {
                    // The server answered with a non-2xx HTTP code.
                    pLoading.dismissDialog();
                    activity.toast(toast_api_koneksi1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The request did not complete, for example because there was no network.
                activity.toast(toast_api_koneksi2);
                pLoading.dismissDialog();
            }
        });
    }

    /**
     * Sets a new adapter over nama_campaign whose dropdown hides row 0, while the closed spinner
     * can still show the placeholder as the selected text.
     */
    public void initSpinner(){
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_view, nama_campaign)
        {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View v;
                // hide the placeholder entry in the dropdown
                if (position == 0)
                {
                    // A new zero-height, GONE view means row 0 takes no space in the dropdown.
                    TextView tv = new TextView(getContext());
                    tv.setHeight(0);
                    tv.setVisibility(View.GONE);
                    v = tv;
                }
                else
                {
                    // Passing null instead of convertView keeps the hidden row-0 view from being
                    // recycled into a real row.
                    v = super.getDropDownView(position, null, parent);
                }

                parent.setVerticalScrollBarEnabled(false);
                return v;
            }
        };
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_campaign.setAdapter(adapter);
    }

    /**
     * Needs mClusterManager, which onMapReady creates. Replaces all clustered items with the
     * response.
     */
    public void getlistMarker(String id_campaign){
        APIInterface api = RestClient.getClient();
        Call<ResponseBody> call = api.listMarker(id_campaign);
        call.enqueue(new Callback<ResponseBody>() {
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

                        if(api_status == Cons.INT_STATUS){
                            JSONArray jData = jsonObject.getJSONArray("data");
                            // Cleared first, so switching campaigns drops the previous campaign's
                            // drivers.
                            mClusterManager.clearItems();
                            for (int i = 0; i < jData.length(); i++) {
                                JSONObject itemsJSONObject = jData.getJSONObject(i);
                                MarkerList markerList = new Gson().fromJson(itemsJSONObject.toString(), MarkerList.class);
                                // The parsed item is serialized back to JSON and stored on the
                                // display item; onClusterItemInfoWindowClick passes it on as the
                                // detail data.
                                String dataDriver = new Gson().toJson(markerList);
                                // Builds the shown texts: the vehicle as "type - plate", the
                                // distance with " KM" appended, and the period as two
                                // DateTimeMasker dates joined by " - ".
                                mClusterManager.addItem(new MarkerList(markerList.getLatitude(),
                                        markerList.getLongitude(),
                                        markerList.getDriverName(),
                                        markerList.getDriverVehicleType() +" - "+markerList.getDriverPlateNumber() ,
                                        markerList.getCampaignDescription(),
                                        markerList.getKmDriven() + " KM",
                                        DateTimeMasker.rawSimpleDate(markerList.getStartAt()) + " - " + DateTimeMasker.rawSimpleDate(markerList.getEndAt()),
                                        dataDriver, BitmapDescriptorFactory.fromResource(R.drawable.ic_pointer)));
                            }
                            // The markers on the map change only after cluster() runs on the new
                            // items.
                            mClusterManager.cluster();
                            // Closes the dialog that getSpinnerList left open for this chain.
                            pLoading.dismissDialog();

                        }else {
                            See.log("code -> " + api_status);
                            activity.toast(api_message);
                            pLoading.dismissDialog();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        pLoading.dismissDialog();
                    }
                } else {
                    pLoading.dismissDialog();
                    activity.toast(toast_api_koneksi1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                activity.toast(toast_api_koneksi2);
                pLoading.dismissDialog();
            }
        });
    }

    public void initUI(View rootView, Bundle savedInstanceState){
        mapView = rootView.findViewById(R.id.mapView);
        // MapView needs onCreate forwarded before getMapAsync and the other lifecycle calls.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        sp_campaign.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder is ignored, so choosing row 0 sends no request and saves
                // nothing.
                if(!nama_campaign.get(position).equals("-Pilih Campaign-")) {
                    // The position doubles as pos_sp, so a real campaign always takes the
                    // statistics branch.
                    getSpinnerList(list_IdCampaign.get(position), position);
                    SpinnerPos pos = new SpinnerPos();
                    // Saved with id 1 so that setUserVisibleHint can find and restore the
                    // position.
                    pos.setId(1);
                    pos.setPos_spinner(position);
                    DB.init().saveObject(pos);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (DB.init().isExist(SpinnerPos.class)) {
                try {
                    SpinnerPos pos = DB.init().find(SpinnerPos.class);
                    sp_campaign.setSelection(pos.getPos_spinner());
                } catch (Exception e) { e.printStackTrace(); }
            }
        }
    }

    @OnClick(R.id.btn_profile)
    public void btn_profile(){
        activity.gotoActivity(ProfileActivity.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView does not follow the fragment lifecycle on its own, so this and the overrides
        // below forward each matching event to it.
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the fragment's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Setup runs for each new map: a recreated view delivers a map of its own.
        if(mMap != googleMap){
            mMap = googleMap;
            mMap.setBuildingsEnabled(true);

            UiSettings mUiSettings = mMap.getUiSettings();

            mUiSettings.setCompassEnabled(true);
            mUiSettings.setMyLocationButtonEnabled(true);
            mUiSettings.setScrollGesturesEnabled(true);
            mUiSettings.setTiltGesturesEnabled(true);
            mUiSettings.setRotateGesturesEnabled(true);
            mUiSettings.setMapToolbarEnabled(false);
            // Keeps map content and controls 30 px away from each edge.
            mMap.setPadding(30, 30, 30, 30);
            // setMyLocationEnabled needs fine or coarse location permission. Without either, the
            // camera move is skipped as well; the cluster manager is set up either way.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)  == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(home, 10));
            }

            // Created only here; a getlistMarker response before this point would find no cluster
            // manager.
            mClusterManager = new ClusterManager<>(getActivity(), googleMap);
            ClusterRenderer renderer = new ClusterRenderer(getActivity(), mMap, mClusterManager);
            mClusterManager.setRenderer(renderer);

            // Routing these map events through the cluster manager lets camera idle re-cluster the
            // items and lets marker taps and info windows reach its item listeners.
            googleMap.setOnCameraIdleListener(mClusterManager);
            googleMap.setOnMarkerClickListener(mClusterManager);
            googleMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());
            googleMap.setOnInfoWindowClickListener(mClusterManager);
            mClusterManager.setOnClusterItemInfoWindowClickListener(this);
            mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MarkerList>() {
                @Override
                public boolean onClusterItemClick(MarkerList markerList) {
                    // Stored first because showInfoWindow below builds the window from
                    // clickedClusterItem.
                    clickedClusterItem = markerList;
                    for(Marker marker : mClusterManager.getMarkerCollection().getMarkers()){
                        // Matches markers by exact coordinate equality, so every marker at that
                        // same position opens its window and moves the camera.
                        if ((marker.getPosition().latitude == markerList.getPosition().latitude) && (marker.getPosition().longitude == markerList.getPosition().longitude)) {
                            marker.showInfoWindow();
                            // shift the camera so the info window fits above the marker
                            Point mappoint = mMap.getProjection().toScreenLocation(marker.getPosition());
                            // Aims the camera 150 px above the marker on screen, so the marker
                            // ends up lower and its window has room.
                            mappoint.set(mappoint.x, mappoint.y - 150);
                            mMap.animateCamera(CameraUpdateFactory.newLatLng(mMap.getProjection().fromScreenLocation(mappoint)));
                        }
                    }

                    // True consumes the tap, so the map's default centering and info window do not
                    // also run.
                    return true;
                }
            });
            // Uses the custom window for single-item markers only.
            mClusterManager.getMarkerCollection().setOnInfoWindowAdapter(new MyCustomAdapterForItems());
        }
    }

    @Override
    public void onClusterItemInfoWindowClick(MarkerList myItem) {
        Intent i = new Intent(getActivity(), DetailMarkerActivity.class);
        i.putExtra("detail_marker", myItem.getDetDriver());
        startActivity(i);
    }

    /**
     * Builds the info window for single markers from clickedClusterItem rather than from the
     * marker passed in.
     */
    public class MyCustomAdapterForItems implements GoogleMap.InfoWindowAdapter {

        private final View myContentsView;

        MyCustomAdapterForItems() {
            // Inflated once; each getInfoWindow call rewrites the texts of this same view.
            myContentsView = getLayoutInflater().inflate(R.layout.adapter_custom_info_view, null, true);
        }

        @Override
        public View getInfoWindow(final Marker marker) {
            final TextView tv_driver = myContentsView.findViewById(R.id.tv_driver);
            final TextView tv_vehicle = myContentsView.findViewById(R.id.tv_vehicle);
            final TextView tv_ads = myContentsView.findViewById(R.id.tv_ads);
            final TextView tv_km = myContentsView.findViewById(R.id.tv_km);
            final TextView tv_period = myContentsView.findViewById(R.id.tv_period);
            tv_driver.setText(clickedClusterItem.getTitle());
            tv_vehicle.setText(clickedClusterItem.getVehicle());
            tv_ads.setText(clickedClusterItem.getAds());
            tv_km.setText(clickedClusterItem.getKm_marker());
            tv_period.setText(clickedClusterItem.getPeriod());
            return myContentsView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Never used, since getInfoWindow always returns a view.
            return null;
        }
    }
}
