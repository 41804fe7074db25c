package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Not an SDK class: the shared part of the ad-SDK stand-ins (Baidu, GDT, CSJ, GroMore, Kuaishou).
 * It holds the fill rule (a load fills only after the SDK's init and with a numeric placement
 * id), the plain placeholder ad view (a coloured box with the word "AD" and, where the real ad
 * has one, a close control "×"), the dialog that shows interstitials, and main-thread posting.
 */
public final class AdPlaceholder {

    /** Error code reported when a load comes before the SDK's init. */
    public static final int NOT_INITIALIZED = 40001;
    /** Error code reported for an empty or non-numeric placement id. */
    public static final int INVALID_PLACE_ID = 40002;

    /** How long a splash ad (or a full-screen video) runs before it ends by itself. */
    public static final long COUNTDOWN_MILLIS = 3000;

    private AdPlaceholder() {
    }

    /**
     * @return 0 when a load may fill, else {@link #NOT_INITIALIZED} or {@link #INVALID_PLACE_ID}
     */
    public static int check(boolean initialized, String placeId) {
        if (!initialized) {
            return NOT_INITIALIZED;
        }
        if (TextUtils.isEmpty(placeId) || !TextUtils.isDigitsOnly(placeId)) {
            return INVALID_PLACE_ID;
        }
        return 0;
    }

    /** @return 0 when a load with a numeric position id may fill, else the error code */
    public static int check(boolean initialized, long posId) {
        return check(initialized, posId > 0 ? String.valueOf(posId) : "");
    }

    public static String message(int code) {
        return code == NOT_INITIALIZED ? "SDK未初始化" : "广告位ID无效";
    }

    /** A handler on the main looper: callbacks are delivered later, as an async SDK would. */
    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable runnable) {
        mainHandler().post(runnable);
    }

    /**
     * The placeholder ad view.
     *
     * @param fullScreen match the parent's size; otherwise full width and at least 120dp high
     * @param onClick    tapping the box, or null for a box that leaves taps to its parent
     * @param onClose    tapping the "×" control, or null for no close control
     */
    public static FrameLayout create(Context context, int color, boolean fullScreen,
                                     View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(color);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        box.setMinimumHeight(dp(context, 120));

        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        box.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (onClick != null) {
            box.setOnClickListener(onClick);
        }
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.WHITE);
            close.setTextSize(20);
            int padding = dp(context, 8);
            close.setPadding(padding, 0, padding, 0);
            close.setOnClickListener(onClose);
            box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /** Shows an interstitial or full-screen ad view in a dialog that only its own close ends. */
    public static Dialog showDialog(Activity activity, View content) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        return dialog;
    }

    /** Removes a placeholder from the container it was added to, if any. */
    public static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
