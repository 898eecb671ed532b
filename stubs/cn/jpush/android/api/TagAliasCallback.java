// Stand-in for the push SDK's alias/tag result callback (plain stand-in; the push service is
// outside this program).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
