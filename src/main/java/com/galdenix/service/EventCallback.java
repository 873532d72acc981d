/*
 * Single-method callback that hands one value of type T to a handler.
 */
package com.galdenix.service;

public interface EventCallback<T> {
    // 定义事件的处理
    void onEvent(T t);
}
