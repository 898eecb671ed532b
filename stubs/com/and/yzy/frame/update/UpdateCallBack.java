// Stand-in for the app framework's update-check callback (not served by any registry).
package com.and.yzy.frame.update;

public interface UpdateCallBack {

    void onError();

    /** The server has a newer version; the argument is its version name. */
    void isUpdate(String versionName);

    void isNoUpdate();
}
