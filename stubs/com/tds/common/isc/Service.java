package com.tds.common.isc;

import java.lang.reflect.Method;

/**
 * A module found by IscServiceManager; its static methods are called by name through reflection.
 */
public class Service {
    private final Class<?> module;

    Service(Class<?> module) {
        this.module = module;
    }

    public Call method(String name) throws IscException {
        for (Method method : module.getMethods()) {
            if (method.getName().equals(name)) {
                return args -> {
                    try {
                        return method.invoke(null, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IscException(name + ": " + e);
                    }
                };
            }
        }
        throw new IscException(module.getSimpleName() + " has no method " + name);
    }

    public interface Call {
        Object call(Object... args) throws IscException;
    }
}
