/*
 * Robolectric tests for the campaign and driver tabs of MainActivity, run against the test server
 * from AppTestCase. Each test logs in, opens a tab with openTab and waits for the list's item
 * count before reading any row, because the lists fill asynchronously. The account for EMAIL sees
 * two campaigns and five drivers, and the MITRA account sees two of each. The helpers turn a row
 * or a screen into one newline-joined string, so a single assertEquals checks every text. pull
 * fires the swipe-refresh listener and waits until refreshing stops. row idles the main looper
 * first, so pending layout has bound the view holders.
 */
package com.selvazo.itop.adv.ui;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvazo.itop.adv.AppTestCase;
import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.db.DBS;
import com.selvazo.itop.adv.helper.textdrawable.TextDrawable;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.selvazo.itop.adv.ui.campaign.CampaignFragment;
import com.selvazo.itop.adv.ui.campaign.DetCampaignActivity;
import com.selvazo.itop.adv.ui.driver.DetDriverActivity;
import com.selvazo.itop.adv.ui.driver.DriverFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.stream.IntStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTestCase {

    @Test
    public void campaignTabListsCampaignsAndOpensTheirDetail() throws Exception {
        MainActivity main = logIn();
        CampaignFragment tab = openTab(main, R.string.tab_campaign, CampaignFragment.class);
        RecyclerView rv = tab.getView().findViewById(R.id.rv_campaign);
        // count returns -1 while no adapter is set, so this wait ends only once an adapter holding
        // exactly two campaigns is attached.
        idleUntil(() -> count(rv) == 2);
        // Each visible text of the row ends with a newline, in layout order: name, start label and
        // date, end label and date, status.
        assertEquals("Kopi Pagi Launch Jakarta\nMulai\n01 Mar 2025\nSelesai\n31 Jul 2025\nActive\n", screen(row(rv, 0)));
        assertEquals("Ramadan Coffee Bundle\nMulai\n01 Feb 2025\nSelesai\n30 Apr 2025\nInactive\n", screen(row(rv, 1)));
        ImageView photo = row(rv, 0).findViewById(R.id.iv_campaign);
        // Photos load asynchronously, so the drawable is null until the download finishes.
        idleUntil(() -> photo.getDrawable() != null);
        // A refresh replaces the adapter instead of updating it, so assertNotSame shows that a
        // reload happened and the count shows that it brought the same two rows.
        RecyclerView.Adapter<?> shown = rv.getAdapter();
        pull(tab.getView().findViewById(R.id.swipe_refresh_layout));
        assertNotSame(shown, rv.getAdapter());
        assertEquals(2, count(rv));

        row(rv, 0).findViewById(R.id.btn_detCampaign).performClick();
        DetCampaignActivity det = next(main, DetCampaignActivity.class);
        // The detail screen repeats the campaign and adds the company name and the target driver
        // count, 10.
        assertEquals("Kopi Pagi Launch Jakarta\nPT Kopi Nusantara Jaya\n01 Mar 2025\n31 Jul 2025\n10\nActive\n",
                texts(det.getWindow().getDecorView(), R.id.tv_namaCampaign, R.id.tv_subtitleCampaign,
                        R.id.tv_startDate, R.id.tv_endDate, R.id.tv_targetDriver, R.id.tv_status));
        RecyclerView drivers = det.findViewById(R.id.rv_driver);
        idleUntil(() -> count(drivers) == 3);
        assertEquals("Agus Pratama\nSiti Rahmawati\nDedi Kurniawan\n", names(drivers));
        // The loading spinner from BaseActivity is removed once the campaign's drivers have
        // arrived.
        assertFalse(spinning(det));
        // Row 1 of the campaign's driver list opens the detail screen for that driver.
        row(drivers, 1).findViewById(R.id.btn_detDriver).performClick();
        assertEquals("Siti Rahmawati\n", texts(next(det, DetDriverActivity.class).getWindow().getDecorView(), R.id.tv_driver));
        click(det, R.id.iv_campaign);
        // The preview receives the full photo address, the server base URL plus photos/ and the
        // file name, under Cons.KEY_PHOTO.
        assertEquals(photoUrl("campaign101.png"),
                next(det, ImagePreviewActivity.class).getIntent().getStringExtra(Cons.KEY_PHOTO));
        click(det, R.id.btn_back);
        assertTrue(det.isFinishing());
    }

    @Test
    public void driverTabListsSearchesAndOpensDrivers() throws Exception {
        MainActivity main = logIn();
        View view = openTab(main, R.string.tab_driver, DriverFragment.class).getView();
        RecyclerView rv = view.findViewById(R.id.rv_driver);
        idleUntil(() -> count(rv) == 5);
        // A driver row shows the name, the id prefixed with #, the campaign, its period, the
        // distance in KM and the status.
        assertEquals("Agus Pratama\n#1\nKopi Pagi Launch Jakarta\n01 Mar 2025 - 31 Jul 2025\n1250 KM\nActive\n",
                screen(row(rv, 0)));
        RecyclerView.Adapter<?> shown = rv.getAdapter();
        pull(view.findViewById(R.id.swipe_refresh_layout));
        assertNotSame(shown, rv.getAdapter());
        assertEquals(5, count(rv));

        // tap idles the looper, so the search toolbar is already visible when the next assertion
        // runs.
        tap(view.findViewById(R.id.btn_search));
        assertEquals(View.VISIBLE, view.findViewById(R.id.mToolbarSearch).getVisibility());
        // Filtering runs as the text changes; the mixed-case query "sITi" still finds Siti
        // Rahmawati.
        type(view, "sITi");
        assertEquals("Siti Rahmawati\n", names(rv));
        // btn_clearText empties the field but keeps the search toolbar open, and the empty query
        // brings back all five rows.
        tap(view.findViewById(R.id.btn_clearText));
        assertEquals("\n", texts(view, R.id.et_search));
        assertEquals(5, count(rv));
        type(view, "sITi");
        // btn_clear closes the search toolbar and also restores the full list.
        tap(view.findViewById(R.id.btn_clear));
        assertEquals(View.GONE, view.findViewById(R.id.mToolbarSearch).getVisibility());
        assertEquals(5, count(rv));

        // After the filter is cleared, position 1 maps to Siti again, so the click opens her
        // detail screen.
        row(rv, 1).findViewById(R.id.btn_detDriver).performClick();
        assertEquals("Siti Rahmawati\n", texts(next(main, DetDriverActivity.class).getWindow().getDecorView(), R.id.tv_driver));
    }

    @Test
    public void driverDetailShowsDriverVehicleAndPhotos() throws Exception {
        MainActivity main = logIn();
        RecyclerView rv = openTab(main, R.string.tab_driver, DriverFragment.class).getView().findViewById(R.id.rv_driver);
        idleUntil(() -> count(rv) == 5);
        row(rv, 0).findViewById(R.id.btn_detDriver).performClick();
        DetDriverActivity agus = next(main, DetDriverActivity.class);
        assertEquals("Agus Pratama\n#1\n01 Mar 2025\n31 Jul 2025\n1250 KM\nKopi Pagi Launch Jakarta\n"
                        + "Car\nB 1234 KZA\nToyota\nMPV\n2019\nSilver\n",
                texts(agus.getWindow().getDecorView(), R.id.tv_driver, R.id.tv_idDriver, R.id.tv_startDate,
                        R.id.tv_endDate, R.id.tv_km, R.id.tv_campaignName, R.id.tv_vehicleType, R.id.tv_vehiclePlate,
                        R.id.tv_vehicleBrand, R.id.tv_vehicleType2, R.id.tv_vehicleYear, R.id.tv_vehicleColor));
        // The three arrays are index-aligned: the photo view, the progress bar over it, and the
        // file name the server serves for it.
        int[] photos = {R.id.iv_driver, R.id.iv_vehicleFront, R.id.iv_vehicleRear, R.id.iv_vehicleLeft, R.id.iv_vehicleRight};
        int[] spinners = {R.id.pb_profile, R.id.pb_front, R.id.pb_rear, R.id.pb_left, R.id.pb_right};
        String[] files = {"driver1.png", "vehicle_front.png", "vehicle_back.png", "vehicle_left.png", "vehicle_right.png"};
        for (int i = 0; i < photos.length; i++) {
            View spinner = agus.findViewById(spinners[i]);
            // Each spinner goes GONE when its image has loaded; the photo is clicked only after
            // that.
            idleUntil(() -> spinner.getVisibility() == View.GONE);
            click(agus, photos[i]);
            ImagePreviewActivity preview = next(agus, ImagePreviewActivity.class);
            assertEquals(photoUrl(files[i]), preview.getIntent().getStringExtra(Cons.KEY_PHOTO));
            ImageView full = preview.findViewById(R.id.iv_preview);
            // The preview image carries the shared-element transition name "transition".
            assertEquals("transition", full.getTransitionName());
            idleUntil(() -> full.getDrawable() != null);
            preview.onBackPressed();
            assertTrue(preview.isFinishing());
        }

        // Row 2 must be laid out before row() can find its holder, which is asserted non-null.
        rv.scrollToPosition(2);
        row(rv, 2).findViewById(R.id.btn_detDriver).performClick();
        DetDriverActivity dedi = next(main, DetDriverActivity.class); // no photo at all
        // TextDrawable keeps its initials in the private field "text", so the test reads them
        // through reflection.
        Field initials = TextDrawable.class.getDeclaredField("text");
        initials.setAccessible(true);
        assertEquals("DK", initials.get(((ImageView) dedi.findViewById(R.id.iv_driver)).getDrawable()));
        while (shadowOf(dedi).getNextStartedActivity() != null) {
            // forget what is still queued, such as the main screen's location permission request
        }
        // Every spinner is already GONE, because there is nothing to load.
        for (int i = 0; i < photos.length; i++) {
            assertEquals(View.GONE, dedi.findViewById(spinners[i]).getVisibility());
            // Index 0 is the driver photo, which shows initials, so only the vehicle photos are
            // checked for the app icon.
            if (i > 0) {
                ImageView vehicle = dedi.findViewById(photos[i]);
                assertEquals(R.drawable.ic_apps_advertiser, shadowOf(vehicle.getDrawable()).getCreatedFromResId());
            }
            click(dedi, photos[i]);
            // Without a photo address, a click starts no preview.
            assertNull(shadowOf(dedi).getNextStartedActivity());
        }
    }

    @Test
    public void emptyPhotoAddressesShowTheInitialsOrTheAppIcon() throws Exception {
        // This account's data has empty photo addresses for its company and drivers.
        MainActivity main = logIn(MITRA_EMAIL, MITRA_PASSWORD);
        RecyclerView campaigns = openTab(main, R.string.tab_campaign, CampaignFragment.class).getView().findViewById(R.id.rv_campaign);
        idleUntil(() -> count(campaigns) == 2);
        // Row 1 is a future-dated promo with status Inactive.
        assertEquals("Back to School Gadget Promo\nMulai\n01 Jun 2026\nSelesai\n31 Jul 2026\nInactive\n",
                screen(row(campaigns, 1)));
        row(campaigns, 1).findViewById(R.id.btn_detCampaign).performClick();
        DetCampaignActivity promo = next(main, DetCampaignActivity.class);
        // Wait until the loading spinner is removed before reading the detail screen.
        idleUntil(() -> !spinning(promo));
        assertEquals("Back to School Gadget Promo\n", texts(promo.getWindow().getDecorView(), R.id.tv_namaCampaign));
        // The campaign list in MainActivity is still bound, so row 0 can be opened next.
        row(campaigns, 0).findViewById(R.id.btn_detCampaign).performClick();
        RecyclerView drivers = next(main, DetCampaignActivity.class).findViewById(R.id.rv_driver);
        idleUntil(() -> count(drivers) == 2);
        assertEquals("Rudi Setiawan\nLina Marlina\n", names(drivers));

        RecyclerView rv = openTab(main, R.string.tab_driver, DriverFragment.class).getView().findViewById(R.id.rv_driver);
        idleUntil(() -> count(rv) == 2);
        row(rv, 1).findViewById(R.id.btn_detDriver).performClick();
        DetDriverActivity lina = next(main, DetDriverActivity.class);
        Field initials = TextDrawable.class.getDeclaredField("text");
        initials.setAccessible(true);
        assertEquals("LM", initials.get(((ImageView) lina.findViewById(R.id.iv_driver)).getDrawable()));
        for (int photo : new int[]{R.id.iv_vehicleFront, R.id.iv_vehicleRight}) {
            ImageView vehicle = lina.findViewById(photo);
            assertEquals(R.drawable.ic_apps_advertiser, shadowOf(vehicle.getDrawable()).getCreatedFromResId());
        }
        // The profile spinner is hidden even though no photo was requested.
        assertEquals(View.GONE, lina.findViewById(R.id.pb_profile).getVisibility());
    }

    @Test
    public void searchMatchesNameOrPlateIgnoringCase() throws Exception {
        MainActivity main = logIn();
        View view = openTab(main, R.string.tab_driver, DriverFragment.class).getView();
        RecyclerView rv = view.findViewById(R.id.rv_driver);
        idleUntil(() -> count(rv) == 5);
        tap(view.findViewById(R.id.btn_search));
        ImageView clearText = view.findViewById(R.id.btn_clearText);
        // "ra" occurs in both "Pratama" and "Rahmawati", so two rows remain.
        type(view, "ra");
        assertEquals("Agus Pratama\nSiti Rahmawati\n", names(rv));
        // The clear icon is shown while the query is not empty and is removed when it is empty
        // again.
        assertNotNull(clearText.getDrawable());
        type(view, "KURNIAWAN");
        assertEquals("Dedi Kurniawan\n", names(rv));
        // "xyz" is not in any name, so Maya Lestari matches through another field, the plate by
        // the test's name.
        type(view, "xyz");
        assertEquals("Maya Lestari\n", names(rv));
        // A full plate with spaces, typed in lower case, narrows the list to one driver.
        type(view, "b 4567 uvw");
        assertEquals("Yusuf Hidayat\n", names(rv));
        type(view, "");
        assertNull(clearText.getDrawable());
        assertEquals(5, count(rv));
    }

    @Test
    public void initialsAreTheFirstLettersOfTheFirstAndLastWord() {
        assertEquals("DK", BaseActivity.getInitialUser("Dedi Kurniawan"));
        assertEquals("PJ", BaseActivity.getInitialUser("PT Kopi Nusantara Jaya"));
        assertEquals("M", BaseActivity.getInitialUser("maya"));
        assertEquals("A", BaseActivity.getInitialUser("agus "));
        assertEquals("SR", BaseActivity.getInitialUser(" siti rahmawati"));
        assertEquals("", BaseActivity.getInitialUser(""));
    }

    @Test
    public void failedRequestsToastTheServersMessageOrTheConnectionError() throws Exception {
        MainActivity main = logIn();
        CampaignFragment campaigns = openTab(main, R.string.tab_campaign, CampaignFragment.class);
        DriverFragment drivers = fragment(main, DriverFragment.class);
        RecyclerView rv = campaigns.getView().findViewById(R.id.rv_campaign);
        // Both lists must finish their first load; otherwise a toast or a spinner from that load
        // could be mistaken for one from a failing pull.
        idleUntil(() -> count(rv) == 2 && count(drivers.getView().findViewById(R.id.rv_driver)) == 5);

        DBS.with(main).setLogin(99, true); // an account the server no longer knows: api_status 0
        failsWith("No advertiser with id 99", main, campaigns, drivers);
        System.setProperty("api.url", server.baseUrl() + "nothing/"); // HTTP 404
        failsWith(main.getString(R.string.toast_api_koneksi1), main, campaigns, drivers);
        server.stop();
        failsWith(main.getString(R.string.toast_api_koneksi2), main, campaigns, drivers);
        // A failed refresh leaves the two rows loaded earlier in place.
        assertEquals(2, count(rv));
    }

    /** Pulls both lists, then opens the first campaign: each must toast message and stop its spinner. */
    private static void failsWith(String message, MainActivity main, Fragment... tabs) throws Exception {
        // The toasts are reset before every pull, so the latest toast belongs to that pull alone.
        for (Fragment tab : tabs) {
            ShadowToast.reset();
            pull(tab.getView().findViewById(R.id.swipe_refresh_layout));
            assertEquals(message, ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // tabs[0] must be the campaign fragment, because its list is looked up by rv_campaign.
        row(tabs[0].getView().findViewById(R.id.rv_campaign), 0).findViewById(R.id.btn_detCampaign).performClick();
        DetCampaignActivity det = next(main, DetCampaignActivity.class);
        // The detail screen requests data asynchronously, so the toast appears only after the main
        // looper has run.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // On failure the detail screen still removes its loading spinner.
        assertFalse(spinning(det));
    }

    /** Taps the tab with the given title and returns the fragment it shows. */
    private static <T extends Fragment> T openTab(MainActivity main, int title, Class<T> type) {
        // The tab is found by its title text rather than by position, and an AssertionError names
        // any missing title.
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(title).equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tap(tabs.getTabAt(i).view);
                // The fragment may not exist or have a view straight after the tap, so the wait
                // covers both.
                idleUntil(() -> fragment(main, type) != null && fragment(main, type).getView() != null);
                return fragment(main, type);
            }
        }
        throw new AssertionError("no tab " + main.getString(title));
    }

    /**
     * The first attached fragment of the type, or null, which the waits treat as not ready yet.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /** Calls the listener the fragment registered, as a pull does, and waits for the answer. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it
        // directly runs the fragment's refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // The listener must turn refreshing on at once, and the wait then lasts until the answer,
        // success or failure, turns it off.
        assertTrue(layout.isRefreshing());
        idleUntil(() -> !layout.isRefreshing());
    }

    private static void tap(View view) {
        view.performClick();
        // Idling the main looper runs everything the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(View fragment, String query) {
        ((EditText) fragment.findViewById(R.id.et_search)).setText(query);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(RecyclerView rv) {
        // -1 distinguishes "no adapter yet" from an empty adapter, so a wait for 0 or more never
        // passes early.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // The holder is null for positions that are not laid out, such as rows scrolled off
        // screen.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The driver names the list shows, one a line. */
    private static String names(RecyclerView rv) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count(rv); i++) {
            out.append(texts(row(rv, i), R.id.tv_namaDriver));
        }
        return out.toString();
    }

    /** The texts of the given views, one a line. */
    private static String texts(View parent, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // Every text is followed by a newline, so an empty field yields "\n" and a name yields
            // "Siti Rahmawati\n".
            out.append(((TextView) parent.findViewById(id)).getText()).append('\n');
        }
        return out.toString();
    }

    private String photoUrl(String name) {
        return server.baseUrl() + "photos/" + name;
    }

    /** Whether BaseActivity's loading spinner is still over the screen. */
    private static boolean spinning(DetCampaignActivity det) {
        ViewGroup parent = det.findViewById(R.id.view_parent);
        // The spinner counts as shown while any direct child of view_parent is a ProgressBar.
        return IntStream.range(0, parent.getChildCount()).anyMatch(i -> parent.getChildAt(i) instanceof ProgressBar);
    }
}
