// Stand-in for the app framework's bottom sheet dialog (not served by any registry): a Dialog at
// the bottom of the screen showing the view it is given.
package com.and.yzy.frame.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * A title-less Dialog around a vertical layout: setFB_AddCustomView swaps in one child view, and
 * show pins the window full-width to the bottom first.
 */
public class FormBotomDialogBuilder {

    private final Dialog dialog;
    private final LinearLayout container;

    public FormBotomDialogBuilder(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        dialog.setContentView(container);
        dialog.setCanceledOnTouchOutside(true);
    }

    public FormBotomDialogBuilder setFB_AddCustomView(View view) {
        container.removeAllViews();
        container.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
