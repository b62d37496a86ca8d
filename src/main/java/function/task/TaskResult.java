/*
 * Carries a task's result and any exception it threw to the completion callback.
 */
package function.task;

class TaskResult<Result> {
    public Exception exception;
    public Result result;
}
