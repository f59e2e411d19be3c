/*
 * Builds a target table in schema imp with its catalogue and mapping rows, then imports Excel rows
 * given as maps from column name to value. Each test checks the rows committed to the table, the
 * rows handed back as bad, or the values held by getInsertionRows. The module takes table, org,
 * user and document values from the page flow, so tests change the map from pageFlow() before or
 * between calls, and filterMappingTable runs before every import.
 */
package lanvetix.model;

import java.math.BigDecimal;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lanvetix.model.service.LanveTixAMImpl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Jobs 5 and 6: import Excel rows into the document's table and read back what was inserted.
 */
public class ImportTest extends ModelTestSupport {
    /**
     * Catalogue ids follow this order from 1, so ITEM_NM is 7, QTY 8 and OWNER_ORG 9, the ids the
     * mappings below use.
     */
    private static final String[] COLUMNS = {
        "CLD_ID", "SLOC_ID", "HO_ORG_ID", "ORG_ID", "DOC_ID", "DOC_DT", "ITEM_NM", "QTY", "OWNER_ORG", "REMARK",
        "USR_ID_CREATE", "USR_ID_MOD"
    };

    /**
     * Creates table imp.TARGET of document 10, table 20, with its catalogue rows, and maps Excel
     * Name to ITEM_NM, Qty to QTY and the reserved ORG_ID to OWNER_ORG.
     */
    private static void document() throws Exception {
        sql("CREATE SCHEMA imp");
        sql("CREATE TABLE imp.TARGET (CLD_ID VARCHAR, SLOC_ID INTEGER, HO_ORG_ID VARCHAR, ORG_ID VARCHAR, " +
            "DOC_ID VARCHAR, DOC_DT DATE, ITEM_NM VARCHAR, QTY NUMERIC, OWNER_ORG VARCHAR, REMARK VARCHAR, " +
            "USR_ID_CREATE INTEGER, USR_ID_MOD INTEGER)");
        for (int i = 0; i < COLUMNS.length; i++) {
            catalogueColumn(i + 1, COLUMNS[i]);
        }
        mapping("02", 20, 7, "Name", "N", null);
        mapping("02", 20, 8, "Qty", "N", null);
        // A reserved mapping with no Excel column; the expected rows show OWNER_ORG filled with
        // the page flow's org 02.
        mapping("02", 20, 9, null, "Y", "ORG_ID");
    }

    /**
     * Creates table imp.ONE of document 10, table 21, whose one column ITEM_NM is mapped from Excel
     * Name.
     */
    private static void oneColumnTable() throws Exception {
        sql("CREATE TABLE imp.ONE (ITEM_NM VARCHAR)");
        // catalogueColumn always writes table 20, so the catalogue row of table 21 is inserted
        // directly.
        sql("INSERT INTO APP_DOC_DBOB VALUES (10, 21, 'ONE', 1, 'ITEM_NM')");
        mapping("02", 21, 1, "Name", "N", null);
    }

    private static Map<String, Object> excelRow(String name, Object qty) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("Name", name);
        row.put("Qty", qty);
        return row;
    }

    @Test
    public void insertTableDataInsertsTheGoodRowsAndReturnsTheBadOnes() throws Exception {
        document();
        Map<String, Object> pageFlow = pageFlow();
        pageFlow.put("APP_DOC_ID", "D-1");
        pageFlow.put("APP_DOC_DT", new oracle.jbo.domain.Date(java.sql.Date.valueOf("2026-03-04")));
        LanveTixAMImpl am = localModule(pageFlow);
        am.filterMappingTable();
        // The quantity many is not a number; the test expects this very map back as the only bad
        // row, while Pen and Pad are still inserted.
        Map<String, Object> bad = excelRow("Ink", "many");

        List returned = am.insertTableData(Arrays.asList(excelRow("Pen", "3"), bad, excelRow("Pad", 5)));
        am.getTransaction().commit();

        assertEquals(List.of(bad), returned);
        // Expected Pen row: cloud, location, head org and org from the page flow, DOC_ID and
        // DOC_DT from APP_DOC_ID and APP_DOC_DT, the string 3 stored as numeric 3, REMARK null as
        // unmapped, creator and modifier 7.
        List<Object> pen = Arrays.asList("0001", 1, "01", "02", "D-1", java.sql.Date.valueOf("2026-03-04"), "Pen",
                                         new BigDecimal("3"), "02", null, 7, 7);
        // Descending names put Pen before Pad; subList(6, 8) picks ITEM_NM and QTY, where the
        // Integer 5 comes back as numeric 5.
        List<List<Object>> saved = query("SELECT * FROM imp.TARGET ORDER BY ITEM_NM DESC");
        assertEquals(2, saved.size());
        assertEquals(pen, saved.get(0));
        assertEquals(Arrays.asList("Pad", new BigDecimal("5")), saved.get(1).subList(6, 8));
    }

    @Test
    public void getInsertionRowsListsTheValuesOfTheLastImport() throws Exception {
        document();
        LanveTixAMImpl am = localModule(pageFlow());
        am.filterMappingTable();
        // Before any import the list is null, not empty.
        assertNull(am.getInsertionRows());

        am.insertTableData(Arrays.asList(excelRow("Pen", "3")));

        // With no APP_DOC_ID or APP_DOC_DT in the page flow, DOC_ID is null and the date is today;
        // comparing printed forms matches the values by text rather than by type.
        java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
        assertEquals(List.of(Arrays.asList("0001", 1, "01", "02", null, today, "Pen", "3", "02", null, 7, 7)).toString(),
                     am.getInsertionRows().toString());
    }

    @Test
    public void insertTableDataInsertsIntoATableOfOneColumn() throws Exception {
        sql("CREATE SCHEMA imp");
        oneColumnTable();
        Map<String, Object> pageFlow = pageFlow();
        // Table 21 is imp.ONE, whose only mapping is Name to ITEM_NM, so the Qty value has nowhere
        // to go.
        pageFlow.put("GLBL_TAB_ID", 21);
        LanveTixAMImpl am = localModule(pageFlow);
        am.filterMappingTable();

        assertEquals(List.of(), am.insertTableData(Arrays.asList(excelRow("Pen", "3"))));
        am.getTransaction().commit();

        assertEquals(List.of(List.of("Pen")), query("SELECT * FROM imp.ONE"));
    }

    @Test
    public void insertTableDataFollowsThePageFlowToAnotherTable() throws Exception {
        document();
        oneColumnTable();
        Map<String, Object> pageFlow = pageFlow();
        LanveTixAMImpl am = localModule(pageFlow);
        am.filterMappingTable();
        am.insertTableData(Arrays.asList(excelRow("Pen", "3")));

        // The request holds this same map, so changing it and filtering again sends the next
        // import to imp.ONE, while Pen stays in imp.TARGET.
        pageFlow.put("GLBL_TAB_ID", 21);
        am.filterMappingTable();
        am.insertTableData(Arrays.asList(excelRow("Pad", "5")));
        am.getTransaction().commit();

        assertEquals(List.of(List.of("Pad")), query("SELECT * FROM imp.ONE"));
        assertEquals(List.of(List.of("Pen")), query("SELECT ITEM_NM FROM imp.TARGET"));
    }
}
