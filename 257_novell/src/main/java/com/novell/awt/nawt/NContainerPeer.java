/*
 * Peer for AWT containers. beginValidate and endValidate bracket a layout pass. beginValidate sets
 * bit 0x01 of withinValidate on every heavyweight child widget. endValidate reapplies the stored
 * bounds of any child whose bit 0x02 was set during the pass, then resets the flags to 0. Insets
 * come from the container's NContainerWidget.
 */
package com.novell.awt.nawt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.peer.ComponentPeer;
import java.awt.peer.ContainerPeer;
import java.awt.peer.LightweightPeer;

/**
 * Peer for AWT containers. Marks the heavyweight children while the
 * container is validated and applies postponed bounds afterwards.
 */
public class NContainerPeer extends NComponentPeer implements ContainerPeer {
    Container target;

    NContainerPeer(Container target) {
        super(target);
        this.target = target;
    }

    public void
    beginValidate() {
        // Holding the tree lock keeps the child list stable while the peers are walked.
        synchronized (target.getTreeLock()) {
            int n = target.getComponentCount();
            Component children[] = target.getComponents();
            for (int i = 0; i < n; i++) {
                Component comp = children[i];
                if (comp != null) {
                    ComponentPeer compPeer = comp.getPeer();
                    // Children without a peer and lightweight children are skipped; only
                    // heavyweight children have their flags set.
                    if (compPeer != null && !(compPeer instanceof LightweightPeer)) {
                        NComponentPeer nCompPeer = ((NComponentPeer)compPeer);
                        NWidget widget = nCompPeer.widget;
                        // This assigns the whole value, so any other bits left over from earlier
                        // are cleared when the pass starts.
                        widget.withinValidate = 0x01;

                    }

                }
            }
        }
    }

    public void
    endValidate() {
        synchronized (target.getTreeLock()) {
            int n = target.getComponentCount();
            Component children[] = target.getComponents();
            for (int i = 0; i < n; i++) {
                Component comp = children[i];
                if (comp != null) {
                    ComponentPeer compPeer = comp.getPeer();
                    if (compPeer != null && !(compPeer instanceof LightweightPeer)) {
                        NComponentPeer nCompPeer = ((NComponentPeer)compPeer);
                        NWidget widget = nCompPeer.widget;

                        // The 0x01 bit is cleared before bounds are reapplied, so the setBounds
                        // call below runs outside the validate state.
                        widget.withinValidate &= ~0x01;
                        // For example, a value of 0x03 becomes 0x02 after the line above, so the
                        // child's stored x, y, width and height are passed to setBounds.
                        if ((widget.withinValidate & 0x02) == 0x02) {
                            widget.setBounds(widget.x, widget.y, widget.width, widget.height);
                        }
                        // Resetting to 0 leaves every child with no validate bits once the pass
                        // ends.
                        widget.withinValidate = 0;

                    }

                }
            }
        }
    }

    public Insets
    getInsets() {
        return(((NContainerWidget)widget).getInsets());
    }

    public Insets
    insets() {
        // The older insets() name returns the same value as getInsets.
        return getInsets();
    }
} /*End of NContainerPeer*/
