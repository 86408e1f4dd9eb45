// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

/**
 * Thrown by a handler to answer {"code":code,"msg":msg,"data":null} at once: code 0 for a refused
 * request, 401 when the token is missing or no longer valid (the app then asks to log in again).
 */
public class ApiError extends RuntimeException {

    public static final int FAIL = 0;
    public static final int TOKEN_LAPSE = 401;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ApiError fail(String msg) {
        return new ApiError(FAIL, msg);
    }

    public static ApiError tokenLapse() {
        return new ApiError(TOKEN_LAPSE, "登录已失效，请重新登录");
    }
}
