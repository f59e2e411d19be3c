/*
 * Imports spreadsheet rows into a database table named by column-definition rows, filling columns
 * from either spreadsheet values or page-flow-scope context values. filterMappingTable binds the
 * context values to two mapping view objects. getMappingTable splits the mapping rows into a
 * spreadsheet-column map and the reserved-column map held in glblcolmap. insertTableData builds
 * the INSERT through getInsertionQuery, binds each spreadsheet row by column position, executes
 * it, records successful rows for getInsertionRows and returns the rows that failed. Every context
 * value is read through resolvEl, so these methods need a current JSF request.
 */
package lanvetix.model.service;

import lanvetix.model.service.common.LanveTixAM;
import lanvetix.model.views.AppExlImoSpecficVOImpl;
import lanvetix.model.views.AppExlImoSpecficVORowImpl;
import lanvetix.model.views.AppExlImpVOImpl;
import lanvetix.model.views.AppExlImpVORowImpl;
import lanvetix.model.views.TempColNameVOImpl;
import lanvetix.model.views.TempColNameVORowImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;

public class LanveTixAMImpl extends ApplicationModuleImpl implements LanveTixAM {

    /**
     * Cached filtered column-definition view object; null means the next getFilteredAppDocDbOb
     * call binds the ids and requeries, and insertTableData resets it to null at its start.
     */
    private ViewObjectImpl doc;
    /**
     * Connection opened lazily by getDBConnection and closed in finalize; the insert path uses the
     * transaction's prepared statement instead.
     */
    private Connection con;
    /**
     * One entry per successfully inserted row, each a List of the values bound for that row in
     * column-definition order; replaced by a new list on every insertTableData call.
     */
    private List rowsList;
    /**
     * Column id to reserved column name, for mapping rows flagged ResvFlg "Y"; rebuilt by
     * getMappingTable and read by insertTableData when no spreadsheet column is mapped.
     */
    private Map<Integer, String> glblcolmap;

    public LanveTixAMImpl() {
    }

    public AppExlImpVOImpl getAppExlImp1() {
        return (AppExlImpVOImpl)findViewObject("AppExlImp1");
    }

    public TempColNameVOImpl getTempColName1() {
        return (TempColNameVOImpl)findViewObject("TempColName1");
    }

    /**
     * Copies the table id and column id of the current TempColName row onto the current mapping
     * row, together with the given spreadsheet column name; nothing changes when either view
     * object has no current row.
     */
    public void insertTabColName(String excelColName) {
        System.out.println("ata:  " + excelColName);
        TempColNameVOImpl tempColName1 = getTempColName1();
        AppExlImoSpecficVOImpl appExlImoSpecfic1 = getAppExlImoSpecfic1();
        Row row = appExlImoSpecfic1.getCurrentRow();
        System.out.println("Row is:  " + row);
        Row currentRow = tempColName1.getCurrentRow();
        if (currentRow != null && row != null) {
            AppExlImoSpecficVORowImpl mappingRow = (AppExlImoSpecficVORowImpl)row;
            TempColNameVORowImpl columnRow = (TempColNameVORowImpl)currentRow;
            System.out.println("Id's are:  " + columnRow.getTabId() + "\t" + columnRow.getColId() +
                               "\t" + columnRow.getColId());
            mappingRow.setDocCompDbobId(columnRow.getTabId());
            mappingRow.setDocCompDbobColId(columnRow.getColId());
            // The column id is also stored as the column position, so for rows mapped here
            // position and column id are the same number.
            mappingRow.setDocColPos(columnRow.getColId());
            mappingRow.setExlColNm(excelColName);
        }

    }

    /**
     * dataList holds one Map per spreadsheet row, keyed by spreadsheet column name; the returned
     * list holds the row maps that could not be inserted.
     */
    public List insertTableData(List dataList) {
        List badDataList  = new ArrayList();
        // Clearing the cache makes getInsertionQuery below requery the definitions with the
        // current GLBL_DOC_ID and GLBL_TAB_ID values.
        doc = null;
        String query = getInsertionQuery();
        System.out.println("Now : " + query);
        System.out.println("Data from map is:  \n" + dataList);
        System.out.println("------------------00");
        ListIterator<Map> itr = dataList.listIterator();
        System.out.println("------------11");
        System.out.println("---------------12");
        try {
            rowsList = new ArrayList();
            System.out.println("-----------------90");
            // A single statement is reused for every spreadsheet row; each row overwrites the
            // parameters bound for the previous one.
            PreparedStatement prepareStatement = getDBTransaction().createPreparedStatement(query,
                                        0);           
            // This also rebuilds glblcolmap, which the loop reads, so it has to run before the
            // first row is bound.
            Map<Integer, String> mappingMap = getMappingTable();
            System.out.println("000000000000");
            System.out.println("Row for data is: " + dataList.size());          
            while(itr.hasNext()){
                System.out.println("-0-0-0");
                Map<String, Object> excelRow = itr.next();
                // Returns the same cached view object on every pass; a fresh row set iterator
                // walks all its column definitions for each spreadsheet row.
                ViewObjectImpl appDocDbOb = getFilteredAppDocDbOb();
                RowSetIterator rItr = appDocDbOb.createRowSetIterator(null);
                List rowValues = new ArrayList();
                while (rItr.hasNext()) {
                    Row next = rItr.next();
                    System.out.println("Row is: " + next);
                    // The position is used both as the 1-based JDBC parameter index and as the key
                    // into the mapping maps, which are keyed by column id; definitions at
                    // positions 1, 2 and 3 fill the three placeholders of values(?,?,?).
                    Integer pos =
                        Integer.parseInt(next.getAttribute("GlblDocColPos").toString());
                    // A spreadsheet mapping takes precedence; the reserved name is looked up only
                    // when no spreadsheet column is mapped to this position.
                    String excelColName = mappingMap.get(pos);
                    String glblColName = null;
                    if (excelColName == null) {
                        glblColName = glblcolmap.get(pos);
                    }
                    System.out.println("Return data is:  " + excelColName + "\t glbl: " +
                                       glblColName);
                    // The spreadsheet value is bound unchanged; a row map without that column name
                    // yields null.
                    if (excelColName != null) {
                        Object excelValue = excelRow.get(excelColName);
                        System.out.println("Excel data is: " + excelValue);
                        prepareStatement.setObject(pos, excelValue);
                        rowValues.add(excelValue);
                    } else if (next.getAttribute("DbobColNm").toString().equalsIgnoreCase("CLD_ID")) {
                        System.out.println("----------------1");
                        prepareStatement.setObject(pos, getParamCldId());
                        rowValues.add(getParamCldId());
                    } else if (next.getAttribute("DbobColNm").toString().equalsIgnoreCase("SLOC_ID")) {
                        System.out.println("----------------2");
                        prepareStatement.setObject(pos, getParamSlocId());
                        rowValues.add(getParamSlocId());
                    } else if (next.getAttribute("DbobColNm").toString().equalsIgnoreCase("HO_ORG_ID")) {
                        System.out.println("----------------3");
                        prepareStatement.setObject(pos, getParamHoOrgId());
                        rowValues.add(getParamHoOrgId());
                    } else if (next.getAttribute("DbobColNm").toString().equalsIgnoreCase("ORG_ID")) {
                        System.out.println("----------------4");
                        prepareStatement.setObject(pos, getParamOrgId());
                        rowValues.add(getParamOrgId());
                    } else if (next.getAttribute("DbobColNm").toString().equalsIgnoreCase("USR_ID_CREATE")) {
                        System.out.println("----------------5");
                        prepareStatement.setObject(pos, getParamUsrId());
                        rowValues.add(getParamUsrId());
                    } else if (next.getAttribute("DbobColNm").toString().equalsIgnoreCase("USR_ID_MOD")) {
                        System.out.println("----------------6");
                        prepareStatement.setObject(pos, getParamUsrId());
                        rowValues.add(getParamUsrId());
                    } else if (next.getAttribute("DbobColNm").toString().equalsIgnoreCase("DOC_ID")) {
                        System.out.println("----------------7");
                        prepareStatement.setObject(pos, getParamAppDocId());
                        rowValues.add(getParamAppDocId());
                    } else if (next.getAttribute("DbobColNm").toString().equalsIgnoreCase("DOC_DT")) {
                        System.out.println("----------------25");
                        if (getParamDocDt() != null) {
                            java.sql.Date dateValue = getParamDocDt().dateValue();
                            prepareStatement.setObject(pos, dateValue);
                            rowValues.add(dateValue);

                        } else {
                            java.sql.Date dateValue =
                                new java.sql.Date(System.currentTimeMillis());
                            prepareStatement.setObject(pos, dateValue);
                            rowValues.add(dateValue);

                        }
                    } else if (next.getAttribute("DbobColNm").toString().equalsIgnoreCase("USR_ID_CREATE_DT")) {
                        System.out.println("----------------8");
                        prepareStatement.setObject(pos,
                                                   new java.sql.Date(System.currentTimeMillis()));
                        rowValues.add(new java.sql.Date(System.currentTimeMillis()));
                    } else if (next.getAttribute("DbobColNm").toString().equalsIgnoreCase("USR_ID_MOD_DT")) {
                        System.out.println("----------------9");
                        prepareStatement.setObject(pos,
                                                   new java.sql.Date(System.currentTimeMillis()));
                        rowValues.add(new java.sql.Date(System.currentTimeMillis()));
                    } else if (glblColName != null) {
                        System.out.println("Came in glbl cld !!");
                        if (glblColName.equalsIgnoreCase("CLD_ID")) {
                            System.out.println("Other col cloud");
                            prepareStatement.setObject(pos, getParamCldId());
                            rowValues.add(getParamCldId());

                        } else if (glblColName.equalsIgnoreCase("SLOC_ID")) {
                            System.out.println("other col sloc");
                            prepareStatement.setObject(pos, getParamSlocId());
                            rowValues.add(getParamSlocId());
                        } else if (glblColName.equalsIgnoreCase("HO_ORG_ID")) {
                            prepareStatement.setObject(pos, getParamHoOrgId());
                            rowValues.add(getParamHoOrgId());
                        } else if (glblColName.equalsIgnoreCase("ORG_ID")) {
                            prepareStatement.setObject(pos, getParamOrgId());
                            rowValues.add(getParamOrgId());
                        } else if (glblColName.equalsIgnoreCase("USR_ID_CREATE")) {
                            prepareStatement.setObject(pos, getParamUsrId());
                            rowValues.add(getParamUsrId());
                        } else if (glblColName.equalsIgnoreCase("USR_ID_MOD")) {
                            prepareStatement.setObject(pos, getParamUsrId());
                            rowValues.add(getParamUsrId());
                        } else if (glblColName.equalsIgnoreCase("DOC_ID")) {
                            prepareStatement.setObject(pos, getParamAppDocId());
                            rowValues.add(getParamAppDocId());
                        } else if (glblColName.equalsIgnoreCase("DOC_DT")) {
                            if (getParamDocDt() != null) {
                                java.sql.Date dateValue = getParamDocDt().dateValue();
                                prepareStatement.setObject(pos, dateValue);
                                rowValues.add(dateValue);

                            } else {
                                java.sql.Date dateValue =
                                    new java.sql.Date(System.currentTimeMillis());
                                prepareStatement.setObject(pos, dateValue);
                                rowValues.add(dateValue);

                            }
                        } else if (glblColName.equalsIgnoreCase("USR_ID_CREATE_DT")) {
                            prepareStatement.setObject(pos,
                                                       new java.sql.Date(System.currentTimeMillis()));
                            rowValues.add(new java.sql.Date(System.currentTimeMillis()));
                        } else if (glblColName.equalsIgnoreCase("USR_ID_MOD_DT")) {
                            prepareStatement.setObject(pos,
                                                       new java.sql.Date(System.currentTimeMillis()));
                            rowValues.add(new java.sql.Date(System.currentTimeMillis()));
                        } else {
                            prepareStatement.setObject(pos, null);
                            rowValues.add(null);
                        }
                    } else {
                        // A column with no mapping, no known database name and no reserved name is
                        // inserted as null.
                        System.out.println("----------------10");
                        prepareStatement.setObject(pos, null);
                        rowValues.add(null);
                    }
                    System.out.println("---------------====11");
                }
                rItr.closeRowSetIterator();
                // A failure here affects only this row: its map goes to badDataList and the loop
                // moves on to the next spreadsheet row.
                try {
                    // Only an update count of exactly 1 records rowValues as an inserted row.
                    // rowValues holds the bound values in column-position order.
                    int updateCount = prepareStatement.executeUpdate();
                    // An update count other than 1 neither records the row in rowsList nor adds it
                    // to badDataList.
                    System.out.println("ABC : " + updateCount);
                    if (updateCount == 1) {
                        System.out.println("templist is added..");
                        rowsList.add(rowValues);
                       
                    }
                }
                catch (SQLException ex) {
                    ex.printStackTrace();                   
                    badDataList.add(excelRow);                              
                }

            }
            prepareStatement.close();
        }
        catch (SQLException e) {
            e.printStackTrace();
            // The row being bound and the rows after it were not inserted.
            badDataList.addAll(dataList.subList(Math.max(itr.nextIndex() - 1, 0), dataList.size()));
        }
        System.out.println("Bad data list:  "+badDataList);
        return badDataList;
    }

    public ViewObjectImpl getAppDocDbOb1() {
        return (ViewObjectImpl)findViewObject("AppDocDbOb1");
    }

    /**
     * Evaluates an EL expression against the current FacesContext and returns its value, or null
     * when the scoped attribute is absent; outside a JSF request getCurrentInstance returns null
     * and this call fails.
     */
    public Object resolvEl(String data) {
        FacesContext fc = FacesContext.getCurrentInstance();
        Application app = fc.getApplication();
        ExpressionFactory elFactory = app.getExpressionFactory();
        ELContext elContext = fc.getELContext();
        ValueExpression valueExp =
            elFactory.createValueExpression(elContext, data, Object.class);
        return valueExp.getValue(elContext);
    }

    // The filtered view object is queried once an import and then reused.
    public ViewObjectImpl getFilteredAppDocDbOb() {
        // Both ids default to 0 when unset. They are resolved on every call but applied only when
        // doc is null, so later changes are ignored until doc is cleared.
        Integer docId = 0, tabId = 0;

        Object docIdEl = resolvEl("#{pageFlowScope.GLBL_DOC_ID}");
        if (docIdEl != null)
            docId = Integer.parseInt(docIdEl.toString());
        Object tabIdEl = resolvEl("#{pageFlowScope.GLBL_TAB_ID}");

        if (tabIdEl != null)
            tabId = Integer.parseInt(tabIdEl.toString());
        if (doc == null) {
            doc = getAppDocDbOb1();
            doc.setNamedWhereClauseParam("DocIdBind", docId);
            doc.setNamedWhereClauseParam("TabIdBind", tabId);
            doc.executeQuery();
        }

        return doc;
    }

    /**
     * Builds "insert into <db>.<table> values(?,...)" with one placeholder per column-definition
     * row and no column list, so values bind positionally against the table's own column order.
     */
    public String getInsertionQuery() {
        StringBuilder query =new StringBuilder ("insert into ");
        ViewObjectImpl appDocDbOb = getFilteredAppDocDbOb();
        int totCol = appDocDbOb.getRowCount();
        System.out.println("total Col are: " + totCol);

        // The table name is taken from the first definition row, so at least one row must be
        // present.
        Row firstRow = appDocDbOb.getRowAtRangeIndex(0);
        String tableName = firstRow.getAttribute("DbobNm").toString();
        String dbName = getParamDBName();
        query.append(" "+dbName+"."+tableName);
        // For 3 rows, i=0 appends " values(?,", i=1 appends "?," and i=2 appends "?)"; a single
        // row appends " values(?)" directly.
        for (int i = 0; i < totCol; i++) {
            if (i == 0)
                query.append(totCol == 1 ? " values(?)" : " values(?,");
            else if (i == totCol - 1)
                query.append("?)");
            else
                query.append("?,");
        }
        System.out.println("Final query is:  " + query);
        return query.toString();
    }

    /**
     * Drops the cached view object and closes the lazily opened connection if one exists.
     */
    public void finalize() throws Throwable {
        super.finalize();
        doc = null;
        if (con != null)
            con.close();
    }

    /**
     * Looks up the data source through JNDI on first use only; later calls return the same
     * connection.
     */
    public Connection getDBConnection() throws NamingException,
                                               SQLException {
        if (con == null) {
            Context ctx = new InitialContext();
            DataSource ds = (DataSource)ctx.lookup("java:comp/env/jdbc/APPDS");
            con = ds.getConnection(); //Create a database connection
        }
        return con;
    }

    /**
     * Like the other numeric helpers, parses the scoped value with Integer.parseInt, returns 0
     * when it is absent and throws NumberFormatException on non-numeric text.
     */
    private Integer getParamSlocId() {
        Object el = resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}");
        if (el != null)
            return Integer.parseInt(el.toString()) ;
        return 0;
    }

    /**
     * The string helpers return the scoped value's text, or an empty string when it is absent.
     */
    private String getParamCldId() {
        Object el = resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        if (el != null)
            return el.toString();
        return "";
    }

    private String getParamHoOrgId() {
        Object el = resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}");
        if (el != null)
            return el.toString();
        return "";
    }

    private String getParamOrgId() {
        Object el = resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        if (el != null)
            return el.toString();
        return "";
    }

    private Integer getParamDocId() {
        Object el = resolvEl("#{pageFlowScope.GLBL_DOC_ID}");
        if (el != null)
            return Integer.parseInt(el.toString());
        return 0;
    }
   /**
    * Returns null when APP_DOC_ID is absent, so a DOC_ID column is then bound to null.
    */
   private String getParamAppDocId(){
        Object el = resolvEl("#{pageFlowScope.APP_DOC_ID}");
        if (el != null)
            return el.toString();
        return null;
     }
    private Integer getParamUsrId() {
        Object el = resolvEl("#{pageFlowScope.GLBL_APP_USR}");
        if (el != null)           
            return Integer.parseInt(el.toString());
        return 0;
    }

    private Integer getParamTabId() {
        Object el = resolvEl("#{pageFlowScope.GLBL_TAB_ID}");
        if (el != null)           
            return Integer.parseInt(el.toString());
        return 0;
    }

    /**
     * Supplies the schema prefix placed before the table name in the insert statement.
     */
    private String getParamDBName() {
        Object el = resolvEl("#{pageFlowScope.GLBL_DB_TYPE}");
        if (el != null)
            return el.toString();
        return null;
    }

        /**
         * The cast requires the scoped value to be an oracle.jbo.domain.Date; any other type
         * throws ClassCastException.
         */
        private Date getParamDocDt() {
        Object el = resolvEl("#{pageFlowScope.APP_DOC_DT}");
          if(el!=null)
            return (Date)el;
        return null;
    }

    /**
     * Binds the same six context values to both mapping view objects and executes them.
     * getMappingTable re-executes AppExlImp1 with the bind values last set here.
     */
    public void filterMappingTable() {
        AppExlImpVOImpl appExlImp1 = getAppExlImp1();
        appExlImp1.setNamedWhereClauseParam("CldIdBind", getParamCldId());
        appExlImp1.setNamedWhereClauseParam("SlocIdBind", getParamSlocId());
        appExlImp1.setNamedWhereClauseParam("HoOrgIdBind",
                                            getParamHoOrgId());
        appExlImp1.setNamedWhereClauseParam("OrgIdBind", getParamOrgId());
        appExlImp1.setNamedWhereClauseParam("DocIdBind", getParamDocId());
        appExlImp1.setNamedWhereClauseParam("TabIdBind", getParamTabId());
        appExlImp1.executeQuery();

        AppExlImoSpecficVOImpl appExlImoSpecfic1 =
            getAppExlImoSpecfic1();
        appExlImoSpecfic1.setNamedWhereClauseParam("CldIdBind",
                                                   getParamCldId());
        appExlImoSpecfic1.setNamedWhereClauseParam("SlocIdBind",
                                                   getParamSlocId());
        appExlImoSpecfic1.setNamedWhereClauseParam("HoOrgIdBind",
                                                   getParamHoOrgId());
        appExlImoSpecfic1.setNamedWhereClauseParam("OrgIdBind",
                                                   getParamOrgId());
        appExlImoSpecfic1.setNamedWhereClauseParam("DocIdBind",
                                                   getParamDocId());
        appExlImoSpecfic1.setNamedWhereClauseParam("TabIdBind",
                                                   getParamTabId());
        appExlImoSpecfic1.executeQuery();
    }

    /**
     * Rows flagged ResvFlg "Y" (any case) go into glblcolmap with their reserved column name; all
     * other rows go into the returned map with their spreadsheet column name, both keyed by column
     * id. A repeated column id keeps the last row's value, and query order is preserved.
     */
    public Map<Integer, String> getMappingTable() {
        AppExlImpVOImpl appExlImp1 = getAppExlImp1();
        appExlImp1.executeQuery();
        Map<Integer, String> map = new LinkedHashMap<Integer, String>();
        glblcolmap = new LinkedHashMap<Integer, String>();
            RowSetIterator itr =
                appExlImp1.createRowSetIterator(null);
        
            while (itr.hasNext()) {
            AppExlImpVORowImpl next=(AppExlImpVORowImpl) itr.next();            
                if(next.getResvFlg()!=null&&next.getResvFlg().equalsIgnoreCase("Y")){
                    glblcolmap.put(next.getDocCompDbobColId(), next.getDocDbobResvColNm());                    
                }                
                else{
                     map.put(next.getDocCompDbobColId(), next.getExlColNm());                    
                }            
            }
        itr.closeRowSetIterator();
        return map;
    }

    /**
     * Holds the rows recorded by the most recent insertTableData call; before any call it is null.
     */
    public List getInsertionRows() {
        System.out.println("Row list: "+rowsList);
        return rowsList;
    }


    public AppExlImoSpecficVOImpl getAppExlImoSpecfic1() {
        return (AppExlImoSpecficVOImpl)findViewObject("AppExlImoSpecfic1");
    }

    /**
     * Returns "Y" when any mapping row already uses the given column id, otherwise "N"; for
     * example "5" matches a row whose DocCompDbobColId is 5. Null input returns "N", while
     * non-numeric text throws NumberFormatException.
     */
    public String isDuplicateColId(String tempColIdAttr) {
        System.out.println("------------1");
        String check="N";
        AppExlImoSpecficVOImpl appExlImoSpecfic1 = getAppExlImoSpecfic1();
        // A secondary iterator scans the rows without moving the view object's current row, which
        // insertTabColName writes to.
        RowSetIterator itr = appExlImoSpecfic1.createRowSetIterator(null);
        System.out.println("Temp col id: "+tempColIdAttr);
        if(tempColIdAttr!=null){
        Integer id=Integer.parseInt(tempColIdAttr);
        while (itr.hasNext()) {            
            AppExlImoSpecficVORowImpl row=(AppExlImoSpecficVORowImpl) itr.next();
            Integer colId = row.getDocCompDbobColId();
            System.out.println("tba col are: "+colId);
            if(id.equals(colId)){
                check="Y";
                break;
                }
            
            
        }
        }
        itr.closeRowSetIterator();
        return check;
    }
}
