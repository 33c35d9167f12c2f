// Stand-in for SmartRefreshLayout's OnLoadMoreListener.
package com.scwang.smart.refresh.layout.d;

import com.scwang.smart.refresh.layout.a.f_2;

public interface e_2 {
    void c(f_2 layout);
}
