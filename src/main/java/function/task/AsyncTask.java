package function.task;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * A task that runs {@link #doInBackground()} on an {@link Executor}, augmented with the ability to
 * throw exceptions. Lifecycle methods provided:
 * 
 * <ul>
 * <li>{@link #onPreExecute()} - Run before {@link #doInBackground()}, if you need to perform any
 * setup for your task. Optional.</li>
 * <li>{@link #doInBackground()} - Run on a background thread to execute your task. This method is
 * required.</li>
 * <li>{@link #onCancelled()} - Run after the task has been cancelled. Optional.</li>
 * <li>{@link #onSuccess(Object)} - Run after {@link #doInBackground()} completes successfully.</li>
 * <li>{@link #onException(Exception)} - Run when {@link #doInBackground()} throws an Exception.
 * This method is required.</li>
 * <li>{@link #onFinally()} - Run after the other lifecycle methods. Optional.</li>
 * </ul>
 * 
 * <p>
 * The default implementation of {@link #onInterrupted(InterruptedException)} throws a
 * {@link RuntimeException} wrapping the interrupt exception.
 * 
 * @param <T> Result type of the operation.
 * @param <E> Type of checked exception this operation throws, otherwise Exception.
 */
public abstract class AsyncTask<T, E extends Exception> {

    /**
     * Null until execute is called; cancel and isCancelled throw IllegalStateException before
     * then.
     */
    private FutureTask<Void> mFutureTask;
    /**
     * Stack captured on the launching thread when execute is called.
     */
    private StackTraceElement[] mLaunchLocation;

    /**
     * Called right before the task is executed.
     *
     * @see #doInBackground()
     * @see #onSuccess(Object)
     */
    protected void onPreExecute() {
    }

    /**
     * Override this method to perform an operation on a background thread. Operations in this method
     * must be interrupt-friendly, as {@link AsyncTask} supports cancellation.
     *
     * @return a result to be used with {@link #onSuccess(Object)}.
     *
     * @see #onSuccess(Object)
     */
    protected abstract T doInBackground() throws E;

    /**
     * Called when {@link #doInBackground()} has successfully completed. Override this method to
     * perform UI updates relevant to the result. Be sure to check for nulls!
     *
     * @see #doInBackground()
     */
    protected void onSuccess(final T result) {
    }

    /**
     * Called if {@link #doInBackground()} throws an {@link Exception}. Override this method to
     * perform UI actions relevant to failure.
     *
     * @see #doInBackground()
     */
    protected abstract void onException(final E e);

    /**
     * Called if execution is cancelled. You can use this to clean up any resources that might need
     * to be freed. Optional.
     */
    protected void onCancelled() {
    }

    /**
     * Called after {@link #onSuccess(Object)}, {@link #onException(Exception)} and
     * {@link #onCancelled()}. Optional.
     */
    protected void onFinally() {
    }

    /**
     * Called when {@link #doInBackground()} completes with an InterruptedException. The default
     * implementation throws a {@link RuntimeException} wrapping the exception. Optional.
     */
    protected void onInterrupted(final InterruptedException e) {
        // Reached only if a subclass does not override it, so an interrupt surfaces as an
        // unchecked failure.
        throw new RuntimeException(
                "Thread was interrupted. Override onInterrupted(InterruptedException) to manage behavior.", e);
    }

    /**
     * Called when a runtime exception is thrown during the task. The default implementation
     * re-throws it. Optional.
     *
     * @param e the runtime exception.
     */
    protected void onRuntimeException(final RuntimeException e) {
        // Rethrowing keeps runtime errors from being silently swallowed unless a subclass chooses
        // to.
        throw e;
    }

    /**
     * Begins execution of this task on the default executor.
     */
    public <A extends AsyncTask<T, E>> A execute() {
        // The cast is unchecked; the caller's target type must match this task's actual class.
        return (A) AsyncTaskExecutor.DEFAULT_EXECUTOR.execute(this);
    }

    /**
     * Begins execution of this task in the specified {@link Executor}.
     *
     * @param executor the Executor to run this task in.
     */
    public <A extends AsyncTask<T, E>> A execute(final Executor executor, final Handler handler) {
        // Captured before submitting so it records the caller's stack, not a worker thread's.
        mLaunchLocation = Thread.currentThread().getStackTrace();
        // Wrapped with a null result because outcomes are delivered through the lifecycle
        // callbacks, not the future.
        mFutureTask = new FutureTask<Void>(new Task<T, E>(this, handler), null);
        // Submitted after both fields are set, so cancel never sees a null future once execute has
        // returned.
        executor.execute(mFutureTask);
        return (A) this;
    }

    /* package-local */<A extends AsyncTask<T, E>> A execute(final Executor executor,
                                                             final FutureTask<Void> task) {
        // Same order as the public overload, but the caller supplies an already built future.
        mLaunchLocation = Thread.currentThread().getStackTrace();
        mFutureTask = task;
        executor.execute(mFutureTask);
        return (A) this;
    }

    /**
     * Attempts to cancel execution of this task without interrupting the running thread. If you
     * manage behavior in {@link #onCancelled()} for interruptions, use {@link #cancelInterrupt()}
     * instead.
     *
     * @return {@code true} if the task was cancelled; {@code false} otherwise.
     */
    public boolean cancel() {
        // Passes false, so a thread already running doInBackground keeps running.
        return cancel(false);
    }

    /**
     * Attempts to cancel execution of this task, interrupting the running thread.
     *
     * @return {@code true} if the task was cancelled; {@code false} otherwise.
     * @see #cancel(boolean)
     */
    public boolean cancelInterrupt() {
        // Passes true, so doInBackground should react to interruption.
        return cancel(true);
    }

    private boolean cancel(final boolean interrupt) {
        if (null == mFutureTask) {
            throw new IllegalStateException("You cannot cancel this task before calling execute()");
        }
        // Returns false if the task already completed or was already cancelled.
        return mFutureTask.cancel(interrupt);
    }

    /**
     * @return {@code true} if this task was cancelled before it finished.
     */
    public boolean isCancelled() {
        // Same precondition as cancel: execute must have run first.
        if (null == mFutureTask) {
            throw new IllegalStateException("You cannot cancel this task before calling execute()");
        }
        return mFutureTask.isCancelled();
    }

    /* package-local */ StackTraceElement[] getLaunchLocation() {
        if (null == mLaunchLocation) {
            return null;
        }
        // Returns a copy so callers cannot alter the stored stack trace.
        final StackTraceElement[] copy = new StackTraceElement[mLaunchLocation.length];
        System.arraycopy(mLaunchLocation, 0, copy, 0, mLaunchLocation.length);
        return copy;
    }
}
