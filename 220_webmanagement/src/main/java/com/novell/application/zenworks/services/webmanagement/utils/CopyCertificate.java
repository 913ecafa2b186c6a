/*
 * Copies one server object's stored certificate, as a file, onto the sys volume of other servers
 * through UNC paths. The constructor reads the certificate bytes and resolves the host server's
 * address, which names the file <address>.cer; each copyCerts overload then passes a target name
 * and address to doCertCopy. doCertCopy asks getCertTarget for the destination file. getCertTarget
 * builds a \\server\sys path and creates rwc\security below it, or, if that path is unreachable,
 * asks the user for a folder through a dialog owned by the frame. Construction must succeed before
 * any copy, since the certificate and the file name come from it.
 */
package com.novell.application.zenworks.services.webmanagement.utils;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.utility.nmsgbox.NMsgBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.JFrame;

public class CopyCertificate 
{
    NSObject nsObj;
    JFrame jFrame;
    /**
     * Starts empty and is replaced by the first value of the certificate attribute; the
     * constructor rejects a zero-length value.
     */
    byte [] cert = new byte[0];
    String hostServer= new String();
    /**
     * IP address of the host server; it stays empty when the server name attribute holds an empty
     * DN, and every copied file would then be named just .cer.
     */
    String srcAddr = new String();
    static ResourceBundle g_res = ResourceBundle.getBundle("com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes");
    /**
     * Raises CopyCertificateException with a resource message for each missing piece: no
     * certificate attribute, no value in it, an empty value, or no zenrwcServerName attribute.
     * Directory and I/O errors from the lookups propagate as SPIException or IOException.
     */
    public CopyCertificate( NSObject nsObj, JFrame frame ) 
        throws SPIException,IOException,CopyCertificateException
    {
        this.nsObj = nsObj;
        jFrame = frame;
        
        // Get the certificate and the host server name from the RWC object
        ObjectAttribute objAttribute = ( NDSObjectAttribute )nsObj.getAttribute( "zenrwcCertificate" );
        NDSObjectAttribute zenrwcServerNameAttribute = ( NDSObjectAttribute )nsObj.getAttribute( "zenrwcServerName" );
        
        if( objAttribute != null )
        {            
            Enumeration e = objAttribute.getValueComponents();
            if( e.hasMoreElements() )
            {
                // Only the first value is used, and it is cast to HexValue, so the attribute's
                // values must be of that type.
                cert = ( (HexValue)e.nextElement() ).getValue();
                if( cert.length == 0 )
                    throw new CopyCertificateException( g_res.getString( "STR_NO_CERT_OBJ" ) );
                // Lookup the host server for this rwc object
                if( zenrwcServerNameAttribute != null )
                {
                    hostServer = RWCUtils.readDN( zenrwcServerNameAttribute, null );
                    // The address lookup is skipped for an empty DN.
                    if ( hostServer.length() > 0 ) 
                        srcAddr = RWCUtils.getIPAddr( hostServer,nsObj );
                }
                else throw new CopyCertificateException( g_res.getString( "STR_NO_NCP_SERVER" ) );
            }
            else throw new CopyCertificateException( g_res.getString( "STR_NO_CERT_OBJ" ) );
            
        }
        else
            throw new CopyCertificateException( g_res.getString( "STR_NO_CERT_OBJ" ) );
    
    }//constructor
    
    /**
     * Builds two parallel arrays, NCP servers first and then IP servers, and copies the
     * certificate to each in that order; for example, two NCP DNs and one IP entry give three
     * targets at indexes 0, 1 and 2.
     */
    public void copyCerts() 
        throws SPIException,IOException,CopyCertificateException
    {
        
        TypedNameFacade[] corleasHows = new TypedNameFacade[0];
        String[] ipServers = new String[0];
        String[] ipAdds = new String[0];
        String[] dnsNames = new String[0];
        int ipIdx = 0;
        int stringIdx = 0;
        
        // Get NCP server DNs
        NDSObjectAttribute zenrwcNCPServerAttribute = ( NDSObjectAttribute )nsObj.getAttribute( "zenrwcNCPServer" );
        NDSObjectAttribute zenrwcIPServerAttribute = ( NDSObjectAttribute )nsObj.getAttribute( "zenrwcIPServer" );
        if( zenrwcNCPServerAttribute != null )
            corleasHows = RWCUtils.readMultiTypeName( zenrwcNCPServerAttribute, null );
        
        if( zenrwcIPServerAttribute != null )
            ipServers = RWCUtils.readMultiString( zenrwcIPServerAttribute, null );
        
        // Both arrays are sized for every target; a missing attribute contributes zero entries,
        // and with neither attribute nothing is copied.
        ipAdds = new String[corleasHows.length + ipServers.length];
        dnsNames = new String[corleasHows.length + ipServers.length];
        
        // Lookup the NCP server DNs for IP addresses and put them in 
        // an array of strings
        for( int i = 0; i < corleasHows.length; i++ )
        {
            // For an NCP server the DN serves as the name and is resolved to an IP address through
            // the directory.
            ipAdds[i] = RWCUtils.getIPAddr( corleasHows[i].getObject(), nsObj );
            dnsNames[i] = corleasHows[i].getObject();
        }
        
        int k = corleasHows.length;
        for( int i = k; i < ( ipServers.length + k ); i++ )
        {
            // Splits each IP server string at its last space, so "alpha beta gamma" gives the name
            // "alpha beta" and the address "gamma". A string with no space gives idx -1, and
            // substring then throws StringIndexOutOfBoundsException.
            int idx = ipServers[i-k].lastIndexOf( ' ' );
            dnsNames[i] = ( ipServers[i-k] ).substring( 0, idx );
            ipAdds[i] = ( ipServers[i-k] ).substring( idx + 1, ipServers[i-k].length() );
        }
        
        for( int i = 0; i < ipAdds.length; i++ )
        {
            // The first failing copy throws and ends the loop, so the later targets are skipped.
            doCertCopy( srcAddr + ".cer", ipAdds[i], dnsNames[i], cert );
        }
        
    }//copyCerts
    
    // Name and addres arrays should be parallel arrays
    public void copyCerts( String[] names, String[] addresses ) 
        throws SPIException,IOException,CopyCertificateException
    {
        // The loop is driven by addresses.length, so names needs at least as many entries, or an
        // ArrayIndexOutOfBoundsException follows.
        for( int i = 0; i < addresses.length; i++ )
            doCertCopy( srcAddr + ".cer", addresses[i], names[i], cert );
    }//copyCerts
    
    public void copyCerts( String name, String address ) 
        throws SPIException,IOException,CopyCertificateException
    {
        doCertCopy( srcAddr + ".cer", address, name, cert );
    }//copyCerts
    
    private void doCertCopy( String srcAddr, String destAddr, String destName, byte[] cert ) 
        throws SPIException,IOException,CopyCertificateException
    {
        // Write the certificate to the target server's rwc\security directory
        File destFile = null;
        // check whether it is an OES server and if so we need the correct
        // netware name instead of DNS name on the OES server to get to its files
        destFile = getCertTarget( destAddr, destName, srcAddr );
        // A null target, from a folder choice ending with no target or from having no frame to ask
        // with, means nothing is written and no error is raised.
        if( destFile != null )
        {
            // Opening the stream creates the file or overwrites an existing one; the finally block
            // closes it even when the write fails.
            FileOutputStream writer = new FileOutputStream( destFile );
            try
            {
                writer.write( cert );
            }
            finally
            {
                writer.close();
            }
        }//if
    }//doCertCopy
    
    //In order to do windows ( UNC ) type of access, it is important to get
    //the netware name of the destination server, so that netware could locate
    //the volume.
    private File getCertTarget( String destAddr, String destName, String srcPath ) 
        throws SPIException
    {
        File destFile = null;
        String targetPath = null;
        File targetDir = null;
        
        // check whether it is an OES server after getting its DN from its address
        if( RWCUtils.getServerType( destName,nsObj.getObjectEntry() ) == 1 )
        {   
            //get the server name from the DN
            int firstDotIndex = destName.indexOf( "." );
            String srvName = null;
            if( firstDotIndex != -1 )
                srvName = (destName.substring( 0, firstDotIndex ) ) ;
            else 
                srvName = destName;
            // Reached when getServerType returns 1: the first part of the DN becomes the server
            // name, so "SRV1.ou.org" gives \\SRV1\sys, and a name with no dot is used whole.
            targetPath = "\\\\" + srvName + "\\sys";
            targetDir = new File( targetPath );
        }
        else
        {
            // Any other server type is reached through its address, as \\<destAddr>\sys.
            targetPath = "\\\\" + destAddr + "\\sys";
            targetDir = new File( targetPath );
        }
        // When the share is reachable the file goes into rwc\security below it, and any missing
        // directories are created first so that the write can succeed.
        if( targetDir != null && targetDir.exists() ) {
            destFile = new File( targetDir, "rwc\\security\\" + srcPath );
            File temp = new File( destFile.getParent() );
            temp.mkdirs();
        }
        else 
        {
            // Without a frame the user cannot be asked, so the copy to this server is skipped.
            if( jFrame == null ) return null;
            String strPath = MessageFormat.format( g_res.getString( "STR_BAD_PATHKEY" ),
                new Object[] { destName, destAddr } );
            SelectPathDlg dlg = new SelectPathDlg( jFrame, strPath );
            
            // A result of 0 from the dialog ends with no target.
            if( dlg.launch() == 0 ) 
                return null;
            
            targetDir = new File( dlg.getPath() );
            // A chosen folder that does not exist is reported and dropped. One that exists
            // receives the file directly, with no rwc\security subpath and no directories created.
            if( !targetDir.exists() )
            {		
                NMsgBox msgBox = new NMsgBox( jFrame, 
                    g_res.getString( "STR_ERROR" ) ,
                    g_res.getString( "STR_NOT_RWC_DIR_KEY" ),
                    1 );
                msgBox.show();
                targetDir = null;
            }
            
            if( targetDir != null )
                destFile = new File( targetDir, srcPath );	
        }
        if( destFile == null ) 
            return null;
        return destFile;
    }//getCertTarget
    
}//class CopyCertificates
