/*
 * Keeps per-row flags for a tree in bit sets: selected, marked to install, already installed, and
 * the bit set by setNeedLegacy. Each saved set records that a decision was made, because both the
 * set and unset calls mark it, so a cleared row still reads as decided. Selection is keyed by row
 * alone, while the install, installed and legacy flags use row plus row_shift.
 */
package com.novell.application.install;

import java.util.BitSet;

public class TreeModifyData
{
    private static final int    SELECTED        = 0;
    private static final int    SELECTEDSAVED   = 1;
    private static final int    INSTALL         = 2;
    private static final int    INSTALLED       = 3;
    private static final int    INSTALLSAVED    = 4;
    private static final int    LEGACY          = 5;
    
    BitSet  selected        = new BitSet();
    BitSet  selectedSaved   = new BitSet();
    BitSet  install         = new BitSet();
    BitSet  installed       = new BitSet();
    BitSet  installSaved    = new BitSet();
    BitSet  legacy          = new BitSet();
    
    public void setSelected( int row )
    {
        selected.set( row );
        selectedSaved.set( row );
    }
    
    public void unSetSelected( int row )
    {
        selected.clear( row );
        selectedSaved.set( row );
    }
    
    public boolean selectedSaved( int row )
    {
        return selectedSaved.get( row );
    }
    
    public boolean getSelected( int row )
    {
        return selected.get( row );
    }
    
    /**
     * Example: setInstall(3, 10) sets bit 13, which getInstall(13, 0) also reads. A negative sum
     * makes BitSet throw IndexOutOfBoundsException.
     */
    public void setInstall( int row, int row_shift )
    {
        install.set( row + row_shift );
        installSaved.set( row + row_shift );
    }

    public void unSetInstall( int row, int row_shift )
    {
        install.clear( row + row_shift );
        installSaved.set( row + row_shift );
    }

    public boolean getInstall( int row, int row_shift )
    {
        return install.get( row + row_shift );
    }

    public void setInstalled( int row, int row_shift )
    {
        // The installed and legacy bits are only ever set in this class, never cleared.
        installed.set( row + row_shift );
    }

    public boolean getInstalled( int row, int row_shift )
    {
        return installed.get( row + row_shift );
    }
    
    public void setNeedLegacy( int row, int row_shift)
    {
        legacy.set( row + row_shift);
    }

    public boolean getNeedLegacy( int row, int row_shift )
    {
        return legacy.get( row + row_shift );
    }
    
    public boolean haveInstallDecision( int row, int row_shift )
    {
        return installSaved.get( row + row_shift );
    }
}
