// Stand-in for the app framework's photo crop callback (not served by any registry).
package com.and.yzy.frame.crop;

import android.net.Uri;

public interface CropHandler {

    /** The picked or taken photo, when compression is off. */
    void onPhotoCropped(Uri uri);

    /** The compressed copy of the photo, when compression is on. */
    void onCompressed(Uri uri);

    CropParams getCropParams();
}
