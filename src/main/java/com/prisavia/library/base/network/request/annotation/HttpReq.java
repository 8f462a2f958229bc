/*
 * Runtime field annotation read by HttpAnotionUtil. It picks how a field is sent, its key (the
 * field name when httpParams is empty) and whether a null field is still sent with
 * httpDefaultValue.
 */
package com.prisavia.library.base.network.request.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HttpReq {

    public HttpType httpType() default HttpType.Get;

    public String httpParams() default "";

    public String httpDefaultValue() default "";

    public boolean needAddEmptyValue() default true;

    public enum HttpType {
        Get, Post, PostJson
    }
}
