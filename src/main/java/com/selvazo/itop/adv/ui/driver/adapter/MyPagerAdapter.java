/*
 * PagerAdapter that inflates one statistics card for each StaticList and uses the inflated view
 * itself as the page key. ViewPager calls instantiateItem and destroyItem as pages enter and leave
 * its window. isViewFromObject matches keys to views by identity.
 */
package com.selvazo.itop.adv.ui.driver.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.ui.live.model.StaticList;

import java.util.List;

/**
 * One statistics card a page: icon, title, subtitle, value and unit of each StaticList.
 */
public class MyPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The list is kept by reference; the page count follows its size, and ViewPager must be told
     * of changes through notifyDataSetChanged.
     */
    private final List<StaticList> data;

    public MyPagerAdapter(Context context, List<StaticList> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        StaticList item = data.get(position);
        // Inflated with attachToRoot false, so the parent's layout params are applied, then added
        // by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_statistic, container, false);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_subtitle)).setText(item.getSubtitle());
        ((TextView) view.findViewById(R.id.tv_value)).setText(item.getValue());
        ((TextView) view.findViewById(R.id.tv_unit)).setText(item.getUnit());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
