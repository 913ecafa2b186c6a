/*
 * Extends the directory schema by running the ice tool once for each LDIF schema file through
 * Runtime.exec. It then scans the error and log files the tool writes to decide success.
 * extendSchema needs all three file arrays to be non-null. It deletes old output files, turns the
 * user name into an LDAP-style DN through a typed directory name lookup, runs the tool on each
 * file in turn, and calls checkSchemaExtension. useClearText and sslTrustedRootCertificate are
 * static and shared by all instances. After setSSLUsageForLDAP, every later command carries a -L
 * certificate argument. schextFailCause keeps the line behind the last detected failure.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class BMExtendSchemaUsingICE {

	static boolean useClearText = true;
	static String sslTrustedRootCertificate;
	
	static {
		sslTrustedRootCertificate = null;
	}

	/**
	 * The default LDAP port, replaced only by the five-argument constructor.
	 */
	private int port = 389;
	/**
	 * Static and shared; it is not cleared between runs, so it can still hold a line from an
	 * earlier failure.
	 */
	static String schextFailCause = "";
	private String[] schemaFiles = null;
	private String[] errorFiles = null;
	private String[] logFiles = null;
	private String serviceName = null;

	public BMExtendSchemaUsingICE(String serviceName) {
		
		this.serviceName = serviceName;
	}
	
	public BMExtendSchemaUsingICE(String serviceName,String[] schemaFiles, String[] errorFiles, String[] logFiles,int Port) {
	
		this.port = Port;
		this.serviceName = serviceName;
		setSchemaFiles(schemaFiles);
		setErrorFiles(errorFiles);
		setLogFiles(logFiles);

	}

	public BMExtendSchemaUsingICE(String serviceName,String[] schemaFiles, String[] errorFiles, String[] logFiles) {
		
		this.serviceName = serviceName;
		setSchemaFiles(schemaFiles);
		setErrorFiles(errorFiles);
		setLogFiles(logFiles);
	}

	public void setSchemaFiles(String[] schFiles) {
		schemaFiles = schFiles;	
	}

	public void setErrorFiles(String[] err) {
		errorFiles = err;
	}

	public void setLogFiles(String[] logFiles) {
		this.logFiles = logFiles;	
	}

	public String[] getLogFiles() {
		return logFiles;
	}

	// Switches ICE to an SSL LDAP connection using the given trusted root certificate
	public static void setSSLUsageForLDAP(String sslTrustedRootCertificate) {
		
		useClearText	= false;
		BMExtendSchemaUsingICE.sslTrustedRootCertificate = sslTrustedRootCertificate;
	}

	public boolean extendSchema(String userName,String password,String treeName) {

		Runtime rt;
		int i;
		PropertiesMsgFile mf = new
        	PropertiesMsgFile(Driver.getInstance().getLocale(),"bm",null);

        System.out.println("Extending Schema for service " + serviceName
                        + " User = " + userName + " TreeName = " +treeName); 

		// Returns false before any file is touched or any box is shown.
		if (errorFiles == null || logFiles == null || schemaFiles == null)
			return false;

		PleaseWaitBox pleaseBox = new PleaseWaitBox(mf.getMessage("BorderManager.ExtendingSchema"));
		// Old outputs are deleted so the check only sees this run's files. The results of
		// makeFileDeletable and delete are not checked.
		for (i = 0; i < errorFiles.length; i++) {
            BMUtil.makeFileDeletable(errorFiles[i]);
			File ferror = new File(errorFiles[i]);
			ferror.delete();
		}
		for (i = 0; i < logFiles.length; i++)  {
            BMUtil.makeFileDeletable(logFiles[i]);
			File ferror = new File(logFiles[i]);
			ferror.delete();
		}

		String fullUserName = getLDAPUserName(userName, treeName);
		// argUserName keeps the unquoted DN. exec with an array passes each argument whole, so
		// only the printed form is quoted.
		String argUserName = fullUserName;
		
		// If this full string has spaces in it
		
		if(fullUserName != null && fullUserName.indexOf(' ') != -1){
			fullUserName = "\""+fullUserName+"\"";
		}
		System.out.println("Full Username = " + fullUserName); 
		
		// The literal text "null" also counts as invalid. In that case no tool runs, the output
		// files deleted above are missing, and checkSchemaExtension's read fails, so the result is
		// false.
		if (fullUserName == null || fullUserName.equalsIgnoreCase("null") || fullUserName.equals("")) {
			System.out.println("Username invalid");
		} else {
			
			rt = Runtime.getRuntime();
			for(i = 0; i < schemaFiles.length; i++) {
				try{
					// errorFiles is indexed by the schema file's index, so it needs at least as
					// many entries as schemaFiles; every run writes to logFiles[0].
					Process ice = rt.exec(buildCmdArgsForSchExt(i, schemaFiles[i],argUserName, password));
					// waitFor makes the runs sequential. The exit status is only printed and does
					// not affect the result.
					ice.waitFor();
					System.out.println(this.serviceName + " ICE " + i + "exit status = " + ice.exitValue());
				}
				catch(Exception e) {
		
					System.out.println(this.serviceName + " Exception at executing ice on file" + schemaFiles[i]);
				}
			}	
		}

		if (pleaseBox != null) {
			pleaseBox.dispose();
			pleaseBox = null;
		}

	return (checkSchemaExtension());		
	}

	private boolean checkSchemaExtension() {
		File fError;
		boolean failed = false;
		ToolKit tk;
		int linesInICEOutput = 0;
		long offSet = 0;
		int failUsers = 0, totUsers = 0;

		tk = new ToolKit();
		
		int index = 0;
		// The error files are read first; indexes past them read logFiles[0]. Example: 2 error
		// files and 1 log file read error 0, error 1, then log 0.
		while (index < logFiles.length+errorFiles.length) {
			fError = new File(index < errorFiles.length ? errorFiles[index]
					: logFiles[0]);
			try {
				linesInICEOutput = 0;

				String s;
				BufferedReader dis = new BufferedReader(
						new InputStreamReader(new FileInputStream(fError)));

				while ((s = dis.readLine()) != null) {
					linesInICEOutput++;
					// check for a failure pattern in the log; the first line
					// and the file header are not counted as failures
					int indexOfReason = s.indexOf("failed");
					int eModSchema = s.indexOf("Type or value exists");
					int totFail = s.indexOf("Total entries failed");
					if (indexOfReason != -1 && eModSchema == -1
							&& totFail == -1 && (linesInICEOutput != 1)
							&& (!s.startsWith("#This LDIF file"))) {

						System.out.println("Failed with " + s);
						schextFailCause = s;
						failed = true;
						break;
					}
				}
				dis.close();
				if (failed) {
					break;
				}
				index++;
			}
			catch (Exception e) {
				System.out.println("Error reading log file");
				failed = true;
				break;
			}
		}
		
		return (failed == false) ? true : false;
		
	}

	private String buildCmdForSchExt(int index, String fullfilename, String userName, String password) {

		String iCECmd;

                if (useClearText) {
          		iCECmd = new String(
                                  "load ice -b -e " + errorFiles[index] + " -l "
                                  + logFiles[0]
                                  + " -v -S LDIF -f "
                                  + fullfilename
                                  + " -c -m -D LDAP -p "
                                  + port + " -d "
                                  + userName + " -w "
                                  + password
                                  + " -v -F -B");
                } else {
					System.out.println("Exported filename = "+sslTrustedRootCertificate);
                	iCECmd = new String(
                                  "load ice -b -e " + errorFiles[index] + " -l "
                                  + logFiles[0]
                                  + " -v -S LDIF -f "
                                  + fullfilename
                                  + " -c -m -D LDAP -p "
                                  + port + " -d "
                                  + userName + " -w "
                                  + password
                                  + " -v -F -B -L"
                                  + sslTrustedRootCertificate);
        	}
		return iCECmd;
    }

	private String[] buildCmdArgsForSchExt(int index, String fullfilename, String userName, String password) {

		// Each option and value is its own element, so paths or DNs with spaces are not split.
		String[] base = {
			"load", "ice", "-b", "-e", errorFiles[index], "-l", logFiles[0],
			"-v", "-S", "LDIF", "-f", fullfilename,
			"-c", "-m", "-D", "LDAP", "-p", String.valueOf(port),
			"-d", userName, "-w", password, "-v", "-F", "-B" };
		if (useClearText) {
			return base;
		}
		System.out.println("Exported filename = "+sslTrustedRootCertificate);
		String[] args = new String[base.length + 1];
		System.arraycopy(base, 0, args, 0, base.length);
		// "-L" and the certificate path form one argument with no space between them.
		args[base.length] = "-L" + sslTrustedRootCertificate;
		return args;
	}

	public String getLDAPUserName(String userName, String treeName) {
		String typedName = null;

		typedName = getTypedNDSName(userName, treeName);
		// Null means the typed-name lookup failed; extendSchema then treats the user name as
		// invalid.
		if (typedName == null)
			return typedName;

		return getLDAPName(typedName);
	}

	public String getLDAPName(String typedName) {
		String LDAPName;

		// Example: "CN=admin.O=corp" becomes "CN=admin,O=corp"; every dot is replaced.
		LDAPName = new String(typedName.replace('.', ','));
		return LDAPName;
	}
	
	public String getTypedNDSName(String username, String treeName) {
		DirContext dcx;
		InitialDirContext idcx = null;
		String userDN;
		String typedName;
		Hashtable table = null;
		String userName;

		userName = username;
		userDN = new String("nds://" + treeName + "/" + username);

		table = new Hashtable();
		table.put(Context.INITIAL_CONTEXT_FACTORY,"com.novell.service.nds.naming.NdsInitialContextFactory");
		table.put(Context.PROVIDER_URL, userDN);
		// Typeless names are turned off, so the name read back is the typed form that getLDAPName
		// converts.
		table.put("java.naming.nds.typelessNames", new Boolean("false"));
		try {
			idcx = new InitialDirContext(table);
			dcx = (DirContext) idcx;
			typedName = dcx.getNameInNamespace();
		} catch (NamingException e) {
			e.printStackTrace();
			typedName = null;
		} finally {
			// The context is closed in finally, on both success and failure; a close error is only
			// printed.
			if (idcx != null) {
				try {
					idcx.close();
				} catch (NamingException e) {
					e.printStackTrace();
				}
			}
		}

		return typedName;
	}
}
