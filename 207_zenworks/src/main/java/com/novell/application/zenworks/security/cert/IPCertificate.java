package com.novell.application.zenworks.security.cert;

import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.security.IPPrincipal;
import com.novell.application.zenworks.security.IdentityPrincipal;
import com.novell.application.zenworks.security.SignatureOutputStream;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.Certificate;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.Signer;
import java.util.Date;

public
class IPCertificate implements Certificate, Serializable
{
   private final static int BAD_SIGNING = 1;
   private final static int BAD_DECODE = 2;
   private final static int IO_EXCEPTION = 3;

   private Principal guarantor;
   private Principal subject;
   private PublicKey publicKey;
   private PublicKey guarantorPublicKey;
   private long creationTime;
   private long expiration;
   private byte[] signature = null;

   private static final String FORMAT = "TED2";

   private
   IPCertificate()
   {}

   /**
   * Reads a certificate from an input stream into an <code>IPCertificate</code>
   *
   * @param in The stream holding the encoded certificate.
   *
   * @return a new IPCertificate.
   * @exception IOException if the stream cannot be read.
   * @exception KeyException if the certificate cannot be decoded.
   */
   public static IPCertificate
   getInstance(InputStream in)
   throws IOException, KeyException
   {
      IPCertificate c = new IPCertificate();
      c.decode(in);

      return c;
   }

   /**
   * Instantiates an IPCertificate.
   *
   * @param subject The Principal being guaranteed.
   * @param key The subject's public key.
   * @param signer The entity that provides the guarantee (certificate authority) that the
   * subject's public key is correct.
   * @param exp The date this certificate expires on.
   */
   public
   IPCertificate(IPPrincipal subject,
                 PublicKey    key,
                 Signer       signer,
                 Date         exp)
   {
      guarantor = new IdentityPrincipal(signer);
      this.subject = subject;
      publicKey = key;
      guarantorPublicKey = signer.getPublicKey();
      expiration = exp.getTime();
      creationTime = System.currentTimeMillis();

      try
      {
         Signature sig = Signature.getInstance("DSA");
         sig.initSign(signer.getPrivateKey());
         ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
         SignatureOutputStream sos = new SignatureOutputStream(bos, sig);
         DataOutputStream dos = new DataOutputStream(sos);

         dos.write(guarantor.getName().getBytes());
         dos.write(this.subject.getName().getBytes());
         dos.write(key.getEncoded());
         dos.write(guarantorPublicKey.getEncoded());
         dos.writeLong(expiration);
         dos.writeLong(creationTime);

         signature = sig.sign();
      }
      catch (Exception e)
      {
         throw new ZenError(IPCertificate.BAD_SIGNING, getClass());
      }
   }

   /**
   * Checks whether an IPCertificate has expired.
   * @return True if the current date is after the expiration date.
   */
   public boolean
   isExpired()
   {
      long cur = (new Date()).getTime();
      if (cur <= expiration)
         return false;
      else
         return true;
   }

   public Date
   getExpiration()
   {
      return new Date(expiration);
   }

   public Date
   getCreationTime()
   {
      return new Date(creationTime);
   }

   /**
   * Verifies the signature over the certificate data with the guarantor's public key.
   *
   * @exception ZENCertificateException if the signature does not match.
   * @exception SignatureException if the signature cannot be processed.
   * @exception InvalidKeyException Bad or unsupported key.
   * @exception NoSuchAlgorithmException if the signature algorithm is not available.
   */
   public void
   verify()
   throws ZENCertificateException,
          SignatureException,
          InvalidKeyException,
          NoSuchAlgorithmException
   {
      try
      {
         Signature sig = Signature.getInstance("DSA");
         sig.initVerify(guarantorPublicKey);
         ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
         SignatureOutputStream sos = new SignatureOutputStream(bos, sig);
         DataOutputStream dos = new DataOutputStream(sos);

         dos.write(guarantor.getName().getBytes());
         dos.write(subject.getName().getBytes());
         dos.write(publicKey.getEncoded());
         dos.write(guarantorPublicKey.getEncoded());
         dos.writeLong(expiration);
         dos.writeLong(creationTime);

         if (!sig.verify(signature))
         {
            throw new ZENCertificateException();
         }
      }
      catch (IOException e)
      {
         throw new ZenError(IPCertificate.IO_EXCEPTION, getClass());
      }
   }

   public Principal
   getGuarantor()
   {
      return guarantor;
   }

   public Principal
   getPrincipal()
   {
      return subject;
   }

   public PublicKey
   getPublicKey()
   {
      return publicKey;
   }

   public String
   getFormat()
   {
      return FORMAT + "." + "0";
   }

   public void
   encode(OutputStream os)
   throws KeyException, IOException
   {
      ObjectOutputStream oos = new ObjectOutputStream(
                      new BufferedOutputStream(os));

      oos.writeObject(guarantor);
      oos.writeObject(subject);
      oos.writeObject(publicKey);
      oos.writeObject(guarantorPublicKey);
      oos.writeObject(signature);
      oos.writeLong(expiration);
      oos.writeLong(creationTime);
      oos.flush();
   }

   public void
   decode(InputStream is)
   throws KeyException, IOException
   {
      ObjectInputStream ois = new ObjectInputStream(is);
      // Only what encode writes is read: the program's principals and their
      // addresses, and the DSA keys in their serial form.
      ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
         "com.novell.**;java.lang.Enum;java.net.Inet*;java.security.KeyRep*;sun.security.provider.DSAPublicKeyImpl;!*"));

      try
      {
         guarantor = (Principal)ois.readObject();
         subject = (Principal)ois.readObject();
         publicKey = (PublicKey)ois.readObject();
         guarantorPublicKey = (PublicKey)ois.readObject();
         signature = (byte[])ois.readObject();
         expiration = ois.readLong();
         creationTime = ois.readLong();
      }
      catch (ClassNotFoundException e)
      {
         throw new ZenError(IPCertificate.BAD_DECODE, getClass());
      }
   }


   /**
   * Returns a fixed placeholder string regardless of the detail flag.
   * @param detail specifying if you want brief or full details of the certificate.
   */
   public String
   toString(boolean detail)
   {
      return "string";
   }
}
