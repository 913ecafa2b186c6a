/*
 * Pairs a collection of selected ObjectEntry objects with one extra ObjectEntry so both can be
 * passed as a single value, and the getters return the stored references unchanged.
 */
package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;

    /*
      Holds a collection of selected objects and an extra object entry
    */

    public class SelectionInfo
    {
        private ObjectEntryCollection selectedObjects;
        private ObjectEntry extraOe;

        /**
         * Both arguments are stored as given, with no null check and no copy.
         */
        public SelectionInfo(ObjectEntryCollection selectedObjects, ObjectEntry extraOe)
        {
            this.selectedObjects = selectedObjects;
            this.extraOe = extraOe;
        }

        public ObjectEntryCollection getSelectedObjects()
        {
            return selectedObjects;
        }

        public ObjectEntry getExtraOe()
        {
            return extraOe;
        }
    }
