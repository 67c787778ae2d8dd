/*
 * SSLSocketFactory decorator that delegates all socket creation to another factory. Each of the
 * five createSocket overloads passes the new socket through enableTls before returning it. The
 * cipher suite queries go straight to the delegate, so only the protocol list differs from the
 * wrapped factory.
 */
package kudo.mobile.app.rest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory that restricts the enabled TLS protocols to v1.2 and v1.1.
 */
public final class TlsSocketFactory extends SSLSocketFactory {

    /**
     * The enabled list is replaced by this array rather than merged, so any other protocol the
     * delegate enabled is switched off on returned sockets.
     */
    private static final String[] ENABLED_PROTOCOLS = {"TLSv1.2", "TLSv1.1"};

    final SSLSocketFactory delegate;

    public TlsSocketFactory(final SSLSocketFactory sslSocketFactory) {
        delegate = sslSocketFactory;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose)
        throws IOException {
        // This overload layers TLS over an existing connected socket; autoClose is passed through,
        // and it decides whether closing the TLS socket also closes the one beneath.
        return enableTls(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort)
        throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress,
                               final int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    private static Socket enableTls(final Socket socket) {
        // Sockets that are not SSLSockets are returned unchanged. setEnabledProtocols throws
        // IllegalArgumentException if the socket does not support one of the listed protocols.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(ENABLED_PROTOCOLS);
        }
        return socket;
    }
}
