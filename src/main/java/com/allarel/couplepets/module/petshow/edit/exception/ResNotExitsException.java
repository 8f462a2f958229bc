/*
 * Checked exception that carries only a message.
 */
package com.allarel.couplepets.module.petshow.edit.exception;

// 自定义异常
public class ResNotExitsException extends Exception {
    // 异常构造方法
    public ResNotExitsException(String message){
        super(message);   // 调用异常基类的构造方法
    }
}
