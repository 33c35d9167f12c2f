/*
 * Keeps the running Application in a static field for app-wide access, and loads the stored user
 * as soon as the process starts.
 */
package calrezo.wefierongo.hjsimida;

import android.app.Application;

import calrezo.wefierongo.hjsimida.util.UserManager;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UserManager.getInstance().loadUser();
    }
}
