/*
 * Shows a map with a heat layer built from the points of one chosen campaign, fed by two REST
 * calls. onCreateView seeds the campaign lists with a placeholder and calls getSpinnerList with
 * position 0, which fills the spinner from the server. Choosing a real campaign calls
 * getSpinnerList again with that position, and on success it chains into getlistMarker, which
 * replaces the heat overlay on the map delivered to onMapReady. The loading dialog opened by
 * getSpinnerList is closed by whichever call ends the chain, on its success and error paths. The
 * chosen spinner position is stored through DB and reapplied when the fragment becomes visible,
 * and the MapView receives the fragment's lifecycle calls.
 */
package com.selvazo.itop.adv.ui.heatmap;

import android.content.pm.PackageManager;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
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
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.helper.utils.See;
import com.selvazo.itop.adv.helper.widget.Loading;
import com.selvazo.itop.adv.obj.SpinnerPos;
import com.selvazo.itop.adv.service.api.APIInterface;
import com.selvazo.itop.adv.service.api.RestClient;
import com.selvazo.itop.adv.ui.MainActivity;
import com.selvazo.itop.adv.ui.heatmap.model.HeatmapsList;
import com.selvazo.itop.adv.ui.live.model.ListCampaign;
import com.selvazo.itop.adv.ui.profile.ProfileActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.gson.Gson;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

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

public class HeatmapFragment extends Fragment implements OnMapReadyCallback {

    @BindView(R.id.view_parent) RelativeLayout vParent;
    @BindView(R.id.mapView) MapView mapView;
    @BindView(R.id.view_legend) LinearLayout view_legend;
    @BindView(R.id.sp_campaign) Spinner sp_campaign;

    @BindString(R.string.toast_api_loading) String toast_api_loading;
    @BindString(R.string.toast_api_koneksi1) String toast_api_koneksi1;
    @BindString(R.string.toast_api_koneksi2) String toast_api_koneksi2;

    public static HeatmapFragment newInstance() {
        return new HeatmapFragment();
    }

    private MainActivity activity;
    /**
     * nama_campaign and list_IdCampaign are parallel lists: the description at index i belongs to
     * the id at index i, and index 0 holds the placeholder in both, so a spinner position indexes
     * either list directly.
     */
    private List<String> nama_campaign;
    private List<String> list_IdCampaign;
    Loading pLoading;
    /**
     * Left empty and sent as the campaign id of the first request, the one made with position 0 to
     * load the campaign list.
     */
    String id_campaign = "";
    GoogleMap mMap;
    /**
     * Points of the campaign shown now; cleared and refilled on each successful marker response.
     */
    ArrayList<LatLng> locations = new ArrayList<>();
    private HeatmapTileProvider mProvider;
    /**
     * Kept so the next campaign's marker response can remove this overlay before drawing its own.
     */
    private TileOverlay mOverlay;

    /**
     * Camera target at zoom 10, used only when a location permission is granted in onMapReady.
     */
    private LatLng home = new LatLng(-6.2471152, 106.7182659);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_heatmap, container, false);
        // Fills the @BindView and @BindString fields through HeatmapFragment_ViewBinding; it must
        // run before pLoading is shown with toast_api_loading and before initUI touches
        // sp_campaign and view_legend.
        ButterKnife.bind(this, rootView);
        activity = (MainActivity) getActivity();
        pLoading = new Loading(getActivity());

        // Both lists start with only the placeholder; the first successful response replaces them.
        nama_campaign = new ArrayList<>();
        nama_campaign.add("-Pilih Campaign-");
        list_IdCampaign = new ArrayList<>();
        list_IdCampaign.add("-Pilih Campaign-");
        // Position 0 selects the branch that loads the campaign list rather than points.
        getSpinnerList(id_campaign, 0);

        initUI(rootView, savedInstanceState);
        return rootView;
    }

    /**
     * Sends the user id from DBS and id_campaign (which shadows the field) to listSpinner; pos_sp
     * then picks the branch: 0 rebuilds both lists and the spinner, while any other value, after a
     * successful status, fetches that campaign's points through getlistMarker.
     */
    public void getSpinnerList(String id_campaign, int pos_sp) {
        See.logApi("produk_list", "" + getId());
        pLoading.showLoading(toast_api_loading, false);

        APIInterface api = RestClient.getClient();
        Call<ResponseBody> call = api.listSpinner(DBS.with(getActivity()).getId(), id_campaign);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                See.log("status code = " + response.code());
                if(response.isSuccessful()) {
                    try {
                        String respon = response.body().string();
                        JSONObject jsonObject = new JSONObject(respon);

                        See.log("response: " + respon);

                        int api_status = jsonObject.getInt(Cons.API_STATUS);
                        String api_message = jsonObject.getString(Cons.API_MESSAGE);
                        if (api_status == Cons.INT_STATUS) {
                            Log.e("posisi_ spinner", pos_sp+"");
                            // Example: a list_campaign of two items with ids 7 and 9 gives
                            // nama_campaign [placeholder, desc7, desc9] and list_IdCampaign ["0",
                            // "7", "9"]; picking position 2 later sends "9".
                            if (pos_sp == 0){
                                list_IdCampaign.clear();
                                nama_campaign.clear();
                                JSONArray jData = jsonObject.getJSONArray("list_campaign");
                                nama_campaign.add("-Pilih Campaign-");
                                // The placeholder goes back into both lists so their indices stay
                                // equal to spinner positions.
                                list_IdCampaign.add("0");
                                for (int i = 0; i < jData.length(); i++) {
                                    JSONObject itemsJSONObject = jData.getJSONObject(i);
                                    ListCampaign list_campaign = new Gson().fromJson(itemsJSONObject.toString(), ListCampaign.class);

                                    nama_campaign.add(list_campaign.getDescription());
                                    list_IdCampaign.add(String.valueOf(list_campaign.getId()));
                                    // Builds a new adapter over nama_campaign as it stands at this
                                    // point.
                                    initSpinner();
                                }
                                pLoading.dismissDialog();
                            }else {
                                // The dialog is not dismissed here; it stays open until
                                // getlistMarker's callback closes it.
                                getlistMarker(id_campaign);
                            }
                        } else {
                            // The server answered with a status other than Cons.INT_STATUS, so its
                            // own message is shown instead of data.
                            See.log("code -> " + api_status);
                            activity.toast(api_message);
                            pLoading.dismissDialog();
                        }


                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        pLoading.dismissDialog();
                    }
                }else {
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

    public void initSpinner(){
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String> (getActivity(), R.layout.simple_spinner_view, nama_campaign){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent){

                View v;
                // the placeholder entry is hidden in the dropdown
                if (position == 0) {
                    TextView tv = new TextView(getContext());
                    // Zero height together with GONE makes the hidden row take no space in the
                    // dropdown.
                    tv.setHeight(0);
                    tv.setVisibility(View.GONE);
                    v = tv;
                }else{
                    // Passing null rather than convertView keeps the zero-height TextView made for
                    // position 0 from being reused as a real row.
                    v = super.getDropDownView(position, null, parent);
                }
                parent.setVerticalScrollBarEnabled(false);
                return v;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_campaign.setAdapter(dataAdapter);
    }

    /**
     * Requests the points of id_campaign from listMarker, without the user id, and turns each
     * HeatmapsList entry into a LatLng for the heat layer; errors are reported the same way as in
     * getSpinnerList.
     */
    public void getlistMarker(String id_campaign) {
        APIInterface api = RestClient.getClient();
        Call<ResponseBody> call = api.listMarker(id_campaign);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                See.log("status code = " + response.code());
                if(response.isSuccessful()) {
                    try {
                        String respon = response.body().string();
                        JSONObject jsonObject = new JSONObject(respon);

                        See.log("response: " + respon);

                        int api_status = jsonObject.getInt(Cons.API_STATUS);
                        String api_message = jsonObject.getString(Cons.API_MESSAGE);
                        if (api_status == Cons.INT_STATUS) {
                            JSONArray jData = jsonObject.getJSONArray("data");
                            // Old points and the old overlay are dropped before parsing, so a
                            // campaign with no points leaves the map clear instead of still
                            // showing the previous campaign's heat.
                            locations.clear();

                            if (mOverlay != null){
                                mOverlay.remove();
                            }

                            for (int i = 0; i < jData.length(); i++) {
                                JSONObject itemsJSONObject = jData.getJSONObject(i);
                                HeatmapsList heatmaps = new Gson().fromJson(itemsJSONObject.toString(), HeatmapsList.class);
                                locations.add(new LatLng(heatmaps.getLatitude(), heatmaps.getLongitude()));
                            }
                            Log.e("heatmaps_latLng", locations+"");

                            // The builder refuses an empty list: a campaign without points
                            // draws no heat.
                            if (!locations.isEmpty()) {
                                mProvider = new HeatmapTileProvider.Builder().data(locations).build();
                                // The radius is in pixels and sets how far each point's heat
                                // spreads.
                                mProvider.setRadius(20);
                                // mMap is the map stored by onMapReady.
                                mOverlay = mMap.addTileOverlay(new TileOverlayOptions().tileProvider(mProvider));
                            }
                            pLoading.dismissDialog();
                        } else {
                            See.log("code -> " + api_status);
                            activity.toast(api_message);
                            pLoading.dismissDialog();
                        }


                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        pLoading.dismissDialog();
                    }
                }else {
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

    public void initUI(View v, Bundle savedInstanceState) {
        mapView = v.findViewById(R.id.mapView);
        // MapView needs onCreate forwarded before it can deliver a map; getMapAsync then calls
        // onMapReady on this fragment.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        sp_campaign.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing the placeholder does nothing; any other entry loads its points and
                // stores its position.
                if (!nama_campaign.get(position).equals("-Pilih Campaign-")){
                    // The position, at least 1 here, makes getSpinnerList take the marker branch
                    // with the matching id.
                    getSpinnerList(list_IdCampaign.get(position), position);
                    SpinnerPos pos = new SpinnerPos();
                    // The position is saved under the fixed id 1 and read back in
                    // setUserVisibleHint.
                    pos.setId(1);
                    pos.setPos_spinner(position);
                    DB.init().saveObject(pos);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {

            @Override
            public Shader resize(int width, int height) {
                LinearGradient linearGradient = new LinearGradient(0, 0, width, height,
                        new int[]{0xff0b0bbb, 0xff04ff05, 0xfff6fa0b, 0xffef1116},
                        new float[]{0, .4f, .6f, 1}, Shader.TileMode.REPEAT);
                return linearGradient;
            }
        };

        // A PaintDrawable with a RectShape paints the legend as a plain rectangle filled by the
        // shader above.
        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        paint.setShaderFactory(shaderFactory);
        view_legend.setBackground(paint);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && DB.init().isExist(SpinnerPos.class)) {
            try {
                SpinnerPos pos = DB.init().find(SpinnerPos.class);
                sp_campaign.setSelection(pos.getPos_spinner());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.btn_profile)
    public void btn_profile(){
        activity.gotoActivity(ProfileActivity.class);
    }

    /**
     * MapView does not follow the fragment lifecycle by itself; this override and the ones below
     * pass each callback on so the map resumes, pauses, saves state and frees memory together with
     * the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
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
        // Each new map is configured: a recreated view delivers a map of its own.
        if (mMap != googleMap) {
            mMap = googleMap;
            mMap.setBuildingsEnabled(true);
            UiSettings mUiSettings = mMap.getUiSettings();
            mUiSettings.setCompassEnabled(true);
            mUiSettings.setMyLocationButtonEnabled(true);
            mUiSettings.setScrollGesturesEnabled(true);
            mUiSettings.setTiltGesturesEnabled(true);
            mUiSettings.setRotateGesturesEnabled(true);
            mUiSettings.setMapToolbarEnabled(false);
            // 30 pixels of padding on each side keep the map's controls and camera framing away
            // from the edges.
            mMap.setPadding(30, 30, 30, 30);
            // setMyLocationEnabled needs a location permission, so the my-location layer and the
            // move to home only happen when fine or coarse location is granted; otherwise the
            // camera keeps its default position.
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                mMap.setMyLocationEnabled(true);
                mMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(home, 10));
            }
        }
    }
}
