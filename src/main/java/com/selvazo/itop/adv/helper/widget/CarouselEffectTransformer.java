/*
 * Page transformer for a ViewPager that shrinks, fades and pulls neighbour pages toward the
 * current one in proportion to their distance from it.
 */
package com.selvazo.itop.adv.helper.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the pages beside the current one, so the statistics cards read as a carousel.
 */
public class CarouselEffectTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;
    /**
     * 20 dp in pixels: the most a neighbour page is shifted.
     */
    private final int maxTranslate;

    public CarouselEffectTransformer(Context context) {
        maxTranslate = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void transformPage(View page, float position) {
        // offset is clamped to 1, so pages further away look like direct neighbours. At position
        // 0.5: scale 0.925, alpha 0.8 and, with density 2, a shift of -20 px.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
        page.setTranslationX(-Math.signum(position) * maxTranslate * offset);
    }
}
