// The host's part of the Excel import screen, run from the command line on document 100 of
// example/document.sql: it maps the columns named on the command line and imports a CSV file.
import host.FacesRequest;
import host.ServerNaming;

import java.nio.file.Files;
import java.nio.file.Paths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lanvetix.model.service.LanveTixAMImpl;
import lanvetix.model.views.TempColNameVOImpl;
import lanvetix.model.views.TempColNameVORowImpl;

import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.client.Configuration;

/**
 * Usage: ExcelImport rows.csv ExcelColumn=columnId ...
 * The first line of the CSV file names the Excel columns.
 */
public class ExcelImport {
    /**
     * Must equal GLBL_TAB_ID below, because pickColumn accepts only TempColName1 rows of this
     * table.
     */
    private static final int TAB_ID = 1;

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("Usage: ExcelImport rows.csv ExcelColumn=columnId ...");
            System.exit(2);
        }
        // Must run before the module is created. A second call in the same JVM returns at once.
        ServerNaming.bindDataSource();
        Map<String, Object> pageFlow = new HashMap<String, Object>();
        pageFlow.put("GLBL_APP_CLD_ID", "0001");
        pageFlow.put("GLBL_APP_SERV_LOC", 1);
        pageFlow.put("GLBL_HO_ORG_ID", "01");
        pageFlow.put("GLBL_APP_USR_ORG", "01");
        pageFlow.put("GLBL_DOC_ID", 100);
        pageFlow.put("GLBL_TAB_ID", TAB_ID);
        pageFlow.put("GLBL_APP_USR", 1);
        pageFlow.put("GLBL_DB_TYPE", "example");
        pageFlow.put("APP_DOC_ID", "EX-1");
        // This becomes the thread's current request. The finally block releases it even when the
        // import throws.
        FacesRequest request = FacesRequest.begin(pageFlow);
        try {
            LanveTixAMImpl am =
                (LanveTixAMImpl)Configuration.createRootApplicationModule("lanvetix.model.service.LanveTixAM",
                                                                          "LanveTixAMLocal");
            // Runs before any isDuplicateColId or insertTableData call, as in the tests.
            am.filterMappingTable();
            for (int i = 1; i < args.length; i++) {
                // Splits at the first '=', so "Name=7" gives Name and 7. An argument without '='
                // throws StringIndexOutOfBoundsException.
                String excelColumn = args[i].substring(0, args[i].indexOf('='));
                String columnId = args[i].substring(args[i].indexOf('=') + 1);
                // The picked row must be current before insertTabColName, which takes the column
                // from it.
                if (!pickColumn(am.getTempColName1(), Integer.valueOf(columnId))) {
                    System.out.println("Table " + TAB_ID + " has no column " + columnId + ": " + excelColumn +
                                       " is skipped.");
                } else if ("Y".equals(am.isDuplicateColId(columnId))) {
                    System.out.println("Column " + columnId + " is already mapped: " + excelColumn + " is skipped.");
                } else {
                    Row mapping = am.getAppExlImoSpecfic1().createRow();
                    am.getAppExlImoSpecfic1().insertRow(mapping);
                    am.insertTabColName(excelColumn);
                    // Each mapping is committed on its own, so an argument that throws later
                    // leaves the earlier mappings saved.
                    am.getTransaction().commit();
                }
            }
            // Returns the rows that were not inserted. The good rows are inserted and committed
            // below.
            List badRows = am.insertTableData(readRows(args[0]));
            am.getTransaction().commit();
            System.out.println("Bad rows: " + badRows);
            System.out.println("Inserted rows: " + am.getInsertionRows());
        } finally {
            request.release();
        }
    }

    /**
     * Makes the TempColName1 row of the column current, as the user picks it on the screen.
     * @return false if the table has no such column
     */
    private static boolean pickColumn(TempColNameVOImpl tempColName, Integer colId) {
        RowSetIterator itr = tempColName.createRowSetIterator(null);
        try {
            while (itr.hasNext()) {
                TempColNameVORowImpl row = (TempColNameVORowImpl)itr.next();
                // getTabId is unboxed here, so a row with no TabId throws NullPointerException.
                if (row.getTabId() == TAB_ID && colId.equals(row.getColId())) {
                    tempColName.setCurrentRow(row);
                    return true;
                }
            }
            return false;
        } finally {
            itr.closeRowSetIterator();
        }
    }

    /**
     * @return the rows of the CSV file, each a map from Excel column name to value
     */
    private static List<Map<String, Object>> readRows(String csvFile) throws Exception {
        // An empty file throws IndexOutOfBoundsException. Fields split on every comma, and quoting
        // is not honoured.
        List<String> lines = Files.readAllLines(Paths.get(csvFile));
        // Limit -1 keeps trailing empty fields: "Name,Qty," gives three columns, the last one "".
        String[] columns = lines.get(0).split(",", -1);
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isEmpty()) {
                String[] values = line.split(",", -1);
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                // Values past the header are dropped. A short line leaves its missing columns out
                // of the map rather than setting them to null.
                for (int i = 0; i < columns.length && i < values.length; i++) {
                    row.put(columns[i], values[i]);
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
