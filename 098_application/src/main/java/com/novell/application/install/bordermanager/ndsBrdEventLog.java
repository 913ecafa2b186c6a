/*
 * Makes sure three entries exist in the multi-valued "BRDSRVS: Event Logging" attribute of the
 * context's own object, adding only those not already present. getEventLogs copies the current
 * values into a Vector, so setEventLogs can scan a stable snapshot while it adds values.
 */
package com.novell.application.install.bordermanager;

import com.novell.service.nds.NdsInteger;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

public class ndsBrdEventLog {
        protected DirContext ctx;
        
		public ndsBrdEventLog(DirContext ctx) {
			this.ctx = ctx;
		}
					
        /**
         * Gives an empty enumeration when the attribute is absent.
         */
        public Enumeration getEventLogs() throws NamingException {
                Vector vec = new Vector();
                String[] attrIDs = { "BRDSRVS: Event Logging" };
                Attributes attrs = ctx.getAttributes("", attrIDs);
                Attribute attr = attrs.get(attrIDs[0]);
                if (attr != null) 
                {
                    Enumeration m = attr.getAll();
                    while( m.hasMoreElements() ) {
                        vec.addElement( m.nextElement());
                    }
                }
                return vec.elements();
        }

        public void setEventLogs () throws NamingException
        {
                // Bits 13, 14 and 15 each mark one entry still to be added.
                int flagsToSet = 0xE000;
                int count;
                NdsInteger value;
                getEventLogs();

                int events = flagsToSet;
                Enumeration e = getEventLogs();
                while ( e.hasMoreElements() ) {
                        value = (NdsInteger)e.nextElement();
                        // Only bits 16 to 23 of a value are compared. For example, 0x30200 &
                        // 0x00FF0000 = 0x30000, so the value added below for bit 14 is found on a
                        // later run, and repeated calls add nothing new. Values with other codes
                        // are ignored.
                        switch ( value.intValue() & 0x00FF0000 ) {
                        case 0x30000:
                                events = events & ~(0x04000);
                                break;
                        case 0x20000:
                                events = events & ~(0x08000);
                                break;
                        case 0x10000:
                                events = events & ~(0x02000);
                                break;
                        }
                }

                count = 0;
                // Each set bit is cleared with XOR once its value is added, so the loop ends after
                // the highest remaining bit, which is at most 15. Example: existing 0x10000 and
                // 0x30200 clear bits 13 and 14, leaving 0x8000, so only 0x20000 is added.
                while (events != 0) {
                        if (((events >>> count) & 0x01) != 0 ) {
                                switch ( count ) {
                                case 13:
                                        value = new NdsInteger(0x10000);
                                        break;
                                case 14:
                                        value = new NdsInteger( 0x30200);
                                        break;
                                case 15:
                                        value = new NdsInteger( 0x20000);
                                        break;
                                default:
                                        value = new NdsInteger(0);
                                        break;
                                }

                                Attributes matchAttrs = new BasicAttributes();
                                matchAttrs.put( new BasicAttribute( "BRDSRVS: Event Logging", value));
                                // ADD_ATTRIBUTE adds this value and keeps the existing ones.
                                ctx.modifyAttributes("", DirContext.ADD_ATTRIBUTE, matchAttrs);
                                events = events ^ ( 1 << count );
                        }
                        count++;
                }
        }
}
