// Stands in for the application server's naming: binds the application's data source at
// java:comp/env/jdbc/APPDS through Tomcat's naming classes, from datasource.properties.
package host;

import java.io.InputStream;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.postgresql.ds.PGSimpleDataSource;

/**
 * Binds the data source once per JVM, as the server does at start.
 */
public final class ServerNaming {
    private static boolean bound;

    private ServerNaming() {
    }

    public static synchronized void bindDataSource() throws Exception {
        if (bound) {
            return;
        }
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.naming.java.javaURLContextFactory");
        System.setProperty(Context.URL_PKG_PREFIXES, "org.apache.naming");
        Properties settings = new Properties();
        try (InputStream in = ServerNaming.class.getClassLoader().getResourceAsStream("datasource.properties")) {
            settings.load(in);
        }
        PGSimpleDataSource dataSource = new PGSimpleDataSource();
        dataSource.setURL(settings.getProperty("url"));
        dataSource.setUser(settings.getProperty("user"));
        dataSource.setPassword(settings.getProperty("password"));
        Context context = new InitialContext();
        context.createSubcontext("java:");
        context.createSubcontext("java:comp");
        context.createSubcontext("java:comp/env");
        context.createSubcontext("java:comp/env/jdbc");
        context.bind("java:comp/env/jdbc/APPDS", dataSource);
        bound = true;
    }
}
