/*
 * Builds and shows the agreement AlertDialog, titled with the app name. Each button is forwarded
 * to the listener if one is set.
 */
package lib.common.base.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.fuqi.wnl.R;

/** The user agreement: the given text with agree / disagree buttons; it can't be dismissed otherwise. */
public class AgreementDialog {
    private final Activity activity;
    private final String content;
    private final String appName;
    private Listener listener;

    public AgreementDialog(Activity activity, String content, String appName) {
        this.activity = activity;
        this.content = content;
        this.appName = appName;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a new dialog, so calling show twice stacks two dialogs.
     */
    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.agreement_title, appName))
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(R.string.agreement_agree, (dialog, which) -> {
                    if (listener != null) {
                        listener.onAgree();
                    }
                })
                .setNegativeButton(R.string.agreement_disagree, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDisagree();
                    }
                })
                .show();
    }

    public interface Listener {
        void onAgree();

        void onDisagree();
    }
}
