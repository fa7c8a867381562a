/*
 * Shows a loading dialog with an animated image and optional tip text, and returns only a handle
 * that can dismiss it. show creates a LoadingDialog, sets the listener and cancel rules, then
 * shows it. The dialog's onCreate builds the layout and captures the animation,
 * onWindowFocusChanged starts it, and a cancel stops it and notifies the DismissListener.
 */
package com.alverix.home.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alverix.home.R;

public class LoadingDialogs {

    public interface LoadingHandle {
        void dismiss();
    }

    public static LoadingHandle show(Context ctx, LoadingDialogs.DismissListener listener, String tipsContent) {
        final LoadingDialogs.LoadingDialog dialog = new LoadingDialogs.LoadingDialog(ctx, tipsContent);
        dialog.setDismissListener(listener);
        // Touching outside does nothing, but setCancelable(true) still lets the back key cancel
        // the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return new LoadingHandle() {
            @Override
            public void dismiss() {
                dialog.dismiss();
            }
        };
    }

    public static class LoadingDialog extends AlertDialog {
        private AnimationDrawable animation;
        private Context context;
        private LoadingDialogs.DismissListener listener;
        private String message;

        public LoadingDialog(Context context, String message) {
            super(context, R.style.TransparentDialogStyle);
            this.context = context;
            this.message = message;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View layout = LayoutInflater.from(this.context).inflate(R.layout.dialog_loading_custom_layout, null);
            ImageView ivLoading = (ImageView) layout.findViewById(R.id.iv_loading);
            // The animation list is set as the background, so getBackground returns the
            // AnimationDrawable that is started later.
            ivLoading.setBackgroundResource(R.drawable.anim_loading);
            this.animation = (AnimationDrawable) ivLoading.getBackground();
            // The tip view is shown only for non-empty text; show(ctx, null, "") leaves it hidden.
            if (!TextUtils.isEmpty(this.message)) {
                TextView tvTips = (TextView) layout.findViewById(R.id.dialog_loading_custom_tv_tips);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(this.message);
            }

            // Replaces the AlertDialog's own content with the custom layout.
            this.getWindow().setContentView(layout);
            this.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LoadingDialog.this.animation.stop();
                    if (LoadingDialog.this.listener != null) {
                        LoadingDialog.this.listener.onDismiss();
                    }

                }
            });
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            // The animation is null until onCreate has run. Starting here waits until the window
            // has focus, and start is called again each time focus returns.
            if (this.animation != null) {
                this.animation.start();
            }

        }

        public void setDismissListener(LoadingDialogs.DismissListener listener) {
            this.listener = listener;
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
