/*
 * Runs onExecute on a background thread, captures its result or exception in a TaskResult, then
 * hands both to the two-argument onPostExecute.
 */
package function.task;

public abstract class MyAsyncTask<Result> extends android.os.AsyncTask<Void, Void, TaskResult<Result>> {

    protected abstract Result onExecute() throws Exception;

    protected abstract void onPostExecute(Result result, Exception e);

    @Override
    protected TaskResult<Result> doInBackground(Void... params) {
        TaskResult<Result> taskResult = new TaskResult<>();

        try {
            taskResult.result = onExecute();
        } catch (Exception e) {
            // Caught here so that failures reach onPostExecute as e, with result left null.
            taskResult.exception = e;
        }

        return taskResult;
    }

    @Override
    protected void onPostExecute(TaskResult<Result> taskResult) {
        onPostExecute(taskResult.result, taskResult.exception);
    }
}
