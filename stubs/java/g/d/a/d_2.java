// Stand-in for XXPermissions' default denial handling: reports the refusal as b(empty, false).
package g.d.a;

import java.util.ArrayList;
import java.util.List;

public class d_2 {

    public static void a(e_2 callback, List<String> denied, boolean never) {
        callback.b(new ArrayList<>(), false);
    }
}
