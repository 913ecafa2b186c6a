package com.novell.application.zenworks.ted;

import com.novell.application.zenworks.security.Signable;
import com.novell.application.zenworks.ted.work.WorkOrder;

import java.security.SignatureException;

/**
 * <p>Title: Verifier</p>
 * <p>Description: Methods to verify an objects signature and certificates.</p>
 */

public interface Verifier {

    /**
     * <p>Verify an objects signature and certificates.</p>
     *
     * @param IPAddress - The IP address which signed the object(not the one certified).
     * @param signable - The object signed by the IP address.
     * @param checkTrust - True to also check if the signing ID is trusted.
     */
    public void verify(String IPAddress, Signable signable, boolean checkTrust)
        throws SignatureException;

    /**
     * <p>Verify a work order signature and the signature certificates.</p>
     *
     * @param workOrder - The work order to verify.
     * @param checkTrust - True to verify the IP address is trusted.
     */
    public void verify(WorkOrder workOrder, boolean checkTrust)
        throws SignatureException;
}
