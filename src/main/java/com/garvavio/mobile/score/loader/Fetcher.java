package com.garvavio.mobile.score.loader;

/**
 * All handled fetchers must implement this interface.
 * 
 * It's function is to fetch the result needed for {@link T}.
 */
public interface Fetcher<T, E>
{
    /**
     * Called on a worker thread by BatchLoader; any exception thrown is delivered to listeners as
     * an error instead of a result.
     */
    public E fetch(T token);
}
