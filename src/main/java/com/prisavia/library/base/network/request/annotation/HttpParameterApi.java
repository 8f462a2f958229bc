/*
 * Base parser tied to one parameter object p. parseIn writes p's annotated fields into the
 * RequestURL, baseURL takes p's url, and parseOut decodes the response through the subclass's
 * byteToObject. p is shared state, since parseOut may advance its page for the next request.
 */
package com.prisavia.library.base.network.request.annotation;

import com.prisavia.library.base.network.AbstractAPI;
import com.prisavia.library.base.network.exception.HttpResultErrorException;
import com.prisavia.library.base.network.request.RequestURL;

public abstract class HttpParameterApi<P extends BaseHttpParameter, T> extends AbstractAPI<P, T> {

    /**
     * 是否页增加
     */
    public boolean needAutoAdd = false;
    public P p;

    public abstract T byteToObject(P p, byte[] model) throws HttpResultErrorException;

    public HttpParameterApi(P p) {
        this.p = p;
    }

    public HttpParameterApi(P p, boolean autoAdd) {
        this.needAutoAdd = autoAdd;
        this.p = p;
    }

    @Override
    public T parseOut(T t, byte[] out) throws HttpResultErrorException {
        try {
            T temp = byteToObject(p, out);
            // The page moves only after byteToObject succeeds, so page 1 becomes 2 on success and
            // stays 1 when parsing throws.
            if (needAutoAdd && p.getPage() != null) {
                int page = p.getPage();
                p.setPage(page + 1);
            }
            return temp;
        } catch (HttpResultErrorException e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public RequestURL parseIn(RequestURL r, P object) {
        try {
            // needAutoAdd also decides whether inherited fields are scanned. A reflection failure
            // is printed, and r is returned with whatever was added before it.
            HttpAnotionUtil.parse(r, object, needAutoAdd);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return r;
    }

    @Override
    public String baseURL(P p) {
        return p.getUrl();
    }

}
