// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.AttributeList;

/**
 * An entity: one row of its definition's table, its values held by attribute index. Changes are
 * registered with the transaction and posted there through doDML.
 */
public class EntityImpl {
    public static final int DML_INSERT = 1;
    public static final int DML_UPDATE = 2;
    public static final int DML_DELETE = 3;

    static final int STATUS_UNMODIFIED = 0;
    static final int STATUS_NEW = 1;
    static final int STATUS_MODIFIED = 2;
    static final int STATUS_DELETED = 3;
    static final int STATUS_DEAD = 4;

    private EntityDefImpl definition;
    private DBTransaction transaction;
    private Object[] values;
    /** The key values as last read or posted, which UPDATE and DELETE find the row by. */
    private Object[] postedKey;
    int status = STATUS_UNMODIFIED;

    void init(EntityDefImpl definition, DBTransaction transaction) {
        this.definition = definition;
        this.transaction = transaction;
        this.values = new Object[definition.attributes.size()];
    }

    /**
     * Sets a value read from the database, without marking the entity changed.
     */
    void populate(int index, Object value) {
        values[index] = value;
    }

    /**
     * Takes the current key values as the ones the row is stored under.
     */
    void keyPosted() {
        List<Object> key = new ArrayList<Object>();
        for (AttributeDefImpl attr : definition.attributes) {
            if (attr.primaryKey) {
                key.add(values[attr.index]);
            }
        }
        postedKey = key.toArray();
    }

    protected Object getAttributeInternal(int index) {
        return values[index];
    }

    protected void setAttributeInternal(int index, Object value) {
        values[index] = value;
        if (status == STATUS_UNMODIFIED) {
            status = STATUS_MODIFIED;
            transaction.addPending(this);
        }
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    /**
     * Called once on a new entity, already registered as new in its transaction.
     */
    protected void create(AttributeList attributeList) {
    }

    /**
     * Marks the entity for deletion; a new entity that was never posted is simply dropped.
     */
    public void remove() {
        if (status == STATUS_NEW) {
            status = STATUS_DEAD;
            transaction.removePending(this);
        } else if (status != STATUS_DEAD) {
            status = STATUS_DELETED;
            transaction.addPending(this);
        }
    }

    /**
     * Runs the INSERT, UPDATE or DELETE of this entity on its transaction's connection.
     */
    protected void doDML(int operation, TransactionEvent e) {
        StringBuilder sql = new StringBuilder();
        List<Object> params = new ArrayList<Object>();
        List<AttributeDefImpl> attrs = definition.attributes;
        if (operation == DML_INSERT) {
            StringBuilder marks = new StringBuilder();
            for (AttributeDefImpl attr : attrs) {
                sql.append(sql.length() == 0 ? "" : ", ").append(attr.columnName);
                marks.append(marks.length() == 0 ? "?" : ", ?");
                params.add(values[attr.index]);
            }
            sql.insert(0, "INSERT INTO " + definition.tableName + " (").append(") VALUES (").append(marks).append(")");
        } else {
            if (operation == DML_UPDATE) {
                // Every column is set, while ADF by default updates only the changed attributes.
                for (AttributeDefImpl attr : attrs) {
                    sql.append(sql.length() == 0 ? "UPDATE " + definition.tableName + " SET " : ", ");
                    sql.append(attr.columnName).append(" = ?");
                    params.add(values[attr.index]);
                }
            } else {
                sql.append("DELETE FROM ").append(definition.tableName);
            }
            String separator = " WHERE ";
            int keyIndex = 0;
            for (AttributeDefImpl attr : attrs) {
                if (attr.primaryKey) {
                    sql.append(separator).append(attr.columnName).append(" = ?");
                    params.add(postedKey[keyIndex++]);
                    separator = " AND ";
                }
            }
        }
        try (PreparedStatement statement = transaction.getConnection().prepareStatement(sql.toString())) {
            for (int i = 0; i < params.size(); i++) {
                statement.setObject(i + 1, params.get(i));
            }
            if (statement.executeUpdate() != 1) {
                throw new IllegalStateException("Row of " + definition.tableName + " not found: " + sql);
            }
        } catch (SQLException ex) {
            throw new IllegalStateException("Post to " + definition.tableName + " failed: " + ex.getMessage(), ex);
        }
    }
}
