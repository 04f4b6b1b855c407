package com.rentato.qianbaobusiness.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 折线图: 每种颜色一条折线, 触摸时选中最近的点并通过 DataChangeListener 取提示文字, 以气泡显示
 */
public class RouteeFormView extends View {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mColors = new ArrayList<>();
    private final List<List<Units>> mLines = new ArrayList<>();
    private List<List<TextUnit>> mHelpText;
    private DataChangeListener mListener;
    private int mTouchIndex = -1;
    private double mMax;
    private final float mDp;

    public static class Units {
        double value;
        String xLabel;

        public Units(double value, String xLabel) {
            this.value = value;
            this.xLabel = xLabel;
        }
    }

    public static class TextUnit {
        int color;
        String text;

        public TextUnit(int color, String text) {
            this.color = color;
            this.text = text;
        }
    }

    public interface DataChangeListener {
        void dataChanged(int index, int listIndex);
    }

    public RouteeFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDp);
        mAxisPaint.setColor(Color.parseColor("#E5E5E5"));
        mAxisPaint.setStrokeWidth(mDp);
        mTextPaint.setTextSize(11 * mDp);
    }

    /**
     * key 为折线颜色, value 为该线各点
     */
    public void resetData(Map<Integer, List<Units>> data) {
        mColors.clear();
        mLines.clear();
        mMax = 0;
        for (Map.Entry<Integer, List<Units>> e : data.entrySet()) {
            mColors.add(e.getKey());
            mLines.add(e.getValue());
            for (Units u : e.getValue()) {
                mMax = Math.max(mMax, u.value);
            }
        }
        mTouchIndex = -1;
        mHelpText = null;
        invalidate();
    }

    public void setOnHelpDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    public void setHelpText(List<List<TextUnit>> helpText) {
        mHelpText = helpText;
        invalidate();
    }

    private int pointCount() {
        return mLines.isEmpty() ? 0 : mLines.get(0).size();
    }

    private float left() {
        return getPaddingLeft() + 16 * mDp;
    }

    private float bottom() {
        return getHeight() - getPaddingBottom() - 20 * mDp;
    }

    private float x(int i) {
        float right = getWidth() - getPaddingRight() - 16 * mDp;
        return pointCount() < 2 ? left() : left() + (right - left()) * i / (pointCount() - 1);
    }

    private float y(double value) {
        float top = getPaddingTop() + 16 * mDp;
        return mMax <= 0 ? bottom() : (float) (bottom() - (bottom() - top) * value / mMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(left(), bottom(), x(Math.max(pointCount() - 1, 1)), bottom(), mAxisPaint);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < pointCount(); i++) {
            canvas.drawText(mLines.get(0).get(i).xLabel, x(i), bottom() + 15 * mDp, mTextPaint);
        }
        for (int l = 0; l < mLines.size(); l++) {
            List<Units> line = mLines.get(l);
            Path path = new Path();
            for (int i = 0; i < line.size(); i++) {
                if (i == 0) {
                    path.moveTo(x(i), y(line.get(i).value));
                } else {
                    path.lineTo(x(i), y(line.get(i).value));
                }
            }
            mLinePaint.setColor(mColors.get(l));
            canvas.drawPath(path, mLinePaint);
        }
        if (mTouchIndex < 0 || mTouchIndex >= pointCount()) {
            return;
        }
        float px = x(mTouchIndex);
        canvas.drawLine(px, getPaddingTop(), px, bottom(), mAxisPaint);
        for (int l = 0; l < mLines.size(); l++) {
            mLinePaint.setColor(mColors.get(l));
            canvas.drawCircle(px, y(mLines.get(l).get(mTouchIndex).value), 3 * mDp, mLinePaint);
        }
        if (mHelpText == null || mHelpText.isEmpty()) {
            return;
        }
        drawHelp(canvas, px);
    }

    private void drawHelp(Canvas canvas, float px) {
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = 16 * mDp;
        float pad = 8 * mDp;
        float width = 0;
        for (List<TextUnit> row : mHelpText) {
            float w = 0;
            for (TextUnit u : row) {
                w += mTextPaint.measureText(u.text);
            }
            width = Math.max(width, w);
        }
        RectF box = new RectF(0, getPaddingTop(), width + 2 * pad, getPaddingTop() + mHelpText.size() * lineHeight + 2 * pad);
        box.offset(px + box.width() + pad > getWidth() ? px - box.width() - pad : px + pad, 0);
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        bg.setColor(Color.WHITE);
        bg.setShadowLayer(2 * mDp, 0, mDp, Color.parseColor("#33000000"));
        canvas.drawRoundRect(box, 4 * mDp, 4 * mDp, bg);
        float ty = box.top + pad + lineHeight * 0.75f;
        for (List<TextUnit> row : mHelpText) {
            float tx = box.left + pad;
            for (TextUnit u : row) {
                mTextPaint.setColor(u.color);
                canvas.drawText(u.text, tx, ty, mTextPaint);
                tx += mTextPaint.measureText(u.text);
            }
            ty += lineHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pointCount() == 0) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        int index = 0;
        for (int i = 1; i < pointCount(); i++) {
            if (Math.abs(x(i) - event.getX()) < Math.abs(x(index) - event.getX())) {
                index = i;
            }
        }
        int line = 0;
        for (int l = 1; l < mLines.size(); l++) {
            if (Math.abs(y(mLines.get(l).get(index).value) - event.getY()) < Math.abs(y(mLines.get(line).get(index).value) - event.getY())) {
                line = l;
            }
        }
        if (index != mTouchIndex) {
            mTouchIndex = index;
            if (mListener != null) {
                mListener.dataChanged(line, index);
            }
            invalidate();
        }
        return true;
    }
}
