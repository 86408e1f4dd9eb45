/* Stand-in for TimeSelector's org.feezu.liuli.timeselector.Utils.TextUtil (not served by any registry): a small
   working replacement written from the app's calls. */
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {

    /** True for null, "" and text of spaces only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
