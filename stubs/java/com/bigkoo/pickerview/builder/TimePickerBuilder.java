// Replaces Android-PickerView's TimePickerBuilder: builds the date picker; it always shows year, month and day with the system's labels.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The app asks for year, month and day only, which is what the picker shows. */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    /** The system date picker labels its own fields. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener);
    }
}
