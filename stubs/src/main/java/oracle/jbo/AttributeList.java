// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo;

/**
 * Attribute values handed to a new entity; the stand-in hands none.
 */
public interface AttributeList {
}
