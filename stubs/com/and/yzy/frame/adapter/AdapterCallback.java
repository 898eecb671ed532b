// Stand-in for the app framework's adapter-to-screen callback (not served by any registry).
package com.and.yzy.frame.adapter;

import android.os.Bundle;

public interface AdapterCallback {

    void adapterstartActivity(Class<?> className, Bundle options);

    void adapterstartActivityForResult(Class<?> className, Bundle options, int requestCode);

    /** An action in a row: data is what the adapter passes (the row position), what its code. */
    void adapterInfotoActiity(Object data, int what);
}
