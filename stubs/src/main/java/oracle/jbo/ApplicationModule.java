// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo;

/**
 * The client interface of an application module.
 */
public interface ApplicationModule {

    /**
     * @return the module's transaction, to commit or roll back its changes.
     */
    Transaction getTransaction();
}
