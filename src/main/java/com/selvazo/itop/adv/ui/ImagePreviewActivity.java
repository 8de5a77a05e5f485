/*
 * Loads the image URL from the starting intent's Cons.KEY_PHOTO extra into a single ImageView with
 * Picasso.
 */
package com.selvazo.itop.adv.ui;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvazo.itop.adv.R;
import com.selvazo.itop.adv.helper.utils.Cons;
import com.squareup.picasso.Picasso;

/**
 * Shows the photo named by Cons.KEY_PHOTO full size; back closes it.
 */
public class ImagePreviewActivity extends BaseActivity {

    @BindView(R.id.iv_preview)
    ImageView iv_preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Must follow setContentView, because binding looks up iv_preview in the inflated layout.
        ButterKnife.bind(this);
        Picasso.get().load(getIntent().getStringExtra(Cons.KEY_PHOTO)).into(iv_preview);
    }
}
