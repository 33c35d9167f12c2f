/*
 * Single-method callback through which the uploader hands back its result on the main thread.
 */
package calrezo.wefierongo.hjsimida.circle.oss;

public interface UploadCallback {
    /** The list of uploaded keys, or null when an upload failed. */
    void onResult(Object result);
}
