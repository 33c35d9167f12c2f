// Stand-in for SmartRefreshLayout's RefreshLayout interface.
package com.scwang.smart.refresh.layout.a;

public interface f_2 {
}
