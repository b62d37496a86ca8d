/*
 * Carries one AsyncTask through its callbacks. On the worker thread it posts onPreExecute to the
 * handler and blocks until that has run, then calls doInBackground. For any Exception it then
 * posts one outcome, always followed by onFinally. The outcome depends on how doInBackground ended
 * and on whether the task is cancelled when the posted runnable runs.
 */
package function.task;

import android.os.Handler;

import java.util.concurrent.CountDownLatch;

/**
 * Runs an {@link AsyncTask}: onPreExecute on the handler's thread, doInBackground on the worker, then
 * the outcome (onSuccess / onException / onInterrupted / onRuntimeException / onCancelled) and
 * onFinally back on the handler's thread.
 */
class Task<T, E extends Exception> implements Runnable {

    private final AsyncTask<T, E> parent;
    private final Handler handler;

    Task(AsyncTask<T, E> parent, Handler handler) {
        this.parent = parent;
        this.handler = handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try {
            // The latch makes doInBackground wait until onPreExecute has finished on the handler's
            // thread. countDown sits in finally, so an onPreExecute that throws still releases the
            // worker.
            final CountDownLatch preExecuted = new CountDownLatch(1);
            handler.post(() -> {
                try {
                    parent.onPreExecute();
                } finally {
                    preExecuted.countDown();
                }
            });
            preExecuted.await();
            final T result = parent.doInBackground();
            post(() -> {
                // Cancellation is checked when the posted runnable runs on the handler thread, not
                // when doInBackground returns. A cancel that arrives in between therefore still
                // yields onCancelled.
                if (parent.isCancelled()) {
                    parent.onCancelled();
                } else {
                    parent.onSuccess(result);
                }
            });
        } catch (final InterruptedException e) {
            post(() -> {
                if (parent.isCancelled()) {
                    parent.onCancelled();
                } else {
                    parent.onInterrupted(e);
                }
            });
        } catch (final RuntimeException e) {
            // RuntimeException is caught before Exception, so unchecked failures go to
            // onRuntimeException and never to onException.
            post(() -> parent.onRuntimeException(e));
        } catch (final Exception e) {
            // Every remaining checked exception is cast to E without a check.
            post(() -> parent.onException((E) e));
        }
    }

    /**
     * Posts an outcome followed by onFinally.
     */
    private void post(final Runnable outcome) {
        // onFinally sits in finally, so it runs after the outcome even when the outcome throws.
        handler.post(() -> {
            try {
                outcome.run();
            } finally {
                parent.onFinally();
            }
        });
    }
}
