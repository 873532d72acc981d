/*
 * Builds a dynamic proxy for a presenter's view interface and serves as its handler. A test feeds
 * the presenter's getter calls from a map, then reads back the presenter's other calls one by one,
 * oldest first.
 */
package com.galdenix.server;

import static org.junit.Assert.assertEquals;

import com.galdenix.TestUtil;
import com.galdenix.base.BasePresenter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The view a presenter under test talks to: answers its getters from a map, keeps the other calls. */
final class RecordingView implements InvocationHandler {

    /**
     * Keyed by method name alone, so the answer is returned for any view method of that name;
     * entries may be changed between presenter calls and take effect on the next one.
     */
    private final Map<String, Object> answers = new HashMap<>();
    /**
     * Each entry is the method name followed by that call's arguments.
     */
    private final List<Object[]> calls = new ArrayList<>();

    RecordingView answer(String getter, Object value) {
        answers.put(getter, value);
        return this;
    }

    <V> RecordingView attachTo(BasePresenter<V> presenter, Class<V> type) throws Exception {
        // attachView is not public, so it is reached by reflection on BasePresenter itself.
        Method attachView = BasePresenter.class.getDeclaredMethod("attachView", Object.class);
        attachView.setAccessible(true);
        attachView.invoke(presenter, Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        return this;
    }

    /** Waits for the view's next call, which must be the named one, and gives its first argument. */
    Object next(String method) {
        TestUtil.await(() -> !calls.isEmpty());
        Object[] call = calls.remove(0);
        assertEquals(Arrays.toString(call), method, call[0]);
        return call.length > 1 ? call[1] : null;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (answers.containsKey(name)) return answers.get(name);
        // Object methods are answered here so the proxy can be compared and printed: equals is
        // identity, hashCode is 0 and any other one, such as toString, gives "view".
        if (method.getDeclaringClass() == Object.class) return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? 0 : "view";
        Object[] call = new Object[1 + (args == null ? 0 : args.length)];
        call[0] = name;
        if (args != null) System.arraycopy(args, 0, call, 1, args.length);
        calls.add(call);
        return null;
    }
}
