/*
 * Reads and writes the integer "BRDSRVS: Gateway Port Number" attribute on the context's own
 * object, named by the empty string.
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
// ndsBrdGWAttr -
// provides access to the gateway specific attributes of brdsrvs
//
// the provided access functions update ALL instances of the appropriate
// attributes
//
public class ndsBrdGWAttr 
{
        protected DirContext ctx;
        
		public ndsBrdGWAttr(DirContext ctx) {
			this.ctx = ctx;
		}
					
        /**
         * Returns only the first value, or 0 when the attribute or its values are absent. A value
         * that is not an NdsInteger throws ClassCastException.
         */
        public int getPort() throws NamingException 
        {
			NdsInteger port = new NdsInteger(0);
            String[] attrIDs = { "BRDSRVS: Gateway Port Number" };
            Attributes attrs = ctx.getAttributes("", attrIDs);
            Attribute attr = attrs.get(attrIDs[0]);
            if (attr != null) 
            {
                    Enumeration m = attr.getAll();
                    if( m.hasMoreElements() ) {
						port = (NdsInteger)m.nextElement();
                    }
            }
			return port.intValue();
        }

        public void setPort( int val) throws NamingException
        {
                NdsInteger originalExpiration = new NdsInteger(val);
                Attributes matchAttrs = new BasicAttributes();
                matchAttrs.put( new BasicAttribute( "BRDSRVS: Gateway Port Number", originalExpiration));
                // REPLACE_ATTRIBUTE removes every existing value and stores val as the only one.
                ctx.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, matchAttrs);
        }
}
