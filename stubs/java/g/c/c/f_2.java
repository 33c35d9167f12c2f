// Stand-in for Gson's entry: hands on to the real Gson; empty text parses to null.
package g.c.c;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class f_2 {
    private final Gson gson = new Gson();

    public <T> T i(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new t(e);
        }
    }

    public String r(Object o) {
        return gson.toJson(o);
    }
}
