// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.server;

import java.util.HashMap;
import java.util.Map;

/**
 * The bind variable values of a view object, each held in its variable's declared type.
 */
public class VariableValueManager {
    private final Map<String, Class<?>> types;
    private final Map<String, Object> values = new HashMap<String, Object>();

    VariableValueManager(Map<String, Class<?>> types) {
        this.types = types;
    }

    public Object getVariableValue(String name) {
        return values.get(name);
    }

    public void setVariableValue(String name, Object value) {
        Class<?> type = types.get(name);
        if (type == null) {
            throw new IllegalArgumentException("No bind variable " + name);
        }
        values.put(name, AttributeDefImpl.convert(value, type));
    }
}
