// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.client;

import java.sql.Connection;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import oracle.jbo.ApplicationModule;
import oracle.jbo.server.ApplicationModuleDefImpl;
import oracle.jbo.server.XmlDefinition;

import org.w3c.dom.Element;

/**
 * Creates root application modules under the configurations of a module's bc4j.xcfg.
 */
public class Configuration {

    private Configuration() {
    }

    /**
     * Creates the module of the given definition under the named configuration of the bc4j.xcfg
     * in the definition's package, common/ below it. Its transaction is opened on a connection of
     * the configuration's data source, auto-commit off. A configuration whose DeployPlatform is not
     * LOCAL returns the definition's client proxy, joined to the module as its server side.
     * @param amDefName the module definition's full name, e.g. lanvetix.model.service.LanveTixAM
     * @param configName the configuration's name, e.g. LanveTixAMLocal
     */
    public static ApplicationModule createRootApplicationModule(String amDefName, String configName) {
        // Each call builds a new module on a new connection, while ADF hands out root modules from
        // its application module pool.
        String configFile = amDefName.substring(0, amDefName.lastIndexOf('.')) + ".common.bc4j";
        Element config = null;
        for (Element candidate : XmlDefinition.children(XmlDefinition.load(configFile, ".xcfg"), "AppModuleConfig")) {
            if (candidate.getAttribute("name").equals(configName)) {
                config = candidate;
            }
        }
        if (config == null) {
            throw new IllegalArgumentException("No configuration " + configName + " for " + amDefName);
        }
        String dataSourceName = XmlDefinition.children(config, "Custom").get(0).getAttribute("JDBCDataSource");
        try {
            Connection connection = ((DataSource)new InitialContext().lookup(dataSourceName)).getConnection();
            connection.setAutoCommit(false);
            ApplicationModuleDefImpl definition = ApplicationModuleDefImpl.findDefObject(amDefName);
            ApplicationModule module = definition.createInstance(connection);
            if ("LOCAL".equals(config.getAttribute("DeployPlatform"))) {
                return module;
            }
            oracle.jbo.client.remote.ApplicationModuleImpl proxy =
                (oracle.jbo.client.remote.ApplicationModuleImpl)XmlDefinition.newInstance(Class.forName(definition.getClientProxyName()));
            proxy.setServerModule(module);
            return proxy;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + amDefName + " under " + configName + " on " + dataSourceName, e);
        }
    }
}
