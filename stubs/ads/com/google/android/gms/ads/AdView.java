// Stand-in for the ad SDK's banner view (the SDK is not served here and ad services are not
// rebuilt): a plain View that takes the layout's attributes and accepts a request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
