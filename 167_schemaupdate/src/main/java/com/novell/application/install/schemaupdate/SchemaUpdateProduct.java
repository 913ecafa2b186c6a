/*
 * Installs a schema-update product by registering four settings panels and, when settings are
 * saved, writing a prod_sch.cfg file to the server that hosts the tree root and asking that server
 * to extend the schema. On save, extension names are read from the source schema.cfg by
 * getSchemaCfgVector, the choice page's schema list is put in that order by sortList, and the
 * result is written under serverNameHostingRoot before doSchema runs. setServerNameHostingRoot
 * must be called before saving, because the output path and the proxy both use that name.
 * choicePage is only assigned in registerSettingsPanels, so getSchemaList needs that call first.
 * log is assigned in initialize and every error path writes to it.
 */
package com.novell.application.install.schemaupdate;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Vector;

import javax.swing.JFrame;

public class SchemaUpdateProduct extends InstallProduct
{
	static final long      serialVersionUID = 6561990596294906052L;
	transient FindMasterUI findMasterUI     = null;
    transient ReplicaOfRootUI replicaOfRootUI = null;
    transient ChoicePage choicePage = null;
    transient SchemaConfirmPanel confirmPanel = null;
    /**
     * Stays empty until setServerNameHostingRoot is called, so the paths built from it would then
     * begin with "/SYS:".
     */
    private transient String serverNameHostingRoot = "";
    
    transient InstallLog log;

	public void initialize()
	{
        log = Driver.getInstance().getLogFile();
		super.initialize();
	}

	/**
	 * All four panels are added under this product's ID name, after the superclass has registered
	 * its own panels.
	 */
	public void registerSettingsPanels( PanelManager pm )
	{
		super.registerSettingsPanels( pm );

		findMasterUI = new FindMasterUI( this );
		pm.addPanel( getIDName(), findMasterUI );

		replicaOfRootUI = new ReplicaOfRootUI( this );
		pm.addPanel( getIDName(), replicaOfRootUI );

		choicePage = new ChoicePage( this );
		pm.addPanel( getIDName(), choicePage );
        
		confirmPanel = new SchemaConfirmPanel( this );
		pm.addPanel( getIDName(), confirmPanel );

	}
	public void saveSettingsToResponseFile()
	{
		try
		{
			// A null from getSchemaCfgVector makes sortList throw on prodSchCfg.size(), which the
			// outer catch logs, so nothing is written and doSchema is skipped.
			Vector tmpVector = sortList( getSchemaCfgVector(), Util.createList( Util.createListString( getSchemaList() )) );
			FileLocation fl = new FileLocation();
			System.out.println("SchemaUpdateProduct.saveSettingsToResponseFile:" + serverNameHostingRoot + "/SYS:/nis_tmp/dscheck/system/schema");
			fl.setPath(serverNameHostingRoot + "/SYS:/nis_tmp/dscheck/system/schema");
			// A failed validation is only printed, and the method still tries to write to the
			// path.
			if( false == fl.validate(false, true))
			{
				System.out.println("SchemaUpdateProduct.saveSettingsToResponseFile:validate returned false");
			}
		  //back up previous prod_sch.cfg
			if(fl.fileExists("prod_sch.cfg"))
			{
				// The earlier file is kept as prod_sch.bak before a new one is opened under the
				// same name.
				fl.rename("prod_sch.cfg", "prod_sch.bak");
			}

			OutputStream outStream = fl.getOutputStream("prod_sch.cfg");
			if(outStream == null)
			{
				InstallLocale     port   = new InstallLocale();
				PropertiesMsgFile portMf = new PropertiesMsgFile( port, "SchemaUpdate", null );
				JFrame f = ToolKit.getDefaultToolKit().getCurrentFrame();
				String message = portMf.getMessage("SchemaUpdate.TreeTitle");
				String title = portMf.getMessage("SchemaUpdate.LoginError");
				new MessageBox(f, message, title, 3, 3);
				System.out.println("SchemaUpdateProduct.saveSettingsToResponseFile:outputStream=null login retry");
				Driver.getInstance().abortError(new InstallRuntimeCancelException(title));
			}
			DataOutputStream dataOutput = new DataOutputStream(outStream);
			if (dataOutput == null)
			{
				System.out.println("SchemaUpdateProduct.saveSettingsToResponseFile:dataOutput=null");
			}
			
			// The section header is written first, then one schema name per line; getBytes uses
			// the platform default charset.
			String section = "[Schema Extensions - Post DS]\n";
			int len = section.length();
			byte[] bytes = section.getBytes();
			try
			{
			dataOutput.write(bytes, 0, bytes.length);
			for(int i = 0; i < tmpVector.size(); i++)
			{
				String sLine = (String) tmpVector.elementAt(i) + "\n";
				len = sLine.length();
				bytes = sLine.getBytes();
				dataOutput.write(bytes, 0, bytes.length);
			}
			dataOutput.flush();
			}
			finally
			{
				// Closing in finally releases the stream even when a write fails; that exception
				// then reaches the outer catch and doSchema is skipped.
				dataOutput.close();
			}
			// Runs only after prod_sch.cfg has been completely written and closed, because the
			// extend call names that file.
			int errorcode = doSchema();
			if(errorcode != 0)
			{
				String msg = "Extend Schema returned the error code " + errorcode;
				log.writeLogFile(this, 1, 3, msg);
			}
		}
		catch(Exception e)
		{
			String msg = "Exception in saveSettingsToResponseFile" + e.getMessage();
			log.writeLogFile(this, 1, 3, msg);					
		}
		// Called whether or not the schema step succeeded.
		super.saveSettingsToResponseFile();                          

	}                                                                  
            

	public void applySettings()
	{

		super.applySettings();  

	}           
	/**
	 * Despite the parameter name, the value is a server name; it is used as the path prefix and as
	 * the proxy target.
	 */
	public void setServerNameHostingRoot(String tree)
	{
		this.serverNameHostingRoot = tree;
	}

	/**
	 * Tries the source location first and appends the subdirectory "88" when the location fails to
	 * validate or lacks schema.cfg. It returns the trimmed lines that come after the first header
	 * starting with "[Schema Extensions", skipping blank lines and lines starting with "#". For
	 * the lines "# x", "[Schema Extensions]", "a.sch", "" and "b.sch", it returns [a.sch, b.sch].
	 */
	Vector getSchemaCfgVector()
	{
		Vector tmpVector = new Vector(3, 3);
		boolean extensionFound = false;
		try
		{
			FileLocation fl = ((InstallNode) this).getSourceLocation(false).getFileLocation();
			if( false == fl.validate(false, false))
			{
				String installpath = fl.getPath() + File.separator + "88" ;
				fl.setPath(installpath);
				if( false == fl.validate(false, false))
				{
					return null;
				}
			}

			if(!fl.fileExists("schema.cfg"))
			{
				String installpath = fl.getPath() + File.separator + "88" ;
				fl.setPath(installpath);
				if(!fl.fileExists("schema.cfg"))
				{
					return null;
				}
			}
			InputStream iStream = fl.getInputStream("schema.cfg");
			BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
			try
			{
			String lineData = br.readLine();
			while(lineData != null)
			{
				lineData = lineData.trim();
				if(!lineData.equals("") && !lineData.startsWith("#"))
				{
					if(lineData.startsWith("[Schema Extensions"))
					{
						extensionFound = true;
					}
					else if(extensionFound)
					{
						tmpVector.addElement(lineData);
					}

				}
				lineData = br.readLine();
			}
			}
			finally
			{
				br.close();
			}

			return tmpVector;
		}
		catch(Exception e)
		{
			String msg = "Exception while creating list of schema files" + e.getMessage();
			log.writeLogFile(this, 1, 3, msg);
			return null;
		}
	}

	/**
	 * Matching names are moved out of schemaList, ignoring case, in the order of prodSchCfg, and
	 * the leftover names are appended in their original order. This changes schemaList. For
	 * example, prodSchCfg [b, a] with schemaList [A, c, B] gives [B, A, c].
	 */
	Vector sortList(Vector prodSchCfg, Vector schemaList)
	{
		Vector sorted = new Vector(schemaList.size());
		for(int i = 0; i < prodSchCfg.size(); i++)
		{
			String prodSchCfgFName = (String) prodSchCfg.elementAt(i);
			for(int j = 0; j < schemaList.size(); j++)
			{
				String schemaListFName = (String) schemaList.elementAt(j);
				if(prodSchCfgFName.equalsIgnoreCase(schemaListFName))
				{
					sorted.addElement(schemaListFName);
					schemaList.removeElementAt(j);
				}
			}
		}
		for(int i = 0; i < schemaList.size(); i++)
		{
			sorted.addElement((String) schemaList.elementAt(i));
		}
		return sorted;
	}
	public Vector getSchemaList()
	{
		return choicePage.getSchemaList();

	}
	public Vector getSelectedProductList()
	{
		return choicePage.getSelectedProductList();
	}

	/**
	 * Returns 1 when opening the proxy throws, 2 when it returns null, 3 on an InstallException,
	 * and 4 on any other exception while extending. Otherwise it returns the server's result.
	 */
	private int doSchema()
	{

		ServerProxy  serverProxy;
		try 
		{
			System.out.println("SchemaUpdateProduct.doSchema:serverNameHostingRoot" + serverNameHostingRoot);
			serverProxy = ServerProxy.open(serverNameHostingRoot);
		}
		catch(Exception e)
		{ 
			String msg = "Error creating ServerProxy " + e.getMessage(); 
			log.writeLogFile(this, 1, 3, msg);
			return 1;
		}                 

		if ( serverProxy == null )
		    return 2;

		int[] rc = new int[2];
		try 
		{                                               
			rc = serverProxy.ExtendSchemaDetail(true, "prod_sch.cfg", null, false);
		}
		catch (InstallException e)
		{
			String msg = "InstallException while extending schema " + e.getMessage(); 
			log.writeLogFile(this, 1, 3, msg);
			return 3;
		}
		catch (Exception e)
		{
			String msg = "Exception while extending schema " + e.getMessage(); 
			log.writeLogFile(this, 1, 3, msg);
			return 4;
		}
		// The first nonzero entry wins: rc {7, 5} gives 7, rc {0, 5} gives 5, and only {0, 0}
		// gives 0.
		int errorCode = -1;
		if(rc[0] != 0)
		{
			errorCode = rc[0];
		}
		else
		{
			errorCode = rc[1];
		}
		System.out.println("SchemaUpdateProduct.doSchema returning " + errorCode);
		return errorCode;
	}  
	public FindMasterUI getFindMasterUI()
	{
		System.out.println("SchemaUpdateProduct.getFindMasterUI");
		return findMasterUI;
	}   
	public String getServerNameHostingRoot()
	{
		System.out.println("SchemaUpdateProduct.getServerNameHostingRoot:serverNameHostingRoot" + serverNameHostingRoot);
		return serverNameHostingRoot;
	}  
}
