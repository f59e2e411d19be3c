package lanvetix.model.views;

import oracle.jbo.server.ViewRowImpl;

/**
 * This is a row of TempColNameVO: a column of a document's table that a user can pick.
 */
public class TempColNameVORowImpl extends ViewRowImpl {
    /**
     * These are the attribute indexes that getAttributeInternal reads by, so they must follow the
     * view's attribute order.
     */
    public static final int TABID = 0;
    public static final int COLID = 1;

    /**This is the default constructor (do not remove)
     */
    public TempColNameVORowImpl() {
    }

    /**Gets the attribute value for the attribute TabId
     */
    public Integer getTabId() {
        return (Integer)getAttributeInternal(TABID);
    }

    /**Gets the attribute value for the attribute ColId
     */
    public Integer getColId() {
        return (Integer)getAttributeInternal(COLID);
    }
}
