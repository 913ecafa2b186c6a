/*
 * Base class for widgets that stand in for an AWT Component. The constructor creates the native
 * window and then calls the overridable initWidget to apply default fonts and colours. Window
 * widgets get a top-level window, other widgets a window inside the target's parent, and peerless
 * widgets a window inside the given widget. Native expose events become AWT PaintEvents posted to
 * the peer. handleEvent paints them by rendering the widget and then letting the target paint,
 * clipped to the work area. Key dispatch adds Alt-F4 window closing and Shift-Tab backward focus
 * traversal before passing keys on to NWidget.
 */
package com.novell.awt.nawt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.PaintEvent;
import java.awt.event.WindowEvent;

/**
 * Base class for the N-AWT widgets that stand for AWT components.
 */
public
abstract class NComponentWidget extends NWidget {

    public    FontMetrics fm;
    private final static boolean TRACE_FOCUS = false;
    private final static boolean TRACE_KEY = false;
    private final static boolean TRACE_EXPOSE = false;
    /*-----------------------------------------------------------------
     * The AWT component this widget stands for.
     *-----------------------------------------------------------------*/
    public    Component target;

    NComponentWidget(NComponentPeer peer) {
        // Delegates with a null host widget; the host widget is used only when peer is null.
        this(peer, null);
    }

    /**
     * Creates the widget's window. Without a peer the window is created
     * inside the given widget.
     * @param peer a peer to represent the component
     * @param lw The widget to create the window in when there is no peer.
     */
    NComponentWidget(NComponentPeer peer, NWidget lw) {
        super(peer);
        //-----------------------------------------------------------
        // Components without peers will need this.
        //-----------------------------------------------------------
        if (peer == null) {
            // With no peer there is no target, so the window is a 10x10 placeholder at the origin
            // inside lw. initWidget then skips the target defaults.
            winCreate(lw, new Rectangle(0, 0, 10, 10), false);
        } else {
            target = peer.target;
            // Works on a separate Rectangle, so the frame enlargement below changes only the
            // window's size.
            Rectangle b = new Rectangle(target.getBounds());
            //--------------------------------------------------------------
            // Now, if the target is a frame, we need to check if the frame
            // size is big enough. If not expand the window to the look and
            // feel's minimum frame size.
            //-------------------------------------------------------------
            if (this instanceof NFrameWidget) {
                // Each dimension only grows. For example, a 50x40 frame with a look-and-feel
                // minimum of 120x80 becomes 120x80, while a 300x40 frame becomes 300x80.
                Dimension d = lookAndFeel.frame.getMinimumSize(((NFrameWidget)
                this));
                if (b.width < d.width) {
                    b.width = d.width;
                }
                if (b.height < d.height) {
                    b.height = d.height;
                }

            }
            // Window widgets get a null parent so they become top-level; every other component's
            // window is created inside its AWT parent.
            if (this instanceof NWindowWidget) {
                winCreate((NWidget)null, b, false);
            } else {
                winCreate(target.getParent(), b, false);
            }
        }
        // Called from the constructor, so subclass overrides run before the subclass's own field
        // initializers and constructor body.
        initWidget();
    }

    void
    initWidget() {
        //---------------------------------------------------------------
        // Default font, and colours and font for the target if unset
        //---------------------------------------------------------------
        setFont(lookAndFeel.getDefaultFont(this));
        // Colours and font are copied to the target only where the target has none, so values the
        // application set are kept.
        if (target != null) {
            if (target.getForeground() == null) {
                target.setForeground(getForeground());
            }
            if (target.getBackground() == null) {
                target.setBackground(getBackground());
            }
            if (target.getFont() == null) {
                target.setFont(font);
            }
        }
        // The graphics context's background follows the widget's background only when a context
        // exists.
        if (g != null) {
            g.setBackColor(getBackground());
        }
    }

    public void
    setBackground(Color bg) {
        super.setBackground(bg);
        if (g != null) {
            g.setBackColor(bg);
        }
    }

    public Dimension
    getMinimumSize() {
        // The default minimum size is simply the current size; subclasses such as the button
        // widget override it with content-based sizes.
        return new Dimension(width, height);
    }

    private void
    printExpose(int x, int y, int w, int h) {
    }

    void
    dispatchNAWTExposeEvent(NWidgetExposeEvent nawtEvent) {
        Component target = getTarget();
        NComponentPeer peer;
        // The exposed rectangle is turned into an AWT PAINT event and posted through the target's
        // peer. Targets without a peer drop the expose.
        if (target != null && (peer = (NComponentPeer)target.getPeer()) != null) {
            peer.postEvent(new PaintEvent((Component) target, PaintEvent.PAINT,
            new Rectangle(nawtEvent.x, nawtEvent.y, nawtEvent.w,
            nawtEvent.h)));
        }
    }

    public void
    handleEvent(AWTEvent e) {
        int id = e.getID();
        switch (id) {
        case PaintEvent.PAINT:
        case PaintEvent.UPDATE:
            Graphics g = ((NComponentPeer)peer).getGraphics();
            // PAINT is clipped to the whole widget and UPDATE to the work area; both are then cut
            // to the event's update rect. For example, a 100x30 widget with update rect
            // (90,0,50,50) paints within (90,0,10,30).
            Rectangle rect = (id == PaintEvent.UPDATE) ? getWorkArea() : new
            Rectangle(0, 0, width, height);
            g.getClipBounds();
            g.setClip(rect.intersection(((PaintEvent)e).getUpdateRect()));
            if (id == PaintEvent.PAINT) {
                // Draw the widget, then let the target paint inside the work area
                render(g);
                // After the widget draws its own parts, the clip is narrowed to the work area, so
                // target.paint draws only inside it.
                g.setClip(getWorkArea().intersection(g.getClipBounds()));
                target.paint(g);
            } else {
                target.update(g);
            }
            break;
        case FocusEvent.FOCUS_GAINED:
        case FocusEvent.FOCUS_LOST:
            // Only focus-traversable peers redraw when focus is gained or lost.
            if (((NComponentPeer)
            peer).isFocusTraversable()) {
                renderFocus(((NComponentPeer)peer).getGraphics());
            }
        default:
        }
    }

    /**
     * Output of getPrevComponent: the focus-traversable component found before the target in the
     * scan order.
     */
    private Component prev;

    /**
     * Scans children from index j, recording each focus-traversable component and searching into
     * non-traversable containers, until comp is found. If nothing came before comp in the
     * container, the scan resumes after it, so prev ends as the last traversable child. For
     * example, with children A,B,C all traversable and comp B, prev is A; with comp A, prev
     * becomes C.
     */
    private void
    getPrevComponent(Container c, Component comp, int j) {
        int count = c.getComponentCount();
        Component[] comps = c.getComponents();
        boolean done = false;
        for (int i = j; i < count && !done; i++) {
            Component c2 = comps[i];
            if (comp.equals(c2)) {
                done = true;
                if (prev == null) {
                    getPrevComponent(c, comp, i + 1);
                }

            } else if (c2.isFocusTraversable()) {
                prev = c2;
            } else if (c2 instanceof Container) {
                Container c3 = (Container) c2;
                getPrevComponent(c3, comp, 0);
            }
        }
    }

    public void
    transferFocus(boolean forward) {
        Component target = this.getTarget();
        if (forward) {
            // Forward traversal is left to AWT's own transferFocus.
            target.transferFocus();
        } else {
            Container container = getParentFrame(target);
            // A component with no parent frame has no backward traversal.
            if (container == null) {
                return;
            }
            getPrevComponent(container, target, 0);
            if (prev != null) {
                prev.requestFocus();
            }
        }
    }

    public void
    dispatchNAWTKeyEvent(NWidgetKeyEvent e) {
        boolean shift = (e.modifiers & KeyEvent.SHIFT_MASK) != 0;
        boolean alt = (e.modifiers & KeyEvent.ALT_MASK) != 0;

        // Alt-F4 closes the frame
        if (e.keyEventID == KeyEvent.KEY_PRESSED && e.keyCode == KeyEvent.VK_F4 && alt) {
            if (this instanceof NFrameWidget) {
                NToolkit.postEvent(new WindowEvent(((Window)
                target), WindowEvent.WINDOW_CLOSING));
            } else {
                NToolkit.postEvent(new WindowEvent((Window) getParentFrame(target),
                WindowEvent.WINDOW_CLOSING));
            }
        }
        // Shift-Tab moves the focus backwards
        if (e.keyEventID == KeyEvent.KEY_PRESSED && e.keyCode == KeyEvent.VK_TAB
        && shift) {
            // Containers do not move focus backwards; only leaf components handle Shift-Tab here.
            if (!(this instanceof NContainerWidget)) {
                transferFocus(false);
            }
        }
        // Every key, including Alt-F4 and Shift-Tab, is still passed to NWidget.
        super.dispatchNAWTKeyEvent(e);
    }

    public void
    renderFocus(Graphics g) {
        // By default a focus change is shown by redrawing the whole widget.
        this.render(g);
    }

    void
    dispatchNAWTFocusEvent(NWidgetFocusEvent e) {
        // Peerless widgets ignore focus events and do not forward them.
        if (peer == null) {
            return;
        } /*Check valid state*/
        super.dispatchNAWTFocusEvent(e);
    }

    public void
    requestFocus() {
        // Stop the child of the parent frame that has the focus from
        // repainting its window parent.
        //-------------------------------------------------------
        Container f = getParentFrame(((NComponentPeer)this.peer).target);
        if (f != null) {
            NPeer fcp = (NComponentPeer)f.getPeer();
            if (fcp != null) {
                NWindowWidget widget = (NWindowWidget)fcp.widget;
                // Before focus moves, the child that now holds focus in the parent frame's window
                // widget is told not to repaint its window parent.
                if (widget.childHasFocus != null) {
                    widget.childHasFocus.repaintWindowParent = false;
                }
            }
        }
        super.requestFocus();
    }
}
