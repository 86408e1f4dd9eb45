/*
 * Creates five pools once in the constructor and returns the same instances from the getters
 * Fresco calls. The IO pool serves local reads, local writes and thumbnail production, so all
 * three share its two threads. Every thread comes from a BackgroundThreadFactory, which names it
 * and lowers its priority before running the task.
 */
package com.dradatec.haoshua.base.fresco;

import android.os.Process;

import com.facebook.imagepipeline.core.ExecutorSupplier;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fresco's thread pools, all on background-priority threads: two for disk reads and writes, one
 * per CPU for decoding and background work, one for light tasks.
 */
public class InkeCustomFrescoExecutorSupplier implements ExecutorSupplier {

    private static final int NUM_IO_THREADS = 2;
    /**
     * At least two threads even on a one-core device; an eight-core device gets eight each for
     * decode, background and scheduled work.
     */
    private static final int NUM_CPU_THREADS = Math.max(2, Runtime.getRuntime().availableProcessors());

    private final ExecutorService mIoExecutor;
    private final ExecutorService mDecodeExecutor;
    private final ExecutorService mBackgroundExecutor;
    private final ScheduledExecutorService mScheduledBackgroundExecutor;
    private final ExecutorService mLightWeightBackgroundExecutor;

    public InkeCustomFrescoExecutorSupplier() {
        mIoExecutor = Executors.newFixedThreadPool(NUM_IO_THREADS, new BackgroundThreadFactory("FrescoIoThread"));
        mDecodeExecutor = Executors.newFixedThreadPool(NUM_CPU_THREADS, new BackgroundThreadFactory("FrescoDecodeThread"));
        mBackgroundExecutor = Executors.newFixedThreadPool(NUM_CPU_THREADS, new BackgroundThreadFactory("FrescoBackgroundThread"));
        // The scheduled pool keeps this many core threads and can also delay or repeat tasks.
        mScheduledBackgroundExecutor = Executors.newScheduledThreadPool(NUM_CPU_THREADS, new BackgroundThreadFactory("FrescoScheduledThread"));
        mLightWeightBackgroundExecutor = Executors.newFixedThreadPool(1, new BackgroundThreadFactory("FrescoLightThread"));
    }

    @Override
    public Executor forLocalStorageRead() {
        return mIoExecutor;
    }

    @Override
    public Executor forLocalStorageWrite() {
        return mIoExecutor;
    }

    @Override
    public Executor forDecode() {
        return mDecodeExecutor;
    }

    @Override
    public Executor forBackgroundTasks() {
        return mBackgroundExecutor;
    }

    @Override
    public ScheduledExecutorService scheduledExecutorServiceForBackgroundTasks() {
        return mScheduledBackgroundExecutor;
    }

    @Override
    public Executor forLightweightBackgroundTasks() {
        return mLightWeightBackgroundExecutor;
    }

    @Override
    public Executor forThumbnailProducer() {
        return mIoExecutor;
    }

    private static class BackgroundThreadFactory implements ThreadFactory {
        private final String mPrefix;
        /**
         * Each pool has its own factory, so numbering restarts per pool: FrescoIoThread-1,
         * FrescoIoThread-2, then FrescoDecodeThread-1 and so on.
         */
        private final AtomicInteger mCount = new AtomicInteger(1);

        BackgroundThreadFactory(String prefix) {
            mPrefix = prefix;
        }

        @Override
        public Thread newThread(final Runnable runnable) {
            return new Thread(new Runnable() {
                @Override
                public void run() {
                    // setThreadPriority without a thread id changes the calling thread, so it must
                    // run inside the new thread's run; in newThread it would lower the pool's
                    // caller instead.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    runnable.run();
                }
            }, mPrefix + "-" + mCount.getAndIncrement());
        }
    }
}
