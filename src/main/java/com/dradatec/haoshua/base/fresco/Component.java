/*
 * Lifecycle hooks for app-wide modules. They cover application create and attach, login and
 * logout, foreground and background switches, and the start permission grant. The
 * ComponentCallbacks2 memory and configuration callbacks are included too. Every method has an
 * empty default, so an implementer overrides only the events it needs.
 */
package com.dradatec.haoshua.base.fresco;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public interface Component extends ComponentCallbacks2 {
    /*************
     * Initializing work for {@link android.app.Application#onCreate()} life cycle
     */
    default void onAppCreate(Application application) {
    }

    /*************
     * login work
     */
    default void onLogin() {
    }

    /**
     * 执行在App退出登录之前，此时App还可以使用，可以把App相关的清理工作放到这里执行
     */
    default void beforeLogout() {
    }

    /**
     * 执行在退出登录之后，可以处理一些Activity相关的内存回收工作
     */
    default void onLogout() {
    }


    /*************
     * work for app visibility change
     */
    default void onAppForeground() {
    }

    /**
     * Counterpart of onAppForeground, for when the app leaves the foreground.
     */
    default void onAppBackground() {
    }

    @Override
    default void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    default void onLowMemory() {
    }

    /** level为TRIM_MEMORY_COMPLETE时就足以影响到在后台运行的应用了，系统会首先从后台运行的应用开始清除LRU缓存 */
    @Override
    default void onTrimMemory(int level) {
    }

    default void onAppAttach() {
    }

    /**
     * 启动时需要申请的权限被授予后调用
     */
    default void onStartPermissionGranted() {
    }
}
