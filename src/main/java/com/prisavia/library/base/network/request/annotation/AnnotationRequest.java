/*
 * Base request whose parameter object is built by reflection from the concrete subclass's generic
 * type arguments, and whose response parser is supplied by the subclass. The url constructor
 * instantiates the first type argument with the url and keeps the second as the result type.
 * createAPI passes that parameter to createParser. createHttpClient builds a client through
 * HttpFactory that carries the static header map shared by every instance.
 */
package com.prisavia.library.base.network.request.annotation;

import com.prisavia.library.base.network.API;
import com.prisavia.library.base.network.request.Request;
import com.prisavia.library.base.network.utils.HttpFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.apache.http.impl.client.AbstractHttpClient;

public abstract class AnnotationRequest<P extends BaseHttpParameter, T> extends Request<P, T> {

    /**
     * Passed to HttpFactory as the retry count, while TIMEOUT below is used as the timeout in
     * milliseconds, so 30 000 ms.
     */
    public final static int RETRY_COUNT = 3;
    public final static int TIMEOUT = 30 * 1000;
    /**
     * One map for the whole process, so addRequestHead entries reach every instance. The client's
     * interceptor keeps this same map, so heads added later also apply to clients built earlier.
     */
    public static HashMap<String, String> requestHeads = new HashMap<>();
    public Type clazz;

    public static void addRequestHead(String name, String value) {
        requestHeads.put(name, value);
    }

    @Override
    public API<P, T> createAPI() {
        // Relies on parameter having been set already, by the url constructor or by a subclass.
        return createParser(this.parameter);
    }

    public abstract HttpParameterApi<P, T> createParser(P parameter);

    public HashMap<String, String> createHead() {
        return requestHeads;
    }

    @Override
    public AbstractHttpClient createHttpClient() {
        return HttpFactory.createHttpClient(createHead(), RETRY_COUNT, TIMEOUT, null);
    }

    public Type getClazzBean() {
        return clazz;
    }

    /**
     * Leaves parameter and clazz null.
     */
    public AnnotationRequest() {

    }

    /**
     * This only works when the concrete class's direct superclass (AnnotationRequest or, e.g.,
     * HoroscopeRequest) is given concrete type arguments and the parameter can be built. Otherwise
     * an IllegalStateException is thrown from this constructor.
     */
    public AnnotationRequest(String url) {
        super();
        try {
            // For FooRequest extends AnnotationRequest<FooParam, FooBean>, the arguments are
            // [FooParam, FooBean], so parameter becomes new FooParam(url) and clazz becomes
            // FooBean.
            Type type = AnnotationRequest.this.getClass()
                    .getGenericSuperclass();
            Type[] types = ((ParameterizedType) type)
                    .getActualTypeArguments();
            Class c = (Class<? extends BaseHttpParameter>) types[0];
            parameter = (P) c.getConstructor(String.class).newInstance(url);
            clazz = types[1];

        } catch (Exception e) {
            throw new IllegalStateException("Cannot create request parameter for " + getClass().getName(), e);
        }
    }

}
