// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.jbo.Transaction;

/**
 * The transaction of an application module on its own connection, auto-commit off. It keeps the
 * new, changed and removed entities until they are posted at commit.
 */
public class DBTransaction implements Transaction {
    private final Connection connection;
    private final Set<EntityImpl> pending = new LinkedHashSet<EntityImpl>();
    final List<ViewObjectImpl> viewObjects = new ArrayList<ViewObjectImpl>();

    DBTransaction(Connection connection) {
        this.connection = connection;
    }

    Connection getConnection() {
        return connection;
    }

    void addPending(EntityImpl entity) {
        pending.add(entity);
    }

    void removePending(EntityImpl entity) {
        pending.remove(entity);
    }

    /**
     * Prepares a statement on the module's connection.
     */
    public PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch) {
        try {
            // noRowsPrefetch is ignored in this stub, while ADF uses it as the number of rows to
            // prefetch.
            return connection.prepareStatement(sql);
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Posts each pending entity through its own doDML, then commits the connection. A post that
     * fails rolls the database transaction back and throws; the entities stay pending.
     */
    public void commit() {
        TransactionEvent event = new TransactionEvent();
        try {
            for (EntityImpl entity : pending) {
                int operation = entity.status == EntityImpl.STATUS_NEW ? EntityImpl.DML_INSERT :
                                entity.status == EntityImpl.STATUS_DELETED ? EntityImpl.DML_DELETE :
                                EntityImpl.DML_UPDATE;
                entity.doDML(operation, event);
            }
            connection.commit();
        } catch (SQLException | RuntimeException e) {
            rollbackConnection();
            throw e instanceof RuntimeException ? (RuntimeException)e :
                  new IllegalStateException(e.getMessage(), e);
        }
        for (EntityImpl entity : pending) {
            entity.status = entity.status == EntityImpl.STATUS_DELETED ? EntityImpl.STATUS_DEAD :
                            EntityImpl.STATUS_UNMODIFIED;
            entity.keyPosted();
        }
        pending.clear();
    }

    /**
     * Rolls the connection back, drops the pending changes and clears the rows of the module's
     * view objects, which query again when next used.
     */
    public void rollback() {
        rollbackConnection();
        pending.clear();
        for (ViewObjectImpl viewObject : viewObjects) {
            viewObject.clearRows();
        }
    }

    private void rollbackConnection() {
        try {
            connection.rollback();
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
