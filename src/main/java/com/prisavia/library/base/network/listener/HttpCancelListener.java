/*
 * Adds a cancellation callback to the start, success and failure callbacks of HttpListener.
 */
package com.prisavia.library.base.network.listener;

public interface HttpCancelListener<T> extends HttpListener<T> {
    /**
     * 取消
     */
    public void onCancel();
}
