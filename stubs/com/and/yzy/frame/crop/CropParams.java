// Stand-in for the app framework's photo crop settings (not served by any registry). uri is the
// file in the app's cache dir that the camera, gallery or crop writes to.
package com.and.yzy.frame.crop;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class CropParams {

    public static final String CROP_FILE_NAME = "crop_cache_file.jpg";

    private static int counter;

    public final Context context;
    public Uri uri;
    /** Ask the gallery to crop the picked picture. */
    public boolean enable;
    /** Deliver a compressed copy through onCompressed instead of the photo itself. */
    public boolean compress;
    public int outputX;
    public int outputY;

    public CropParams(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        uri = Uri.fromFile(new File(cacheDir(this.context), CROP_FILE_NAME));
    }

    /** Points uri at a new file, so an earlier photo is not overwritten. */
    public void refreshUri() {
        String name = "crop_cache_file_" + System.currentTimeMillis() + "_" + (++counter) + ".jpg";
        uri = Uri.fromFile(new File(cacheDir(context), name));
    }

    static File cacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }
}
