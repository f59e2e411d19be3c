// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.server;

import java.util.HashMap;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Transaction;

/**
 * An application module: its view object instances by usage name and its transaction.
 */
public class ApplicationModuleImpl implements ApplicationModule {
    private DBTransaction transaction;
    private final Map<String, ViewObjectImpl> viewObjects = new HashMap<String, ViewObjectImpl>();

    void init(DBTransaction transaction) {
        this.transaction = transaction;
    }

    void addViewObject(String name, ViewObjectImpl viewObject) {
        viewObjects.put(name, viewObject);
        transaction.viewObjects.add(viewObject);
    }

    /**
     * @return the view object instance of the given usage name, or null
     */
    public ViewObjectImpl findViewObject(String name) {
        return viewObjects.get(name);
    }

    public DBTransaction getDBTransaction() {
        return transaction;
    }

    public Transaction getTransaction() {
        return transaction;
    }
}
