/*
 * Runs on the thread that SerialExecutor starts and drains that executor's task list in FIFO
 * order. Each task is taken under the executor's lock but run outside it. When the list is empty,
 * the worker clears the executor's thread field and exits, so the next enqueue starts a fresh
 * worker.
 */
package com.alipay.apmobilesecuritysdk.config;

import android.os.Process;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * 后台线程, 完成从SerialExecutor中循环读任务并执行的动作
 */
public final class QueueWorker implements Runnable {

	public final SerialExecutor executor;

	@Override
	public final void run() {

		IncrementalChange incrementalChange = InstantFixClassMap.get(1022,
				7004);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(7004, new Object[] { this });
			return;
		}

		try {
			Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
			while (true) {
				Runnable r;
				// The empty check and the clearing of the thread field happen under the same lock
				// as enqueue, so no task can be added without either this loop seeing it or
				// enqueue starting a new worker.
				synchronized (executor) {
					if (SerialExecutor.getTasks(executor).isEmpty()) {
						SerialExecutor.detachThread(executor);
						return;
					}
					r = (Runnable) SerialExecutor.getTasks(executor).get(0);
					SerialExecutor.getTasks(executor).remove(0);
				}
				if (r != null) {
					// Runs outside the lock so enqueue does not block while a task executes.
					r.run();
				}
			}
		} catch (Exception ex) {
		} finally {
			// If a task threw, the loop ends here. The field is cleared only if it still points to
			// this thread, and leftover tasks run once the next enqueue starts a worker.
			synchronized (executor) {
				if (executor.thread == Thread.currentThread()) {
					SerialExecutor.detachThread(executor);
				}
			}
		}
	}

	public QueueWorker(SerialExecutor serialExecutor) {
		InstantFixClassMap.get(1022, 7003);
		executor = serialExecutor;
	}
}
