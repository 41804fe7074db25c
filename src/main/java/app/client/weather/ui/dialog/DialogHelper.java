/*
 * Builds a single-button AlertDialog from a title, a message and a button text set through chained
 * setters. build only creates the dialog, and the caller shows it. Any setter that is not called
 * leaves its value null when it reaches AlertDialog.Builder.
 */
package app.client.weather.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** One-button message dialogs. */
public class DialogHelper {

    /**
     * A builder can be reused: each build call makes a new dialog from the current values.
     */
    public static class Builder {
        private String title;
        private String content;
        private String buttonText;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /** The dialog; its button closes it. */
        public Dialog build(Activity activity) {
            return new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(buttonText, null)
                    .create();
        }
    }
}
