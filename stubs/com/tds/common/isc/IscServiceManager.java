package com.tds.common.isc;

/**
 * Replacement for the inter-module service registry, which no registry serves: the service of a
 * name is the module class of that name in com.tds.common.isc.module, if the program holds it.
 */
public class IscServiceManager {
    public static Service service(String name) throws IscException {
        try {
            return new Service(Class.forName("com.tds.common.isc.module." + name));
        } catch (ClassNotFoundException e) {
            throw new IscException("no service " + name);
        }
    }
}
