/*
 * Detects the soft keyboard by comparing the root view's full height with the bottom of the
 * visible window frame on each global layout pass. The open or closed state is kept in a flag so
 * that listeners hear only changes, not every layout pass. Registration with the view tree
 * observer follows the listener list: removing the last listener unregisters it, and adding the
 * first listener registers it again.
 */
package com.dradatec.haoshua.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Watches a root view's visible height to tell when the soft keyboard opens and closes.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardSize);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View rootView;
    private boolean isSoftKeyboardOpened;

    public KeyboardWatcher(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // With a root height of 2000, a gap of 800 exceeds 500 and reports opened; a later gap of
        // 100 reports closed.
        int screenHeight = rootView.getRootView().getHeight();
        // The pixels of the root view below the visible frame; this is also the keyboard size
        // passed to listeners.
        int heightDiff = screenHeight - r.bottom;
        // More than a quarter of the screen hidden at the bottom is a keyboard, not a navigation bar.
        if (!isSoftKeyboardOpened && heightDiff > screenHeight / 4) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff <= screenHeight / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        if (listeners.isEmpty()) {
            ViewTreeObserver observer = rootView.getViewTreeObserver();
            // Removing before adding keeps the constructor's registration from being doubled when
            // the first listener is added.
            observer.removeOnGlobalLayoutListener(this);
            observer.addOnGlobalLayoutListener(this);
        }
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
