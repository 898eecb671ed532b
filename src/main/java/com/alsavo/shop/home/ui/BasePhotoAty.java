/*
 * Forwards each activity result to CropHelper after the normal handling, so subclasses implement
 * the CropHandler callbacks instead of overriding onActivityResult.
 */
package com.alsavo.shop.home.ui;

import android.content.Intent;

import com.and.yzy.frame.crop.CropHandler;
import com.and.yzy.frame.crop.CropHelper;

/**
 * 拍照/相册选图的页面：结果交给 CropHelper，由它回调 onPhotoCropped / onCompressed
 */
public abstract class BasePhotoAty extends BaseAty implements CropHandler {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CropHelper.handleResult(this, requestCode, resultCode, data);
    }
}
