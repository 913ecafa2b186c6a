package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.BitSet;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

/**
 *
 * NWIDoCFWork class is used to make changes to the autoexec.ncf file when 
 * performing an installation or upgrade. There is no GUI associated with this
 * class.   
 *  
 * if (upgrade is true)
 * How the autoexec.ncf file is modified:
 *	     a.  The PMLOAD statement is remarked out (if used).
 *	     b.  If any of the fixes listed in the fixlist are LOADed, the LOAD
 *			 line is remarked out.
 *	     c.  MOUNT ALL is inserted if unavailable.
 *		 d.  The files listed in 'delist' have their attributes reset and are deleted;
 *        files that cannot be deleted are logged.
 *
 * Else 
 * How the autoexec.ncf is modified:
 *		a.  MOUNT ALL is inserted towards the end of the file.
 *
 * In both cases lines from the response file are appended.
 */

public class NWIDoCFWork implements Observer{
	boolean upgrade = false;
	InstallLog log;
	NWIInstallNode fsinst;
	/**
	 * Shared zero used both as the first line for searches and as slot 0 of one-element arrays
	 * such as argsdelfile and lineNum.
	 */
	static final int line = 0;
	PropertiesMsgFile mf;
	ConfigFile ancf = null;
	ConfigFile sncf = null;

	/**
	 * Opens autoexec.ncf, and on a fresh install also startup.ncf, then edits autoexec.ncf in
	 * memory as the class description lists.
	 */
	public NWIDoCFWork(NWIInstallNode fsinst,boolean upg,String destPath){
		this.fsinst = fsinst;
		upgrade = upg;
		String syspath = "sys:";
		int lineNum[] = new int[1];
		InstallLocale displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale,"server", null);
		log = Driver.getInstance().getLogFile();
	 	// open the ncf file
		try {
			syspath = ToolKit.getDefaultToolKit().getRootProductNode().getDestinationLocation(0).getPath();
			if (upg) {
	         	// An upgrade keeps the existing autoexec.ncf content; only a fresh install clears
	         	// it below.
	         	ancf = ConfigFile.open(syspath + "/system","autoexec.ncf");
			} else {
	        	sncf = ConfigFile.open(destPath,"startup.ncf");
	     		ancf = ConfigFile.open(syspath + "/system","autoexec.ncf");
		     	// clear the contents of the file.  It will be written when the ncf file is closed.
				//		If portions of this file are over-written, extra lines are not deleted
				((ConfigFileEditor)ancf).clearCFBuffer();
			}
		} catch (InstallException ie) {
			System.out.println("InstallException in NWIDoCFWork:" + ie);
			ie.printStackTrace();
			this.fsinst = null;
			return;
		}

		// When fsinst is given it takes over both open files and closes them; otherwise the file
		// is closed at the end of this constructor.
		if (fsinst != null) {
			fsinst.ancf = ancf;
			fsinst.sncf = sncf;
		}

		// Handle the response file.
		ResponseFile responseFile = Driver.getInstance().getResponseFile();

		if (upgrade) {
			FileReader fr;
			String test = null;
			int index;
			//disable the pmload statement if it exists.
			String[] argsearch = new String[1];
			argsearch[0] = "pmload";
			index = ((ConfigFileEditor)ancf).search(argsearch, line, true);
			if (index != -1) {
				// Inserting the remark text at index pushes the original line to index+1, where it
				// is then overwritten with its REM form.
				test = ((ConfigFileEditor)ancf).readLine(index);
				((ConfigFileEditor)ancf).insertLine(mf.getMessage("NWIDoCFWork.remarkLine"), index);
				((ConfigFileEditor)ancf).writeLine("REM "+test,index+1);
			}

			//check to see if any other fixes are to be LOADed out
			argsearch = new String[1];
			argsearch[0] = "load";
			// Each new search starts just after the last match.
			for (int i = 0;(index = ((ConfigFileEditor)ancf).search(argsearch, i, true)) != -1;i=index+1 ) {
				String colum1=null; //LOADed fix to be matched against fixlist
				test = ((ConfigFileEditor)ancf).readLine(index);
				// The module name is the second token, so "LOAD FOO.NLM" gives "FOO.NLM"; a
				// one-token line keeps that token.
				StringTokenizer tokens = new StringTokenizer(test);
				if (tokens.hasMoreTokens()) {
					colum1 = tokens.nextToken();
					if (tokens.hasMoreTokens()) {
						colum1 = tokens.nextToken();
					}
				}
				if (colum1 != null) {
					try {
						// fixlist holds the names of the fix modules whose LOAD lines are remarked out
						fr = new FileReader(syspath + "/ni/data/fixlist");
						BufferedReader bf = new BufferedReader(fr);
						while (true) {
							String crne; // created < not equal
							if ((crne = bf.readLine()) == null) {break;};
							crne = crne.trim();
							// Same length means a whole-name, case-insensitive match.
							if (colum1.length() == crne.length()) {
								if (colum1.regionMatches(true,0,crne,0,colum1.length())) {
									((ConfigFileEditor)ancf).insertLine(mf.getMessage("NWIDoCFWork.remarkLine"), index);
									((ConfigFileEditor)ancf).writeLine("REM "+test,index+1);
									break;
								}
							} else {
								if (crne.length() > colum1.length()) {
									// A longer entry matches when it starts with the module name
									// followed by a dot, so "FOO" matches "foo.nlm".
									if (crne.regionMatches(true,0,colum1,0,colum1.length())) {
										// The order here differs from the branch above, but the
										// result is the same: remark text at index and the REM
										// line below it.
										if (crne.charAt(colum1.length()) == '.') {
											((ConfigFileEditor)ancf).writeLine("REM "+test,index);
											((ConfigFileEditor)ancf).insertLine(mf.getMessage("NWIDoCFWork.remarkLine"), index);
											break;
										}
									}
								}
							}
						}
						bf.close();
					} catch (FileNotFoundException fnf) {
						log.writeLogFile(this, 1, 1,mf.getMessage("NWIDoCFWork.fixlisterror")+" "+fnf.toString());
					} catch (IOException ioe) {
						log.writeLogFile(this, 1, 1,mf.getMessage("NWIDoCFWork.fixlisterror")+" "+ioe.toString());
					} catch (StringIndexOutOfBoundsException se) {
						log.writeLogFile(this, 1, 1,mf.getMessage("NWIDoCFWork.fixlisterror")+" "+se.toString());
					}	
				}
			}

	         //Insert "MOUNT ALL"
			 argsearch = new String[2];
			 argsearch[0] = "mount";
			 argsearch[1] = "all";
			 // MOUNT ALL is appended only when no line starting with MOUNT ALL exists, so repeated
			 // upgrades do not add duplicates.
			 index = ((ConfigFileEditor)ancf).search(argsearch,line,true);
	    	 if (index == -1) {
	 	    		ancf.insertLine("MOUNT ALL","END");
	         }


			 try {
				// delist holds the files that are deleted on upgrade
				 fr = new FileReader(syspath + "/ni/data/delist");
	    		 BufferedReader bf = new BufferedReader(fr);
				 NINativeRoutines nis = new NINativeRoutines();
				 // These attribute bits are applied to each listed file before it is deleted.
				 BitSet bits = new BitSet();
				 bits.set(3);
				 bits.set(4);
				 bits.set(1);
				 bits.set(2);
				 String crfiles;
				 File file;
				 String[] argsdelfile = new String[1];
				 while (true) {
					if ((crfiles = bf.readLine()) == null) {break;};
					crfiles = crfiles.trim();
					file = new File(crfiles);
					// if the files are present, delete them.
					if (file.exists()) {
						nis.setStreamAttributes(crfiles,bits);
						// A file that cannot be deleted is logged and the remaining entries are
						// still processed.
						if (!file.delete()) {
							argsdelfile[line] = file.getPath();
							log.writeLogFile(this, 1, 1,mf.getMessage("NWIDoCFWork.delfilerror",argsdelfile));
						}
					}
				 }
				bf.close();
			 } catch (FileNotFoundException fnf) {
					log.writeLogFile(this, 1, 1,mf.getMessage("NWIDoCFWork.delisterror")+" "+fnf.toString());
			 } catch (IOException ioe) {
					log.writeLogFile(this, 1, 1,mf.getMessage("NWIDoCFWork.delisterror")+" "+ioe.toString());
			 } catch (StringIndexOutOfBoundsException se) {
					log.writeLogFile(this, 1, 1,mf.getMessage("NWIDoCFWork.delisterror")+" "+se.toString());
			 }
		} else {
			// Insert MOUNT ALL and an empty line at the end of the file.
        	ancf.insertLine("MOUNT ALL","END");
        	ancf.insertLine("","END");
		}

		// If a response file entry exists, add entries to the autoexec.ncf file.
		String addLine = null;
		int mncount = 1;
		if (responseFile != null) {
			// Keys are "Line 1", "Line 2" and so on; the first missing number ends the list, so a
			// gap hides the later lines.
			String mncount1 = new String("Line " + mncount);
			addLine = responseFile.getString("P-NWI:Append To Autoexec.ncf", mncount1);
			while(addLine != null) {
				int index = 0;
				int indexif = 0;
				indexif = ((ConfigFileEditor)ancf).searchAdv(addLine, line, 8);
				if (indexif != -1) {
					// check to see if it is a comment line
					index = indexif;
					// Commented occurrences are skipped. The first active copy is deleted and the
					// line is re-added at the end, which moves it instead of duplicating it.
					while (((ConfigFileEditor)ancf).isCommentLine(index)) {
						index = ((ConfigFileEditor)ancf).searchAdv(addLine, index+1, 8);
						if (index == -1) break;
					}
					// If it isn't remarked out, then delete it (found). if it is then nothing is done
					// and the new entry is added.
					if (index != -1) ((ConfigFileEditor)ancf).deleteLine(index);
				}
				ancf.insertLine(addLine,"END");
				mncount++;
				mncount1= new String("Line "+mncount);
				addLine = responseFile.getString("P-NWI:Append To Autoexec.ncf",mncount1);
			}
			// The NWI section is processed after the P-NWI section, so its lines end up below
			// those.
			mncount = 1;
			mncount1 = new String("Line "+mncount);
			addLine = responseFile.getString("NWI:Append To Autoexec.ncf",mncount1);
			while (addLine != null) {
				int index = 0;
				int indexif = 0;
				indexif = ((ConfigFileEditor)ancf).searchAdv(addLine,line,8);
				if (indexif != -1) {
					// check to see if it is a comment line
					index = indexif;
					while (((ConfigFileEditor)ancf).isCommentLine(index)) {
						index = ((ConfigFileEditor)ancf).searchAdv(addLine,index+1,8);
						if (index == -1) break;
					}
					// If it isn't remarked out, then delete it (found). if it is then nothing is done
					// and the new entry is added.
					if (index != -1) ((ConfigFileEditor)ancf).deleteLine(index);
				}
				ancf.insertLine(addLine,"END");
				mncount++;
				mncount1 = new String ("Line "+mncount);
				addLine = responseFile.getString("NWI:Append To Autoexec.ncf",mncount1);
			}

			// See if the response file has a Hotplug driver file name
			if ((addLine = responseFile.getString("NWI:HotPlug System", "Driver File")) != null) {
				String tst = "odineb";
				int index = ((ConfigFileEditor)ancf).search(tst,line);
				// If the line is found but remarked out, keep looking for one that
				// is not remarked out.
				if (index != -1) {
					while (((ConfigFileEditor)ancf).isCommentLine(index)) {
						index = ((ConfigFileEditor)ancf).search(tst,index+1);
						if (index == -1) {
							break;
						}
					}
				}
				if (index == -1) {
					// if entry does not exist add it to the autoexec.ncf
					// Place the entry at the SERVERID or IPX INTERNAL NET line if there.
					int offset = -1;
	                // Inserting at the SERVERID or IPX INTERNAL NET line puts the LOAD line
	                // directly above it.
	                offset = getServerIDLine(ancf, lineNum);
	                if (offset == -1) {
	                    // Get the line where we will be inserting the file server name line.
	                    offset = getFSNameInsertionLine(ancf);
	                    ((ConfigFileEditor)ancf).insertLine("LOAD ODINEB.NLM", offset);
	                } else {
	                    ((ConfigFileEditor)ancf).insertLine("LOAD ODINEB.NLM", offset);
	                }
				}
			} 
		}

		// Close the ncf file so the contents are written to disk.
		// If the fsinst variable has a pointer to an NWIInstallNode object then
		// the autoexec.ncf file is left open for it to close.
		if (fsinst == null) {
			((ConfigFileEditor)ancf).close();
		}
	}

	/**
	 * This routine gets the offset value of the file server name line in the
	 * autoexec.ncf file so that new lines can be inserted into the
	 * autoexec.ncf file.
	 *
	 * @param	ca			An instance of a ConfigFile object that represents the
	 *						autoexec.ncf file
	 *
	 * @return	int			The line of the autoexec.ncf file where the file server name
	 *						line is to be inserted.
	 */
	private int getFSNameInsertionLine(ConfigFile ca) {
		int offset = -1;
		String tst1;

		if (!upgrade) {
			// A fresh install has a cleared buffer, so the top of the file is used.
			return 0;
		}

		// look for the line SET BINDERY CONTEXT line
		tst1 = "set";
		String[] argserch = new String[3];
		argserch[0] = tst1;
		argserch[1] = "bindery";
		argserch[2] = "context";
		offset = ((ConfigFileEditor)ca).search(argserch,line,true);
		if (offset != -1) {
			offset++;        // Just after the SET BINDERY CONTEXT line
			return offset;
		}
		
		// look for the line if SET DEFAULT TIME SERVER TYPE found get the line
		tst1 = "set";
		String[] argadv = new String[5];
		 argadv[0] = tst1;
		 argadv[1] = "default";
		 argadv[2] = "time";
		 argadv[3] = "server";
		 argadv[4] = "type";
		offset = ((ConfigFileEditor)ca).search(argadv,line,true);
		if (offset != -1) {
			offset++; // Just after the SET DEFAULT TIME SERVER TYPE line
			return offset;
		}

		// look for the line if INITSYS found get the line
		 tst1 = "initsys";
		offset = ((ConfigFileEditor)ca).search(tst1, line);
		if (offset != -1) {
			while (((ConfigFileEditor)ca).isCommentLine(offset)) {
				offset = ((ConfigFileEditor)ca).search(tst1, offset+1);
				if (offset == -1) {
					break;
				}
			}
		}
		// INITSYS, SERVERID, IPX and LOAD return the found line itself, so inserted text goes
		// above them. The two SET lines return the line after.
		if (offset != -1) {
			return offset;
		}
		// look to see if serverID is there, get the line
		/*****************************************************************************************
		 * Reference the setIpxnum and the getIpxnum function in modifying the
		 * SERVERID number. 
		 *****************************************************************************************/
		tst1 = "serverid";
		String[] argsearch = new String[1];
		 argsearch[0] = tst1;
		offset = ((ConfigFileEditor)ca).search(argsearch,line,true);
		if (offset == -1) {
			// If SERVERID is not there, then see if the
			//  "ipx internal net" exists
			tst1 = "ipx";
			String[] argipx = new String[3];
			 argipx[0] = tst1;
			 argipx[1] = "internal";
			 argipx[2] = "net";
			offset = ((ConfigFileEditor)ca).search(argipx,line,true);
			if (offset == -1) {
				// if IPX internal net is not there, then set
				// offset to the first load statement
				tst1 = "load";
				offset = ((ConfigFileEditor)ca).search(tst1,line);

				if (offset != -1) {
					while (((ConfigFileEditor)ca).isCommentLine(offset)) {
						offset = ((ConfigFileEditor)ca).search(tst1,offset+1);
						if (offset == -1) {
							break;
						}
					}
				}

				if (offset == -1) {
					offset = line; //0
				}
			}
		}
		return offset;
	}

	/**
	 * This method is used by other classes in this package to get the IPX Internal Net number
	 * from the autoexec.ncf file.
	 *
	 * @param	ca			An instance of a ConfigFile object that represents the autoexec.ncf file
	 *
	 * @return	String		The IPX Internal Net number, or null if it is not found
	 */
	public static String getIpxnum(ConfigFile ca) {
		int off = -1;
		int lineNum[] = new int[1];
		
		if ((off = getServerIDLine(ca, lineNum)) == -1) {
			return null;
		} 

		StringTokenizer stcur = new StringTokenizer (((ConfigFileEditor)ca).readLine(off));
		// get the nth token
		for (int i = 0; i < lineNum[line]; i++) {
			if (stcur.hasMoreTokens()) {
				stcur.nextToken();
			} else {
				// Also returns null when the line ends before a value token.
				return null;
			}
		}
		if (stcur.hasMoreTokens()) {
			return stcur.nextToken();
		}

		return null;
	}
	
	/** 
	 * @param	ca			An instance of a ConfigFile object that represents the autoexec.ncf file
	 * @param	lineNum		Receives the number of keyword tokens preceding the value
	 *
	 * @return	int			Line number of the SERVERID configuration
	 */
	protected static int getServerIDLine(ConfigFile ca, int[] lineNum) {
		String tst1 = "serverid";
		int index;
		String[] argsearch = new String[1];
		argsearch[0] = tst1;
		index = ((ConfigFileEditor)ca).search(argsearch, line, true);
		if (index != -1) {
			if (lineNum != null && lineNum.length > 0)
				lineNum[0] = 1;
			return index;
		} 
		String[] argipx = new String[3];         
		argipx[0] = "ipx";
		argipx[1] = "internal";
		argipx[2] = "net";
		index = ((ConfigFileEditor)ca).search(argipx, line, true);
		if (index != -1) {
			if (lineNum != null && lineNum.length > 0)
				lineNum[0] = 3;
		}
		return index;
	}

	/**
	 * Returns the line number of the SERVERID configuration.
	 *
	 * @param	ca
	 *
	 * @return	int			Line number of the SERVERID configuration
	 */
	protected static int getServerIDOrNameLine(ConfigFile ca) {
		int index = -1;
		int offset = -1;

		String tst1 = "serverid";
		String[] argsearch = new String[1];
		argsearch[0] = tst1;
		index = ((ConfigFileEditor)ca).search(argsearch, line, true);
		if (index != -1) {
			offset = index;
		} else {
			String[] argipx = new String[3];
			argipx[0] = "ipx";
			argipx[1] = "internal";
			argipx[2] = "net";
			index = ((ConfigFileEditor)ca).search(argipx, line, true);
			if (index != -1) {
				offset = index;
			} else {
				String[] argfs = new String[3];
				argfs[0] = "file";
				argfs[1] = "server";
				argfs[2] = "name";
				index = ((ConfigFileEditor)ca).search(argfs, line, true);
				if (index != -1) {
					offset = index;
				} else {
					// Default to placing in line 0
					offset = 0;
				}
			}
		}
		return offset;        
	}

	/*
	 * This method is used by other classes in this package to get the servername 
	 * from the autoexec.ncf file.
	 *
	 * @return String	the servername
	 */
	public String getServername() {
		int off = -1;

		String cursearch[] = new String[3];
		// Without an install node there is no autoexec.ncf to read.
		if (fsinst == null) {
			return "UNKNOWN";
		}
		cursearch[0] = "file";
		cursearch[1] = "server";
		cursearch[2] = "name";
		off = ((ConfigFileEditor)fsinst.ancf).search(cursearch, 0, true);
		if (off == -1) {
			return null;
		}

		StringTokenizer stcur = new StringTokenizer(((ConfigFileEditor)fsinst.ancf).readLine(off));
		// Skips the three keywords; only the next token is returned, so a name with spaces is cut
		// at the first space.
		for (int i = 0; i < cursearch.length; i++)
			if (stcur.hasMoreTokens())
				stcur.nextToken();
			else
				return null;
		if (stcur.hasMoreTokens()) {
			return stcur.nextToken();
		} else 
			return null;

	} // getServerName

	/**
	 * Removes the first SERVERID line and the first IPX INTERNAL NET line if present; the second
	 * search runs on the already updated buffer.
	 */
	protected static void removeServerIDLine(ConfigFile ca) {
		int index = -1;
	
		String tst1 = "serverid";
		String[] argsearch = new String[1];
		argsearch[0] = tst1;
		index = ((ConfigFileEditor)ca).search(argsearch, line, true);
		if (index != -1) {
			((ConfigFileEditor)ca).deleteLine(index);
		} 
		String[] argipx = new String[3];
		argipx[0] = "ipx";
		argipx[1] = "internal";
		argipx[2] = "net";
		index = ((ConfigFileEditor)ca).search(argipx, line, true);
		if (index != -1) {
			((ConfigFileEditor)ca).deleteLine(index);
		} 
	}

    /**
     * This method is used by other classes in this package to set the IPX Internal Net number
     * in the autoexec.ncf file.
     */
    public static void setIpxnum(String ipxnum, ConfigFile ca)
    {
        int index = -1;
        String tst1;

        tst1 = "serverid";
		String[] argsearch = new String[1];
		argsearch[0] = tst1;
		index = ((ConfigFileEditor)ca).search(argsearch, line, true);
        if (index != -1) {
            ((ConfigFileEditor)ca).writeLine("SERVERID " + ipxnum, index);
            return;
        }

        tst1 = "ipx";
		String[] argident = new String[3];
        argident[0] = tst1;
		argident[1] = "internal";
        argident[2] = "net";
        index = ((ConfigFileEditor)ca).search(argident, line, true);
        if (index != -1) {
            ((ConfigFileEditor)ca).writeLine("SERVERID " + ipxnum, index);
            return;
        }

        tst1 = "file";
		argsearch= new String[3];
		argsearch[0] = tst1;
		argsearch[1] = "server";
		argsearch[2] = "name";
        index = ((ConfigFileEditor)ca).search(argsearch, line, true);
        if (index != -1) {
            ((ConfigFileEditor)ca).insertLine("SERVERID " + ipxnum, index+1);
        }
        else
            ca.insertLine("SERVERID " + ipxnum, "BEGIN");
    }

    /**
     * An existing FILE SERVER NAME line is rewritten in place. Otherwise the name and warning
     * lines are inserted at the computed line, with off++ keeping them in order.
     */
    public void setServername(String servername) {
		int off = -1;
        int rablineoff = 2;
        String rablinetxt;
        String fsrline = "FILE SERVER NAME";
		String servernamewarning = "NWIInstallNode.servernamewarning";
		String servernamewarning1 = servernamewarning + "1";

		String cursearch[] = new String[3];
		if (fsinst == null) {
			return;
		}
		cursearch[0] = "file";
		cursearch[1] = "server";
		cursearch[2] = "name";
		off = ((ConfigFileEditor)fsinst.ancf).search(cursearch, 0, true);
		if (off != -1) {
			((ConfigFileEditor)fsinst.ancf).writeLine(fsrline + " " + servername, off);
			return;
		}
        else {
            off = getFSNameInsertionLine(fsinst.ancf);
			((ConfigFileEditor)fsinst.ancf).insertLine(mf.getMessage(servernamewarning1), off++);
            ((ConfigFileEditor)fsinst.ancf).insertLine(fsrline + " " + servername, off++);
            // Insert warning lines until a message key has no text
            while (true) {
                rablinetxt = mf.getMessage(servernamewarning+rablineoff);
                // The loop ends when getMessage returns the key itself as the text.
                if (rablinetxt.equals(servernamewarning+rablineoff))
                    break;
                ((ConfigFileEditor)fsinst.ancf).insertLine(rablinetxt, off++);
				rablineoff++;
            }
        }
	} // setServerName

	public void update(Observable o, Object arg) {
	}
}
