// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.server;

/**
 * The commit of a transaction, handed to each entity's doDML.
 */
public class TransactionEvent {

    TransactionEvent() {
    }
}
