/*
 * Runs Fetcher.fetch for tokens on a fixed thread pool, with at most threadCount running at once;
 * further tokens wait in a FIFO queue. Each task posts its result or exception to ResultHandler,
 * which calls deliverResult or deliverError on the handler's thread. Those methods free the
 * running slot, notify listeners and start queued tokens. Tokens are compared with equals, so a
 * token already running or queued is rejected.
 */
package com.garvavio.mobile.score.loader;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A concurrent handled loader that is used for load batch of informations.
 * 
 * @param <T>
 *            Must conform to interface {@link Fetcher}.
 */
public class BatchLoader<T extends Fetcher<P, R>, P, R>
{
	private static final int DEFAULT_THREADS = 2;

	private static final String TAG = BatchLoader.class.getSimpleName();

	private static final int MSG_RESULT = 1;
	private static final int MSG_ERROR = 2;

	private final T fetcher;

	private final int threadCount;
	private final ExecutorService executor;

	private final List<P> queue;
	private final List<P> running;
	private final List<Listener<P, R>> listeners;
	/**
	 * Created in the constructor with the no-argument Handler constructor, so it binds to the
	 * constructing thread's Looper; that thread needs a Looper.
	 */
	private final ResultHandler<T, P, R> handler;

	public BatchLoader(T fetcher)
	{
		// worker threads run with Java thread priority 4
		this(fetcher, DEFAULT_THREADS, 4);
	}

	public BatchLoader(T fetcher, int threads, int priority)
	{
		this.fetcher = fetcher;
		this.threadCount = threads;
		// Pool threads come from PriorityThreadFactory with the given priority.
		this.executor = Executors.newFixedThreadPool(threadCount,
				new PriorityThreadFactory(this, priority));

		this.listeners = new ArrayList<Listener<P, R>>();
		this.handler = new ResultHandler<T, P, R>(this);
		this.queue = new ArrayList<P>();
		this.running = new ArrayList<P>(threadCount);
	}

	/**
	 * Tasks already running may still post results afterwards; those reach no listener because the
	 * list has been cleared.
	 */
	public void shutdown()
	{
		queue.clear();
		running.clear();
		listeners.clear();
		executor.shutdown();
	}

	public void addListener(Listener<P, R> on)
	{
		if (!listeners.contains(on))
		{
			listeners.add(on);
		}
	}

	public void removeListener(Listener<P, R> on)
	{
		listeners.remove(on);
	}

	public boolean enqueue(P token)
	{
		boolean enqueue = false;

		// Returns false for a duplicate. With threadCount 2 and a and b running, enqueue(c) queues
		// c and returns true.
		if (!running.contains(token) && !queue.contains(token))
		{
			if (running.size() < threadCount)
			{
				startTask(token);
			}
			else
			{
				addToQueue(token);
			}
			enqueue = true;
		}
		return enqueue;
	}

	/**
	 * Only queued tokens can be cancelled; a running token is not affected and false is returned.
	 */
	public boolean cancel(P token)
	{
		return queue.remove(token);
	}

	private void startTask(P token)
	{
		running.add(token);
		executor.execute(new FetchTask(token));
	}

	private void addToQueue(P token)
	{
		queue.add(token);
	}

	private void startNext()
	{
		while (queue.size() > 0 && running.size() < threadCount)
		{
			startTask(queue.remove(0));
		}
	}

	private void deliverResult(P token, R value)
	{
		// The token leaves running before listeners are called, so a listener may enqueue the same
		// token again.
		running.remove(token);

		// A throwing listener stops the remaining listeners for this result, but the error is
		// logged and startNext still runs.
		try
		{
			for (Listener<P, R> on : listeners)
			{
				on.onResult(token, value);
			}
		}
		catch (Exception e)
		{
			Log.w(TAG, e.getMessage(), e);
		}

		startNext();
	}

	private void deliverError(P token, Exception error)
	{
		running.remove(token);

		try
		{
			for (Listener<P, R> on : listeners)
			{
				on.onError(token, error);
			}
		}
		catch (Exception e)
		{
			Log.w(TAG, e.getMessage(), e);
		}

		startNext();
	}

	private class FetchTask implements Runnable
	{

		private P token;

		public FetchTask(P token)
		{
			this.token = token;
		}

		@Override
		public void run()
		{
			try
			{
				// Runs on a pool thread; any exception is turned into an MSG_ERROR message.
				R result = fetcher.fetch(token);
				handler.obtainMessage(MSG_RESULT, new ValueResult<P, R>(token, result))
						.sendToTarget();
			}
			catch (Exception e)
			{
				handler.obtainMessage(MSG_ERROR, new ErrorResult<P>(token, e)).sendToTarget();
			}
		}
	}

	private static class ValueResult<T, E>
	{
		private T item;
		private E value;

		private ValueResult(T token, E value)
		{
			this.item = token;
			this.value = value;
		}
	}

	private static class ErrorResult<T>
	{
		private T item;
		private Exception error;

		private ErrorResult(T token, Exception error)
		{
			this.item = token;
			this.error = error;
		}
	}

	private static class ResultHandler<T extends Fetcher<P, R>, P, R> extends Handler
	{
		/**
		 * The weak reference keeps the handler from holding the loader alive; messages that arrive
		 * after it is collected are ignored.
		 */
		private WeakReference<BatchLoader<T, P, R>> owner;

		public ResultHandler(BatchLoader<T, P, R> owner)
		{
			this.owner = new WeakReference<BatchLoader<T, P, R>>(owner);
		}

		@Override
		public void handleMessage(Message msg)
		{
			BatchLoader<T, P, R> owner = this.owner.get();
			if (owner != null)
			{
				switch (msg.what)
				{
				case MSG_RESULT:
					ValueResult<P, R> result = (ValueResult<P, R>) msg.obj;
					owner.deliverResult(result.item, result.value);
					break;
				case MSG_ERROR:
					ErrorResult<P> error = (ErrorResult<P>) msg.obj;
					owner.deliverError(error.item, error.error);
					break;
				}
			}
		}

	}

	public interface Listener<T, E>
	{
		public void onResult(T token, E result);

		public void onError(T token, Exception e);
	}
}
