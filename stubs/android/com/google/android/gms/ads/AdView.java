// Stand-in for Google Mobile Ads' AdView (never calls a server): a plain box that says "Ad" once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** Sizes the box to the ad size. */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.getWidth() * density));
        setMinimumHeight(Math.round(adSize.getHeight() * density));
        requestLayout();
    }

    /** Shows the placeholder; nothing is fetched. */
    public void loadAd(AdRequest request) {
        // The request is ignored and nothing checks that a size and unit ID were set, whereas the
        // SDK throws IllegalStateException when either is missing.
        setText("Ad");
    }
}
