// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.domain;

/**
 * A date value, such as the document date in the page flow.
 */
public class Date {
    /**
     * Unlike ADF's Date, which extends oracle.sql.DATE, this stub only wraps a java.sql.Date.
     */
    private final java.sql.Date value;

    public Date(java.sql.Date value) {
        this.value = value;
    }

    /**
     * @return the date as a java.sql.Date.
     */
    public java.sql.Date dateValue() {
        return value;
    }
}
