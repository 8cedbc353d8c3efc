/*
 * Part of the stand-in for the app's server: an answer with a non-zero code and its message.
 */
package stubserver;

public class Fail extends Exception {
    public final int code;

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
