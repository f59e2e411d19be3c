// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo;

/**
 * The transaction of an application module.
 */
public interface Transaction {

    /**
     * Posts every pending change to the database and commits it.
     */
    void commit();

    /**
     * Rolls back the database transaction and drops every pending change.
     */
    void rollback();
}
