// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * The definition of a view object, read from its XML: its SQL with :Name bind variables, the
 * variables' types, its attributes (over its entity usage or over the query alone) and its view
 * accessors, in that attribute order.
 */
class ViewDefImpl {
    private static final Map<String, ViewDefImpl> definitions = new HashMap<String, ViewDefImpl>();
    private static final Pattern BIND_VARIABLE = Pattern.compile(":(\\w+)");

    final Class<?> componentClass;
    final Class<?> rowClass;
    final EntityDefImpl entityDef;
    /** The SQL with each :Name replaced by a JDBC parameter. */
    final String query;
    /** The variable of each JDBC parameter, in order. */
    final List<String> queryVariables = new ArrayList<String>();
    final Map<String, Class<?>> variableTypes = new LinkedHashMap<String, Class<?>>();
    final List<AttributeDefImpl> attributes = new ArrayList<AttributeDefImpl>();

    private ViewDefImpl(Element root) {
        componentClass = XmlDefinition.classOf(root, "ComponentClass", ViewObjectImpl.class);
        rowClass = XmlDefinition.classOf(root, "RowClass", ViewRowImpl.class);
        for (Element variable : XmlDefinition.children(root, "Variable")) {
            variableTypes.put(variable.getAttribute("Name"), XmlDefinition.classOf(variable, "Type", String.class));
        }
        List<Element> usages = XmlDefinition.children(root, "EntityUsage");
        // Only the first entity usage is read, while an ADF view can join several entity usages.
        entityDef = usages.isEmpty() ? null : EntityDefImpl.findDefObject(usages.get(0).getAttribute("Entity"));
        Matcher matcher = BIND_VARIABLE.matcher(XmlDefinition.children(root, "SQLQuery").get(0).getTextContent().trim());
        StringBuffer sql = new StringBuffer();
        while (matcher.find()) {
            queryVariables.add(matcher.group(1));
            matcher.appendReplacement(sql, "?");
        }
        query = matcher.appendTail(sql).toString();
        for (Element attr : XmlDefinition.children(root, "ViewAttribute")) {
            AttributeDefImpl entityAttr = entityDef == null || attr.getAttribute("EntityAttrName").isEmpty() ? null :
                                          entityDef.findAttributeDef(attr.getAttribute("EntityAttrName"));
            attributes.add(new AttributeDefImpl(attr.getAttribute("Name"), attributes.size(),
                                                entityAttr != null ? entityAttr.javaType :
                                                XmlDefinition.classOf(attr, "Type", String.class),
                                                null, false, entityAttr, null));
        }
        for (Element accessor : XmlDefinition.children(root, "ViewAccessor")) {
            AttributeDefImpl attr = new AttributeDefImpl(accessor.getAttribute("Name"), attributes.size(),
                                                         oracle.jbo.RowSet.class, null, false, null,
                                                         accessor.getAttribute("ViewObjectName"));
            for (Element param : XmlDefinition.children(accessor, "PIMap")) {
                attr.accessorParams.put(param.getAttribute("Variable"), param.getAttribute("Attribute"));
            }
            attributes.add(attr);
        }
    }

    static synchronized ViewDefImpl findDefObject(String name) {
        ViewDefImpl def = definitions.get(name);
        if (def == null) {
            def = new ViewDefImpl(XmlDefinition.load(name, ".xml"));
            definitions.put(name, def);
        }
        return def;
    }

    /**
     * Creates a view object of this definition in the given transaction.
     */
    ViewObjectImpl createInstance(DBTransaction transaction) {
        ViewObjectImpl viewObject = (ViewObjectImpl)XmlDefinition.newInstance(componentClass);
        viewObject.init(this, transaction);
        return viewObject;
    }

    /**
     * Creates a row of this definition, and its entity when the view has an entity usage.
     */
    ViewRowImpl createRow(ViewObjectImpl viewObject) {
        ViewRowImpl row = (ViewRowImpl)XmlDefinition.newInstance(rowClass);
        row.init(viewObject, entityDef == null ? null : entityDef.createInstance(viewObject.transaction));
        return row;
    }
}
