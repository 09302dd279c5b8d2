package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's shop server: api.php on www.shop.example and www.shop-api.example (the
 * hosts in com.jr.jingren.api.*), the web pages on www.mallsite.example and the other hosts in
 * data/Constants.java, and the picture and APK URLs in its data. It serves HTTPS only: the app
 * reaches it through the JVM's proxy settings (https.proxyHost/https.proxyPort = 127.0.0.1 and this
 * port), whatever the host in the URL, with a CONNECT that this port tunnels to its HTTPS server;
 * any other request gets 405. Its certificate is self-signed for the app's hosts, made with keytool
 * at the first start into the build folder (trustStore()). API calls are routed on their c and a
 * parameters only.
 *
 * Answers are {"code":200 or 400,"msg":"…","data":…}. State is in memory, seeded at each start from
 * /shopserver/shop-data.json. Seeded user: phone 13800000000, password 123456 (user_id 1); they are
 * signed in at start with token "seed-token-1", and login/register sign in someone else with a new
 * token. A call that sends another token gets 400 "请先登录". SMS codes are "sent" by writing them
 * to System.out ("[shop-sms] …"). Alipay and WeChat Pay are billing services: the stand-in hands
 * back their pay data and what was to be paid stays unpaid.
 */
public final class ShopServer {
    private static final Color[] COLORS = {new Color(0xE57373), new Color(0x64B5F6), new Color(0x81C784),
            new Color(0xFFB74D), new Color(0xBA68C8), new Color(0x4DB6AC), new Color(0xA1887F), new Color(0x90A4AE)};
    /** The app's hosts, named in the certificate. */
    private static final String[] HOSTS = {"www.shop.example", "www.shop-api.example", "www.mallsite.example",
            "www.mall.example", "www.shop-portal.example"};
    /** The password of trustStore(). */
    public static final String PASSWORD = "stand-in";
    private static File keyStore;

    private final Store store;
    private final Handler[] handlers;
    private final HttpsServer http;
    private final ServerSocket proxy;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<Integer, byte[]> pngs = new HashMap<>();

    private ShopServer(int port) throws IOException {
        store = Store.load();
        handlers = new Handler[]{new MainHandler(store), new CatalogHandler(store), new UserHandler(store),
                new OrderHandler(store), new ArticleHandler(store)};
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "shop-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
        proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon("shop-proxy", new Runnable() {
            @Override
            public void run() {
                accept();
            }
        });
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed state. */
    public static ShopServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            ShopServer s = new ShopServer(port);
            System.out.println("[shop] stand-in shop server on 127.0.0.1:" + s.port());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the shop server stand-in on port " + port, e);
        }
    }

    /** The proxy port: CONNECT only. */
    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        close(proxy);
        http.stop(0);
        pool.shutdownNow();
    }

    /** The PKCS12 key store with the certificate (password PASSWORD), for the clients' trust store. */
    public static synchronized String trustStore() {
        if (keyStore == null) {
            try {
                // the build folder: the parent of this class's folder (target/test-classes)
                File dir = new File(ShopServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                        .getParentFile();
                File f = File.createTempFile("shop-stand-in-", ".p12", dir);
                f.delete();
                f.deleteOnExit();
                StringBuilder san = new StringBuilder("SAN=");
                for (String h : HOSTS) {
                    san.append(san.length() > 4 ? ",dns:" : "dns:").append(h);
                }
                Process p = new ProcessBuilder(Arrays.asList(System.getProperty("java.home") + File.separator + "bin"
                        + File.separator + "keytool", "-genkeypair", "-keystore", f.getPath(), "-storetype", "PKCS12",
                        "-storepass", PASSWORD, "-alias", "shop", "-keyalg", "EC", "-validity", "30",
                        "-dname", "CN=" + HOSTS[0], "-ext", san.toString())).redirectErrorStream(true).start();
                String out = new String(Req.readAll(p.getInputStream()), StandardCharsets.UTF_8);
                if (p.waitFor() != 0) {
                    throw new IllegalStateException("keytool failed: " + out);
                }
                keyStore = f;
            } catch (Exception e) {
                throw new IllegalStateException("cannot make the shop server stand-in's certificate", e);
            }
        }
        return keyStore.getPath();
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(trustStore())) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void accept() {
        while (true) {
            final Socket client;
            try {
                client = proxy.accept();
            } catch (IOException e) {
                return; // stopped
            }
            daemon("shop-tunnel", new Runnable() {
                @Override
                public void run() {
                    tunnel(client);
                }
            });
        }
    }

    /** Answers a CONNECT (whatever host it names) and pipes the bytes both ways to the HTTPS server. */
    private void tunnel(final Socket client) {
        try {
            InputStream in = client.getInputStream();
            String request = line(in);
            while (!line(in).isEmpty()) {
                // the request's headers
            }
            OutputStream out = client.getOutputStream();
            if (!request.startsWith("CONNECT ")) {
                System.out.println("[shop] refused (HTTPS only): " + request);
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                out.flush();
                close(client);
                return;
            }
            final Socket server = new Socket(InetAddress.getByName("127.0.0.1"), http.getAddress().getPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            daemon("shop-tunnel", new Runnable() {
                @Override
                public void run() {
                    pipe(server, client);
                    close(client);
                    close(server);
                }
            });
            pipe(client, server);
            server.shutdownOutput();
        } catch (IOException e) {
            close(client);
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other end went away
        }
    }

    /** A line of the proxy request, read a byte at a time so that nothing of the tunnel is taken. */
    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                throw new IOException("proxy request ended early");
            }
            if (c != '\r') {
                b.append((char) c);
            }
        }
        return b.toString();
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static void close(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** The last code the "SMS gateway" sent to this phone (as logged), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.sent.get(phone);
        }
    }

    /** For tests: the version that index/version answers from now on (the seed holds the app's own). */
    public void setVersion(int versionCode, String versionName) {
        synchronized (store) {
            JsonObject v = store.o("version");
            v.addProperty("version_code", versionCode);
            v.addProperty("version_name", versionName);
        }
    }

    /** For tests: the stored order with this number as JSON, with what the app never reads back (its invoice). */
    public String order(String orderSn) {
        synchronized (store) {
            return gson.toJson(store.find("orders", "order_sn", orderSn));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = Req.parse(ex);
            String path = r.path.toLowerCase(Locale.ROOT);
            if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif")) {
                byte[] up;
                synchronized (store) {
                    up = store.uploads.get(r.path);
                }
                if (up != null) {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", up);
                } else {
                    // Any picture path that was not uploaded gets a 200 with a made-up
                    // solid-colour PNG, never a 404. The real server would send the stored picture
                    // instead.
                    send(ex, 200, "image/png", png(r.path));
                }
                return;
            }
            if (path.endsWith(".apk")) {
                // Every .apk path gets the same tiny zip. It cannot be installed, unlike the
                // package the real server serves.
                send(ex, 200, "application/vnd.android.package-archive", apk());
                return;
            }
            String c = r.get("c").trim();
            String a = r.get("a").trim();
            JsonElement data = Handler.NONE;
            int code = 200;
            synchronized (store) {
                String token = r.get("token").trim();
                r.tokenOk = token.isEmpty() || token.equals(store.token);
                try {
                    for (Handler h : handlers) {
                        data = h.handle(c, a, r);
                        if (data != Handler.NONE) {
                            break;
                        }
                    }
                } catch (ApiError e) {
                    code = 400;
                    r.msg = e.getMessage();
                    data = new JsonObject();
                }
                if (data != Handler.NONE) {
                    System.out.println("[shop] " + r.method + " " + c + "/" + a + " -> " + code + (code == 200 ? "" : " " + r.msg));
                    JsonObject body = new JsonObject();
                    body.addProperty("code", code);
                    body.addProperty("msg", r.msg);
                    body.add("data", data);
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (path.endsWith("api.php")) {
                System.out.println("[shop] " + r.method + " " + c + "/" + a + " -> 400 unknown call");
                JsonObject body = new JsonObject();
                body.addProperty("code", 400);
                body.addProperty("msg", "接口不存在");
                body.add("data", new JsonObject());
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                return;
            }
            System.out.println("[shop] page " + r.path);
            // Every path other than api.php and files gets this one fixed page, whatever the path
            // names.
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width\"><title>商城</title></head><body><h3>商城</h3>"
                    + "<p>此页面由本地替身服务器提供。</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.flush();
        }
    }

    /** A small solid-colour PNG, the colour picked from the path. */
    private byte[] png(String path) throws IOException {
        int i = (path.hashCode() & 0x7fffffff) % COLORS.length;
        synchronized (pngs) {
            byte[] b = pngs.get(i);
            if (b == null) {
                BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(COLORS[i]);
                g.fillRect(0, 0, 120, 120);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                b = out.toByteArray();
                pngs.put(i, b);
            }
            return b;
        }
    }

    /** Some bytes for the version check's download: a tiny zip, as an APK is. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("stand-in download".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
