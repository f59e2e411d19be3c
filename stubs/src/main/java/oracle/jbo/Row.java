// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo;

/**
 * A row of a view object, its attributes read and written by name.
 */
public interface Row {

    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    /**
     * Removes the row, and deletes its entity when the transaction is committed.
     */
    void remove();
}
