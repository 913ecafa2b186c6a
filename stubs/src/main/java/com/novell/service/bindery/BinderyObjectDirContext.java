// Stand-in for the bindery client library's context of a bindery object. No bindery provider is offered
// here (the servers of the stand-in tree have no bindery), so no such context is ever handed out.
package com.novell.service.bindery;

import com.novell.service.nds.naming.AbstractDirContext;

public abstract class BinderyObjectDirContext extends AbstractDirContext {
}
