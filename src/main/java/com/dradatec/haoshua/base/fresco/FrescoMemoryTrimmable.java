/*
 * Trim registry handed to Fresco. Fresco registers its trimmable caches here. When Android reports
 * low memory, every registered trimmable is trimmed, with a trim type chosen by whether the app
 * process is showing. Configuration changes are ignored.
 */
package com.dradatec.haoshua.base.fresco;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.dradatec.haoshua.base.GlobalContext;

import java.util.HashSet;
import java.util.Set;

class FrescoMemoryTrimmable implements MemoryTrimmableRegistry, ComponentCallbacks {
    /**
     * Guards the set, since registration and trimming can come from different threads.
     */
    private final Object                 lock             = new Object();
    /**
     * A set, so registering the same trimmable twice keeps one entry and it is trimmed once.
     */
    private final Set<MemoryTrimmable>   memoryTrimmables = new HashSet<>();

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable memoryTrimmable) {
        synchronized (lock) {
            memoryTrimmables.add(memoryTrimmable);
        }
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        synchronized (lock) {
            memoryTrimmables.remove(trimmable);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        Context appContext = GlobalContext.getAppContext();
        // If Processes.isProcessShowing returns true for the package, the foreground low-memory
        // type is used; otherwise the background one.
        final boolean isProcessShowing = Processes.isProcessShowing(appContext, appContext.getPackageName());
        MemoryTrimType memoryTrimType =
                isProcessShowing ? MemoryTrimType.OnSystemLowMemoryWhileAppInForeground:
                                   MemoryTrimType.OnSystemLowMemoryWhileAppInBackground;
        // Iterating under the lock stops register and unregister from changing the set mid-loop,
        // which would throw ConcurrentModificationException.
        synchronized (lock) {
            for (MemoryTrimmable trimmable : memoryTrimmables) {
                trimmable.trim(memoryTrimType);
            }
        }
    }

}
