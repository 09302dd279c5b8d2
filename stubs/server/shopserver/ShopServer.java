package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's shop server: api.php on www.shop.example and www.shop-api.example (the
 * hosts in com.jr.jingren.api.*), the web pages on www.mallsite.example and the other hosts in
 * data/Constants.java, and the picture and APK URLs in its data. The app reaches it through the
 * JVM's proxy settings (http.proxyHost/http.proxyPort = 127.0.0.1 and this port), whatever the host
 * in the URL; API calls are routed on their c and a parameters only.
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

    private final Store store;
    private final Handler[] handlers;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<Integer, byte[]> pngs = new HashMap<>();

    private ShopServer(int port) throws IOException {
        store = Store.load();
        handlers = new Handler[]{new MainHandler(store), new CatalogHandler(store), new UserHandler(store),
                new OrderHandler(store), new ArticleHandler(store)};
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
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

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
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
                    send(ex, 200, "image/png", png(r.path));
                }
                return;
            }
            if (path.endsWith(".apk")) {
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
