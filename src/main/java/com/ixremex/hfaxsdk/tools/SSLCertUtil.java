/*
 * Checks whether a WebView SSL certificate matches one pinned certificate by comparing its SHA-256
 * digest with an embedded 32-byte value. HfaxFragment calls it when the WebView reports an
 * untrusted or invalid certificate.
 */
package com.ixremex.hfaxsdk.tools;

import android.net.http.SslCertificate;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public class SSLCertUtil {
    // 服务器证书的 SHA-256 指纹
    public static boolean chkMySSLCNCert(SslCertificate sslCertificate) {
        // Expected digest of 32 bytes, the length SHA-256 produces, so Arrays.equals can match
        // only a digest of exactly this size.
        byte[] ret_byte_array = {
                (byte) 0x66,
                (byte) 0x83,
                (byte) 0xC9,
                (byte) 0x58,
                (byte) 0x4B,
                (byte) 0x82,
                (byte) 0x87,
                (byte) 0xEC,
                (byte) 0x3A,
                (byte) 0x50,
                (byte) 0xE3,
                (byte) 0x12,
                (byte) 0xF4,
                (byte) 0xA5,
                (byte) 0x40,
                (byte) 0xC7,
                (byte) 0x99,
                (byte) 0x38,
                (byte) 0xAA,
                (byte) 0xEB,
                (byte) 0x76,
                (byte) 0xBD,
                (byte) 0x02,
                (byte) 0xE4,
                (byte) 0x0A,
                (byte) 0x9C,
                (byte) 0xA0,
                (byte) 0x37,
                (byte) 0xEE,
                (byte) 0x5D,
                (byte) 0x24,
                (byte) 0xF4,
        };

        // saveState puts the certificate into a Bundle, and its encoded bytes are read back under
        // the x509-certificate key; a missing entry returns false.
        Bundle bundle = SslCertificate.saveState(sslCertificate);
        if (bundle != null) {

            byte[] bytes = bundle.getByteArray("x509-certificate");
            if (bytes == null) {
                return false;
            } else {
                CertificateFactory certFactory =
                        null;
                try {
                    certFactory = CertificateFactory.getInstance("X.509");
                    // The certificate is parsed and re-encoded before hashing, and any parse or
                    // digest failure is caught and falls through to false.
                    Certificate cert = certFactory.generateCertificate(new
                            ByteArrayInputStream(bytes));
                    MessageDigest md = MessageDigest.getInstance("SHA-256");
                    byte[] digest = md.digest(((X509Certificate) cert).getEncoded());
                    if (Arrays.equals(digest, ret_byte_array)) {
                        return true;

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        // Reached for a null bundle, a digest mismatch or a caught exception, so every uncertain
        // case counts as not matching.
        return false;
    }

}
