// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
// It stands in for the remote tier in process: the server-side module lives in this JVM.
package oracle.jbo.client.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Transaction;

/**
 * The base of a generated client proxy: it hands each exported method call on to its
 * server-side module.
 */
public class ApplicationModuleImpl implements ApplicationModule {
    private ApplicationModule serverModule;

    /**
     * Joins the proxy to the server-side module that serves its calls.
     */
    public void setServerModule(ApplicationModule serverModule) {
        this.serverModule = serverModule;
    }

    public Transaction getTransaction() {
        return serverModule.getTransaction();
    }

    /**
     * Resolves the method on the server-side module by its name and parameter type names,
     * invokes it with the arguments and returns its result. An exception thrown by the server
     * method reaches the caller.
     */
    protected Object riInvokeExportedMethod(Object caller, String methodName, String[] typeNames, Object[] args) {
        try {
            Class<?>[] types = new Class<?>[typeNames == null ? 0 : typeNames.length];
            for (int i = 0; i < types.length; i++) {
                types[i] = Class.forName(typeNames[i]);
            }
            Method method = serverModule.getClass().getMethod(methodName, types);
            return method.invoke(serverModule, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException)e.getCause();
            }
            throw new IllegalStateException(e.getCause().getMessage(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No exported method " + methodName, e);
        }
    }
}
