// Stand-in for the JPush SDK's cn.jpush.android.api.TagAliasCallback (no registry serves the SDK):
// told the result code (0 = set) of an alias/tags call.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
