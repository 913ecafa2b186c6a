/*
 * Reads and writes the integer "BRDSRVS: Access Control Flag" attribute on the object the given
 * DirContext is bound to; the empty name in each call refers to that context's own object.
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

public class ndsBrdACL
{
        protected DirContext ctx;
        
		public ndsBrdACL(DirContext ctx) {
			this.ctx = ctx;
		}
					
        /**
         * Returns only the first value. It returns 0 when the attribute or its values are absent,
         * and a value that is not an NdsInteger throws ClassCastException.
         */
        public int getACL() throws NamingException 
        {
			NdsInteger acl = new NdsInteger(0);
            String[] attrIDs = { "BRDSRVS: Access Control Flag" };
            Attributes attrs = ctx.getAttributes("", attrIDs);
            Attribute attr = attrs.get(attrIDs[0]);
            if (attr != null) 
            {
                    Enumeration m = attr.getAll();
                    if( m.hasMoreElements() ) {
						acl = (NdsInteger)m.nextElement();
                    }
            }
			return acl.intValue();
        }

        public void setACL ( int val) throws NamingException
        {
                NdsInteger originalExpiration = new NdsInteger(val);
                Attributes matchAttrs = new BasicAttributes();
                matchAttrs.put( new BasicAttribute( "BRDSRVS: Access Control Flag", originalExpiration));
                // REPLACE_ATTRIBUTE drops all existing values and leaves val as the only one.
                ctx.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, matchAttrs);
        }
}
