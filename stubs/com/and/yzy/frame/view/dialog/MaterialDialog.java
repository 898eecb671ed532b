// Stand-in for the app framework's confirm dialog (not served by any registry), built on
// android.app.AlertDialog.
package com.and.yzy.frame.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Collects a message and a confirm callback, then show builds a fresh AlertDialog on each call
 * with a fixed title and confirm and cancel buttons; dismiss closes only the last one built.
 */
public class MaterialDialog {

    public interface DialogBtnCallBack {
        void dialogBtnOnClick();
    }

    private final Context context;
    private String title = "提示";
    private String message;
    private DialogBtnCallBack confirmCallBack;
    private AlertDialog dialog;

    public MaterialDialog(Context context) {
        this.context = context;
    }

    public MaterialDialog setMDMessage(String message) {
        this.message = message;
        return this;
    }

    /** The confirm button runs the callback, then the dialog closes. */
    public MaterialDialog setMDConfirmBtnClick(DialogBtnCallBack callBack) {
        this.confirmCallBack = callBack;
        return this;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (confirmCallBack != null) {
                            confirmCallBack.dialogBtnOnClick();
                        }
                        d.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
