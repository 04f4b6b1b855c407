/*
 * Shows a list of QR codes, one row per QrBean, each with an image and two actions. The base
 * adapter calls onCreateBaseViewHolder to inflate a row and onBindBaseViewHolder to fill it.
 * Binding loads the image from originalUrl and wires the save and unbind texts to methods on the
 * hosting activity. Because of that cast, the context passed in must be a BindQrCodeActivity, or a
 * click throws ClassCastException.
 */
package com.rentato.qianbaobusiness.ui.qrcode.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrevo.dagger.help.GlideApp;
import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.QrBean;
import com.rentato.qianbaobusiness.ui.qrcode.BindQrCodeActivity;

public class QrAdapter extends BaseRecycleViewAdapter<QrBean> {

    public QrAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getBaseItemViewType(int position) {
        return 0;
    }

    /**
     * Context.getDrawable(int) exists only from API 21, which is why the annotation is here.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, QrBean item) {
        final QrViewHolder qrHolder = (QrViewHolder) holder;
        GlideApp.with(mContext).load(item.originalUrl)
                .fallback(mContext.getDrawable(R.drawable.error_qr))
                .error(mContext.getDrawable(R.drawable.error_qr))
                .into(qrHolder.qr_icon);
        // Save downloads actualUrl, not the displayed originalUrl, and names the file after
        // qrCode; for example, qrCode "A1" becomes "A1.png".
        qrHolder.tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BindQrCodeActivity) mContext).startDownLoad(item.actualUrl, item.qrCode + ".png", item.qrCode);
            }
        });
        // Unbind hands the whole QrBean to the activity rather than a single field.
        qrHolder.tv_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BindQrCodeActivity) mContext).merchantQrcodeRemoveBind(item);
            }
        });

    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's XML layout params without
        // adding the row, since RecyclerView attaches it itself.
        return new QrViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_qr_list, parent, false));
    }

    public class QrViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.qr_icon)
        ImageView qr_icon;
        @BindView(R.id.tv_save)
        TextView tv_save;
        @BindView(R.id.tv_unbind)
        TextView tv_unbind;

        public QrViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView using the matching view binding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

}
