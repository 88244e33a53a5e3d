/*
 * Reports a class's LoginRequired value, or false when the class has no such annotation. The
 * answer is remembered per class name, so reflection runs once per name. Both overloads share one
 * map keyed by the binary class name, so a result cached by either is reused by the other.
 */
package com.garvavio.mobile.score.net;

import com.garvavio.mobile.score.annotations.LoginRequired;

import java.util.HashMap;
import java.util.Map;

public class AnnotationCache {
    private static final Map<String, Boolean> cache = new HashMap<String, Boolean>();

    public static boolean isCacheable(Class<?> cls) {
        if (cache.containsKey(cls.getName())) {
            return cache.get(cls.getName());
        } else {
            LoginRequired loginRequired = cls.getAnnotation(LoginRequired.class);

            boolean cacheable = false;
            if (loginRequired != null) {
                cacheable = loginRequired.value();
            }

            cache.put(cls.getName(), cacheable);

            return cacheable;
        }
    }

    /**
     * A name that Class.forName cannot load yields false. That false is cached too, so the name is
     * not checked again later.
     */
    public static boolean isCacheable(String clsName) {
        if (cache.containsKey(clsName)) {
            return cache.get(clsName);
        } else {
            Class<?> cls = null;
            try {
                cls = Class.forName(clsName);
            } catch (ClassNotFoundException e) {

            }

            boolean cacheable = false;

            if (cls != null) {
                LoginRequired loginRequired = cls.getAnnotation(LoginRequired.class);
                if (loginRequired != null) {
                    cacheable = loginRequired.value();
                }
            }

            cache.put(clsName, cacheable);

            return cacheable;
        }
    }
}
