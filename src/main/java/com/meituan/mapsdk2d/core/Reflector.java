/*
 * Finds a public method on the target's runtime class by name and parameter types, then calls it,
 * turning reflection failures into unchecked exceptions; method must be called before invoke.
 */
package com.meituan.mapsdk2d.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a map SDK member by name, for members the wrappers do not link against:
 * {@code Reflector.on(target).method("name", types).invoke(args)}.
 */
public class Reflector {

    private final Object target;
    private Method method;

    private Reflector(Object target) {
        this.target = target;
    }

    public static Reflector on(Object target) {
        return new Reflector(target);
    }

    public Reflector method(String name, Class<?>[] parameterTypes) {
        try {
            // getMethod sees only public members, inherited ones included, so a non-public method
            // ends up as IllegalArgumentException.
            method = target.getClass().getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(target.getClass().getName() + " has no method " + name, e);
        }
        return this;
    }

    public Object invoke(Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // An unchecked exception thrown by the called method passes through unchanged; a
            // checked one is wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }
}
