/*
 * Property change event raised with a graph as its source, carrying one extra user object besides
 * the property name and values.
 */
package graph.view;

import java.beans.PropertyChangeEvent;

public class GraphChangeEvent extends PropertyChangeEvent {

    private Object userObject;
    
    public GraphChangeEvent(Graph graph, Object userObject, String propertyName, Object oldValue, Object newValue) {
        super(graph, propertyName, oldValue, newValue);
        this.userObject = userObject;
    }    

    /**
     * The constructor only accepts a Graph as source, so this cast holds.
     */
    public Graph getGraph() {
        return (Graph) getSource();
    }
    
    public Object getUserObject() {
        return userObject;
    }
    
    public String getPropertyName() {
        return super.getPropertyName();
    }
}
