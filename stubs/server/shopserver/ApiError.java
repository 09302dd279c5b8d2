package shopserver;

/** A refused call of the shop server stand-in: answered with code 400 and this message. */
final class ApiError extends RuntimeException {
    ApiError(String msg) {
        super(msg);
    }
}
