package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.StreamMetaData;
import com.novell.application.install.util.ToolKit;

import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JFrame;

public class BMUtil {

  public final static int GENERAL = 1;
  public final static int DETAIL = 2;
  public final static int UNKNOWN_ERROR = 4;
  public final static int FATAL_ERROR = 3;
  public final static int WARNING = 1;
  public final static int INFORMATIONAL = 0;
  static String bmMsgFile = "bm";


  /**
  * call this method in any object to get an image
  */

  public static java.awt.Image getImage( String imageName ) {

    java.awt.Image bckImage = null;
    try {
      Object obj = new Object();
      Class cls = obj.getClass();

      URL url = cls.getResource( imageName );
      ImageProducer producer = ( ImageProducer ) url.getContent();
      Toolkit kit = Toolkit.getDefaultToolkit();
      bckImage = kit.createImage( producer );
    }
    catch(Exception e ) {
      return null;
    }

    return bckImage;
  } // getImage()

  public static int displayMessage( String msgTitle, String message ) {

    JFrame jf = null;
    ToolKit tk = null;
    PropertiesMsgFile Messages = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile );

    tk = new ToolKit();
    // The installer window becomes the owner when present, otherwise a new frame is made.
    WizardFrame pwf = tk.getDriverUI();
    if ( pwf != null ) {
       jf = (JFrame) pwf;
    }
    else {
      jf = new JFrame();
    }

    MessageBox msgBox;

    // A title equal to the localized information title selects a different last MessageBox
    // argument than all other titles.
    if ( msgTitle. equals(Messages.getMessage("BorderManager.information"))) {
        msgBox = new MessageBox( jf,
                                 msgTitle,
                                 message,
                                 6,
                                 1 );
    } else {
        msgBox = new MessageBox( jf,
                                 msgTitle,
                                 message,
                                 6,
                                 3 );
    }

    int response = msgBox.display();
    msgBox.dispose();
    if ( pwf == null ) {
      jf.dispose();
    }
    return response;
  }

  public static void popUpMessageBox ( String msgTitle, String message ){

        JFrame jf = null;
        ToolKit tk = null;
        PropertiesMsgFile Messages = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile );

        tk = new ToolKit();
        WizardFrame pwf = tk.getDriverUI();
        if ( pwf != null ) {
           jf = (JFrame) pwf;
        }
        else {
          jf = new JFrame();
        }

        // Only the localized error title selects the other style; nothing is returned to the
        // caller.
        if ( msgTitle.equals(Messages.getMessage("BorderManager.error")) ){
            new MessageBox(jf,msgTitle,message,3,3);
        }
        else{
            new MessageBox(jf,msgTitle,message,3,1);
        }
        if ( pwf == null ) {
          jf.dispose();
        }
  }

  /**
  *
  *  @param text to be searched in
  *  @param what to be search (a string of strings )
  */
  public static String getSearchText ( String text, String what ){
    StringTokenizer st = new StringTokenizer(text,what);
        String token = null;
        while (st.hasMoreTokens()) {
     	 token = st.nextToken();
          break;
        }
    return token;
  }

  /**
   * Skips one character past the first match of pattern, so a longer pattern leaves its remaining
   * characters in the result; e.g. ("key = value", "=") gives "value".
   */
  public static String getTheLastWord( String text , String pattern){
    int sPos = text.indexOf(pattern,0);
    String word = null;
    if (sPos != -1)
        word = text.substring(sPos+1);
    return ( word == null ) ? null : word.trim();
  }

  public static boolean isTheFirstWord(String text, String pattern){
    // Always splits at "=" whatever pattern is; the key before it is trimmed and compared ignoring
    // case.
    int sPos = text.indexOf("=",0);
    if ( sPos != -1 )
      if(text.substring(0,sPos).trim().equalsIgnoreCase(pattern) ) {
        return true;
    }
    return false;
  }

  /**
   * Whitespace-separated and zero-based; a wordPos past the end returns the last word.
   */
  public static String getTheWord ( String text , int wordPos ) {
    StringTokenizer st = new StringTokenizer(text);
        String token = null;
        int i =0 ;
        while (st.hasMoreTokens()) {
        token = st.nextToken();
        if ( i == wordPos ) {
           return token.trim();
        }
        i++;
    	}
        return ( token == null ) ? null : token.trim();
  }

  public static String makeFileDeletable ( String cfgFileName ){
    NINativeRoutines nuti = new NINativeRoutines();
    // attribute bits that allow the file to be deleted
    BitSet ra = new BitSet();
    ra.set(3);
    ra.set(4);
    ra.set(1);
    ra.set(2);
    nuti.setStreamAttributes ( cfgFileName, ra );
    ra = null;
    nuti = null;
    // Returns the same name so the call can be used inline.
    return(cfgFileName);
  }

  /**
   * runs on Timezone (-8) Pacific time
   */

  public static String getExpirationDate ( int countDown ) {
    String strDate = "";
    String[] tZ      = null;
    // If no zone IDs use this raw offset, the method returns the empty string rather than a date.
    tZ = TimeZone.getAvailableIDs(-28800000);                //-8hrs * 60 mins * 60 sec * 1000

    Calendar  gtc = null;
    if ( tZ.length != 0 ){
        gtc = new GregorianCalendar(new SimpleTimeZone(-28800000, tZ[0]));
       }
    else {return (strDate);}
      // Start from the current time.
    gtc.setTime(new Date());

      // determine if the chosen locale has Daylight Savings
    gtc.setTimeZone(new SimpleTimeZone(
                    -28800000,
                    tZ[0],

                    // Starts in April.
                    Calendar.APRIL,

                    // On the first Sunday in April
                    1,
                    Calendar.SUNDAY,

                    // At 2:00am
                    7200000,

                    // Ends in October.
                    Calendar.OCTOBER,

                    // On the last Sunday of October.
                    -1,
                    Calendar.SUNDAY,

                     // At 2:00am local time.
                     7200000,

                     // Daylight Savings has 3600000
                     // millisecond hour (1 hr)'s
                     //advantage.
                     3600000));

    strDate = gtc.get(Calendar.MONTH)+"/"+gtc.get(Calendar.DAY_OF_MONTH)+"/"+ gtc.get(Calendar.YEAR);
    // add() carries overflowing days into the next month or year; a negative countDown moves the
    // date backwards.
    gtc.add(Calendar.DAY_OF_MONTH , countDown  );
    // Calendar.MONTH counts from zero, hence the +1; the result is unpadded month/day/year, e.g.
    // 15 January plus 30 days gives "2/14/<year>".
    strDate = (gtc.get(Calendar.MONTH)+1)+"/"+gtc.get(Calendar.DAY_OF_MONTH)+"/"+ gtc.get(Calendar.YEAR);
    return ( strDate );
  }

  /**
   * Returns null when no installed product matches the qualifiers.
   */
  public static  FindVersion productAlreadyExists ( String[] installQualifiers) {

    PropertiesMsgFile Messages = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile );
    Products prod = new Products();
    Vector products = new Vector();
    String productVersion;
    FindVersion ptch = null;
    products = prod.checkProductsDAT(installQualifiers);

    if ( products.size() != 0 ){
      productVersion = prod.getProductVersion(products).trim();
      ptch = new FindVersion(productVersion);

    }
    Messages = null;
    prod = null;
    return(ptch);
  }

  /**
   * Returns the trimmed installed version string, or null when nothing matches.
   */
  public static  String productAlreadyExists ( String[] installQualifiers , boolean boolPM ) {

        PropertiesMsgFile Messages = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile );
        Products prod = new Products();
        Vector products = new Vector();
        String productVersion = null;
        products = prod.checkProductsDAT(installQualifiers);

        if ( products.size() != 0 ){
          productVersion = prod.getProductVersion(products).trim();
        }
    Messages = null;
    prod = null;
    return(productVersion);
  }

  public static String checkProductDescription(String installQualifier) {
    Products prod = new Products();
    String desc = prod.getProductDescription(installQualifier);
    return desc;
  }

  /**
  * write to the NI automated installer log file
  @ param : Object ... source
  @ param : String  ... message
  @ param : int     ... detail level: GENERAL || DETAIL
  @ param : int     ... priority: INFORMATIONAL || WARNING || FATAL_ERROR || UNKNOWN_ERROR
  */

  public static void writeToNiLog ( Object source, String message, int detail , int priority  ) {

    InstallLog instLog   = null;
    int niDetail = 0 , niPrio = 0;

    ToolKit tk = new ToolKit();
    instLog = tk.getLogFile();

    // Detail or priority values not listed below fall back to 0.
    if (detail == GENERAL) niDetail = 1;
    if (detail == DETAIL)  niDetail = 2;
    if (priority == WARNING)           niPrio = 1;
    if (priority == INFORMATIONAL)     niPrio = 0;
    if (priority == UNKNOWN_ERROR)     niPrio = 4;
    if (priority == FATAL_ERROR)       niPrio = 3;
    instLog.writeLogFile (source,
                          niDetail,
                          niPrio,
                          message);
    tk = null;
    instLog  = null;
}

  /**
   * searches the file pointed out by 'fileName' for a line starting with 'word',
   * or whose text after 'delim' starts with 'word'
   * @param  fileName - file name to search through
   * @param  word     - keyword to search
   * @param  delim    - delimiter after which the keyword may also appear
   */

  public static boolean findLine (String fileName, String word , String delim) throws Exception
  {
    boolean isFpatched  = false;
    String nxs;
    int start;
    FileInputStream fis = new FileInputStream(fileName);
    BufferedReader br = new BufferedReader(new InputStreamReader(fis));

    String line = "";
    boolean moreLines = true;
    try {
        while (moreLines == true) {
          line = br.readLine();
          if ( line == null ){
                  moreLines = false;
          }
          else {
            line = line.trim();
            if ( line.startsWith(word) ) {
                isFpatched = true;
                break;
            }
            start = line.indexOf(delim);
            if ( start != -1 ){
                // Only one character after the delimiter is skipped, so delim is expected to be a
                // single character.
                nxs = line.substring(start+1).trim().toUpperCase();
                if ( nxs.startsWith(word) ) {
                      isFpatched = true;
                      break;
                }
            }
          }
      }//while ends

    }
    catch (Exception e) {
           return false;
    }
    finally {
           // Closing here releases the file on both the match and error paths.
           fis.close();
    }
    return isFpatched;
  }// end find line

  /**
  * @param folderFiles : enumeration of filenames to be copied.
  * @param  fLoc       : source location
  * @param  srcPath    : source path of the install directory
  * @param  tLoc       : destination file location
  */
  public static boolean copyAnyFiles(Enumeration folderFiles,  FileLocation fLoc , String srcPath , FileLocation tLoc) throws InstallException
  {
    FileLocation sL   = null;
    FileLocation dL   = null;
    Object nxElement;
    String srcTemp = srcPath;
    boolean allCopied = true;
    sL  = null;
    dL  = null;

    while ( folderFiles.hasMoreElements() ) {
        nxElement = folderFiles.nextElement();
        boolean isContainer = false;
        try {
            // A failed container check counts as a plain file here, but the second check below can
            // still throw out of the method.
            isContainer = fLoc.isContainer(((String)nxElement));
        } catch (InstallException ie) {
            //ok . nothing to do here..
        }
        if ( isContainer ) {
            Enumeration EF = null;
            String srcPt = (srcPath + "\\" + (String)nxElement); //files

            String destPath = tLoc.getLocalPath();
            String target = destPath + "\\" + ((String)nxElement);
            //create a inputstream location
            FileLocation fL1 = new FileLocation ( srcPt);
            try {
                EF = fL1.list();
            } catch (InstallException ie) {
                //ok . nothing to do here..
            }
            FileLocation tlocation = new FileLocation ( target);
            boolean bln = ( EF != null ) && copyAnyFiles ( EF , fL1 , srcPt , tlocation );
            if ( !bln ) {
                allCopied = false;
            }

        }
        else if ( !fLoc.isContainer(((String)nxElement))){
            //create a inputstream location
            sL = new FileLocation ( fLoc.getLocalPath());
            dL = new FileLocation(  tLoc.getLocalPath());

            File flTest = new File( ( tLoc.getLocalPath()));
            if ( flTest.isDirectory()) {
                if ( copyFile((String)nxElement , ((String)nxElement) , sL ,dL ) == -1 ) {
                    allCopied = false;
                }
            }
        }
        sL  = null;
        dL  = null;
        srcTemp = srcPath ;
    }
    return( allCopied );
  }

  /**
  * @param : sFileName - source file name
  * @param : dFileName - target file name
  * @param : sLocation - source location
  * @param : dLocation - target location
  */
  public static int copyFile(String sFileName, String dFileName, FileLocation sLocation, FileLocation dLocation) {
    InputStream st     = null;
    InputStream sLIS   = null;
    StreamMetaData mDataSource = null;
    StreamMetaData mDataDestination = null;
    BitSet ra = null;
    boolean bnExists = false;
    boolean timeStampStatus = false;
    Date dT = null;
    Date dD = null;
    CopyEngine copyEngine = new CopyEngine();
    try {
        st = dLocation.getInputStream(dFileName);
        if ( st != null ) {
            mDataDestination = dLocation.getStreamMetaData(dFileName);
            if ( mDataDestination != null ){
                mDataDestination.getStreamAttributes();
                dT = mDataDestination.getStreamDateAndTime();
            }
            st.close();
            st = null;
        } else {
            // Set when the target gives no stream, so the date comparison below is skipped and the
            // copy always runs.
            bnExists = true;
        }
    } catch (Exception ie) {
        //ok nothing to do here...
        if ( st != null ) {
            try { st.close(); } catch (Exception ce) { }
        }
    }
    try {
      sLIS =  sLocation.getInputStream(sFileName);
        if ( sLIS != null ) {
            mDataSource = sLocation.getStreamMetaData(sFileName);
            if ( mDataSource != null ){
                ra = mDataSource.getStreamAttributes();
                dD = mDataSource.getStreamDateAndTime();
            }
            sLIS.close();
            sLIS = null;
        }

    } catch (Exception ie) {
        //could be a directory
        //ok nothing to do here...
        if ( sLIS != null ) {
            try { sLIS.close(); } catch (Exception ce) { }
        }
    }
    if ( !bnExists && dT != null && dD != null ) {
       timeStampStatus= compareDates ( dT , dD );
    }
    try {
        if ( !timeStampStatus ) {
            // The source date and attributes go to the copy so the target can carry them.
            copyEngine.copy ( sLocation , dLocation , sFileName , dFileName , 9L , null, dD, ra , null );
        }
    } catch ( Exception ie ){
        return -1;
    }
    return 0;
  } //copy file ends

        /**
        * @param : first date of the set
        * @param : second date of the set
        */

  public static boolean compareDates ( Date dt1 , Date dt2 ){

    if ( dt1.equals( dt2) ){
        return (true);
    }//equal 2 dates

    int y1 = dt1.getYear();
    int y2 = dt2.getYear();
    if (y1 > y2 ){
        return (true);
    }
    if (y1 < y2 ) {
        return (false);
    }
    // year equal ends: years are equal ...So go finer to check months
    y1 = dt1.getMonth();
    y2 = dt2.getMonth();
    if ( y1 > y2 ){
        return (true);
    }//dt1 is bigger than dt2
    if ( y1 < y2 ){
        return (false);
    }
    // month equal ends: months are equal...So go finer to check dates of the months
    y1 = dt1.getDate();
    y2 = dt2.getDate();
    if ( y1 > y2 ){
        return (true);
    }//dt1 is bigger than dt2
    if ( y1 < y2 ){
        return (false);
    }
    // dates are equal ends: dates are equal...So go finer to check hours of the day
    y1 = dt1.getHours();
    y2 = dt2.getHours();
    if ( y1 > y2 ){
        return (true);
    }//dt1 is bigger than dt2
    if ( y1 < y2 ){
        return (false);
    }
    // days are equal ends: days are equal...So go finer to check minutes of the hour
    y1 = dt1.getMinutes();
    y2 = dt2.getMinutes();
    if ( y1 > y2 ){
      return (true);
    }//dt1 is bigger than dt2
    if ( y1 < y2 ){
        return (false);
    }
    // equal... So go finer to check second of each minute
    y1 = dt1.getSeconds();
    y2 = dt2.getSeconds();
    if ( y1 > y2 ){
        return (true);
    }//dt1 is bigger than dt2
    if ( y1 < y2 ){
    return (false);
    }
    return (true);
    }// compare dates ends

}// class ends
