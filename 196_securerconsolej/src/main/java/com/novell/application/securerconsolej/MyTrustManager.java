/*
 * Decides whether a certificate chain offered during an SSL handshake is trusted. It looks for any
 * certificate of the chain in a KeyStore and checks that every certificate below it is signed by
 * the next one. checkServerTrusted, which the SSL engine calls, goes through isServerTrusted. When
 * the check fails, isServerTrusted shows the first certificate's subject and issuer in a Swing
 * Yes/No dialog and lets the user accept it. isClientTrusted uses the same chain check without a
 * dialog, and the KeyStore given to a constructor is the only source of trust.
 */
package com.novell.application.securerconsolej;

import javax.net.ssl.X509TrustManager;

import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.swing.JOptionPane;

class MyTrustManager implements X509TrustManager
{
        /**
         * Source of trusted certificates: a chain passes if one of its certificates is found here
         * by getCertificateAlias, and getAcceptedIssuers lists these entries.
         */
        private KeyStore keyStore = null;
        private String keyStorePath = null;
        private char[] keyStorePassword = null;

        /**
         * Leaves keyStorePath and keyStorePassword null; only the in-memory store is used.
         */
        public MyTrustManager( KeyStore in_keyStore )
        {
                keyStore = in_keyStore;
        }
        /**
         * Also keeps the file path and password of the store, the same values
         * RConsoleJClient.secureconnect loaded it with.
         */
        public MyTrustManager( KeyStore in_keyStore, String in_keyStorePath, char[] in_keyStorePassword )
        {
                keyStore = in_keyStore;
                keyStorePath = in_keyStorePath;
                keyStorePassword = in_keyStorePassword;

        }
        public boolean isClientTrusted( X509Certificate[] cert )
        {
                return isChainTrusted( cert );
        }

        /**
         * Returns true when the chain links up to a stored certificate or the user answers Yes.
         * Any exception, including one from a null chain, gives false.
         */
        public boolean isServerTrusted( X509Certificate[] cert )
        {
                boolean trusted = false;
                int i = 0;
                try
                {
                        trusted = isChainTrusted( cert );
                        if ( !trusted )
                        {
                                // The message describes only cert[0], the certificate the peer
                                // sends first; the length check keeps an empty chain from indexing
                                // past the end.
                                String display = "Untrusted Certificate:\n";
                                /* Describe the first certificate of the chain. */
                                if ( i < cert.length )
                                {
                                        display += ("\n"+"  Subject: "+ cert[i].getSubjectDN().toString()+"\n");
                                        display += ("  Issuer: "+ cert[i].getIssuerDN().toString()+"\n");
                                }
                                boolean acceptForSession = true;
                                if ( acceptForSession )
                                {
                                        display += "\n"+"Accept this certificate for this session?";
                                }
                                else
                                {
                                        display += "\n"+"Accept this certificate?";
                                }
                                // Create popup dialog
                                boolean accept = ( JOptionPane.YES_OPTION
                                        == JOptionPane.showConfirmDialog( null, display, "Accept Untrusted Certificate?", JOptionPane.YES_NO_OPTION ) );
                                // A Yes answer makes only this call succeed; the KeyStore is not
                                // changed, so a later handshake with the same chain asks again.
                                if ( accept )
                                {
                                        trusted = true;
                                        if ( !acceptForSession )
                                        {

                                                for ( i = 0; i < cert.length; i++ )
                                                {
                                                        keyStore.setCertificateEntry( cert[i].getIssuerDN().toString(), cert[i] );
                                                }

                                                FileOutputStream fos = new FileOutputStream( keyStorePath );
                                                keyStore.store( fos, keyStorePassword );
                                                fos.close();
                                                fos = null;
                                        }
                                }
                        }
                }
                catch ( Exception e )
                {
                        // Failures are printed and become rejection, so checkServerTrusted then
                        // throws and the handshake fails.
                        System.out.println( "isServerTrusted Error: " + e.toString() );
                        trusted = false;
                }
                return trusted;
        }

        /**
         * Sizes the array by keyStore.size() and fills it in alias order. Returns null when the
         * store is empty, or when an entry can't be read or isn't an X509Certificate.
         */
        public X509Certificate[] getAcceptedIssuers()
        {
                X509Certificate[] accepted = null;

                try
                {
                        int count = keyStore.size();
                        if ( count > 0 )
                        {
                                accepted = new X509Certificate[count];

                                Enumeration e = keyStore.aliases();
                                int i = 0;
                                while ( e.hasMoreElements() )
                                {
                                        String alias = (String)e.nextElement();
                                        accepted[i] = (X509Certificate)keyStore.getCertificate( alias );
                                        i++;
                                }
                        }
                }
                catch ( Exception e )
                {
                        System.out.println( "getAcceptedIssuers Exception: " + e.toString() );
                        accepted = null;
                }

                return accepted;
        }

        /**
         * Walks from the last certificate, nearest the root, toward cert[0], and stops at the
         * first one that is in the KeyStore and that the lower part of the chain links to.
         * Example: chain {leaf, intermediate, root} with only the intermediate stored: i=2 has no
         * alias, i=1 has one, and isLinked(cert,1) checks the leaf against the intermediate, so
         * the result is true. An empty chain never enters the loop and returns false.
         */
        private boolean isChainTrusted( X509Certificate[] cert )
        {
                boolean trusted = false;
                try
                {
                        for ( int i = cert.length-1; i >= 0; i-- )
                        {
                                String alias = keyStore.getCertificateAlias( cert[i] );
                                if ( alias != null && isLinked( cert, i ) )
                                {
                                        return true;
                                }
                        }
                }
                catch ( Exception e )
                {
                        System.out.println( "isChainTrusted Exception: " + e.toString() );
                        trusted = false;
                }
                return trusted;
        }

        /**
         * Checks positions 0 to top-1: each certificate's issuer must equal the next one's
         * subject, and its signature must verify with the next one's public key. verify throws on
         * a bad signature, which the catch turns into false; top 0 means a stored leaf and returns
         * true with no checks.
         */
        private boolean isLinked( X509Certificate[] cert, int top )
        {
                try
                {
                        for ( int j = 0; j < top; j++ )
                        {
                                if ( !cert[j].getIssuerX500Principal().equals( cert[j+1].getSubjectX500Principal() ) )
                                {
                                        return false;
                                }
                                cert[j].verify( cert[j+1].getPublicKey() );
                        }
                }
                catch ( Exception e )
                {
                        return false;
                }
                return true;
        }

        public void checkClientTrusted( X509Certificate[] chain, String authType )
        {

        }

        /**
         * Throws a CertificateException with no message when isServerTrusted says no; authType is
         * not used.
         */
        public void checkServerTrusted( X509Certificate[] chain, String authType )
                throws CertificateException
        {
                if ( !isServerTrusted( chain ) )
                {
                        throw new CertificateException();
                }
        }
}
