package utils;

import android.os.AsyncTask;

/**
 * Runs tasks on the shared thread pool instead of the serial executor.
 */
public class AsyncTaskExecutionHelper {

    @SafeVarargs
    public static <P> void executeParallel(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
