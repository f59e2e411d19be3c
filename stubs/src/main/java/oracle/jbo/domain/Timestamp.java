// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.domain;

/**
 * A timestamp attribute value; it binds to JDBC as a java.sql.Timestamp.
 */
public class Timestamp extends java.sql.Timestamp {

    /**
     * Unlike ADF, where Timestamp extends oracle.sql.TIMESTAMP, this stub extends
     * java.sql.Timestamp.
     */
    public Timestamp(long time) {
        super(time);
    }
}
