// Stand-in for play-services-tasks' Task<TResult> (not served): an asynchronous result. The SDK
// copy only names the type.
package tasks;

public abstract class AsyncResult<TResult> {
}
