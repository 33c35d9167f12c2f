/*
 * Returns the path held by a picker media item.
 */
package calrezo.wefierongo.hjsimida.picker;

public class MediaPathUtils {
    public static String getPath(com.luck.picture.lib.d1.a media) {
        return media.getPath();
    }
}
