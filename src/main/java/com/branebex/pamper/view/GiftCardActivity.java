/*
 * Shows the gift card image and passes its touch events to a GiftCardTouchListener built on this
 * activity.
 */
package com.branebex.pamper.view;

import android.os.Bundle;
import android.widget.ImageView;

import com.branebex.pamper.R;

/**
 * The gift card screen.
 */

public class GiftCardActivity extends android.support.v7.app.AppCompatActivity {
    private ImageView giftCardImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);

        giftCardImage = (ImageView) findViewById(R.id.ivGiftCard);
        giftCardImage.setOnTouchListener(new GiftCardTouchListener(this));
    }
}
