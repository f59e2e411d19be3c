// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo;

/**
 * A secondary iterator over the rows of a row set, which leaves the current row alone.
 */
public interface RowSetIterator extends RowIterator {

    void closeRowSetIterator();
}
