// Stand-in for XXPermissions' OnPermissionCallback: b = granted, a = denied (default handling in d_2).
package g.d.a;

import java.util.List;

public interface e_2 {
    void b(List<String> granted, boolean all);

    default void a(List<String> denied, boolean never) {
        d_2.a(this, denied, never);
    }
}
