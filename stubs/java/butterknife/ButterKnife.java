// Stand-in for ButterKnife's binder: builds the generated <Target>_ViewBinding by reflection.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ButterKnife {

    public static void a(Activity target) {
        b(target, target.getWindow().getDecorView());
    }

    public static void b(Object target, View source) {
        Constructor<?> k;
        try {
            // Only the target's own class is tried; ButterKnife's bind also looks for bindings of
            // superclasses.
            k = Class.forName(target.getClass().getName() + "_ViewBinding").getConstructor(target.getClass(), View.class);
        } catch (ReflectiveOperationException e) {
            return;
        }
        try {
            k.newInstance(target, source);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
