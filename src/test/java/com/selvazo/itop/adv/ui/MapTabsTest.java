/*
 * Drives the Live and Heatmap tabs end to end against the API server's seed data, reading the
 * map's markers and tile overlays through reflection and tapping its view like a finger. Most
 * tests start with openMain, which logs in, grants the location permission and returns the
 * recreated main screen; tab, picker and map then wait on the looper until fragments, campaigns
 * and the map are ready. Picking a campaign loads its drivers, fills the four statistic cards and
 * draws markers or a heatmap overlay. Other tests check that the pick carries across tabs and is
 * cleared on logout.
 */
package com.selvazo.itop.adv.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.PaintDrawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileProvider;
import com.selvazo.itop.adv.AppTestCase;
import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.helper.textdrawable.TextDrawable;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.ui.auth.LoginActivity;
import com.selvazo.itop.adv.ui.heatmap.HeatmapFragment;
import com.selvazo.itop.adv.ui.live.DetailMarkerActivity;
import com.selvazo.itop.adv.ui.live.LiveFragment;
import com.selvazo.itop.adv.ui.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Live and Heatmap tabs, on the map stand-in, with the location permission granted as the
 * user answers MainActivity's request.
 */
public class MapTabsTest extends AppTestCase {
    /**
     * The cards before any campaign is picked, with every total at 0.
     */
    private static final String ZERO_CARDS = "[Total KM Driven: 0 KM, Est. Total View: 0 views,"
            + " Campaign Period: 0 month(s), Active Driver: 0 /0]";

    @Test
    public void liveTabShowsThePickedCampaignsDriversAndTotals() throws Exception {
        MainActivity main = openMain();
        View live = tab(main, LiveFragment.class);
        Spinner picker = picker(live);
        // The placeholder item comes first, so indexes 1 and 2 below are the seed's two campaigns.
        assertEquals("[-Pilih Campaign-, Kopi Pagi Launch Jakarta, Ramadan Coffee Bundle]", items(picker));
        assertEquals(ZERO_CARDS, cards(live));
        live.findViewById(R.id.btn_profile).performClick();
        // next consumes the profile screen's intent, so the later next call finds the detail
        // screen rather than this one.
        next(main, ProfileActivity.class);

        MapView mapView = live.findViewById(R.id.mapView);
        GoogleMap map = map(mapView);
        // The map's own marker map, held live, so the wait below sees the markers arrive.
        Map<Marker, BitmapDescriptor> markers = field(map, "markers");
        picker.setSelection(1);
        idleUntil(() -> markers.size() == 3);
        // In every expectation here the views are 12.5 times the kilometres, as in 2540 × 12.5 =
        // 31750.
        assertEquals("[Total KM Driven: 2540 KM, Est. Total View: 31750 views, Campaign Period: 4 month(s),"
                + " Active Driver: 2 /10]", cards(live));
        // Sorting by title makes the check independent of the markers map's iteration order.
        Set<String> drivers = new TreeSet<>();
        for (Map.Entry<Marker, BitmapDescriptor> marker : markers.entrySet()) {
            drivers.add(marker.getKey().getTitle() + " " + marker.getKey().getPosition());
            assertEquals(R.drawable.ic_pointer, marker.getValue().getResourceId());
        }
        assertEquals("[Agus Pratama LatLng(-6.2088, 106.8456), Dedi Kurniawan LatLng(-6.2615, 106.781),"
                + " Siti Rahmawati LatLng(-6.1754, 106.8272)]", drivers.toString());

        // The marker's screen pixel, so the tap below lands on it and opens its info window as the
        // map view's only child.
        Point agus = map.getProjection().toScreenLocation(new LatLng(-6.2088, 106.8456));
        tap(mapView, agus.x, agus.y);
        assertEquals(1, mapView.getChildCount());
        View window = mapView.getChildAt(0);
        assertEquals("Agus Pratama\nMPV - B 1234 KZA\nKopi Pagi Launch Jakarta\n1250 KM\n01 Mar 2025 - 31 Jul 2025\n",
                screen(window));
        // Tapping the middle of the info window opens the driver's detail screen.
        tap(mapView, window.getLeft() + window.getWidth() / 2f, window.getTop() + window.getHeight() / 2f);

        DetailMarkerActivity detail = next(main, DetailMarkerActivity.class);
        String shown = screen(detail.getWindow().getDecorView());
        // contains is used because the detail screen shows further texts around this block.
        assertTrue(shown, shown.contains("Agus Pratama\n#1\nMulai\n01 Mar 2025\nSelesai\n31 Jul 2025\nJarak tempuh\n1250 KM\n"
                + "Campaign\nKopi Pagi Launch Jakarta\nKendaraan\nKategori\nCar\nPlat nomor\nB 1234 KZA\nMerek\nToyota\n"
                + "Tipe\nMPV\nTahun\n2019\nWarna\nSilver\n"));
        // Each photo tap opens ImagePreviewActivity with the photo's URL, built on the server's
        // base URL, under Cons.KEY_PHOTO.
        click(detail, R.id.iv_driver);
        assertEquals(server.baseUrl() + "photos/driver1.png", photo(detail));
        click(detail, R.id.iv_vehicleRear);
        assertEquals(server.baseUrl() + "photos/vehicle_back.png", photo(detail));
    }

    @Test
    public void heatmapTabOverlaysThePickedCampaignsDrivers() throws Exception {
        MainActivity main = openMain();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        View heat = tab(main, HeatmapFragment.class);
        // The legend is painted by a shader factory rather than a plain colour.
        assertNotNull(((PaintDrawable) heat.findViewById(R.id.view_legend).getBackground()).getShaderFactory());
        heat.findViewById(R.id.btn_profile).performClick();
        next(main, ProfileActivity.class);

        Spinner picker = picker(heat);
        assertEquals("[-Pilih Campaign-, Kopi Pagi Launch Jakarta, Ramadan Coffee Bundle]", items(picker));
        // The map's own overlay map, held live and watched by the waits below.
        Map<TileOverlay, ?> overlays = field(map(heat.findViewById(R.id.mapView)), "tileOverlays");
        picker.setSelection(1);
        idleUntil(() -> overlays.size() == 1);
        TileOverlay first = overlays.keySet().iterator().next();
        picker.setSelection(2);
        // Switching campaigns removes the first overlay and draws a new one instead of adding a
        // second beside it.
        idleUntil(() -> !overlays.containsKey(first));
        assertEquals(1, overlays.size());
        TileProvider heatmap = overlays.keySet().iterator().next().getTileProvider();
        // The zoom-15 tile at a driver of the second campaign holds heat.
        assertNotEquals(TileProvider.NO_TILE, tile(heatmap, -6.2297, 106.6894));
        assertNotEquals(TileProvider.NO_TILE, tile(heatmap, -6.3021, 106.8951));
        // The first campaign's driver point lies in an empty tile, so only the new campaign's
        // drivers are drawn.
        assertEquals("campaign 101's driver", TileProvider.NO_TILE, tile(heatmap, -6.2088, 106.8456));
    }

    @Test
    public void aTabShownAgainSelectsTheLastPick() throws Exception {
        MainActivity main = openMain();
        View live = pickFirstOnLive(main);
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        View heat = tab(main, HeatmapFragment.class);
        Map<TileOverlay, ?> overlays = field(map(heat.findViewById(R.id.mapView)), "tileOverlays");
        // The heatmap tab draws an overlay although no pick was made on it, carrying over the Live
        // tab's pick.
        idleUntil(() -> overlays.size() == 1);
        Spinner heatPicker = heat.findViewById(R.id.sp_campaign);
        assertEquals("Kopi Pagi Launch Jakarta", heatPicker.getSelectedItem());

        TileOverlay first = overlays.keySet().iterator().next();
        // A pick on the heatmap tab now travels the other way.
        heatPicker.setSelection(2);
        idleUntil(() -> !overlays.containsKey(first));
        pager.setCurrentItem(0);
        // Back on Live, the totals change to the second campaign's without any pick made there.
        idleUntil(() -> cards(live).contains("790 KM"));
        assertEquals("Ramadan Coffee Bundle", ((Spinner) live.findViewById(R.id.sp_campaign)).getSelectedItem());
        // Again 790 × 12.5 = 9875 views.
        assertEquals("[Total KM Driven: 790 KM, Est. Total View: 9875 views, Campaign Period: 2 month(s),"
                + " Active Driver: 1 /4]", cards(live));
    }

    @Test
    public void loggingOutForgetsThePick() throws Exception {
        MainActivity main = openMain();
        pickFirstOnLive(main).findViewById(R.id.btn_profile).performClick();
        ProfileActivity profile = next(main, ProfileActivity.class);
        click(profile, R.id.btn_keluar);
        // Confirms the logout dialog, which opens the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();

        MainActivity again = logIn(next(profile, LoginActivity.class), EMAIL, PASSWORD);
        // The picker is read while the tab is still hidden; the tab is then shown and the looper
        // run, so any restore would happen before the check.
        Spinner heatPicker = picker(tab(again, HeatmapFragment.class));
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        // The placeholder stays selected, so the previous session's pick is gone.
        assertEquals("-Pilih Campaign-", heatPicker.getSelectedItem());
    }

    @Test
    public void aFailedLoadIsToldAndClosesTheLoading() {
        MainActivity main = openMain();
        View live = tab(main, LiveFragment.class);
        Spinner picker = picker(live);
        // With the server down, the campaign request fails.
        server.stop();
        picker.setSelection(1);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.toast_api_koneksi2), ShadowToast.getTextOfLatestToast());
        // The loading dialog shown for the request is closed again.
        assertNoLoading();
        // The cards keep their zero values after the failure.
        assertEquals(ZERO_CARDS, cards(live));
    }

    @Test
    public void withoutLocationTheMapTabsStillShowEveryCampaign() throws Exception {
        // logIn alone, without openMain, so the location permission is never granted.
        MainActivity main = logIn(MITRA_EMAIL, MITRA_PASSWORD);
        View live = tab(main, LiveFragment.class);
        MapView mapView = live.findViewById(R.id.mapView);
        GoogleMap map = map(mapView);
        Map<Marker, BitmapDescriptor> markers = field(map, "markers");
        picker(live).setSelection(1); // November 2025 to February 2026
        // The second advertiser's first campaign has two drivers, and again 3820 × 12.5 = 47750
        // views.
        idleUntil(() -> markers.size() == 2);
        assertEquals("[Total KM Driven: 3820 KM, Est. Total View: 47750 views, Campaign Period: 3 month(s),"
                + " Active Driver: 2 /5]", cards(live));
        // No loading dialog is left open, even without location.
        assertNoLoading();

        LatLng lina = new LatLng(-6.1862, 106.734); // her photos' addresses are empty
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(lina, 12)); // as the user pans there
        Point at = map.getProjection().toScreenLocation(lina);
        tap(mapView, at.x, at.y);
        View window = mapView.getChildAt(0);
        tap(mapView, window.getLeft() + window.getWidth() / 2f, window.getTop() + window.getHeight() / 2f);
        DetailMarkerActivity detail = next(main, DetailMarkerActivity.class);
        // A driver whose photo address is empty gets a TextDrawable instead.
        assertTrue(((ImageView) detail.findViewById(R.id.iv_driver)).getDrawable() instanceof TextDrawable);
        ImageView front = detail.findViewById(R.id.iv_vehicleFront);
        // An empty vehicle photo address falls back to R.drawable.ic_apps_advertiser.
        assertEquals(R.drawable.ic_apps_advertiser, shadowOf(front.getDrawable()).getCreatedFromResId());

        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        View heat = tab(main, HeatmapFragment.class);
        Map<TileOverlay, ?> overlays = field(map(heat.findViewById(R.id.mapView)), "tileOverlays");
        picker(heat).setSelection(1);
        idleUntil(() -> overlays.size() == 1);
        picker(heat).setSelection(2); // a campaign without drivers
        // The earlier overlay is removed and none takes its place.
        idleUntil(overlays::isEmpty);
        assertNoLoading();
    }

    @Test
    public void aMapTabWhoseViewIsRebuiltDrawsOnItsNewMap() throws Exception {
        MainActivity main = openMain();
        View oldLive = tab(main, LiveFragment.class);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // the pager keeps one page beside the shown one; the others lose their views
        pager.setCurrentItem(3, false);
        // Runs the page change so that pages far from item 3 drop their views.
        shadowOf(getMainLooper()).idle();
        // Back at item 1, the Live page at 0 is beside it again and gets a new view.
        pager.setCurrentItem(1, false);
        View heat = tab(main, HeatmapFragment.class);
        View live = tab(main, LiveFragment.class);
        // A fresh view means a fresh MapView, the case this test covers.
        assertNotSame(oldLive, live);

        // Both tabs must draw on the maps of their new views, not on the old ones.
        Map<TileOverlay, ?> overlays = field(map(heat.findViewById(R.id.mapView)), "tileOverlays");
        picker(heat).setSelection(1);
        idleUntil(() -> overlays.size() == 1);
        Map<Marker, BitmapDescriptor> markers = field(map(live.findViewById(R.id.mapView)), "markers");
        picker(live).setSelection(1);
        idleUntil(() -> markers.size() == 3);
    }

    /**
     * Idles first so any pending dismiss runs before the dialogs are checked.
     */
    private static void assertNoLoading() {
        shadowOf(getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("loading left open", dialog.isShowing());
        }
    }

    /**
     * Logs in, then grants the location permission that the main screen asks for, as the user
     * does once that screen has loaded; the main screen is then recreated.
     */
    private static MainActivity openMain() {
        MainActivity asking = logIn();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // The main screen asks for location on its first load.
        assertNotNull("no location permission asked", request);
        // the system's permission dialog, which the user answers below
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(asking).getNextStartedActivity().getAction());
        // Waits for both map tabs to load their campaigns, so the answer comes after the screen
        // has loaded.
        picker(tab(asking, LiveFragment.class));
        picker(tab(asking, HeatmapFragment.class));
        shadowOf(asking.getApplication()).grantPermissions(request.requestedPermissions);
        // A zero-filled result array reads as PERMISSION_GRANTED for every permission, since that
        // constant is 0.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        shadowOf(getMainLooper()).idle();
        // The recreated main screen is the resumed MainActivity other than the one that asked.
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (activity instanceof MainActivity && activity != asking && !activity.isFinishing()) {
                return (MainActivity) activity;
            }
        }
        throw new AssertionError("the main screen was not recreated");
    }

    /** The view of the main screen's tab shown by that fragment. */
    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // Idling lets pending fragment transactions run before the fragments are listed.
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // getView returns null when the fragment's view has been destroyed.
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The tab's campaign picker, once the server's campaigns are in. */
    private static Spinner picker(View tab) {
        Spinner spinner = tab.findViewById(R.id.sp_campaign);
        // A count above 1 means the server's campaigns have joined the placeholder item.
        idleUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        return spinner;
    }

    private static String items(Spinner spinner) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i));
        }
        return items.toString();
    }

    /** Picks "Kopi Pagi Launch Jakarta" on the Live tab and waits for its totals. */
    private static View pickFirstOnLive(MainActivity main) {
        View live = tab(main, LiveFragment.class);
        picker(live).setSelection(1);
        idleUntil(() -> cards(live).contains("2540 KM"));
        return live;
    }

    /** The statistics cards as "title: value unit". */
    private static String cards(View live) {
        ViewPager pager = live.findViewById(R.id.vp_statisic);
        List<String> cards = new ArrayList<>();
        // Only the cards the pager holds as children are read.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View card = pager.getChildAt(i);
            cards.add(text(card, R.id.tv_title) + ": " + text(card, R.id.tv_value) + " " + text(card, R.id.tv_unit));
        }
        return cards.toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String photo(Activity from) {
        // Consumes the started preview's intent and returns its Cons.KEY_PHOTO extra.
        return next(from, ImagePreviewActivity.class).getIntent().getStringExtra(Cons.KEY_PHOTO);
    }

    /** The map a MapView shows, as the view hands it out. */
    private static GoogleMap map(MapView mapView) {
        // A one-element array, because the lambda cannot assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        mapView.getMapAsync(ready -> map[0] = ready);
        idleUntil(() -> map[0] != null);
        return map[0];
    }

    /** What the map stand-in holds and draws: its markers or tile overlays. */
    @SuppressWarnings("unchecked")
    private static <T> T field(GoogleMap map, String name) throws Exception {
        // Reads a private GoogleMap field by name, so a renamed field fails with
        // NoSuchFieldException.
        Field field = GoogleMap.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(map);
    }

    /** A finger's tap at view pixel (x, y). */
    private static void tap(MapView mapView, float x, float y) {
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at one point 50 ms apart make a tap; idling afterwards runs the click
        // handlers.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** The provider's zoom-15 tile holding the point, by Web Mercator tile numbering. */
    private static Object tile(TileProvider provider, double lat, double lng) {
        // At zoom 15 the world is 2^15 = 32768 tiles wide.
        int n = 1 << 15;
        double sin = Math.sin(Math.toRadians(lat));
        // Longitude 106.8456 gives (286.8456 / 360) × 32768 ≈ 26109.3, so x = 26109.
        int x = (int) Math.floor((lng + 180) / 360 * n);
        // y counts from the north edge, so southern latitudes go past n / 2 = 16384; latitude
        // -6.2088 gives about 16950.
        int y = (int) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * n);
        return provider.getTile(x, y, 15);
    }
}
