// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.server;

import java.sql.ResultSet;
import java.sql.SQLException;

import java.util.Map;

import oracle.jbo.Row;

/**
 * A row of a view object. Attributes over the entity usage are read and written through the
 * row's entity; the others are held by the row; a view accessor queries its view for this row.
 */
public class ViewRowImpl implements Row {
    private ViewObjectImpl viewObject;
    private EntityImpl entity;
    private Object[] values;

    void init(ViewObjectImpl viewObject, EntityImpl entity) {
        this.viewObject = viewObject;
        this.entity = entity;
        this.values = new Object[viewObject.getAttributeDefs().size()];
    }

    /**
     * Takes the row's values from the current row of a query, whose columns are in attribute order.
     */
    void populate(ResultSet resultSet) throws SQLException {
        for (AttributeDefImpl attr : viewObject.getAttributeDefs()) {
            if (attr.accessorViewName == null) {
                Object value = AttributeDefImpl.convert(resultSet.getObject(attr.index + 1), attr.javaType);
                if (attr.entityAttribute != null) {
                    entity.populate(attr.entityAttribute.index, value);
                } else {
                    values[attr.index] = value;
                }
            }
        }
        if (entity != null) {
            entity.keyPosted();
        }
    }

    /**
     * @return the row's entity of the given entity usage (the stand-in has one usage at most)
     */
    public EntityImpl getEntity(int index) {
        // The index is ignored and every usage gives the one entity, whereas ADF returns the
        // entity row of the entity usage at that index.
        return entity;
    }

    protected Object getAttributeInternal(int index) {
        AttributeDefImpl attr = viewObject.getAttributeDefs().get(index);
        if (attr.entityAttribute != null) {
            return entity.getAttributeInternal(attr.entityAttribute.index);
        }
        if (attr.accessorViewName != null) {
            ViewObjectImpl accessed = ViewDefImpl.findDefObject(attr.accessorViewName).createInstance(viewObject.transaction);
            for (Map.Entry<String, String> param : attr.accessorParams.entrySet()) {
                accessed.setNamedWhereClauseParam(param.getKey(), getAttribute(param.getValue()));
            }
            accessed.executeQuery();
            return accessed;
        }
        return values[index];
    }

    protected void setAttributeInternal(int index, Object value) {
        AttributeDefImpl attr = viewObject.getAttributeDefs().get(index);
        if (attr.entityAttribute != null) {
            entity.setAttributeInternal(attr.entityAttribute.index, value);
        } else {
            values[index] = value;
        }
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    public Object getAttribute(String name) {
        AttributeDefImpl attr = viewObject.findAttributeDef(name);
        try {
            return getAttrInvokeAccessor(attr.index, attr);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public void setAttribute(String name, Object value) {
        AttributeDefImpl attr = viewObject.findAttributeDef(name);
        try {
            setAttrInvokeAccessor(attr.index, value, attr);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Removes the row from its view and its entity through EntityImpl.remove.
     */
    public void remove() {
        if (entity != null) {
            entity.remove();
        }
        viewObject.removeRow(this);
    }
}
