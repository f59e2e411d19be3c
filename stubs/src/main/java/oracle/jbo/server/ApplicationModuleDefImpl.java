// Stands in for Oracle ADF Business Components (not served by any registry): called members only.
package oracle.jbo.server;

import java.sql.Connection;

import org.w3c.dom.Element;

/**
 * The definition of an application module, read from its XML: its component class, its client
 * proxy class and its view usages.
 */
public class ApplicationModuleDefImpl {
    private final Element root;

    private ApplicationModuleDefImpl(Element root) {
        this.root = root;
    }

    /**
     * @param name the module definition's full name, e.g. lanvetix.model.service.LanveTixAM
     */
    public static ApplicationModuleDefImpl findDefObject(String name) {
        return new ApplicationModuleDefImpl(XmlDefinition.load(name, ".xml"));
    }

    /**
     * @return the class name of the module's client proxy for a remote deployment
     */
    public String getClientProxyName() {
        return root.getAttribute("ClientProxyName");
    }

    /**
     * Creates the module and its view objects, its transaction on the given connection.
     */
    public ApplicationModuleImpl createInstance(Connection connection) {
        ApplicationModuleImpl module =
            (ApplicationModuleImpl)XmlDefinition.newInstance(XmlDefinition.classOf(root, "ComponentClass", ApplicationModuleImpl.class));
        DBTransaction transaction = new DBTransaction(connection);
        module.init(transaction);
        for (Element usage : XmlDefinition.children(root, "ViewUsage")) {
            module.addViewObject(usage.getAttribute("Name"),
                                 ViewDefImpl.findDefObject(usage.getAttribute("ViewObjectName")).createInstance(transaction));
        }
        return module;
    }
}
