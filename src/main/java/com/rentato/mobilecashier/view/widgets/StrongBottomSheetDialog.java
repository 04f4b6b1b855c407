package com.rentato.mobilecashier.view.widgets;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可设置弹出高度和最大高度的BottomSheetDialog；setPeekHeight、setMaxHeight需在show()之后调用
 */
public class StrongBottomSheetDialog extends BottomSheetDialog {

    public StrongBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /** 弹出高度 */
    public void setPeekHeight(int peekHeight) {
        View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(sheet).setPeekHeight(peekHeight);
    }

    /** 最大高度 */
    public void setMaxHeight(int maxHeight) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
