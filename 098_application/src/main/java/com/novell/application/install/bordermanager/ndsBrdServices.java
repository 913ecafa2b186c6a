/*
 * Reads and writes the integer "BRDSRVS: Component Enable Flag" on the context's own object, named
 * by the empty string.
 */
package com.novell.application.install.bordermanager;

import com.novell.service.nds.NdsInteger;

import java.util.Enumeration;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

//
// ndsBrdServices -
// Provides access methods to the BRDSRVS component enable flag attribute
//

public class ndsBrdServices
{
        protected DirContext ctx;
	
        public ndsBrdServices(DirContext ctx) throws NamingException  {
			this.ctx = ctx;
        }

        /**
         * Takes only the first value and returns 0 when the attribute or its values are missing.
         */
        public int getValue() throws NamingException
        {
			int curVals = 0;
            String[] attrIDs = { "BRDSRVS: Component Enable Flag"};
            Attributes attrs = ctx.getAttributes("", attrIDs);            
            Attribute attr = attrs.get(attrIDs[0]);
            if (attr != null) {
                    Enumeration m = attr.getAll();
                    if( m.hasMoreElements() ) {
						NdsInteger obj = (NdsInteger)m.nextElement();
                        curVals = obj.intValue();
                    }
            }
			return curVals;
        }

        public void setValue( int setValue) throws NamingException {
			NdsInteger value = new NdsInteger(setValue);			  
			Attributes matchAttrs = new BasicAttributes();
			matchAttrs.put( new BasicAttribute( "BRDSRVS: Component Enable Flag", value));
            // REPLACE_ATTRIBUTE leaves setValue as the attribute's only value and discards any
            // earlier ones.
            ctx.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, matchAttrs); 
        }
        
        
}
