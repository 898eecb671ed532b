// Stand-in for the app framework's login-state holder (not served by any registry). The flag
// lives in the same "userConfig" preferences file the app's UserManger uses.
package com.and.yzy.frame.config;

import com.and.yzy.frame.util.SPUtils;

public class UserInfoManger {

    private static final String FILE = "userConfig";
    private static final String KEY_LOGIN = "isLogin";

    public static boolean isLogin() {
        return (Boolean) new SPUtils(FILE).get(KEY_LOGIN, false);
    }

    public static void setIsLogin(boolean login) {
        new SPUtils(FILE).put(KEY_LOGIN, login);
    }
}
