/*
 * Abstract lookup that returns a service of the requested class, given a ResponseHolder.
 */
package unnamed;

public abstract class ServiceFactory {
    public abstract <T> T getService(Class<T> cls, ResponseHolder responseHolder);
}
