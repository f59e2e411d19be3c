/*
 * Runs the module's exported methods through the LanveTixAMRemote configuration and checks both
 * the values they return and the rows left in the database after the commit. A second test checks
 * that an exception thrown on the server side reaches the caller.
 */
package lanvetix.model;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lanvetix.model.service.client.LanveTixAMClient;
import lanvetix.model.service.common.LanveTixAM;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 7: the client proxy of the remote configuration hands each exported method on to the
 * server-side module.
 */
public class ClientProxyTest extends ModelTestSupport {

    private LanveTixAM remoteModule() {
        return (LanveTixAM)createModule(pageFlow(), "LanveTixAMRemote");
    }

    @Test
    public void theExportedMethodsGiveTheServerModulesResults() throws Exception {
        sql("CREATE SCHEMA imp");
        sql("CREATE TABLE imp.TARGET (ITEM_NM VARCHAR, REMARK VARCHAR)");
        catalogueColumn(1, "ITEM_NM");
        catalogueColumn(2, "REMARK");
        // Column 1 is already mapped from Excel Name, so isDuplicateColId answers Y for 1 and N
        // for the unmapped 2.
        mapping("02", 20, 1, "Name", "N", null);
        LanveTixAM am = remoteModule();
        assertTrue(am instanceof LanveTixAMClient);

        am.filterMappingTable();
        assertEquals("Y", am.isDuplicateColId("1"));
        assertEquals("N", am.isDuplicateColId("2"));
        // No column is picked and no mapping row is created first, so this call adds nothing:
        // after the commit APP_EXL_IMP still holds only the one seeded row.
        am.insertTabColName("Other");
        assertEquals(List.of(), am.insertTableData(List.of(Map.of("Name", "Pen"))));
        // REMARK has no mapping, so its value in the inserted row is null.
        assertEquals(List.of(Arrays.asList("Pen", null)), am.getInsertionRows());
        am.getTransaction().commit();

        assertEquals(List.of(Arrays.asList(1, "Name")), query("SELECT DOC_COMP_DBOB_COL_ID, EXL_COL_NM FROM APP_EXL_IMP"));
        assertEquals(List.of(Arrays.asList("Pen", null)), query("SELECT * FROM imp.TARGET"));
    }

    /**
     * The string one cannot be parsed as a column id, and the test passes only if the
     * NumberFormatException reaches the caller.
     */
    @Test(expected = NumberFormatException.class)
    public void anExceptionOfTheServerMethodReachesTheCaller() {
        remoteModule().isDuplicateColId("one");
    }
}
