package function.task;

public abstract class SimpleAsyncTask<T> extends AsyncTask<T, Exception> {

    /**
     * Override this method to perform a computation on a background thread.
     *
     * @return A result, defined by the subclass of this task.
     *
     * @see #onPreExecute()
     * @see #onSuccess(Object)
     */
    protected abstract T doInBackground();

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void onException(final Exception e) {
        // Made final and turned into an AssertionError because checked exceptions cannot arise;
        // runtime ones go to onRuntimeException.
        throw new AssertionError(e);
    }
}
