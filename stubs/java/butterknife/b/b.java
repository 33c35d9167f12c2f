// Stand-in for ButterKnife's DebouncingOnClickListener: a click calls a(View).
package butterknife.b;

import android.view.View;

public abstract class b implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Every click reaches a(v); ButterKnife's listener drops repeats until the next frame.
        a(v);
    }

    public abstract void a(View v);
}
