// Stand-in for ButterKnife's Utils: finds a required view, optionally of a given type.
package butterknife.b;

import android.view.View;

public class c {

    public static View b(View source, int id, String who) {
        View v = source.findViewById(id);
        if (v == null) {
            // The message gives only the numeric id; ButterKnife's also names the resource.
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found");
        }
        return v;
    }

    public static <T> T c(View source, int id, String who, Class<T> type) {
        View v = b(source, id, who);
        if (!type.isInstance(v)) {
            throw new IllegalStateException("View with ID " + id + " for " + who + " is not a " + type.getName());
        }
        return type.cast(v);
    }
}
