// Stands in for Oracle ADF Business Components (not served by any registry): reads the XML
// definitions that ship on the class path.
package oracle.jbo.server;

import java.io.InputStream;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Loads a definition, such as lanvetix/model/views/AppExlImpVO.xml, from the class path.
 */
public final class XmlDefinition {

    private XmlDefinition() {
    }

    /**
     * @param fullName the definition's full name, e.g. lanvetix.model.views.AppExlImpVO
     * @param extension the file's extension, e.g. ".xml"
     * @return the root element of the definition
     */
    public static Element load(String fullName, String extension) {
        String path = fullName.replace('.', '/') + extension;
        try (InputStream in = XmlDefinition.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("No definition " + path + " on the class path");
            }
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    /**
     * @return the child elements of parent with the given tag, in document order
     */
    public static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<Element>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && tag.equals(node.getNodeName())) {
                list.add((Element)node);
            }
        }
        return list;
    }

    /**
     * @return a new instance of the class, made by its no-argument constructor
     */
    public static Object newInstance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    /**
     * @return the named class, or the default when the attribute is empty
     */
    static Class<?> classOf(Element element, String attribute, Class<?> defaultClass) {
        String name = element.getAttribute(attribute);
        try {
            return name.isEmpty() ? defaultClass : Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Class " + name + " not found", e);
        }
    }
}
