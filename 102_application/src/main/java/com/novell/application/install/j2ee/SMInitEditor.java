package com.novell.application.install.j2ee;

import com.novell.application.j2ee.util.NameValueFile;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class SMInitEditor {
    /**
     * Raises the client pool thread settings to the values below wherever
     * the current values are lower, then writes the file out.
     */
    public void tuneParametersForPatternInstall(Reader reader, Writer writer) throws IOException {
        // Values are only raised, never lowered.
        NameValueFile file = new NameValueFile(reader,
                                               (short) 0);
        file.setPropertyIfLessThan("http-server.com.sssw.srv.http.ClientPool.maxThreads",
                                   "250",
                                   "");
        file.setPropertyIfLessThan("http-server.com.sssw.srv.http.ClientPool.minFree",
                                   "50",
                                   "");
        file.setPropertyIfLessThan("http-server.com.sssw.srv.http.ClientPool.maxIdle",
                                   "125",
                                   "");
        file.setPropertyIfLessThan("http-server.com.sssw.srv.http.ClientPool.maxFree",
                                   "200",
                                   "");
        file.setPropertyIfLessThan("http-server.com.sssw.srv.http.ClientPool.dynamicMaxThreads",
                                   "500",
                                   "");
        // A flush failure is passed to the caller.
        file.save(writer);
        writer.flush();
    }
}
