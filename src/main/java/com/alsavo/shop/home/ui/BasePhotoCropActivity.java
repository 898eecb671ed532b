/*
 * Does the same result forwarding as BasePhotoAty, but builds on BaseToolbarAty, so the page also
 * gets the toolbar; each activity result goes to CropHelper after the normal handling.
 */
package com.alsavo.shop.home.ui;

import android.content.Intent;

import com.and.yzy.frame.crop.CropHandler;
import com.and.yzy.frame.crop.CropHelper;

/**
 * 带 toolbar 的拍照/相册选图页面：结果交给 CropHelper，由它回调 onPhotoCropped / onCompressed
 */
public abstract class BasePhotoCropActivity extends BaseToolbarAty implements CropHandler {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CropHelper.handleResult(this, requestCode, resultCode, data);
    }
}
