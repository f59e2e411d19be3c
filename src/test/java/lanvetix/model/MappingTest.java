/*
 * Checks how mapping rows of APP_EXL_IMP are created, moved to another column, updated and removed
 * through the AppExlImoSpecfic1 view, and how a row's accessor lists the catalogue columns of its
 * table. Each test seeds the catalogue and mapping tables directly, makes a row current and picks
 * a column in TempColName1 as the screen would, then commits and reads the table back with plain
 * SQL.
 */
package lanvetix.model;

import java.sql.Timestamp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanvetix.model.service.LanveTixAMImpl;
import lanvetix.model.views.AppExlImoSpecficVORowImpl;
import lanvetix.model.views.TempColNameVOImpl;

import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Jobs 2, 3 and 9: map a column, change and delete a mapping row, list a mapping row's columns.
 */
public class MappingTest extends ModelTestSupport {
    /**
     * Every column but the timestamps, so whole saved rows can be compared with fixed values.
     */
    private static final String SAVED =
        "SELECT CLD_ID, SLOC_ID, HO_ORG_ID, ORG_ID, DOC_ID, DOC_COMP_DBOB_ID, DOC_COMP_DBOB_COL_ID, DOC_COL_POS, " +
        "EXL_COL_NM, USR_ID_CREATE, USR_ID_MOD FROM APP_EXL_IMP";

    /**
     * Creates a row and inserts it into the view, the same two steps ExcelImport takes before
     * insertTabColName.
     */
    private static Row createInsert(ViewObjectImpl view) {
        Row row = view.createRow();
        view.insertRow(row);
        return row;
    }

    /** Makes the row of TempColName1 with the given column of table 20 current. */
    private static void pickColumn(LanveTixAMImpl am, int colId) {
        TempColNameVOImpl columns = am.getTempColName1();
        // Scans the range by index; no match leaves the current row as it was, and unlike the
        // ExcelImport version it does not check the table id.
        for (int i = 0; i < columns.getRowCount(); i++) {
            if (Integer.valueOf(colId).equals(columns.getRowAtRangeIndex(i).getAttribute("ColId"))) {
                columns.setCurrentRow(columns.getRowAtRangeIndex(i));
            }
        }
    }

    @Test
    public void insertTabColNameSavesANewMappingRow() throws Exception {
        catalogueColumn(1, "NAME");
        catalogueColumn(2, "QTY");
        LanveTixAMImpl am = localModule(pageFlow());
        am.filterMappingTable();
        createInsert(am.getAppExlImoSpecfic1());
        pickColumn(am, 2);

        am.insertTabColName("Quantity");
        am.getTransaction().commit();

        // Expected row: page flow values, document 10, table 20, picked column 2 as both column id
        // and position, the given Excel name, and user 7 as creator and modifier.
        assertEquals(List.of(List.of("0001", 1, "01", "02", 10, 20, 2, 2, "Quantity", 7, 7)), query(SAVED));
    }

    @Test
    public void insertTabColNameWithNoPickedColumnLeavesTheRow() throws Exception {
        catalogueColumn(1, "NAME");
        LanveTixAMImpl am = localModule(pageFlow());
        am.filterMappingTable();
        Row row = createInsert(am.getAppExlImoSpecfic1());

        // With nothing picked in TempColName1 the call sets neither the Excel name nor the column
        // id, yet the row still carries org 02 of the page flow.
        am.insertTabColName("Name");

        assertNull(row.getAttribute("ExlColNm"));
        assertNull(row.getAttribute("DocCompDbobColId"));
        assertEquals("02", row.getAttribute("OrgId"));
    }

    @Test
    public void insertTabColNameMovesASavedRowToAnotherColumn() throws Exception {
        catalogueColumn(1, "NAME");
        catalogueColumn(2, "QTY");
        mapping("02", 20, 1, "Name", "N", null);
        LanveTixAMImpl am = localModule(pageFlow());
        am.filterMappingTable();
        ViewObjectImpl view = am.getAppExlImoSpecfic1();
        // The saved row is made current, so the call rewrites it: after the commit the table holds
        // one row, now column 2 named Quantity, not a second row.
        view.setCurrentRow(view.getRowAtRangeIndex(0));
        pickColumn(am, 2);

        am.insertTabColName("Quantity");
        am.getTransaction().commit();

        assertEquals(List.of(List.of("0001", 1, "01", "02", 10, 20, 2, 2, "Quantity", 7, 7)), query(SAVED));
    }

    @Test
    public void anUpdateRestampsTheModifierAndARemovedRowIsDeleted() throws Exception {
        mapping("02", 20, 1, "Name", "N", null);
        mapping("02", 20, 2, "Qty", "N", null);
        // Read before the module exists, so the stamp written by the later commit can be compared
        // with it.
        Timestamp before = (Timestamp)query("SELECT USR_ID_MOD_DT FROM APP_EXL_IMP").get(0).get(0);
        Map<String, Object> pageFlow = pageFlow();
        // User 9 edits a row that user 7 created; the commit keeps creator 7, sets modifier 9 and
        // moves the modification time forward.
        pageFlow.put("GLBL_APP_USR", 9);
        LanveTixAMImpl am = localModule(pageFlow);
        am.filterMappingTable();
        ViewObjectImpl view = am.getAppExlImoSpecfic1();
        Row name = view.getRowAtRangeIndex(0);
        Row qty = view.getRowAtRangeIndex(1);

        name.setAttribute("ExlColNm", "Full name");
        // The removed Qty row is deleted on commit, leaving one row.
        qty.remove();
        am.getTransaction().commit();

        List<List<Object>> saved = query("SELECT EXL_COL_NM, USR_ID_CREATE, USR_ID_MOD, USR_ID_MOD_DT FROM APP_EXL_IMP");
        assertEquals(1, saved.size());
        assertEquals(List.of("Full name", 7, 9), saved.get(0).subList(0, 3));
        assertTrue(((Timestamp)saved.get(0).get(3)).after(before));
    }

    @Test
    public void aFailedPostRollsBackAndThrows() throws Exception {
        catalogueColumn(1, "NAME");
        mapping("02", 20, 2, "Qty", "N", null);
        LanveTixAMImpl am = localModule(pageFlow());
        am.filterMappingTable();
        ViewObjectImpl view = am.getAppExlImoSpecfic1();
        view.getRowAtRangeIndex(0).setAttribute("ExlColNm", "Quantity");
        Row row = createInsert(view);
        // A new row with no cloud id makes the post fail; the check below shows the earlier change
        // to the saved row was not kept either, its name still Qty.
        row.setAttribute("CldId", null);

        try {
            am.getTransaction().commit();
            fail("a row with no cloud id was posted");
        } catch (IllegalStateException expected) {
        }

        assertEquals(List.of(List.of("Qty")), query("SELECT EXL_COL_NM FROM APP_EXL_IMP"));
    }

    @Test
    public void theAccessorListsTheColumnsOfTheRowsTable() throws Exception {
        // Catalogue rows go in as 3, 1, 2 with one row of table 21 besides, so the expected NAME,
        // QTY, PRICE shows the accessor keeps only table 20's columns, ordered by column id rather
        // than by name or insertion.
        catalogueColumn(3, "PRICE");
        catalogueColumn(1, "NAME");
        catalogueColumn(2, "QTY");
        sql("INSERT INTO APP_DOC_DBOB VALUES (10, 21, 'OTHER', 1, 'OTHER_COL')");
        mapping("02", 20, 1, "Name", "N", null);
        LanveTixAMImpl am = localModule(pageFlow());
        am.filterMappingTable();

        RowSet columns = ((AppExlImoSpecficVORowImpl)am.getAppExlImoSpecfic1().getRowAtRangeIndex(0)).getAppDocDbObVO1();

        List<Object> names = new ArrayList<Object>();
        while (columns.hasNext()) {
            names.add(columns.next().getAttribute("DbobColNm"));
        }
        assertEquals(List.of("NAME", "QTY", "PRICE"), names);
    }
}
