/*
 * Runs a certificate authority as a gadget that takes certificate signing requests over HTTP. init
 * builds the security directory under java.home, stores it in a JVM-wide system property, obtains
 * a SecurityEngine for it, and stores the engine's own CSR as its CSCert and certificate.
 * processRequest marks each request so that handlePostRequestActions runs. That method answers a
 * GET with a text banner. For a POST it reads the body, parses it as a CSR, has the engine sign
 * it, and writes back the CSR and the engine's CSCert.
 */
package com.novell.application.zenworks.services;

import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;

import daldetec.xmlrpc.security.SecurityEngine;
import daldetec.xmlrpc.security.XMLCertificate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ZfSCertAuthority gadget signs the CSR it receives and responds with the CSCert.
 */
public class ZfSCertAuthority extends BaseGadgetInstance {
   /**
    * Relative path that init appends to java.home; on a '/' separator system it reads
    * lib/security/ZfSCA.
    */
   private static final String SECURITY_DIR = "lib"
       + System.getProperty("file.separator")
       + "security"
       + System.getProperty("file.separator")
       + "ZfSCA";
   /**
    * Both fields are set only by init, and a POST carrying a CSR needs them. If
    * SecurityEngine.getInstance throws, se stays null.
    */
   private String secDir = null;
   private SecurityEngine se = null;

   /**
    * handle pre-processing of the incoming request by asking for
    * post-request actions.
    *
    * @param request
    */
   public void processRequest(HttpServletRequest request) {
       // This attribute is the request for the post-request phase in which
       // handlePostRequestActions writes the reply.
       request.setAttribute("NPPostRequestActions", Boolean.TRUE);
   }

   /**
    * handle post-processing of incoming request. A GET returns a banner, a POST
    * with a CSR body returns the CSR and the signed CSCert, and a POST with a
    * one-byte body returns the java.home directory.
    *
    * @param request
    * @param response
    * @return always true
    * @throws GadgetInstanceException
    */
   public boolean handlePostRequestActions(HttpServletRequest request, HttpServletResponse response)
       throws GadgetInstanceException {
       int                 contentLength;
       int                 offset = 0;
       DataInputStream     in;
       DataOutputStream    out;
       byte                msg [];
       
       try {
           in = new DataInputStream(request.getInputStream());
           out = new DataOutputStream(response.getOutputStream());
           // Stays 0 when the header is missing, empty or not a number, since the parse error is
           // swallowed. A POST then falls past both branches and gets an empty body.
           contentLength = 0;
           if(request.getMethod().equalsIgnoreCase("GET")) {
               response.setStatus(HttpServletResponse.SC_OK);
               response.setContentType("text/text");
               out.writeBytes("ZENworks Server Management Certificate Authority");
           } else {
               String str = request.getHeader("Content-Length");
               if(str != null && str.length() > 0) {
                   try {
                       contentLength = Integer.parseInt(str);
                   } catch (Exception e) {}
               }
               // The Content-Length header alone picks the case: above 1 is a CSR, exactly 1 is
               // the java.home query, and 0 or negative writes nothing.
               if(contentLength > 1) {
                   ByteArrayOutputStream buf = new ByteArrayOutputStream();
                   byte chunk [] = new byte [4096];
                   // Reads at most contentLength bytes in 4096-byte pieces; for 10000 the reads
                   // are 4096, 4096 and 1808. At end of stream it stops early, so msg can be
                   // shorter than the header says.
                   while(offset < contentLength) {
                       int read = in.read(chunk, 0, Math.min(chunk.length, contentLength - offset));
                       if(read < 0) {
                           break;
                       }
                       buf.write(chunk, 0, read);
                       offset += read;
                   }
                   msg = buf.toByteArray();

                   XMLCertificate csr = null;
                   XMLCertificate csCert = null;
                      
                   // prepare CSR certificate
                   try {
                       // The "XMLRPC" certificate type has to be available from an installed
                       // provider. A parse failure is sent back as a 500 carrying the exception
                       // message.
                       csr = (XMLCertificate) CertificateFactory
                          .getInstance("XMLRPC")
                          .generateCertificate(new ByteArrayInputStream(msg));
                   } catch (CertificateException cex) {
                       response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                       out.write(cex.getMessage().getBytes());
                       out.flush();
                       out.close();
                       return true;
                   }
                   
                   // sign the CSR using the security engine.
                   try {
                       // The property is set again before each signing because a system property
                       // is shared by the whole JVM.
                       System.setProperty("XMLSecurityDir", secDir);
                       se.signCSR(csr);
                       csCert = se.getCSCert();
                   } catch (NoSuchAlgorithmException nsex) {
                       response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                       out.write(nsex.getMessage().getBytes());
                       out.flush();
                       out.close();
                       return true;
                   } catch (InvalidKeyException ikx) {
                       response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                       out.write(ikx.getMessage().getBytes());
                       out.flush();
                       out.close();
                       return true;
                   } catch (SignatureException sex) {
                       response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                       out.write(sex.getMessage().getBytes());
                       out.flush();
                       out.close();
                       return true;
                   } catch (KeyStoreException kex) {
                       response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                       out.write(kex.getMessage().getBytes());
                       out.flush();
                       out.close();
                       return true;
                   } catch (GeneralSecurityException gsex) {
                       response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                       out.write(gsex.getMessage().getBytes());
                       out.flush();
                       out.close();
                       return true;
                   }
                   
                   // return response data to the client.
                   try {
                       response.setStatus(HttpServletResponse.SC_OK);
                       // The body is two length-prefixed records, each a 4-byte big-endian int
                       // from writeInt followed by the encoding. A 500-byte CSR and a 700-byte
                       // CSCert give 4+500+4+700 = 1208. This length is right only while size()
                       // equals the length of getEncoded().
                       response.setContentLength(4 + csr.size() + 4 + csCert.size());
                       response.setContentType("text/xml");
                       // write the csr to be verified.
                       out.writeInt(csr.size());
                       out.write(csr.getEncoded());
                       // write the CSCert
                       out.writeInt(csCert.size());
                       out.write(csCert.getEncoded());
                   } catch (CertificateEncodingException cex) {
                       response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                       out.write(cex.getMessage().getBytes());
                       out.flush();
                       out.close();
                       return true;
                   }
               } else if(contentLength == 1) {
                   // The value of the single body byte is never read; only the length selects this
                   // branch.
                   byte []msg2 = (new String(System.getProperty("java.home"))).getBytes();
                   try {
                       response.setStatus(HttpServletResponse.SC_OK);
                       response.setContentLength(msg2.length);
                       response.setContentType("text/text");
                       out.write(msg2);
                   } catch (Exception e) {
                       response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                       out.write(e.getMessage().getBytes());
                       out.flush();
                       out.close();
                       return true;
                   }
               }
           }
           // Reached after a GET, a successful CSR or java.home reply, or a POST whose length is 0
           // or below.
           out.flush();
           out.close();
       } catch (IOException ioe) {
           ioe.printStackTrace();
       }
       return true;
   }
   
   /**
    * Sets up the fields that handlePostRequestActions depends on. The engine's own CSR is stored
    * as both the CSCert and the certificate. Any exception is printed and swallowed, which can
    * leave secDir set while se is null.
    */
   public void init(String [] args) {
       try {
           secDir = System.getProperty("java.home")
               + System.getProperty("file.separator")
               + SECURITY_DIR;
               
           // Set before getInstance so that the engine is created while the property names this
           // directory.
           System.setProperty("XMLSecurityDir", secDir);
           se = SecurityEngine.getInstance(new File(secDir));
           XMLCertificate csr = se.getCSR();
           se.storeCSCert(csr);
           se.storeCert(csr);
       } catch (Exception e) {
           System.out.println(e.getClass() + ": " + e.getMessage());
       }
   }
}
