package lanvetix.model;

import host.FacesRequest;
import host.ServerNaming;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import lanvetix.model.service.LanveTixAMImpl;

import oracle.jbo.ApplicationModule;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Binds the data source as the server does, empties the tables before each test, and creates
 * the module as the host does, inside a faces request with the page flow values of a test.
 */
public abstract class ModelTestSupport {
    protected static final String AM_DEF = "lanvetix.model.service.LanveTixAM";

    protected FacesRequest request;

    protected ApplicationModule module;

    /**
     * Bound once. Later calls in the JVM return at once.
     */
    @BeforeClass
    public static void bindDataSource() throws Exception {
        ServerNaming.bindDataSource();
    }

    @Before
    public void emptyTables() throws Exception {
        // Runs on connections of its own and commits. Dropping imp removes each test's tables, so
        // every test creates them anew.
        sql("DELETE FROM APP_EXL_IMP");
        sql("DELETE FROM APP_DOC_DBOB");
        sql("DROP SCHEMA IF EXISTS imp CASCADE");
    }

    @After
    public void endRequest() {
        // Drops whatever the test left uncommitted. Committed rows are removed by emptyTables
        // before the next test.
        if (module != null) {
            module.getTransaction().rollback();
        }
        if (request != null) {
            request.release();
        }
    }

    /**
     * @return the page flow of cloud 0001, location 1, head org 01, org 02, document 10, table 20,
     *         user 7 and schema imp
     */
    protected static Map<String, Object> pageFlow() {
        // A new map on each call, so a test can change it without touching another test's.
        Map<String, Object> pageFlow = new HashMap<String, Object>();
        pageFlow.put("GLBL_APP_CLD_ID", "0001");
        pageFlow.put("GLBL_APP_SERV_LOC", 1);
        pageFlow.put("GLBL_HO_ORG_ID", "01");
        pageFlow.put("GLBL_APP_USR_ORG", "02");
        pageFlow.put("GLBL_DOC_ID", 10);
        pageFlow.put("GLBL_TAB_ID", 20);
        pageFlow.put("GLBL_APP_USR", 7);
        pageFlow.put("GLBL_DB_TYPE", "imp");
        return pageFlow;
    }

    /**
     * Begins a faces request with the given page flow and creates the module under the
     * configuration; the module's open transaction is rolled back after the test.
     */
    protected ApplicationModule createModule(Map<String, Object> pageFlow, String config) {
        // Ends the earlier request so that only one is current on the thread.
        if (request != null) {
            request.release();
        }
        request = FacesRequest.begin(pageFlow);
        // Kept for endRequest, so only the last module created is rolled back.
        module = Configuration.createRootApplicationModule(AM_DEF, config);
        return module;
    }

    protected LanveTixAMImpl localModule(Map<String, Object> pageFlow) {
        return (LanveTixAMImpl)createModule(pageFlow, "LanveTixAMLocal");
    }

    protected static Connection connect() throws Exception {
        return ((DataSource)new InitialContext().lookup("java:comp/env/jdbc/APPDS")).getConnection();
    }

    /**
     * Runs a statement with parameters on a connection of its own, committed.
     */
    protected static void sql(String statement, Object... params) throws Exception {
        // This relies on JDBC's default auto-commit for the commit.
        try (Connection con = connect(); PreparedStatement ps = prepare(con, statement, params)) {
            ps.execute();
        }
    }

    /**
     * @return the rows of a query, each as the list of its column values
     */
    protected static List<List<Object>> query(String statement, Object... params) throws Exception {
        List<List<Object>> rows = new ArrayList<List<Object>>();
        try (Connection con = connect(); PreparedStatement ps = prepare(con, statement, params);
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                List<Object> row = new ArrayList<Object>();
                // JDBC columns count from 1.
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.add(rs.getObject(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static PreparedStatement prepare(Connection con, String statement, Object... params) throws SQLException {
        PreparedStatement ps = con.prepareStatement(statement);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    /**
     * Adds a column to the catalogue of document 10, table 20, named TARGET.
     */
    protected static void catalogueColumn(int colId, String colName) throws Exception {
        // Document 10, table 20, table name TARGET, then column id and column name.
        sql("INSERT INTO APP_DOC_DBOB VALUES (10, 20, 'TARGET', ?, ?)", colId, colName);
    }

    /**
     * Adds a mapping row of the given org and table for document 10 in cloud 0001, location 1,
     * head org 01.
     */
    protected static void mapping(String org, int tabId, int colId, String excelCol, String resvFlg,
                                  String resvColName) throws Exception {
        // colId fills both the column id and its position, so every position here equals its id.
        // User 7 both creates and modifies.
        sql("INSERT INTO APP_EXL_IMP VALUES ('0001', 1, '01', ?, 10, ?, ?, ?, 7, now(), 7, now(), ?, NULL, ?, ?)",
            org, tabId, colId, colId, excelCol, resvColName, resvFlg);
    }
}
