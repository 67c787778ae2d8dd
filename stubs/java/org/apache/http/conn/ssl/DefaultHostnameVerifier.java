/*
 * Stand-in for Apache HttpClient's org.apache.http.conn.ssl.DefaultHostnameVerifier (HttpClient
 * 4.4+; Android's bundled org.apache.http has only the older verifiers, and no registry serves this
 * one for Android here). Checks that a server certificate names the host: its subject alternative
 * names (DNS names, or IP addresses for an IP host), else its subject's common name when it has no
 * DNS names. A "*" as a name's whole first label matches one label of the host.
 */
package org.apache.http.conn.ssl;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.auth.x500.X500Principal;

public final class DefaultHostnameVerifier {
    private static final int SAN_DNS = 2;
    private static final int SAN_IP = 7;

    public void verify(String host, X509Certificate cert) throws SSLException {
        boolean ipHost = isIpAddress(host);
        List<String> names = subjectAltNames(cert, ipHost ? SAN_IP : SAN_DNS);
        if (ipHost) {
            for (String ip : names) {
                if (ip.equalsIgnoreCase(host)) {
                    return;
                }
            }
            throw new SSLPeerUnverifiedException("Certificate for <" + host
                    + "> doesn't match any of the subject alternative names: " + names);
        }
        String normalizedHost = host.toLowerCase(Locale.ROOT);
        if (names.isEmpty()) {
            String cn = commonName(cert.getSubjectX500Principal());
            if (cn == null || !matches(normalizedHost, cn.toLowerCase(Locale.ROOT))) {
                throw new SSLPeerUnverifiedException("Certificate for <" + host
                        + "> doesn't match common name of the certificate subject: " + cn);
            }
            return;
        }
        for (String name : names) {
            if (matches(normalizedHost, name.toLowerCase(Locale.ROOT))) {
                return;
            }
        }
        throw new SSLPeerUnverifiedException("Certificate for <" + host
                + "> doesn't match any of the subject alternative names: " + names);
    }

    private static boolean matches(String host, String pattern) {
        if (pattern.startsWith("*.")) {
            int dot = host.indexOf('.');
            return dot > 0 && host.substring(dot).equals(pattern.substring(1));
        }
        return host.equals(pattern);
    }

    private static List<String> subjectAltNames(X509Certificate cert, int type) {
        List<String> names = new ArrayList<>();
        try {
            Collection<List<?>> entries = cert.getSubjectAlternativeNames();
            if (entries != null) {
                for (List<?> entry : entries) {
                    if (entry.size() >= 2 && Integer.valueOf(type).equals(entry.get(0))
                            && entry.get(1) instanceof String) {
                        names.add((String) entry.get(1));
                    }
                }
            }
        } catch (CertificateParsingException ignored) {
            // An unreadable extension counts as no alternative names.
        }
        return names;
    }

    /** The first CN of the RFC 2253 form, which lists the most specific part first; or null. */
    private static String commonName(X500Principal subject) {
        String cn = null;
        for (String rdn : subject.getName(X500Principal.RFC2253).split("(?<!\\\\),")) {
            String part = rdn.trim();
            if (part.regionMatches(true, 0, "CN=", 0, 3)) {
                cn = part.substring(3).replace("\\", "");
                break;
            }
        }
        return cn;
    }

    private static boolean isIpAddress(String host) {
        return host.matches("\\d{1,3}(\\.\\d{1,3}){3}") || host.contains(":");
    }
}
