package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.EventObject;

/**
 * An ObjectEntrySelectorEvent object is used to notify interested
 * parties that the ObjectEntry selection has changed.
 */
public final class ObjectEntrySelectorEvent extends EventObject {
        /**
     * An <code>int</code> indicating that an ObjectEntry
     * has been added to the current selection. <code>getCurrentSelection</code> returns
     * the ObjectEntry being added.
     */
        public static final int ENTRY_SELECTED  = 1;

        /**
     * An <code>int</code> indicating that an ObjectEntry
     * is no longer in the current selection. <code>getCurrentSelection</code> returns
     * the ObjectEntry being removed.
     */
        public static final int ENTRY_UNSELECTED  = 2;

        /**
         * Any int is stored as given. The constructor does not check it against ENTRY_SELECTED or
         * ENTRY_UNSELECTED.
         */
        private int action;
        private ObjectEntry  oe;

    /**
     * The entry is stored as given without a null check, so getCurrentSelection may return null.
     */
    public ObjectEntrySelectorEvent(Object source,
                                                                ObjectEntry  oe,
                                                                int          action) {
                // super's source is protected
                super(source);
                this.action = action;
                this.oe = oe;
        }

        /**
     * Returns the ObjectEntry reported by this event.
     *
     * @return the ObjectEntry currently selected
     */
        public ObjectEntry getCurrentSelection() { return oe; }

        /**
     * An <code>int</code> indicating how the entry is affected by the event. This
     * will be one of the following values: <code>ENTRY_SELECTED</code> or <code>ENTRY_UNSELECTED</code>.
     *
     * @return the action applied to the ObjectEntry that is reported by the event
     */
        public int getAction() {return action; }
}
