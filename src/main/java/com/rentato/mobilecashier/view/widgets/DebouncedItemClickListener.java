/*
 * An item-click listener that passes a click on to onDebouncedItemClick only when more than 1000
 * ms have passed since the last click it passed on. The timing is kept per instance.
 */
package com.rentato.mobilecashier.view.widgets;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

public abstract class DebouncedItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Starts at 0, so the first click always passes.
     */
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        long clickTime = Calendar.getInstance().getTimeInMillis();
        // 一秒内的重复点击被忽略
        if((clickTime - lastClickTime) > 1000L) {
            // Only clicks that pass update this. Example: clicks at t, t+800 and t+1200: the
            // second is dropped, and the third passes because it is measured from t.
            lastClickTime = clickTime;
            onDebouncedItemClick(adapterView, view, position, id);
        }
    }

    public abstract void onDebouncedItemClick(AdapterView<?> adapterView, View view, int position, long id);
}
