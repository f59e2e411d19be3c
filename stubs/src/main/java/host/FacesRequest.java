// Stands in for the faces request that ADF Faces sets up on the server: the real JSF and EL
// APIs, with only the application's expression factory and an EL context whose variable
// pageFlowScope is the map the caller hands in.
package host;

import java.util.Map;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.StandardELContext;
import javax.faces.application.Application;
import javax.faces.application.ApplicationWrapper;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextWrapper;

/**
 * A faces request whose page flow scope is a given map; begin makes it the thread's current one
 * and release ends it.
 */
public class FacesRequest extends FacesContextWrapper {
    private final ExpressionFactory expressionFactory = ExpressionFactory.newInstance();
    private final StandardELContext elContext = new StandardELContext(expressionFactory);

    private FacesRequest(Map<String, Object> pageFlowScope) {
        elContext.getVariableMapper().setVariable("pageFlowScope",
                                                  expressionFactory.createValueExpression(pageFlowScope, Map.class));
    }

    /**
     * Begins a request on this thread with the given page flow scope.
     */
    public static FacesRequest begin(Map<String, Object> pageFlowScope) {
        FacesRequest request = new FacesRequest(pageFlowScope);
        setCurrentInstance(request);
        return request;
    }

    @Override
    public FacesContext getWrapped() {
        // Unlike a server's context, any method not overridden here forwards to this null and
        // throws NullPointerException.
        return null;
    }

    @Override
    public Application getApplication() {
        return new ApplicationWrapper() {
            @Override
            public Application getWrapped() {
                return null;
            }

            @Override
            public ExpressionFactory getExpressionFactory() {
                return expressionFactory;
            }
        };
    }

    @Override
    public ELContext getELContext() {
        return elContext;
    }

    @Override
    public void release() {
        setCurrentInstance(null);
    }
}
