/* Stand-in for Luban's top.zibin.luban.OnCompressListener (not served by any registry): a small working
   replacement written from the app's calls. */
package top.zibin.luban;

import java.io.File;

/**
 * Told, on the main thread, when a compression starts, and then its result file or its error.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
