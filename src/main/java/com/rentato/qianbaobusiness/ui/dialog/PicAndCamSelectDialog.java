/*
 * Bottom sheet that lets the user choose between picking an image and using the camera, or cancel.
 * The constructor inflates the layout, registers this dialog as the click listener of all three
 * rows, then stores the caller's callback. The image and camera rows report the choice through
 * onItemSelectClick before dismissing, and cancel only dismisses. A null callback is allowed, in
 * which case nothing is reported.
 */
package com.rentato.qianbaobusiness.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.rentato.qianbaobusiness.R;

public class PicAndCamSelectDialog  extends BottomSheetDialog implements View.OnClickListener{

    View fl_image_select_id;
    View fl_camra_select_id;
    View fl_cancel_select_id;

    onItemSelectClick mOnItemSelectClick;
    public PicAndCamSelectDialog(@NonNull Context context, onItemSelectClick onItemSelectClick) {
        super(context);
        setupView();
        // Storing the callback after setupView works because clicks can only arrive once the
        // dialog is shown.
        mOnItemSelectClick=onItemSelectClick;
    }

    private void setupView()
    {
        setContentView(R.layout.pic_cam_select_layout);
        fl_image_select_id=findViewById(R.id.fl_image_select_id);
        fl_camra_select_id=findViewById(R.id.fl_camra_select_id);
        fl_cancel_select_id=findViewById(R.id.fl_cancel_select_id);
        fl_image_select_id.setOnClickListener(this);
        fl_camra_select_id.setOnClickListener(this);
        fl_cancel_select_id.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Ids other than the three rows fall through with no action.
        switch (view.getId())
        {
            case R.id.fl_image_select_id:
            {
                if(mOnItemSelectClick!=null)
                   mOnItemSelectClick.onImageSelect();
                dismiss();
                break;
            }
            case R.id.fl_camra_select_id:
            {
                if(mOnItemSelectClick!=null)
                    mOnItemSelectClick.onCamaraSelect();
                dismiss();
                break;
            }
            case R.id.fl_cancel_select_id:
            {
                dismiss();
                break;
            }
        }
    }


    /**
     * Implemented by the caller to receive the chosen source; exactly one method runs per
     * selection, and neither runs on cancel.
     */
    public static interface onItemSelectClick{
        void onImageSelect();
        void onCamaraSelect();
    }
}
