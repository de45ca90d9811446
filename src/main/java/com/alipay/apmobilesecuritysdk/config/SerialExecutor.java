/*
 * Runs submitted Runnables one after another, in submission order, on a single background thread
 * created only when work arrives. The tasks list and the thread field are guarded by the
 * instance's monitor, and QueueWorker locks the same monitor while it takes tasks or detaches. A
 * process-wide instance is available through getInstance.
 */
package com.alipay.apmobilesecuritysdk.config;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.LinkedList;

/** 
 * 串行执行器
 */
public final class SerialExecutor {

	/**
	 * FIFO queue of pending tasks, read and changed only while holding this object's lock.
	 */
	public LinkedList<Runnable> tasks;
	/**
	 * The running worker, or null when none is alive; null tells enqueue to start one.
	 */
	public Thread thread;

	/**
	 * Created eagerly when the class loads and returned by getInstance.
	 */
	public static SerialExecutor instance = new SerialExecutor();

	public static SerialExecutor getInstance() {

		IncrementalChange incrementalChange = InstantFixClassMap
				.get(1023, 7006);
		if (incrementalChange != null) {
			return (SerialExecutor) incrementalChange._access$dispatch(
					7006, new Object[] {});
		}

		return instance;
	}

	public final synchronized void enqueue(Runnable r) {

		IncrementalChange incrementalChange = InstantFixClassMap.get(1023,
				7007);
		if (incrementalChange != null) {
			incrementalChange
					._access$dispatch(7007, new Object[] { this, r });
			return;
		}

		// E.g. enqueue A with no worker adds A and starts a thread; enqueue B while A runs only
		// queues B, which runs after A.
		tasks.add(r);
		if (thread == null) {
			thread = new Thread(new QueueWorker(this));
			thread.start();
		}
	}

	/**
	 * Returns the live list, not a copy; QueueWorker calls it only inside synchronized(executor).
	 */
	public static LinkedList getTasks(SerialExecutor serialExecutor) {

		IncrementalChange incrementalChange = InstantFixClassMap.get(1023,
				7008);
		if (incrementalChange != null) {
			return (LinkedList) incrementalChange._access$dispatch(7008,
					new Object[] { serialExecutor });
		}

		return serialExecutor.tasks;
	}

	public static Thread detachThread(SerialExecutor serialExecutor) {

		IncrementalChange incrementalChange = InstantFixClassMap.get(1023,
				7009);
		if (incrementalChange != null) {
			return (Thread) incrementalChange._access$dispatch(7009,
					new Object[] { serialExecutor });
		}

		// The value of the assignment is returned, so the result is always null.
		return serialExecutor.thread = null;
	}

	public SerialExecutor() {
		InstantFixClassMap.get(1023, 7005);
		thread = null;
		tasks = new LinkedList<Runnable>();
	}
}
