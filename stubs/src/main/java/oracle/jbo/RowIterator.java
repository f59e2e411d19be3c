// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo;

/**
 * Iterates over the rows of a row set.
 */
public interface RowIterator {

    boolean hasNext();

    Row next();
}
