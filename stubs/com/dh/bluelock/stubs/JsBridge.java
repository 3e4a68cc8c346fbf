package com.dh.bluelock.stubs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for React Native's JS bridge (its own maps and promises need its JNI library): a ReadableMap over a
 * Java map, and a Promise that writes down how it was settled.
 */
public final class JsBridge {

    public static ReadableMap map(final Map<String, String> values) {
        return (ReadableMap) Proxy.newProxyInstance(JsBridge.class.getClassLoader(), new Class<?>[] { ReadableMap.class },
                (proxy, method, args) -> method.getName().equals("hasKey") ? values.containsKey(args[0])
                        : values.get(args[0]));
    }

    public static Promise promise(final List<String> log) {
        return (Promise) Proxy.newProxyInstance(JsBridge.class.getClassLoader(), new Class<?>[] { Promise.class },
                (proxy, method, args) -> log.add(method.getName() + Arrays.deepToString(args)) ? null : null);
    }
}
