// Stand-in for XXPermissions: checks, asks the system, re-checks when the activity resumes.
package g.d.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private k_2(Context context) {
        // A non-Activity Context fails this cast; XXPermissions looks for the Activity behind
        // wrapper contexts.
        activity = (Activity) context;
    }

    public static k_2 h(Context context) {
        return new k_2(context);
    }

    public k_2 e(String permission) {
        permissions.add(permission);
        return this;
    }

    public void f(e_2 callback) {
        if (denied().isEmpty()) {
            callback.b(permissions, true);
            return;
        }
        Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                if (a != activity) {
                    return;
                }
                app.unregisterActivityLifecycleCallbacks(this);
                List<String> denied = denied();
                if (denied.isEmpty()) {
                    callback.b(permissions, true);
                } else {
                    // Granted ones in a mixed answer go unreported; XXPermissions also passes them
                    // on with all set to false.
                    callback.a(denied, !activity.shouldShowRequestPermissionRationale(denied.get(0)));
                }
            }

            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
        activity.requestPermissions(permissions.toArray(new String[0]), 1025);
    }

    private List<String> denied() {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }
}
