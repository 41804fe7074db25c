package lib.wnl.app.ui.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;

import modules.app.core.model.DateInfo;

/** Picks a birthday with the platform's date picker dialog. */
public class BirthdayPicker {
    public OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** Opens the dialog at the given date; a picked date goes to the listener. */
    public void show(Activity activity, Calendar calendar) {
        new DatePickerDialog(activity, (view, year, month, day) -> {
            if (listener != null) {
                listener.onSelect(new DateInfo(year, month + 1, day));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface OnSelectListener {
        void onSelect(DateInfo data);
    }
}
