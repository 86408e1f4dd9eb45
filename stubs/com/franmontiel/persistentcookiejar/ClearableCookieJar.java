/* Stand-in for PersistentCookieJar's com.franmontiel.persistentcookiejar.ClearableCookieJar (not served by any
   registry): a small working replacement written from the app's calls. */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * An okhttp3 cookie jar that can forget every cookie it holds.
 */
public interface ClearableCookieJar extends CookieJar {

    void clear();
}
