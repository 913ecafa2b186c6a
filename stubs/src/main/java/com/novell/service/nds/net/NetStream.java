// Stand-in for the directory client library's NetStream: the content of a stream attribute, written through
// NOutputStream and stored in the tree when the output is closed.
package com.novell.service.nds.net;

import java.io.OutputStream;

public interface NetStream {
    OutputStream openOutput() throws java.io.IOException;
}
