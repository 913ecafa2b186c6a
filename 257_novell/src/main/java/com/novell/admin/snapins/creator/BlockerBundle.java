/*
 * Provides a fixed table of nine Blocker entries as a list resource bundle, keyed by the strings
 * "1" through "9". Each entry pairs a namespace identifier with a class name and an integer.
 */
package com.novell.admin.snapins.creator;

import java.util.ListResourceBundle;

public final class BlockerBundle extends ListResourceBundle {

   static final private Object contents[][] = {
      /* Blockers in creation */
      /* 1 */ {"1", new Blocker("NDS", "Bindery Object", 0)},
      /* 2 */ {"2", new Blocker("NDS", "Bindery Queue", 0)},
      /* 3 */ {"3", new Blocker("NDS", "zenpolAssociation", 1)},
      /* 4 */ {"4", new Blocker("com.novell.netwareFileSystem", "Deleted File", 0)},
      /* 5 */ {"5", new Blocker("NDS", "NLS*", 0)},
      /* 6 */ {"6", new Blocker("NDS", "IWS Domain", 0)},
      /* 7 */ {"7", new Blocker("NDS", "Printer", 0)},
      /* 8 */ {"8", new Blocker("NDS", "Print Server", 0)},
      /* 9 */ {"9", new Blocker("NDS", "Queue", 0)},


   };

   /**
    * ListResourceBundle reads this table to build its key lookup, and the static array itself is
    * returned rather than a copy.
    */
   public Object[][] getContents() {
      return contents;
   }

}
