/*
 * Checks that filterMappingTable narrows both mapping views to the page flow's org and table, that
 * isDuplicateColId reports whether a column id is mapped, and that getDBConnection hands out one
 * working connection.
 */
package lanvetix.model;

import java.sql.Connection;
import java.sql.ResultSet;

import java.util.ArrayList;
import java.util.List;

import lanvetix.model.service.LanveTixAMImpl;
import lanvetix.model.views.AppExlImpVORowImpl;

import oracle.jbo.RowSetIterator;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 1, 4 and 8: filter the mapping to the page flow, check for a mapped column, get the
 * application's connection.
 */
public class QueryTest extends ModelTestSupport {

    private static List<String> excelColumns(ViewObjectImpl view) {
        List<String> names = new ArrayList<String>();
        // A secondary iterator walks the rows without moving the view's current row, and is closed
        // after use.
        RowSetIterator it = view.createRowSetIterator(null);
        while (it.hasNext()) {
            names.add((String)it.next().getAttribute("ExlColNm"));
        }
        it.closeRowSetIterator();
        return names;
    }

    @Test
    public void filterMappingTableNarrowsBothViewsToThePageFlow() throws Exception {
        mapping("02", 20, 1, "Name", "N", null);
        mapping("02", 20, 2, "Qty", "N", null);
        mapping("03", 20, 3, "OtherOrg", "N", null);
        mapping("02", 21, 4, "OtherTable", "N", null);
        LanveTixAMImpl am = localModule(pageFlow());

        // Of the four seeded rows only those of org 02 and table 20 remain: Name and Qty, in that
        // order in both views.
        am.filterMappingTable();

        assertEquals(List.of("Name", "Qty"), excelColumns(am.getAppExlImp1()));
        assertEquals(List.of("Name", "Qty"), excelColumns(am.getAppExlImoSpecfic1()));
        // Range index 1 is the Qty row, mapped to column 2.
        AppExlImpVORowImpl row = (AppExlImpVORowImpl)am.getAppExlImp1().getRowAtRangeIndex(1);
        assertEquals(Integer.valueOf(2), row.getDocCompDbobColId());
        assertEquals("01", row.getHoOrgId());
    }

    @Test
    public void isDuplicateColIdTellsWhetherAColumnIsMapped() throws Exception {
        mapping("02", 20, 3, "Name", "N", null);
        LanveTixAMImpl am = localModule(pageFlow());
        am.filterMappingTable();

        assertEquals("Y", am.isDuplicateColId("3"));
        assertEquals("N", am.isDuplicateColId("4"));
        // A null column id answers N rather than failing.
        assertEquals("N", am.isDuplicateColId(null));
    }

    @Test
    public void getDBConnectionReturnsOneWorkingConnection() throws Exception {
        LanveTixAMImpl am = localModule(pageFlow());

        Connection con = am.getDBConnection();
        try (ResultSet rs = con.createStatement().executeQuery("SELECT current_database()")) {
            assertTrue(rs.next());
            assertEquals("lanvetix", rs.getString(1));
        }
        // A second call returns the very same connection object.
        assertSame(con, am.getDBConnection());
    }
}
