/*
 * Lays out a 4×3 numeric keypad on top of KeyBoard: digits 1–9 fill the first three rows, and the
 * last row holds an X key, 0 and a delete key. buildLayout creates the keys and stores them in
 * keyViews by index, then buildKeys labels them. The two must run in that order, as KeyBoard's
 * constructor calls them.
 */
package com.rentato.mobilecashier.view.widgets.keyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入数字键盘
 */
public class InputNumberKeyBoard extends KeyBoard {


    public InputNumberKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构建按钮
     */
    @Override
    protected void buildKeys() {
        // last numbers the digit keys: indices 0–8 get 1–9. Index 9 is the X key and does not
        // advance it. Index 10 gets 10 % 10, which is 0.
        int last = 1;
        for (int i = 0; i < keyViews.length; i++) {
            View v = keyViews[i];

            if (v == null) continue;

            switch (v.getId()) {
                case 16773125:           //X键

                    setXTextView((TextView) v);

                    break;

                case 16773122:            //删除按钮：

                    setDeleteTextView((TextView) v);

                    break;

                case 16773121:           //确认

                    setConfirmTextView((TextView) v);

                    // 继续按数字键设置文字

                default:                       //数字0-9
                    // Index 11 is the delete key's slot; this guard keeps it from getting digit
                    // text.
                    if (i == 11) {
                        break;
                    }
                    setKeyText((TextView) v, (last++ % 10) + "");

                    break;

            }
        }
    }


    /**
     * 构建键盘布局
     */
    @Override
    protected void buildLayout() {

        int rowCount = getRowCounts();

        int columnCount = getColumnCounts();

        // Each row has weight 1 against a sum of rowCount, so the rows share the height equally.
        setWeightSum(rowCount);

        for (int row = 0; row < rowCount; row++) {

            LinearLayout rowLayout = new LinearLayout(getContext());

            LinearLayout.LayoutParams rowLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rowLayoutParam.weight = 1;
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setLayoutParams(rowLayoutParam);

            rowLayout.setWeightSum(columnCount);

            for (int column = 0; column < columnCount; column++) {

                int index = row * columnCount + column;
                int id;
                // Slots 9 and 11 get the X and delete ids, which KeyBoard.onClick and
                // setKeyPressed switch on; every other slot uses its index as its id.
                if (index == 9) {
                    id = 16773125;
                } else if (index == 11) {

                    id = 16773122;
                } else if (index == 12) {
                    return;
                } else {
                    id = index;
                }

                View key = createKey(id);
                keyViews[index] = key;
                rowLayout.addView(key);


            }
            addView(rowLayout);

        }

    }

}
