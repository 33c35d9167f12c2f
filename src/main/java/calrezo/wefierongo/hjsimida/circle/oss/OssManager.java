/*
 * Builds a picture URL from the server.url system property, or from a local default when the
 * property is unset, followed by "oss/" and the key.
 */
package calrezo.wefierongo.hjsimida.circle.oss;

/** Addresses of pictures in the picture store on the server setting. */
public class OssManager {
    private static final OssManager INSTANCE = new OssManager();

    public static OssManager getInstance() {
        return INSTANCE;
    }

    public String getUrl(String key) {
        return System.getProperty("server.url", "http://127.0.0.1:8080/") + "oss/" + key;
    }
}
