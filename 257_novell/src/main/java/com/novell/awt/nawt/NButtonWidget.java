/*
 * Draws an AWT Button and turns presses into action events. Mouse button 1 and the Enter and Space
 * keys set and clear the shared isDown flag, and each change triggers a redraw. A release that
 * ends a press posts ACTION_PERFORMED, carrying the button's action command, through the peer. The
 * label geometry (start, baseline, minSize) comes from lookAndFeel.label and is recomputed
 * whenever the label, font or bounds change. An ImageButton target may draw itself instead of
 * using the look-and-feel.
 */
package com.novell.awt.nawt;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Widget for an AWT Button. Handles the pressed state for mouse and
 * keyboard and posts the action event on release.
 */
public class
NButtonWidget extends NComponentWidget {
    //Components
    //-----------------------
    public String  label;
    /**
     * Horizontal text offset from lookAndFeel.label.getStart; setLabel and setBounds both refresh
     * it so it always matches the current label and size.
     */
    public int     start;
    /**
     * Refreshed by setFont and setBounds, because the look-and-feel computes it from the widget
     * after either change.
     */
    public int     baseline;
    /**
     * Pressed state shared by the mouse and key paths; both the look-and-feel renderer and
     * ImageButton.draw read it to draw the button down or up.
     */
    public boolean isDown;
    //Layout
    //-----------------------
    Dimension   minSize;

    NButtonWidget(NButtonPeer peer) {
        super(peer);
    }

    void
    initWidget() {
        super.initWidget();
        // This runs from the NComponentWidget constructor after target is set, so the Button cast
        // is valid. The super call sets the font first, then setLabel measures the real label with
        // that font.
        setLabel((((Button)target).getLabel()));
    }

    void
    render(NGraphics g) {
        // Image buttons draw into the widget's own graphics context
        if (target instanceof ImageButton && ((ImageButton)target).draw(this.g, isDown,
        isEnabled)) {
            // A true result means the image button painted itself, so the look-and-feel drawing is
            // skipped; a false result falls through to the normal button rendering.
            return;
        }
        //-----------------------------------------------------------
        // Widget specific
        //-----------------------------------------------------------
        NWidget.lookAndFeel.button.render(g, this);

    }

    public void
    dispatchNAWTMouseEvent(NWidgetMouseEvent nawtEvent) {
        // Only left-button events on an enabled target change the pressed state. Every event,
        // including ignored ones, still reaches the superclass below.
        if (target.isEnabled() == true && ((nawtEvent.flags & MouseEvent.BUTTON1_MASK)
        != 0)) {
            switch (nawtEvent.mouseEventID) {
            case MouseEvent.MOUSE_PRESSED:
                // The guards on isDown avoid a redundant repaint when the state would not change.
                if (!isDown) {
                    isDown = true;
                    render();
                }
                break;
            case MouseEvent.MOUSE_RELEASED:
                // The action is posted only while isDown is set. If the pointer was dragged off
                // the button, isDown was already cleared, so the release posts nothing.
                if (isDown) {
                    isDown = false;
                    render();
                    ((NComponentPeer)peer).postEvent(new ActionEvent(target,
                    ActionEvent.ACTION_PERFORMED, ((Button)
                    target).getActionCommand()));
                }
                break;
            case MouseEvent.MOUSE_DRAGGED:
                //---------------------------------------------------------
                // If we are dragged on the button get the button to stay lit
                // otherwise drop the button out.
                //---------------------------------------------------------
                if (nawtEvent.x >= 0 && nawtEvent.x <= width && nawtEvent.y >= 0 &&
                nawtEvent.y <= height) {
                    if (!isDown) {
                        isDown = true;
                        render();
                    }
                } else {
                    //---------------------------------------------------------
                    // Drop the button if it was down
                    //---------------------------------------------------------
                    if (isDown) {
                        isDown = false;
                        render();

                    }
                }
                break;
            default:
            }
        }
        // Events are forwarded whether or not they changed the button, so the generic widget
        // handling still sees every mouse event.
        super.dispatchNAWTMouseEvent(nawtEvent);
    }
    //-------------------------------------------------------------
    // Use this to track the depression of a button that was triggered
    // with space or enter key.
    //--------------------------------------------------------------
    private boolean downByKey = false;

    public void
    dispatchNAWTKeyEvent(NWidgetKeyEvent nawtEvent) { //Button behavior
        switch (nawtEvent.keyEventID) {
        case KeyEvent.KEY_PRESSED:

            // Enter or Space marks the press as key-driven, so a later Escape or key release knows
            // it owns this press.
            if ((nawtEvent.keyCode == KeyEvent.VK_ENTER) ||
            (nawtEvent.keyCode == KeyEvent.VK_SPACE)) {
                //---------------------------------------------
                // Draw the button depressed
                //---------------------------------------------
                isDown = true;
                downByKey = true;
                render();
            } else
            if (nawtEvent.keyCode == KeyEvent.VK_ESCAPE) {
                // Escape cancels only a key-driven press; a button held down with the mouse stays
                // down.
                if (downByKey) {
                    isDown = false;
                    downByKey = false;
                    render();
                }
            }

            break;
        case KeyEvent.KEY_RELEASED:
            /*-----------------------------------------------------------------
             * During release - undepress the button and activate the Button.
             *-----------------------------------------------------------------*/
            if (isDown) {
                // The press and release keys may differ: pressing Space and releasing Enter still
                // fires. A button held down by the mouse is not released by a key.
                if (downByKey && ((nawtEvent.keyCode == KeyEvent.VK_ENTER) ||
                (nawtEvent.keyCode == KeyEvent.VK_SPACE))) {
                    isDown = false;
                    downByKey = false;
                    render();
                    ((NComponentPeer)peer).postEvent(new ActionEvent(target,
                    ActionEvent.ACTION_PERFORMED, ((Button)
                    target).getActionCommand()));
                }
            }
            break;
        default:
        }

        // The superclass still receives every key, which handles Alt-F4 and Shift-Tab.
        super.dispatchNAWTKeyEvent(nawtEvent);
    }

    public void
    setLabel(String label) {
        this.label = label;
        // start depends on the label text, so it is recomputed here; baseline does not depend on
        // the text and is left alone.
        start = lookAndFeel.label.getStart(this, this.label, 1);
        minSize = lookAndFeel.label.getMinSize(this, this.label);
    }

    void
    setFont(Font font) {
        super.setFont(font);
        baseline = lookAndFeel.label.getBaseline(this);
        // The minimum size depends on the font's metrics, so changing the font makes the size from
        // the old font stale.
        minSize = lookAndFeel.label.getMinSize(this, label);
    }

    public void
    setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        baseline = lookAndFeel.label.getBaseline(this);
        // A new width can move the label's start offset, so it is recomputed together with the
        // baseline.
        start = lookAndFeel.label.getStart(this, label, 1);
    }

    public Dimension
    getMinimumSize() {
        // An image button that has an image reports the image's size; one without an image falls
        // back to the label-based minSize.
        if (target instanceof ImageButton) {
            ImageButton btn = (ImageButton) target;
            if (btn.image != null) {
                return btn.getImgSize();
            }
        }
        return minSize;
    }
}
