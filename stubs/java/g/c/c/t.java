// Stand-in for Gson's JsonSyntaxException.
package g.c.c;

public class t extends RuntimeException {

    public t(Throwable cause) {
        super(cause);
    }
}
