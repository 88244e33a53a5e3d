package com.garvavio.mobile.score.api;

/**
 * Checked exception for failed requests; callers must catch or declare it.
 */
public class RequestException extends Exception {
    private static final long serialVersionUID = -2505927758876618296L;

    /**
     * Constructs an instance of <code>RequestException</code> with the specified detail message.
     *
     * @param msg the detail message.
     */
    public RequestException(String msg) {
        super(msg);
    }

    public RequestException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public RequestException(Throwable cause) {
        super(cause);
    }
}
