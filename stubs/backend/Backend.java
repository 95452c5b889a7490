/*
 * Stands in for the app's backend, which can't be had here. A small server on 127.0.0.1 that is
 * the HTTP proxy the JVM's proxy properties point at: plain http requests arrive with absolute
 * URIs, https ones as CONNECT host:443, answered by ending TLS with a certificate for that host
 * signed by a root made at start (the JVM's trust store is pointed at it). Requests are routed
 * by path alone, whatever the host, to the route classes (HomeRoutes, CourseRoutes,
 * MemberRoutes, PayRoutes), which compute every reply from the Store and the request. Image
 * paths (/img/...) are answered with a small PNG, the latest version's url with a file.
 *
 * Backend.start() starts it once per JVM; main runs it alone:
 *   java -cp <classes>:<gson, okhttp, okhttp-tls, bcprov> backend.Backend
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class Backend {

    /** A route's answer: computed from the store and the request, sent as JSON. */
    interface Route {
        Object answer(Request r, Store s);
    }

    /** A reply that is not JSON. */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final String TRUST_STORE_PASSWORD = "changeit";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, SSLContext> TLS = new HashMap<>();
    private static final ExecutorService CONNECTIONS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-connection");
        t.setDaemon(true);
        return t;
    });

    private static Store store;
    private static HeldCertificate root;
    private static int port;
    private static File trustStore;

    /**
     * Starts the server (once per class loader), points the JVM's proxy and trust store properties
     * at it and returns its port. http.nonProxyHosts is left alone, so 127.0.0.1 and localhost are
     * not proxied. Each call points them at it again: a test with another Robolectric sandbox (a
     * shadow of a non-Android class) has its own server, and later tests must reach this one.
     */
    public static synchronized int start() {
        if (store != null) {
            pointAt(port, trustStore);
            return port;
        }
        try {
            Store s = Store.load();
            root = new HeldCertificate.Builder()
                    .certificateAuthority(0)
                    .commonName("backend stand-in root")
                    .build();
            trustStore = File.createTempFile("backend-root", ".p12");
            trustStore.deleteOnExit();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setCertificateEntry("backend-root", root.certificate());
            try (OutputStream out = new FileOutputStream(trustStore)) {
                ks.store(out, TRUST_STORE_PASSWORD.toCharArray());
            }

            ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            port = server.getLocalPort();
            HomeRoutes.register(ROUTES);
            CourseRoutes.register(ROUTES);
            MemberRoutes.register(ROUTES);
            PayRoutes.register(ROUTES);
            store = s;
            Thread accept = new Thread(() -> acceptLoop(server), "backend-accept");
            accept.setDaemon(true);
            accept.start();

            pointAt(port, trustStore);
            return port;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    private static void pointAt(int port, File trustStore) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The running server's store (null before start). */
    public static Store store() {
        return store;
    }

    /** Runs the server alone: prints its port and the root certificate's file, then serves. */
    public static void main(String[] args) throws Exception {
        int p = start();
        File rootPem = File.createTempFile("backend-root", ".pem");
        rootPem.deleteOnExit();
        Files.write(rootPem.toPath(), root.certificatePem().getBytes(StandardCharsets.US_ASCII));
        System.out.println("[backend] listening on 127.0.0.1:" + p + " (use it as the HTTP proxy)");
        System.out.println("[backend] root certificate (curl --cacert): " + rootPem.getAbsolutePath());
        new CountDownLatch(1).await(); // serve until killed
    }

    // ---- connections ----

    private static void acceptLoop(ServerSocket server) {
        while (true) {
            try {
                Socket socket = server.accept();
                CONNECTIONS.execute(() -> serve(socket));
            } catch (IOException e) {
                System.out.println("[backend] accept failed: " + e);
            }
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            Request first = Request.read(in, out);
            if (first != null && first.method.equals("CONNECT")) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                String host = first.path.contains(":") ? first.path.substring(0, first.path.lastIndexOf(':')) : first.path;
                // the client sends nothing more before this 200, so the buffered stream holds no TLS bytes
                SSLSocket tls = (SSLSocket) tlsFor(host).getSocketFactory()
                        .createSocket(s, host, s.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                InputStream tin = new BufferedInputStream(tls.getInputStream());
                OutputStream tout = new BufferedOutputStream(tls.getOutputStream());
                answerOne(Request.read(tin, tout), tout);
                tls.close();
            } else {
                answerOne(first, out);
            }
        } catch (Exception e) {
            // the peer went away or sent what this server does not read
        }
    }

    /**
     * Answers the connection's one request; its reply says "Connection: close". The app builds a
     * client per request, so a kept connection would not be used again, yet would hold a thread
     * here and a socket at each end for minutes, enough over a test run to exhaust them.
     */
    private static void answerOne(Request r, OutputStream out) throws IOException {
        if (r != null) {
            answer(r, out);
        }
    }

    private static void answer(Request r, OutputStream out) throws IOException {
        int status = 200;
        Object reply;
        Route route = ROUTES.get(r.path);
        try {
            if (route != null) {
                synchronized (store) {
                    reply = route.answer(r, store);
                }
            } else if (r.path.startsWith("/img/")) {
                reply = new Raw("image/png", png(r.path));
            } else if (r.path.equals(pathOf(store.version.url))) {
                reply = new Raw("application/vnd.android.package-archive",
                        ("stand-in download of version " + store.version.version).getBytes(StandardCharsets.UTF_8));
            } else {
                status = 404;
                reply = obj("status", 0, "msg", "没有这个接口: " + r.path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = obj("status", 0, "msg", "服务器错误: " + e);
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw("application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Internal Server Error")
                + "\r\nContent-Type: " + raw.type
                + "\r\nContent-Length: " + raw.bytes.length
                + "\r\nConnection: close"
                + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(raw.bytes);
        out.flush();
    }

    // ---- TLS ----

    /** A server TLS context whose certificate names the host, signed by the root. */
    private static synchronized SSLContext tlsFor(String host) throws Exception {
        SSLContext context = TLS.get(host);
        if (context == null) {
            HeldCertificate leaf = new HeldCertificate.Builder()
                    .commonName(host)
                    .addSubjectAlternativeName(host)
                    .signedBy(root)
                    .build();
            HandshakeCertificates certificates = new HandshakeCertificates.Builder()
                    .heldCertificate(leaf, root.certificate())
                    .build();
            context = SSLContext.getInstance("TLS");
            context.init(new KeyManager[]{certificates.keyManager()}, null, null);
            TLS.put(host, context);
        }
        return context;
    }

    // ---- helpers for the routes ----

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** A JSON array (an ArrayList, which Gson writes without reflection). */
    static List<Object> arr(Object... values) {
        return new ArrayList<>(java.util.Arrays.asList(values));
    }

    /** Page pageIndex (from 1) of pageSize items; empty past the end. */
    static <T> List<T> page(List<T> all, Request r, int defaultSize) {
        int size = Math.max(1, r.getInt("pageSize", defaultSize));
        int index = Math.max(1, r.getInt("pageIndex", 1));
        int from = (index - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** "data" for a list page: null when the page is empty, as the lists expect past the end. */
    static Object listOrNull(List<?> page) {
        return page.isEmpty() ? null : page;
    }

    private static String pathOf(String url) {
        int scheme = url.indexOf("://");
        int slash = url.indexOf('/', scheme < 0 ? 0 : scheme + 3);
        return slash < 0 ? "/" : url.substring(slash);
    }

    /** A 16x16 PNG of one colour taken from the path, so different images look different. */
    static byte[] png(String path) {
        try {
            int rgb = path.hashCode() & 0xffffff | 0x404040;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < 16; y++) {
                    z.write(0); // no filter
                    for (int x = 0; x < 16; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(16);
            h.writeInt(16);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
