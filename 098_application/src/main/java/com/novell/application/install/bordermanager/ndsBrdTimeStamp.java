/*
 * Makes sure the multi-valued "BRDSRVS: Timestamp" attribute holds one timestamp for each replica
 * number in a fixed set, adding only those that are missing. getTimeStamps copies the values into
 * a Vector, and setTimeStamps scans that copy before adding anything.
 */
package com.novell.application.install.bordermanager;

import com.novell.service.nds.NdsTimestamp;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

public class ndsBrdTimeStamp 
{
        protected DirContext ctx;
        
		public ndsBrdTimeStamp(DirContext ctx) {
			this.ctx = ctx;
		}
	
        public Enumeration getTimeStamps() throws NamingException 
        {
                Vector vec = new Vector();
                String[] attrIDs = { "BRDSRVS: Timestamp" };
                Attributes attrs = ctx.getAttributes("", attrIDs);
                Attribute attr = attrs.get(attrIDs[0]);
                if (attr != null) {
                    Enumeration m = attr.getAll();
                    while( m.hasMoreElements() ) {
                        vec.addElement( m.nextElement());
                    }
                }
                return vec.elements();
        }

        public void setTimeStamps() throws NamingException 
        {
            int count;
            NdsTimestamp value;
            // Bits 11 to 15 and bit 22 are set, so six numbers are wanted.
            int flagsToSet = 0x040F800;
            int events = flagsToSet;
            
            Enumeration e = getTimeStamps();
            
            while ( e.hasMoreElements() ) {
                value = (NdsTimestamp)e.nextElement();
                // A replica number outside the set leaves events unchanged. Java uses only the low
                // five bits of a shift distance, so a number such as 43 tests bit 11.
                count = value.getReplicaNumber();
                if ((events & (1 << count )) != 0 ) {
                        events = events ^ (1 << count );
                }
            }

            count = 0;
            // Example: existing replicas 11 and 22 leave 0xF000, so values for 12, 13, 14 and 15
            // are added. count stops at 22 at most.
            while (events != 0) {
                if (((events >>> count) & 0x01) != 0 ) {
                        // count is passed as the last argument, the same number the first loop
                        // compares with getReplicaNumber. The other two arguments are 0.
                        value = new NdsTimestamp(0, 0, count);
                        Attributes matchAttrs = new BasicAttributes();
                        matchAttrs.put( new BasicAttribute( "BRDSRVS: Timestamp", value));
                        ctx.modifyAttributes("", DirContext.ADD_ATTRIBUTE, matchAttrs);
                        events = events ^ ( 1 << count );
                }
                count++;
            }
        }
}
