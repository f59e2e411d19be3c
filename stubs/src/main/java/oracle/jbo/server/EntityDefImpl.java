// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The definition of an entity, read from its XML: its table, its attributes with their columns
 * and key flags, and the class of its instances.
 */
public class EntityDefImpl {
    private static final Map<String, EntityDefImpl> definitions = new HashMap<String, EntityDefImpl>();

    final String tableName;
    final Class<?> rowClass;
    final List<AttributeDefImpl> attributes = new ArrayList<AttributeDefImpl>();

    private EntityDefImpl(Element root) {
        tableName = root.getAttribute("DBObjectName");
        rowClass = XmlDefinition.classOf(root, "RowClass", EntityImpl.class);
        for (Element attr : XmlDefinition.children(root, "Attribute")) {
            attributes.add(new AttributeDefImpl(attr.getAttribute("Name"), attributes.size(),
                                                XmlDefinition.classOf(attr, "Type", String.class),
                                                attr.getAttribute("ColumnName"),
                                                "true".equals(attr.getAttribute("PrimaryKey")), null, null));
        }
    }

    /**
     * @param name the entity definition's full name, e.g. lanvetix.model.entities.AppExlImpEO
     * @return the definition, read once
     */
    public static synchronized EntityDefImpl findDefObject(String name) {
        EntityDefImpl def = definitions.get(name);
        if (def == null) {
            def = new EntityDefImpl(XmlDefinition.load(name, ".xml"));
            definitions.put(name, def);
        }
        return def;
    }

    AttributeDefImpl findAttributeDef(String name) {
        return AttributeDefImpl.find(attributes, name);
    }

    /**
     * Creates an entity instance of this definition in the given transaction, with no values.
     */
    EntityImpl createInstance(DBTransaction transaction) {
        EntityImpl entity = (EntityImpl)XmlDefinition.newInstance(rowClass);
        entity.init(this, transaction);
        return entity;
    }
}
