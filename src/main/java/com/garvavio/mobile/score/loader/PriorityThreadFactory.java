package com.garvavio.mobile.score.loader;

import java.util.concurrent.ThreadFactory;

/**
 * Creates pool threads that all run at the fixed Java priority given by the loader.
 */
class PriorityThreadFactory implements ThreadFactory
{

	private final BatchLoader owner;
	private final int priority;

	PriorityThreadFactory(BatchLoader loader, int priority)
	{
		this.owner = loader;
		this.priority = priority;
	}

	@Override
	public Thread newThread(Runnable r)
	{
		Thread thread = new Thread(r);
		thread.setPriority(priority);
		return thread;
	}
}
