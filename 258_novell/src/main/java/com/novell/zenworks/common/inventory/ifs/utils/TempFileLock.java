package com.novell.zenworks.common.inventory.ifs.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.Hashtable;

public class TempFileLock implements FileLock
{
    /**
     * String identifying the extension to be added to files that are
     * renamed to be locked by this class. The method will use this
     * string to lock files and find those files in the directories
     * for unlocking.
     */
    private String tempExtension;

    public TempFileLock( Hashtable props )
    {
        Object seed = props.get( FILE_LOCK_SEED );
        if( seed == null )
        {
            throw new IllegalArgumentException();
        }
        // The suffix starts with a dot. Example: seed "lk" gives ".lk", so
        // locking "/data/a.txt" targets "/data/a.txt.lk".
        tempExtension = "." + seed.toString();
    }

    /**
     * This method locks the specified file using the method specific to this class.
     * The extension added to the file is specified by the parameter <code>seed</code>
     * passed in through the c'tor of this class.
     *
     */
    public File lock( File f ) throws FileLockException
    {
        String tempFileName = getTempFileName( f.getAbsolutePath() );
        File tempFile = new File( tempFileName );

        // A missing file is rejected before any rename.
        if( !f.exists() )
            throw new FileLockException();
        
        if( !f.renameTo( tempFile ) )
            throw new FileLockException();
        return tempFile;
    }

    public File unlock( File f ) throws FileLockException
    {
        // Maps the locked name back by cutting at the last occurrence of the suffix; a name
        // without the suffix gives FileLockException.
        String unlockFileName = getOriginalFileName( f.getAbsolutePath() );
        if( unlockFileName == null )
            throw new FileLockException();
        
        File originalFile = new File(  unlockFileName );
        // A failed rename back also throws, and the file keeps its locked name.
        if( !f.renameTo( originalFile) )
            throw new FileLockException();
        
        return originalFile;
    }

    /**
     * Does nothing. Locked files are unlocked by calling
     * {@link #unlockFiles(String)} with the directory as the argument.
     *  
     */
    public void unlockFiles()
    {
        
    }
    
    public void unlockFiles( String directory ) throws FileLockException
    {
        File lockDirectory = new File( directory );
        File[] lockedFiles = lockDirectory.listFiles( new TempFileFilter( tempExtension ) );
        // listFiles returns null when the path is not a directory or cannot be read, and that is
        // treated as nothing to unlock.
        if( lockedFiles == null )
            return; 
        for( int cnt = 0; cnt < lockedFiles.length; cnt++ )
        {
            // The first failing unlock throws and stops the loop. Files already unlocked stay
            // unlocked.
            unlock( lockedFiles[cnt] );
        }
    }
    
    protected String getTempFileName( String originalFileName )
    {
        return new StringBuffer().append( originalFileName ).append( tempExtension ).toString();
    }
    
    protected String getOriginalFileName( String tempFileName )
    {
        int index = tempFileName.lastIndexOf( tempExtension );
        // index > 0 also rejects a suffix at position 0, which would leave an empty name.
        if( index > 0 )
            return tempFileName.substring( 0, index );
        return null;
    }
    
    /**
     * Inner class that is used by this class to find files in a directory
     * that have been locked.
     */
    protected class TempFileFilter implements FileFilter
    {
        private String tempExtension;
        
        protected TempFileFilter( String filterExtn )
        {
            tempExtension = filterExtn;
        }
        
        public boolean accept( File f )
        {
            // Only regular files match, and the name is trimmed before the suffix test.
            return (f != null) && (f.isFile()) &&
                    (f.getName().trim().endsWith( tempExtension ) );
        }
    }
}
