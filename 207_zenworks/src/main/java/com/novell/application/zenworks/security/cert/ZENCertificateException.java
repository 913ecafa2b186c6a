package com.novell.application.zenworks.security.cert;

/**
Thrown when a verification of a signature on a certificate fails.

<h3 class=spec>public class ZENCertificateException extends java.lang.Exception
</h3><p>
<hr size=1 noshade>
@see IPCertificate
*/
public
class ZENCertificateException extends Exception {}
