// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo;

/**
 * The key values of a row, in the order of the definition's key attributes.
 */
public class Key {
    private final Object[] values;

    public Key(Object[] values) {
        this.values = values.clone();
    }
}
