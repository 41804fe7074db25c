/*
 * A ViewFlipper with only the context constructor and no behaviour of its own.
 */
package com.dorromex.ad.core.textad.looperview;

import android.content.Context;
import android.widget.ViewFlipper;

/** The flipper of TextLooperView. */
public class SafeViewFlipper extends ViewFlipper {

    public SafeViewFlipper(Context context) {
        super(context);
    }
}
