/*
 * Supplies a view object class that adds no behaviour beyond the inherited ViewObjectImpl.
 */
package lanvetix.model.views;

import oracle.jbo.server.ViewObjectImpl;

public class TempColNameVOImpl extends ViewObjectImpl {

}
