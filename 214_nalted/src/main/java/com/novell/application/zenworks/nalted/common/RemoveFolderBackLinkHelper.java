/*
 * Removes an application's links to one folder. The constructor resolves the application object
 * named by the backlink through the parent entry's namespace. removeFolderObjectandFolderList then
 * loads that object's details and finds each App:Folder Objects value whose object name starts
 * with the folder name. It deletes every App:Folder List value at the same level along with that
 * folder object value, and writes the object back once if anything was removed.
 */
package com.novell.application.zenworks.nalted.common;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.common.util.io.NIOUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Enumeration;

public class RemoveFolderBackLinkHelper {

    private AdminNamespace ns;
    private String m_folderName;
    private ObjectEntry m_parentOE;
    private TypedNameFacade m_folderBackLink;
    public String m_applicationName = null;
    private ObjectEntry m_applicationOE = null;
    
  public RemoveFolderBackLinkHelper( ObjectEntry parentOE, String folderName, TypedNameFacade folderBackLink)
		throws SPIException {
    
		ns = (AdminNamespace) parentOE.getNamespace();

		m_parentOE = parentOE;
		m_folderName = folderName;

		m_folderBackLink = folderBackLink;

		// the backlink names the application object
		m_applicationOE = ns.getObjectEntry ( folderBackLink.getObject() );
		
		// When the backlink names no known entry, m_applicationName stays null and the later
		// removal returns without doing anything.
		if ( m_applicationOE != null ) {
		    m_applicationName = m_applicationOE.getFullName();
		}
		
   }

  public void removeFolderObjectandFolderList ()
  		throws SPIException, IncompatibleComponentException,
		IOException, SnapinVetoException
  {
    if(m_applicationOE == null)  return;

    NSObject info = ns.getDetails ( m_applicationOE );

    if(info == null) return;
    
    boolean removeItem = false;
    // Either attribute may be null; with no folder list nothing is removed.
    ObjectAttribute folderObjectsAttr = info.getAttribute ( "App:Folder Objects" );
    ObjectAttribute folderListAttr = info.getAttribute ( "App:Folder List" );
    
    if(folderObjectsAttr != null) {
        Enumeration objects = folderObjectsAttr.getValueComponents ();
        while ( objects.hasMoreElements () ) {
            ValueList folderObjectValueList = (ValueList) objects.nextElement ();
            TypedNameFacade folderObject = new TypedNameFacade ( folderObjectValueList );
            // This is a prefix test, so any object name beginning with m_folderName matches, not
            // only an exact name.
            if(folderObject.getObject().startsWith(m_folderName) && folderListAttr !=null) {
                // Only the leading integer of each folder-list value is compared, and the long
                // level is narrowed to int for that comparison.
                int level = new Long ( folderObject.getLevel() ).intValue();
                Enumeration folders = folderListAttr.getValueComponents();
                while (folders.hasMoreElements()) {
                    HexValue fval = (HexValue)folders.nextElement ();
                    ByteArrayInputStream folderValue = new ByteArrayInputStream(fval.getValue());
                    int fLevel = NIOUtil.readnuint32(folderValue);
                    String name = new String(NIOUtil.readOctetString(folderValue)).trim();
                    if(fLevel == level ) {
                        removeItem = true;
                        folderListAttr.removeComponent(fval);
                        // The folder object value is removed once for each matching folder-list
                        // value.
                        folderObjectsAttr.removeComponent(folderObjectValueList);
                    }
                }
                            
            }
        }
    }
    
    // A single update writes all removals; nothing is written when no level matched.
    if(removeItem) ns.update(info);

  }     

}
