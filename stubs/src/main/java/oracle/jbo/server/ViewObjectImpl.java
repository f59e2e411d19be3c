// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;

/**
 * A view object: its definition's query run with its bind variables, the rows it gave and the
 * rows inserted since, and a current row. It queries on first use when nobody executed it.
 */
public class ViewObjectImpl implements RowSet {
    private ViewDefImpl definition;
    DBTransaction transaction;
    private VariableValueManager variableManager;
    private List<Row> rows;
    private Row currentRow;

    void init(ViewDefImpl definition, DBTransaction transaction) {
        this.definition = definition;
        this.transaction = transaction;
    }

    List<AttributeDefImpl> getAttributeDefs() {
        return definition.attributes;
    }

    AttributeDefImpl findAttributeDef(String name) {
        return AttributeDefImpl.find(definition.attributes, name);
    }

    public VariableValueManager ensureVariableManager() {
        if (variableManager == null) {
            variableManager = new VariableValueManager(definition.variableTypes);
        }
        return variableManager;
    }

    public void setNamedWhereClauseParam(String name, Object value) {
        ensureVariableManager().setVariableValue(name, value);
    }

    /**
     * Runs the query with the current bind variable values; no row is current afterwards.
     */
    public void executeQuery() {
        List<Row> result = new ArrayList<Row>();
        try (PreparedStatement statement = transaction.getConnection().prepareStatement(definition.query)) {
            for (int i = 0; i < definition.queryVariables.size(); i++) {
                statement.setObject(i + 1, ensureVariableManager().getVariableValue(definition.queryVariables.get(i)));
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    ViewRowImpl row = definition.createRow(this);
                    row.populate(resultSet);
                    result.add(row);
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Query failed: " + e.getMessage(), e);
        }
        rows = result;
        currentRow = null;
    }

    private List<Row> getRows() {
        if (rows == null) {
            executeQuery();
        }
        return rows;
    }

    /**
     * Drops the rows, so that the next use queries again.
     */
    void clearRows() {
        rows = null;
        currentRow = null;
    }

    public int getRowCount() {
        return getRows().size();
    }

    public Row getRowAtRangeIndex(int index) {
        return index >= 0 && index < getRows().size() ? getRows().get(index) : null;
    }

    public Row getCurrentRow() {
        return currentRow;
    }

    public void setCurrentRow(Row row) {
        currentRow = row;
    }

    public boolean hasNext() {
        return getRows().indexOf(currentRow) + 1 < getRows().size();
    }

    /**
     * Moves the current row to the next one and returns it.
     */
    public Row next() {
        // Past the last row this stub throws IndexOutOfBoundsException, unlike ADF, whose next()
        // returns null.
        currentRow = getRows().get(getRows().indexOf(currentRow) + 1);
        return currentRow;
    }

    /**
     * @return an iterator over the rows as they are now, which leaves the current row alone
     */
    public RowSetIterator createRowSetIterator(String name) {
        // The iterator works on a copy taken now, so later inserted rows do not show, unlike an
        // ADF secondary iterator over the live row set.
        final Iterator<Row> iterator = new ArrayList<Row>(getRows()).iterator();
        return new RowSetIterator() {
            public boolean hasNext() {
                return iterator.hasNext();
            }

            public Row next() {
                return iterator.next();
            }

            public void closeRowSetIterator() {
            }
        };
    }

    /**
     * Creates a row, and its entity, which is new in the transaction and gets its defaults from
     * its create method. The row is not in the view until it is inserted.
     */
    public Row createRow() {
        ViewRowImpl row = definition.createRow(this);
        EntityImpl entity = row.getEntity(0);
        if (entity != null) {
            entity.status = EntityImpl.STATUS_NEW;
            transaction.addPending(entity);
            entity.create(null);
        }
        return row;
    }

    /**
     * Adds the row to the view and makes it the current row.
     */
    public void insertRow(Row row) {
        // The row goes to the end here, while ADF inserts it before the current row.
        getRows().add(row);
        currentRow = row;
    }

    void removeRow(Row row) {
        if (rows != null) {
            rows.remove(row);
        }
        if (currentRow == row) {
            currentRow = null;
        }
    }
}
