// Stand-in for the file-system client library's NetwareVolume (the root directory of a server volume).
package com.novell.service.file.nw;

import javax.naming.NamingException;

public interface NetwareVolume extends NetwareDirectory {
    VolumeInformation getVolumeInformation();
    VolumeUtilization getVolumeUtilization();
    VolumeRestrictionEnumerator getVolumeRestrictionEnumerator();
    /** op 1 adds (or replaces), 2 changes, 3 removes a user's space limit. */
    void setVolumeRestriction(VolumeRestriction restriction, int op);
    TrusteePathEnumerator getTrusteePathEnumerator();
}
