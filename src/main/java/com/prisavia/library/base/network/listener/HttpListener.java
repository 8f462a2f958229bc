/*
 * Sets the failure type of the base async listener to HttpErrorObject.
 */
package com.prisavia.library.base.network.listener;

import com.prisavia.library.base.network.exception.HttpErrorObject;

public interface HttpListener<T> extends BaseHttpAsyncListener<T, HttpErrorObject> {
}
