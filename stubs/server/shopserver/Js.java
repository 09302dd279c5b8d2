package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** JSON tree helpers of the shop server stand-in. */
final class Js {
    private Js() {
    }

    /** obj("k1", v1, "k2", v2...): Strings, numbers, booleans and JSON trees; null becomes "". */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) {
            o.addProperty(k, "");
        } else if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(k, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(k, (Boolean) v);
        } else {
            o.addProperty(k, v.toString());
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    static int i(JsonObject o, String k) {
        return (int) Math.round(d(o, k));
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v + 0.0);
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            if (o != null) {
                o.add(k, a);
            }
            return a;
        }
        return e.getAsJsonArray();
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsString());
        }
        return l;
    }

    static JsonArray toArray(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) {
            a.add(e);
        }
        return a;
    }

    static JsonArray stringArray(List<String> l) {
        JsonArray a = new JsonArray();
        for (String s : l) {
            a.add(s);
        }
        return a;
    }

    static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && e.getAsString().equals(s)) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray a, JsonObject o) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) == o) {
                a.remove(i);
                return;
            }
        }
    }
}
