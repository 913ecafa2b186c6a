package com.novell.application.zenworks.nalted.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.file.NFile;
import com.novell.application.zenworks.nalted.common.ApplicationFileException;
import com.novell.application.zenworks.nalted.services.AppFileMirrorTable;
import com.novell.application.zenworks.nalted.services.AppFilesInfoHashtable;
import com.novell.application.zenworks.nalted.services.FileInfo;
import com.novell.application.zenworks.nalted.services.FileList;
import com.novell.application.zenworks.nalted.tedagent.TEDNalSequentialGatherAgent;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.dsobject.UndefinedValueException;
import com.novell.application.zenworks.services.namespace.NamespaceUtils;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.util.TEDUtil;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class ApplicationObject extends DSObject
{

  public static int MSI_APP_TYPE = 2;

  public static String SOURCE_PATH = "SOURCE_PATH";

  private static String addFileEntryToSPK( String fileName,
                                           String targetPath,
                                           String fileGroupName,
                                           int fileType,
                                           DataOutputStream fan,
                                           AppFileMirrorTable previousFileInfo,
                                           Hashtable currentAppFileTable,
                                           boolean flag,
                                           AppFilesInfoHashtable filesInfo,
                                           boolean forceForPatchFiles ) throws ApplicationFileException, IOException
  {
    FileExEntry entry = null;

    String localName = fileName;
    if( SystemOS.getOSID() == 1 && fileName.startsWith( "\\\\" ) )
    {
      // turn \\server\volume\path into volume:path
      int pos = fileName.indexOf( '\\', 2 ) + 1;
      int pos1 = fileName.indexOf( '\\', pos );
      if( pos1 != -1 )
      {
        localName = fileName.substring( pos, pos1 ) + ":" + fileName.substring( pos1 + 1 );
      }
      else
      {
        localName = fileName.substring( pos ) + ":";
      }
    }

    File file = new NFile( localName );

    String fKey = file.toString();
    try
    {
      fKey = file.getCanonicalPath();
    }
    catch( Exception e )
    {
    }

    if( flag )
    {
      // a name without extension: look for a file of that name with an extension,
      // preferring .exe, then .bat, else the first one found
      String fName = file.getName();
      if( fName.indexOf( "." ) == -1 )
      {
        boolean fileNameChanged = false;
        File parentFile = new File( file.getParent() );
        if( parentFile.exists() && parentFile.isDirectory() )
        {
          String tempFiles[] = parentFile.list( new FileNameWithoutExtensionFilter( fName ) );
          if( tempFiles.length > 1 )
          {
            for( int i = 0; i < tempFiles.length; i++ )
            {
              if( tempFiles[ i ].endsWith( ".exe" ) )
              {
                fName = tempFiles[ i ];
                fileNameChanged = true;
                break;
              }
            }
            if( !fileNameChanged )
            {
              for( int i = 0; i < tempFiles.length; i++ )
              {
                if( tempFiles[ i ].endsWith( ".bat" ) )
                {
                  fName = tempFiles[ i ];
                  fileNameChanged = true;
                  break;
                }
              }

            }
          }

          if( ( tempFiles.length >= 1 ) && !fileNameChanged )
          {
            fileNameChanged = true;
            fName = tempFiles[ 0 ];
          }

          if( fileNameChanged )
          {
            file = new NFile( parentFile, fName );
            fKey = file.toString();
            try
            {
              fKey = file.getCanonicalPath();
            }
            catch( Exception e )
            {
            }
            int tempID = fName.indexOf( "." );
            if( tempID != -1 )
              targetPath = targetPath + fName.substring( tempID );
          }
        }

      }

    }

    if( file.exists() )
    {
      String targetKey = targetPath + " CREATE";

      String[] hashKeys = null;
      if( previousFileInfo != null )
      {
        hashKeys = get3HashKeys( targetKey );
        if( hashKeys != null )
        {
          for( int i = 0; i < hashKeys.length; i++ )
          {
            entry = ( FileExEntry ) previousFileInfo.get( hashKeys[ i ] );

            if( entry != null )
            {
              previousFileInfo.setChecked( hashKeys[ i ] );
              break;
            }
          }
        }
        if( entry == null )
        {
          entry = ( FileExEntry ) previousFileInfo.get( fKey );

        }

        if( entry != null )
          previousFileInfo.setChecked( fKey );
      }

      long last_modTime = file.lastModified();
      String tempFileName = fKey;
      if( ( entry != null ) && ( entry.m_LastModTime == last_modTime ) && !forceForPatchFiles )
        entry.m_FileGroup = "";
      else
      {
        String tempkey = filesInfo.getDuplicatedFileExEntry( fKey );

        if( tempkey != null )
        {
          TEDUtil.devTrace( "Found match for ( " + fKey + ") is " + tempkey );
          fKey = tempkey;
        }
        entry = new FileExEntry( tempFileName, targetPath, fKey, fileGroupName, fileType, 1, 0 );
        entry.m_LastModTime = last_modTime;
        entry.Write( fan );
        TEDUtil.devTrace( "adding the file " + tempFileName + " to the distribution." );
      }
      if( currentAppFileTable != null )
        currentAppFileTable.put( tempFileName, entry );
      return tempFileName;
    }
    else
    {
      ApplicationFileException throwable = new ApplicationFileException( "Application file (" + fKey + ") does not exist on the distributor file system" );
      TEDUtil.error( throwable.getMessage() );
      throw throwable;
    }
  }

  public static void readFileEntriesDifferences( String serverName,
                                                 ObjectEntry objectEntry,
                                                 DataOutputStream fan,
                                                 AppFileMirrorTable previousFileInfo,
                                                 Hashtable currentAppFileTable,
                                                 int currentFileNumber,
                                                 AppFilesInfoHashtable filesInfo ) throws ApplicationFileException, AgentException, IOException, SPIException, NamespaceException, UndefinedValueException
  {

    NDSNamespace nalNS = ( NDSNamespace ) objectEntry.getNamespace();
    NSObject nso = null;
    int appType = -1;
    String distName = "";
    try
    {
      if( nso == null )
        nso = ( ( AdminNamespace ) nalNS ).getDetails( objectEntry );
      distName = nalNS.getUnrootedName( objectEntry );
    }
    catch( SPIException se )
    {
      throw new AgentException( false, null, "Access DS Error" );
    }
    if( fan != null )
    {
      // create the default log record for all the read files
      String FileGroupName = "File Group for Application ..";
      String targetPath = "%TARGETPATH_NAL" + currentFileNumber + "%";
      FileGroupEntry fge = new FileGroupEntry( FileGroupName, targetPath, 0, 0 );
      try
      {
        fge.Write( fan );
      }
      catch( IOException ioe )
      {
        Console.OutputStackTrace( ioe );
      }

      appType = getApplicationObjectType( objectEntry );
      String sourcePathList = null;

      if( appType == 4 ||
          appType == 5 )
        return;
      else if( appType == MSI_APP_TYPE )
      {
        try
        {
          // gather all the files under the MSI source path
          TEDUtil.devTrace( "Going to gather MSI Source path for " + distName );
          sourcePathList = getMSISourcePath( serverName, objectEntry, distName );
          if( sourcePathList != null )
          {
            sourcePathList = FileList.fixUNCPath( sourcePathList );
            if( sourcePathList.endsWith( System.getProperty( "file.separator" ) ) )
              sourcePathList = sourcePathList.substring( 0, sourcePathList.length() - 1 );
            TEDUtil.devTrace( "Going to recursively gather all the files under " + sourcePathList + " directory." );
            Vector files = FileList.getDirectoryInfo( sourcePathList, true );
            if( files != null )
            {
              int fileCount = files.size();
              for( int i = 0; i < fileCount; i++ )
              {
                FileInfo fi = ( FileInfo ) files.elementAt( i );
                String fileName = fi.getFileName();
                TEDUtil.devTrace( "Gathering the file " + fileName );
                String targetFullName = targetPath + fileName.substring( sourcePathList.length(), fileName.length() ).replace( File.separatorChar, '\\' );
                addFileEntryToSPK( fileName, targetFullName, FileGroupName, fi.isFile() ? 1 : 4, fan, previousFileInfo, currentAppFileTable, false, filesInfo );

              }
            }
          }
          // Gather all the MSI patch files (both on local and UNC)
          try
          {
            TEDUtil.devTrace( "Going to gather MSI Patch files for " + distName );
            Vector MSIPatchFiles = getMSIPatchFiles( nso, serverName );
            if( MSIPatchFiles != null )
            {
              String FileGroupName_patch = "File Group for patch files for MSI applications...";
              String targetPath_patch = "%TARGETPATH_NAL" + currentFileNumber + "%";
              FileGroupEntry fge_patch = new FileGroupEntry( FileGroupName_patch, targetPath_patch, 0, 0 );
              try
              {
                fge_patch.Write( fan );
              }
              catch( IOException ioe )
              {
                Console.OutputStackTrace( ioe );
              }
              addMutipleFilesToSPK( sourcePathList, MSIPatchFiles, FileGroupName_patch, targetPath_patch, fan, previousFileInfo, currentAppFileTable, filesInfo, true );
            }
          }
          catch( ApplicationFileException afe )
          {
            throw afe;
          }
          catch( IOException ioe )
          {
            throw ioe;
          }

          // Gather all the MSI transform files (both on local and UNC)
          try
          {
            TEDUtil.devTrace( "Going to gather MSI Transform files for " + distName );
            Vector MSITransformFiles = getMSITransformFiles( nso, serverName );
            if( MSITransformFiles != null )
            {
              String FileGroupName_transform = "File Group for Transform files for MSI applications...";
              String targetPath_transform = "%TARGETPATH_NAL" + currentFileNumber + "%";
              FileGroupEntry fge_transform = new FileGroupEntry( FileGroupName_transform, targetPath_transform, 0, 0 );
              try
              {

                fge_transform.Write( fan );

              }
              catch( IOException ioe )
              {
                Console.OutputStackTrace( ioe );
              }
              addMutipleFilesToSPK( sourcePathList, MSITransformFiles, FileGroupName_transform, targetPath_transform, fan, previousFileInfo, currentAppFileTable, filesInfo, true );
            }
          }
          catch( ApplicationFileException afe )
          {
            throw afe;
          }
          catch( Exception e )
          {
          }
        }
        catch( ApplicationFileException afe )
        {
          throw afe;
        }
        catch( Exception e )
        {
        }
      }
      else
      {
        sourcePathList = getSourcePathForNormalApplicationObject( objectEntry );
        if( sourcePathList != null )
        {
          if( !( FileList.uncPathExists( serverName, sourcePathList ) ||
                 FileList.uncPathExistsOnLocal( sourcePathList ) ) )
          {
            // the source path is not reachable as written; try to resolve it
            try
            {
              TEDUtil.info( "Try to resolve Source Path: " + sourcePathList );

              sourcePathList = resolveDriveLetterForJMPC( TEDNalSequentialGatherAgent.getVariableTable(), sourcePathList, serverName );

              TEDUtil.info( "Resolved Source Path: " + sourcePathList );

            }
            catch( Exception e )
            {
              TEDUtil.error( "Couldn't find valid source path for the AOT application object (" + objectEntry + "), the invalid source path is : " + sourcePathList );
              throw new ApplicationFileException( "Couldn't find valid source path for the AOT application object (" + objectEntry + "), the invalid source path is : " + sourcePathList );
            }
          }
          // the valid source path, gather the files on the source path
          String targetFullName = null;

          String SOURCE_PATH_CASTS = "%" + SOURCE_PATH + "%";
          int path_Length = SOURCE_PATH_CASTS.length();
          Vector copyFilesAndCopyFilesAlways = getCopyFilesAndCopyFilesAlwaysForAOTApplication( objectEntry );
          if( ( copyFilesAndCopyFilesAlways == null ) || ( copyFilesAndCopyFilesAlways.size() <= 0 ) )
            return;

          int countCopyFiles = copyFilesAndCopyFilesAlways.size();
          for( int i = 0; i < countCopyFiles; i++ )
          {
            String tempSourceFile = ( String ) copyFilesAndCopyFilesAlways.elementAt( i );
            if( startsWithCaseIgnore( tempSourceFile, SOURCE_PATH_CASTS ) )
            {
              // replace this relative path with the absolute path
              targetFullName = targetPath + tempSourceFile.substring( path_Length, tempSourceFile.length() ).replace( File.separatorChar, '\\' );
              tempSourceFile = FileList.fixUNCPath( sourcePathList ) + tempSourceFile.substring( path_Length, tempSourceFile.length() ).replace( '\\', File.separatorChar );
            }
            else
            {
              // full name given: it must lie under the source path
              if( startsWith( tempSourceFile, sourcePathList ) )
              {
                targetFullName = targetPath + tempSourceFile.substring( sourcePathList.length(), tempSourceFile.length() ).replace( File.separatorChar, '\\' );
                tempSourceFile = FileList.fixUNCPath( tempSourceFile );
              }
              else
              {
                // resolve the drive letter of this path and check it against the source path again
                try
                {
                  tempSourceFile = resolveDriveLetterForJMPC( TEDNalSequentialGatherAgent.getVariableTable(), tempSourceFile, serverName );
                  if( startsWith( tempSourceFile, sourcePathList ) )
                  {
                    targetFullName = targetPath + tempSourceFile.substring( sourcePathList.length(), tempSourceFile.length() ).replace( File.separatorChar, '\\' );
                    tempSourceFile = FileList.fixUNCPath( tempSourceFile );
                  }
                  else
                  {
                    // something goes wrong, bail out
                    throw new ApplicationFileException();
                  }
                }
                catch( Exception e )
                {
                  TEDUtil.error( "Can not resolve the path (" + tempSourceFile + ")" );
                  throw new ApplicationFileException();
                }
              }
            }

            addFileEntryToSPK( tempSourceFile, targetFullName, FileGroupName, 1, fan, previousFileInfo, currentAppFileTable, false, filesInfo );

          }
        }
      }
    }
  }

  private static String getMSISourcePath( String serverName, ObjectEntry objectEntry, String distName ) throws ApplicationFileException, SPIException, Exception
  {
    String[] keyValues = NamespaceUtils.getStringValues( objectEntry, "zenappPackagePaths" );
    String resolvedSourcePath = null;
    if( keyValues != null )
    {
      int keyCount = keyValues.length;
      if( 0 < keyCount )
      {
        String oneSourcePath = null;
        String onePath = null;
        boolean hasRelativePath = false;
        for( int i = 0; i < keyCount; i++ )
        {
          onePath = keyValues[ i ];
          // the source path starts at offset 12 and ends at the last \0
          oneSourcePath = onePath.substring( 12, onePath.lastIndexOf( "\0" ) );
          TEDUtil.devTrace( "Source Path List: " + oneSourcePath );

          // check whether this source path is valid
          int file_info = FileInfo.getFileType( oneSourcePath );
          if( ( file_info == 3 ) || ( file_info == 2 ) )
          {
            // a relative path is no valid source path.
            // If only relative source paths exist, then don't gather any files for this MSI application
            // object
            hasRelativePath = true;
            continue;
          }
          if( ( FileList.uncPathExists( serverName, oneSourcePath ) ) ||
              ( FileList.uncPathExistsOnLocal( oneSourcePath ) ) )
          {
            TEDUtil.devTrace( "Use this source path for MSI application : " + oneSourcePath );
            return oneSourcePath;
          }
          else
          {
            // try to resolve this path
            try
            {
              TEDUtil.info( "Try to resolve Source Path: " + oneSourcePath );

              resolvedSourcePath = resolveDriveLetterForJMPC( TEDNalSequentialGatherAgent.getVariableTable(), oneSourcePath, serverName );

              TEDUtil.info( "Resolved Source Path: " + resolvedSourcePath );

              // resolve successfully
              TEDUtil.devTrace( "Use this source path for MSI application : " + resolvedSourcePath );
              return resolvedSourcePath;
            }
            catch( Exception e )
            {
              throw e;
            }
          }
        }
        // only relative paths
        if( hasRelativePath == true )
          return null;
      }
      else
      {
        throw new ApplicationFileException( "Couldn't find valid source path for the MSI application object (" + distName + ")" );
      }
    }
    else
    {
      throw new ApplicationFileException( "Couldn't find valid source path for the MSI application object (" + distName + ")" );
    }
    throw new ApplicationFileException( "Couldn't find valid source path for the MSI application object (" + distName + ")" );
  }

  private static Vector getMSIPatchFilesForUIChecking( NSObject nso )
  {
    try
    {
      return getMSIPatchFiles( nso, null, false );
    }
    catch( Exception e )
    {

    }

    return null;
  }

  private static Vector getMSIPatchFiles( NSObject nso, String serverName ) throws IOException, ApplicationFileException
  {
    return getMSIPatchFiles( nso, serverName, true );
  }

}
