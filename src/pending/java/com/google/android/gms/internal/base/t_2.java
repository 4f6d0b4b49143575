package com.google.android.gms.internal.base;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class t_2 implements r_2 {
    t_2(s_2 ignored) {}

    /**
     * Creates a fixed-size thread pool whose core threads time out after
     * 60 seconds.
     * 
     * @param corePoolSize the core pool size
     * @param threadFactory the thread factory.
     * 
     * @return an unconfigurable wrapper around the new
     *         {@link ThreadPoolExecutor}.
     */
    @Override
    public final ExecutorService a(int corePoolSize, ThreadFactory threadFactory, int stratOverride) {
        // The queue is unbounded, so tasks queue up instead of being rejected once all threads are
        // busy.
        BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize,
                corePoolSize, 60, TimeUnit.SECONDS, queue, threadFactory);
        // With core timeout allowed, an idle pool shrinks to zero threads after 60 seconds.
        executor.allowCoreThreadTimeOut(true);

        // The wrapper stops callers from casting back to resize or reconfigure the pool.
        return Executors.unconfigurableExecutorService(executor);
    }

    @Override
    public final ExecutorService b(int corePoolSize, int stratOverride) {
        // Both arguments are ignored; the pool always has 4 threads and the default factory.
        return a(4, Executors.defaultThreadFactory(),
                2 );
    }

    @Override
    public final ExecutorService c(ThreadFactory threadFactory,
            int schedulingStrategy) {
        // A single-thread pool, so tasks run one at a time in submission order.
        return a(1, threadFactory,
                1 );
    }

    private t_2() {}
}
