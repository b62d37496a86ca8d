package function.callback;

/**
 * One-argument callback (every HTTP result is handed on through it).
 */
public interface ICallback1<T> {

    /**
     * With a single method, callers can pass a lambda.
     */
    void callback(T t);
}
