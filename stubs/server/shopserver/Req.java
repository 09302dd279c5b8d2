/*
 * Turns one exchange from the JDK HTTP server into a request record by taking the method and path
 * (a null path becomes "/"), then the decoded query parameters, then the body. A body whose
 * Content-Type starts with multipart/ is split on its boundary: parts that carry a filename become
 * uploads and other named parts become parameters. Any other non-empty body is decoded as an
 * URL-encoded form. Query and body share one map, so a body field replaces a query field of the
 * same name. Readers get "" for a missing parameter, and page() gives 1 when the page is missing,
 * not a number or below one.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One call to the shop server stand-in: parameters from the query, a form body or a multipart body. */
final class Req {
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Upload> files = new ArrayList<>();
    /** False when the call carries a token that is not the signed-in user's. */
    boolean tokenOk = true;
    /** msg of a successful answer. */
    String msg = "成功";

    private Req(String method, String path) {
        this.method = method;
        this.path = path == null ? "/" : path;
    }

    String get(String k) {
        String v = params.get(k);
        return v == null ? "" : v;
    }

    boolean has(String k) {
        return !get(k).trim().isEmpty();
    }

    int page() {
        try {
            int p = Integer.parseInt(get("page").trim());
            return p < 1 ? 1 : p;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath());
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("multipart/")) {
                parseMultipart(body, boundary(type), r);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
        }
        return r;
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Percent-decoding that leaves '+' alone (for values the app encoded with Uri.encode). */
    static String percentDecode(String s) {
        if (s == null || s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '%' && i + 2 < s.length()) {
                try {
                    out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException e) {
                    // not an escape: kept as is
                }
            }
            byte[] b = String.valueOf(ch).getBytes(StandardCharsets.UTF_8);
            out.write(b, 0, b.length);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String boundary(String type) {
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
        return m.find() ? m.group(1) : "";
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        if (boundary.isEmpty()) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int he = indexOf(body, headEnd, start);
            if (he >= 0 && he <= end) {
                String headers = new String(body, start, he - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, Math.min(he + 4, end), end);
                String name = headerAttr(headers, "name");
                String filename = headerAttr(headers, "filename");
                if (filename != null) {
                    r.files.add(new Upload(filename, content));
                } else if (name != null) {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerAttr(String headers, String attr) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
