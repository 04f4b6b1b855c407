/*
 * Non-cancellable dialog that shows progress as a bar whose width follows a percentage. setupView
 * keeps references to the track, the bar, the percent label and a marker image. setProgress then
 * resizes the bar relative to the track's measured width and updates the label. setProgress needs
 * the view set up and laid out, because it reads widths.
 */
package com.rentato.qianbaobusiness.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevo.base.BaseDialog;
import com.welrevo.utils.DisplayUtils;
import com.rentato.qianbaobusiness.R;

public class UPProgressDialog extends BaseDialog
{

    LinearLayout ll_progress_id;
    FrameLayout fl_progress_id;
    TextView tv_progress_number;
    ImageView iv_progress_mark;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.customDialogTheme);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.dialog_layout_updateprogress;
    }

    @Override
    protected void setupView(View view)
    {
        ll_progress_id=(LinearLayout)view.findViewById(R.id.ll_progress_id);
        fl_progress_id=(FrameLayout)view.findViewById(R.id.fl_progress_id);
        tv_progress_number=(TextView)view.findViewById(R.id.tv_progress_number);
        iv_progress_mark=(ImageView)view.findViewById(R.id.iv_progress_mark);
        // Blocking both outside touches and the back key keeps the user from closing the dialog
        // while progress is still running.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setProgress(int progress)
    {
        // Without a context the dialog is not attached and its views may not exist, so the update
        // is skipped.
        if(getContext()==null) {
            return;
        }
        ViewGroup.LayoutParams p=fl_progress_id.getLayoutParams();
        // The math is integer arithmetic: a 300 px track at progress 45 gives 300*45/100 = 135 px,
        // and multiplying first keeps the precision.
        p.width=ll_progress_id.getWidth()*progress/100;
        // A 24 dp floor keeps the bar visible at low progress; at 0 percent it still draws 24 dp
        // wide.
        if(p.width< DisplayUtils.dp2px(24))
        {
            p.width=DisplayUtils.dp2px(24);
        }
        else {
            // hide the mark once the bar would overlap it
            if(iv_progress_mark.getVisibility()==View.VISIBLE &&p.width>ll_progress_id.getWidth()-iv_progress_mark.getWidth()-DisplayUtils.dp2px(8))
            {
                // Once hidden, the mark stays GONE, and nothing here shows it again if progress
                // drops.
                iv_progress_mark.setVisibility(View.GONE);
            }
        }
        tv_progress_number.setText(progress+"%");
        // Changing the LayoutParams width alone does not re-measure the view, so a layout pass is
        // requested.
        fl_progress_id.requestLayout();
    }
}
