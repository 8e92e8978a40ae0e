/*
 * Stand-in for TagAliasCallback of the JPush SDK (cn.jpush.android), which no registry here serves: told the
 * outcome of an alias/tags request (0 = done) with the alias and tags that were sent.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
