/*
 * Forwards a mouse event to a wrapped Swing component. The event point is first mapped into graph
 * coordinates and shifted by the offset. It is then made relative to the component by subtracting
 * the position of the component and of each ancestor below the root. The event goes to the base
 * class's dispatch only if the component is visible and the walk up its parents reaches the root;
 * reaching a null parent first leaves p null and drops the event.
 */
package graph.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

final class ComponentMouseHandler
    extends ComponentEventHandler
{
    private final Router router;
    private final Point2D offset;
    private final JComponent root;

    ComponentMouseHandler(
        Router router,
        JComponent root,
        JComponent component,
        Point2D offset)
    {
        super(router, component);
        this.router = router;
        this.root = root;
        this.offset = offset;
    }

    public void forward(MouseEvent e, int eventId)
    {
        boolean flag = Flags.flag;
        // Example: a graph x of 150 with an offset x of 100 gives 50, and a component placed at x
        // 20 directly inside the root then receives 30.
        int x = (int)(router.toGraphX(e.getX()) - offset.getX());
        int y = (int)(router.toGraphY(e.getY()) - offset.getY());

        Component comp = getComponent();

        if(!comp.isVisible())
            return;

        // Walk up to the root, translating the coordinates into the component's space
        Container p;
    Lnext:
        do
        {
            do
            {
                if(comp == root)
                {
                    p = (Container)comp;
                    break Lnext;
                }
                p = (Container)comp;
                if(flag)
                    break Lnext;
                if(p == null)
                    break;
                x -= comp.getX();
                y -= comp.getY();
                comp = comp.getParent();
            } while(!flag);
            p = (Container)comp;
            break;
        } while(true);

        if(p != null)
        {
            super.dispatch(getComponent(), e, x, y, eventId);
            return;
        } else
        {
            return;
        }
    }

    /**
     * Returns the wrapped component's own cursor.
     */
    public Cursor getCursor2()
    {
        return getComponent().getCursor();
    }
}
