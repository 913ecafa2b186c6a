package com.novell.application.install;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

/**
 * <p>Holds utility functions that have no other logical place in the code</p>
 * 
 */
public class nwwaUtils{

    /**
     * This removes an entire directory and all the files and
     * folders contained within.
     * @param sPath The path that should be removed
     */
    public static void removeDirectory ( String sPath )
    {
        // Any InstallException ends the whole removal and is only reported through output, so the
        // caller gets no error and part of the tree may remain.
        try
        {
            FileLocation floc = new FileLocation ( sPath );        
            floc.validate ( true, true );
            
            Enumeration e = floc.list ();
            
            while ( e.hasMoreElements () )
            {
                String sNext = ( String ) e.nextElement ();
                
                // Subfolders are emptied recursively and files deleted one by one, so the folder
                // itself has no children left when floc.delete() runs last.
                if ( floc.isContainer ( sNext ) )
                {
                    removeDirectory ( sPath + "/" + sNext );
                }
                else
                {
                    floc.delete ( sNext );
                }
            }
            
            floc.delete ();
        }
        catch ( InstallException e ) 
        {
        	output( "NWWA:Could not delete folder, ( InstallException )");
        }
    }

    
    /**
     * <p>The following method takes in a dotted LDAP name (i.e. cn=Admin,ou=Unit,o=Org)
     * and converts the name to NDS format (Admin.Unit.Org).</p>
     * 
     * <p>Note that this method assumes that the component information in the LDAP name is
     * unneeded.</p>
     * 
     * <p><b>We never test that this will work with anything outside
     * of the above mentioned format.  Use any other data at your own risk.</b></p>
     * */
    public static String formatLDAPtoNDS ( String sLDAPName )
    {
        String sResult = sLDAPName;
        int placeInString = 0;
        int startPoint = 0;

        // Commas become dots first so each "=" follows the dot that opens its component, e.g.
        // "cn=Admin,ou=Unit,o=Org" becomes "cn=Admin.ou=Unit.o=Org".
        sResult = sResult.replace ( ',', '.' );
        placeInString = sResult.indexOf( "=");
        
        while ( placeInString != -1 )
        {
            // For the first component there is no dot before "=", so startPoint is -1 and the cut
            // starts at 0. Each pass drops one "type=" prefix: "cn=Admin.ou=Unit.o=Org" becomes
            // "Admin.ou=Unit.o=Org", and finally "Admin.Unit.Org".
            startPoint = sResult.lastIndexOf (".", placeInString );
            sResult = sResult.substring ( 0, startPoint + 1 ) + sResult.substring ( placeInString + 1 );
            placeInString = sResult.indexOf( "=" );
        }//end while  
        
        return sResult;
    }//end method formatLDAPtoNDS
    
    /**
     * <p>This method takes in a tree address and an NDS context and returns a dotted LDAP name for that context.</p>
     * @param serverName is the address of a server in the NDS tree you wish to authenticate to
     * @param context is an NDS context (i.e. Admin.Dept.Unit.Org )
     * @return An LDAP dotted context (i.e. cn=Admin,ou=Dept,ou=Unit,o=Org
     */
    public static String formatNDStoLDAP(String serverName, String context){
        String returnName=null;
        InitialDirContext context1 = null;

        try{
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.novell.service.nds.naming.NdsInitialContextFactory");
            env.put(Context.PROVIDER_URL, serverName);

            context1 = new InitialDirContext(env);

            // Tokens are stored in reverse so index 0 is the root, e.g. "Admin.Dept.Org" gives
            // {"Org","Dept","Admin"}.
            StringTokenizer st = new StringTokenizer(context,".");
            String [] ndscontext = new String [st.countTokens()];

            int i = (st.countTokens()-1);
            while(st.hasMoreTokens()){
                ndscontext[i--] = st.nextToken();
            }

            String searchname = null;
            // The name being looked up grows from the root down: "Org", then "Dept.Org", then
            // "Admin.Dept.Org". This lets each level's object class choose its prefix.
            for(int a=0;a<ndscontext.length;a++){
                if(searchname==null){
                    searchname=ndscontext[a];
                }
                else{
                    searchname=ndscontext[a]+"."+searchname;
                }
                Attributes tempAttr = context1.getAttributes(searchname);
                Attribute tempattribute = tempAttr.get("Object Class");
                Object value = null;
                String classname= "";
                
                if(tempattribute!=null){
                    value = tempattribute.get();
                }
                if(value!=null){
                    classname=value.toString();
                }
                
                output(classname);

                //Map the object class to its LDAP naming attribute
                String abb="";
                if(classname.equals("Class Name Organization"))
                    abb="o=";
                if(classname.equals("Class Name Organizational Unit"))
                    abb="ou=";
                if(classname.equals("Class Name Country"))
                    abb="c=";
                if(classname.equals("Class Name domain"))
                    abb="dc=";
                if(classname.equals("Class Name Locality"))
                    abb="l=";
                if(classname.equals("Class Name State"))
                    abb="s=";

                // Each level is put in front, so the leaf ends up first: "o=Org" becomes
                // "ou=Dept,o=Org".
                if(returnName==null){
                    returnName=abb+ndscontext[a];
                }
                else
                    returnName=abb+ndscontext[a]+","+returnName;
            }
        }catch(NamingException ne){
            output("formatNDSLDAP() NamingException Thrown:"+ne);
            return null;
        }catch(Exception e){
            output("formatNDSLDAP() Exception = "+e);
            return null;
        }finally{
            if(context1!=null){
                try{
                    context1.close();
                }catch(NamingException ce){
                    output("formatNDSLDAP() NamingException on close:"+ce);
                }
            }
        }
        return returnName;
    }
    
    /**
     * Returns the position of a string in a vector
     */
    public static int getIndexInVector( String searchString, Vector searchVector){
    	// The first equal element wins. A null searchString throws, while null elements simply do
    	// not match.
    	for( int i = 0; i < searchVector.size(); i++ ){
    		if( searchString.equals( (String)searchVector.elementAt(i) ) ){
    			return i;
    		}
    	}
    	
    	return -1;
    }

    /**
     * Text is printed only when iStorage.bDebug is set.
     */
    public static void output(String text){
        if(iStorage.bDebug)
            System.out.println(text);
    }

}
