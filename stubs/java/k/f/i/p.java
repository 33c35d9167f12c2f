// Stand-in for RxHttp's entry: p.n(path) starts a form POST to the server.url setting + path.
package k.f.i;

public class p extends r {

    private p(String path) {
        super(path);
    }

    public static p n(String path) {
        return new p(path);
    }
}
