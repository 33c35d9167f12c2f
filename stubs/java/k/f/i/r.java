// Stand-in for RxHttp's form request: path plus ordered, URL-encoded fields.
package k.f.i;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import h.a.a.b.c;

public class r {
    private final String path;
    private final StringBuilder form = new StringBuilder();

    r(String path) {
        this.path = path;
    }

    public r d(String key, Object value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }

    public <T> c<T> b(Class<T> type) {
        return new c<>(path, form.toString(), type);
    }
}
