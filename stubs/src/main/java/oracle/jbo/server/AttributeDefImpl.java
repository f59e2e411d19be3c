// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The definition of an entity or view attribute: its index, Java type and column, or the entity
 * attribute it shows, or the view accessor it holds.
 */
public class AttributeDefImpl {
    final String name;
    final int index;
    final Class<?> javaType;
    final String columnName;
    final boolean primaryKey;
    /** The entity attribute a view attribute shows, or null. */
    final AttributeDefImpl entityAttribute;
    /** For a view accessor: the accessed view's full name and its variables from this row's attributes. */
    final String accessorViewName;
    final Map<String, String> accessorParams = new LinkedHashMap<String, String>();

    AttributeDefImpl(String name, int index, Class<?> javaType, String columnName, boolean primaryKey,
                     AttributeDefImpl entityAttribute, String accessorViewName) {
        this.name = name;
        this.index = index;
        this.javaType = javaType;
        this.columnName = columnName;
        this.primaryKey = primaryKey;
        this.entityAttribute = entityAttribute;
        this.accessorViewName = accessorViewName;
    }

    /**
     * @return the attribute of the given name in the list
     */
    static AttributeDefImpl find(List<AttributeDefImpl> attributes, String name) {
        for (AttributeDefImpl attr : attributes) {
            if (attr.name.equals(name)) {
                return attr;
            }
        }
        throw new IllegalArgumentException("No attribute " + name);
    }

    /**
     * Converts a value read from JDBC or handed in by a caller to the attribute's declared type.
     */
    static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == Integer.class) {
            return value instanceof Number ? ((Number)value).intValue() : Integer.valueOf(value.toString().trim());
        }
        if (type == Long.class) {
            return value instanceof Number ? ((Number)value).longValue() : Long.valueOf(value.toString().trim());
        }
        if (type == oracle.jbo.domain.Timestamp.class && value instanceof java.sql.Timestamp) {
            oracle.jbo.domain.Timestamp timestamp = new oracle.jbo.domain.Timestamp(((java.sql.Timestamp)value).getTime());
            timestamp.setNanos(((java.sql.Timestamp)value).getNanos());
            return timestamp;
        }
        throw new ClassCastException("Cannot convert " + value.getClass().getName() + " to " + type.getName());
    }
}
