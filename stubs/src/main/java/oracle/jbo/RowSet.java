// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo;

/**
 * The rows of a query, iterated through its default iterator.
 */
public interface RowSet extends RowIterator {
}
