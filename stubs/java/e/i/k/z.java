// Stand-in for androidx.core's ViewPropertyAnimatorCompat: hands on to it.
package e.i.k;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Setters return void here, unlike the chainable androidx animator.
 */
public class z {
    private final ViewPropertyAnimatorCompat animator;

    z(ViewPropertyAnimatorCompat animator) {
        this.animator = animator;
    }

    public void l(float value) {
        animator.translationZ(value);
    }

    public void k(float value) {
        animator.translationY(value);
    }

    public void a(float value) {
        animator.alpha(value);
    }

    public void j() {
        animator.start();
    }
}
