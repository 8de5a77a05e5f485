/*
 * Entry screen. It checks the stored login, then sets up four tab fragments over a ViewPager and
 * asks for location permission. A missing login sends the user to LoginActivity with the back
 * stack cleared. A granted permission recreates the activity, so the tabs are built again with
 * location access.
 */
package com.selvazo.itop.adv.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.db.DBS;
import com.selvazo.itop.adv.ui.auth.LoginActivity;
import com.selvazo.itop.adv.ui.campaign.CampaignFragment;
import com.selvazo.itop.adv.ui.driver.DriverFragment;
import com.selvazo.itop.adv.ui.heatmap.HeatmapFragment;
import com.selvazo.itop.adv.ui.live.LiveFragment;

/**
 * The launcher: without a login it hands over to LoginActivity, else it shows the four tabs.
 */
public class MainActivity extends BaseActivity {

    /**
     * Request code that ties the permission reply to this request.
     */
    private static final int REQUEST_LOCATION = 1;

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!DBS.with(this).isLogin()) {
            gotoActivitySingle(LoginActivity.class);
            // Returning before setContentView leaves the views unbound, so nothing below runs for
            // a logged-out user.
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // Tab titles come from the adapter's getPageTitle.
        tabs.setupWithViewPager(viewPager);

        // The map tabs show and centre on the location only with a location permission.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked; a denial leaves the screen as it is.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Rebuilds the activity and its fragments.
            recreate();
        }
    }

    /**
     * Four fixed pages; the order of titles must match the cases in getItem.
     */
    class TabAdapter extends FragmentPagerAdapter {
        private final int[] titles = {R.string.tab_live, R.string.tab_heatmap, R.string.tab_campaign, R.string.tab_driver};

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
            // later visits reuse the kept one.
            switch (position) {
                case 0:
                    return LiveFragment.newInstance();
                case 1:
                    return HeatmapFragment.newInstance();
                case 2:
                    return CampaignFragment.newInstance();
                // Position 3, and any other position, gives the driver tab.
                default:
                    return DriverFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }
    }
}
