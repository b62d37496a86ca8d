/*
 * Binds AsyncTasks to one shared worker executor and one result handler. DEFAULT_EXECUTOR pairs a
 * cached thread pool with a handler on the main looper. execute passes both to the task, which
 * does its own scheduling.
 */
package function.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs {@link AsyncTask}s on a thread pool and reports back on the main thread.
 */
public class AsyncTaskExecutor {

    public static final AsyncTaskExecutor DEFAULT_EXECUTOR =
            new AsyncTaskExecutor(Executors.newCachedThreadPool(), new Handler(Looper.getMainLooper()));

    private final Executor executor;
    private final Handler handler;

    private AsyncTaskExecutor(Executor executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    /**
     * Returns whatever task.execute returns. This class keeps no state beyond its two final
     * fields.
     */
    public <T, E extends Exception> AsyncTask<T, E> execute(AsyncTask<T, E> task) {
        return task.execute(executor, handler);
    }
}
