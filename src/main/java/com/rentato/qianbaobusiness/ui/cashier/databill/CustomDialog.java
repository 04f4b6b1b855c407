/*
 * Builds a themed dialog on the layout dialog_normal_layout. Callers store a title, button texts,
 * listeners and colors, and either a message or a custom view, on CustomDialog.Builder. Nothing is
 * inflated until create(), which turns those fields into a CustomDialog. A button tap calls the
 * matching DialogInterface.OnClickListener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE.
 * A zero title size or color keeps the layout's default, and a null button text hides that button.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.qianbaobusiness.R;

/**
 * The builder's create() uses the theme constructor with R.style.Dialog. The one-argument
 * constructor leaves theme choice to Dialog.
 */
public class CustomDialog extends Dialog{

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Keeps every setting in a plain field until create(). Unset strings and views stay null and
     * unset sizes and colors stay 0, which create() reads as hide or keep the default. Only the
     * resource-id overloads return the builder, so a chain of calls can use only those.
     */
    public static class Builder {
        private String message;
        private String title;
        /**
         * Passed to TextView.setTextSize, so it is in scaled pixels; 0 means the layout's own size
         * is kept.
         */
        private int mTitleSize;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;

        /**
         * Used to resolve string and color resources and to get the LayoutInflater in create().
         */
        private Context context;
        /**
         * Color resource ids, not color values: create() resolves them through
         * ContextCompat.getColor, and 0 leaves the layout's text color.
         */
        private int mPositiveColor;
        private int mNegativeColor;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The resource is looked up right away with this builder's context, not when the
            // dialog is created.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public void setTitle(String title) {
            this.title = title;
        }
        /**
         * Set the Dialog title and its text size
         */
        public void setTitle(String title, int size) {
            this.title = title;
            this.mTitleSize =  size;
        }
        /**
         * Set a custom content view for the Dialog.
         * If a message is set, the contentView is not
         * added to the Dialog...
         */
        public void setContentView(View v) {
            // create() adds this view to the dialog_lin container, so it must not already have a
            // parent, or addView throws. It is ignored when a message is also set.
            this.contentView = v;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public void setPositiveButton(String positiveButtonText,
                                      DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;

        }
        /**
         * Set the positive button text and it's listener  and it's color
         */
        public void setPositiveButton(String positiveButtonText,
                                      DialogInterface.OnClickListener listener,int color) {
            // Delegates text and listener to the two-argument overload and then records the color
            // resource id for create() to resolve.
            setPositiveButton(positiveButtonText,listener);
            this.mPositiveColor = color;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public void setNegativeButton(String negativeButtonText,
                                      DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
        }
        /**
         * Set the negative button text and it's listener and it's color
         */
        public void setNegativeButton(String negativeButtonText,
                                      DialogInterface.OnClickListener listener,int color) {
            // Same pattern as the positive overload: text and listener first, then the color
            // resource id.
            setNegativeButton(negativeButtonText, listener);
            this.mNegativeColor = color;
        }

        /**
         * Create the custom dialog
         */
        public CustomDialog create() {
            // Inflates dialog_normal_layout once and fills it in order: title, positive button,
            // negative button, the dialog_normal view, then the body. Texts, sizes and colors are
            // read now, so later setter calls do not change this dialog. The click wrappers,
            // however, read the listener fields when tapped.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.Dialog);
            View view = inflater.inflate(R.layout.dialog_normal_layout,null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) view.findViewById(R.id.title)).setText(title);
            // A size of 0 means no size was given through setTitle(String, int), so the layout's
            // size stays.
            if(this.mTitleSize != 0) {
                ((TextView) view.findViewById(R.id.title)).setTextSize(this.mTitleSize);
            }
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) view.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                // Without a listener the button still shows its text, but this code attaches no
                // click handler to it. With a listener, nothing here dismisses the dialog, so the
                // listener must call dismiss() if the dialog should close.
                if (positiveButtonClickListener != null) {
                    view.findViewById(R.id.positiveButton)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The builder field is read at tap time, so a later
                                            // setPositiveButton on the same builder changes which
                                            // listener this button calls.
                                            positiveButtonClickListener
                                                    .onClick(dialog,
                                                            DialogInterface.BUTTON_POSITIVE);
                                        }
                                    });
                }
            } else {
                // GONE rather than INVISIBLE, so the missing button takes no space in the layout.
                view.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // Applied whether or not the button was hidden above; the resource id is turned into a
            // color value here.
            if (this.mPositiveColor != 0) {
                ((Button) view.findViewById(R.id.positiveButton))
                        .setTextColor(ContextCompat.getColor(context,this.mPositiveColor));
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) view.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    view.findViewById(R.id.negativeButton)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Mirrors the positive wrapper: the builder field is
                                            // read at tap time and receives BUTTON_NEGATIVE.
                                            negativeButtonClickListener
                                                    .onClick(dialog,
                                                            DialogInterface.BUTTON_NEGATIVE);
                                        }
                                    });
                }
            } else {
                view.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            if (this.mNegativeColor != 0) {
                ((Button) view.findViewById(R.id.negativeButton))
                        .setTextColor(ContextCompat.getColor(context,this.mNegativeColor));
            }
            // When neither button has text, the view with id dialog_normal is hidden as well.
            if(positiveButtonText == null && negativeButtonText == null){
                view.findViewById(R.id.dialog_normal).setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                //信息窗口
                View infoView = inflater.inflate(R.layout.dialog_info,
                        null);
                ((LinearLayout)view.findViewById(R.id.dialog_lin)).addView(infoView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ((TextView) view.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout)view.findViewById(R.id.dialog_lin))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

            }
            // The body now holds either the dialog_info view with the message or the custom view,
            // never both, because a non-null message takes priority. The message text is set only
            // after dialog_info is added, so that findViewById on the outer view can reach its
            // message TextView.
            dialog.setContentView(view);
            return dialog;
        }

    }

}
