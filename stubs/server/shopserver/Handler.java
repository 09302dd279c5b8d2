package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** A group of calls of the shop server stand-in, chosen by the c and a parameters. */
abstract class Handler {
    /** Answer of a group that has no such c/a. */
    static final JsonElement NONE = new JsonPrimitive("\u0000none");

    final Store st;

    Handler(Store st) {
        this.st = st;
    }

    /** The data of the answer, NONE when the call is not this group's; ApiError gives code 400. */
    abstract JsonElement handle(String c, String a, Req r);

    static void check(boolean ok, String msg) {
        if (!ok) {
            throw new ApiError(msg);
        }
    }
}
