package app.core.common.shared.support.util;

import com.huawei.location.lite.common.chain.Data;

/**
 * An object to manage the data flow for each task
 */
public final class TaskRequest {

    /**
     * Request data, returned when no result is set
     */
    public Data data;
    /**
     * Execution result of the current task
     */
    public TaskResult result;
    /**
     * Callback that receives the final result
     */
    public TaskCallback callback;
    public int index;
    /**
     * Whether the request has timed out
     */
    public boolean timedOut;
    /**
     * task id
     */
    public String taskId;

    /**
     * The target data processed by the TaskRequest is returned according to the current execution result
     *
     * @return Data
     */
    public final Data getData() {
        // A Success or Failure result takes precedence. The request data is returned for a null or
        // any other result.
        if (result instanceof TaskResult.Success) {
            return ((TaskResult.Success)result).data;
        } else if (result instanceof TaskResult.Failure) {
            return ((TaskResult.Failure)result).data;
        } else {
            return data;
        }
    }

    /**
     * Set the current task processing result and dispatch it according to the result type
     *
     * @param result Task execution results
     * @param chain  The next task that needs to be executed
     */
    public final void dispatchResult(TaskResult result, Task.Chain chain) {
        this.result = result;
        // The result is stored even when timed out or without a callback, so getData reflects it.
        // Nothing is dispatched in that case.
        if (timedOut || callback == null) {
            LogUtils.log("TaskRequest", "request is time out," + "tid:" + taskId);
            return;
        }
        // getType returns only 100, 101 or 103, so case 102 and the default are not reached from
        // here.
        switch (getType(chain)) {
            case 100: // The request was successful internally and returned the desired result to the caller
                callback.onSuccess(result.data);
                break;
            case 101: // The internal execution failed and returned a failure message to the caller
                callback.onFailure(result.data);
                break;
            case 102: // Continue with the next task in the chain, marking the current one complete
                ((TaskChain)chain).proceed(true);
                break;
            case 103: // Continue with the next task in the chain, marking the current one incomplete
                ((TaskChain)chain).proceed(false);
                break;
            default: // Unknown exception, return a mission failed message to the caller
                callback.onFailure(new TaskResult.Failure().data);
                break;
        }
    }

    /**
     * According to the current task execution results and entry parameters, determine how to call the result method
     *
     * @param chain chain
     * @return type
     */
    private int getType(Task.Chain chain) {
        int t;
        // Reads the result through the chain's request rather than this object. A chain that is
        // not a TaskChain makes the cast throw.
        TaskChain taskChain = (TaskChain)chain;
        if (taskChain.request.result instanceof TaskResult.Failure) {
            // If there is an execution failure, immediately call back to the failure message of the returned task
            t = 101;
        } else {
            // The request has not failed. If you are currently executing the last task, call back the task successful message to the caller
            t = taskChain.index == taskChain.tasks.size() - 1 ? 100 : 103;
        }
        return t;
    }
}
