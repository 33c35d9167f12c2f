/*
 * Shows community posts in a paged, single-column list, and its top-bar button opens either the
 * publish screen or login, depending on UserManager's login state. loadData requests one page from
 * api/queryStreet using the page and pageSize fields. It appends the returned posts to the items
 * list shared with the adapter and judges from the server's total count whether more pages remain.
 * Loading more increments page before the request, and a failed request decrements it again, so
 * page always names the last page that loaded. The empty view's text also serves as a flag that
 * tells a tap whether the last load failed.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import h.a.a.g.a;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.base.BaseFragment;
import calrezo.wefierongo.hjsimida.util.UserManager;
import calrezo.wefierongo.hjsimida.util.circle.CircleAdapter;
import calrezo.wefierongo.hjsimida.circle.model.ApiModel;
import calrezo.wefierongo.hjsimida.circle.model.CircleModel;

import java.util.ArrayList;
import java.util.List;

import k.f.i.p;

public class CircleFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CircleAdapter adapter;
    /**
     * This is the same list instance the adapter holds; it is only appended to, never replaced, so
     * notifyDataSetChanged is enough to refresh the view.
     */
    private List<CircleModel> items;
    private int pageSize = 20;
    /**
     * One-based page number; the initial load asks for page 1.
     */
    private int page = 1;
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_ui;
    }

    @Override
    protected void initViews() {
        topBar.u("社区");
        topBar.s(R.mipmap.login_post_icon,R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserManager.getInstance().isLoggedIn()){
                    startActivity(new Intent(getActivity(),PublishCircleActivity.class));
                }else{
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }

            }
        });

        items = new ArrayList<>();
        adapter = new CircleAdapter(items);
        // A grid with a span count of one lays the posts out as a single column.
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 1);
        list.setLayoutManager(mgr);
        list.setAdapter(adapter);

        emptyView = (TextView)
                LayoutInflater.from(getActivity()).inflate(R.layout.login_load_error_view, null);
        emptyView.setText("暂无数据");
        adapter.H(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload only after a failed request
                if (emptyView.getText().toString().equals("点击重新加载数据")) {
                    loadData(true);
                }
            }
        });

        refreshLayout.G(false);//是否启用下拉刷新功能
        refreshLayout.F(true);//是否启用上拉加载功能
        refreshLayout.E(true);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.I(new com.scwang.smart.refresh.layout.d.e_2() {
            @Override
            public void c(com.scwang.smart.refresh.layout.a.f_2 refreshLayout) {
                // The page is advanced before the request: from 1 it becomes 2, and page 2 is
                // requested.
                page++;
                loadData(false);
            }
        });
        loadData(true);
    }

    private void loadData(boolean isFirst) {
        // Only the first load and tap-to-reload show the blocking loading dialog; load-more shows
        // none.
        if (isFirst) {
            showLoading("加载中...");
        }
        p param = p.n("api/queryStreet");
        param.d("appid", "YOUR_APP_ID");
        param.d("page", page);
        param.d("limit", pageSize);
        param.b(ApiModel.class).g(com.rxjava.rxlife.h_2.c(this))
                .a(new a<ApiModel>() {
                    @Override
                    public void b(Throwable e) {
                        dismissDialog();
                        // Undo the increment made before a load-more, so the next pull asks for
                        // the same page again; a first load or reload never changes page.
                        if (!isFirst) {
                            page--;
                        }
                        refreshLayout.q();
                        emptyView.setText("点击重新加载数据");
                        adapter.notifyDataSetChanged();
                        showTipWithDelay(topBar, "网络异常，请重试！");
                    }

                    @Override
                    public void e(ApiModel data) {
                        dismissDialog();
                        // This endpoint reports success with code 0, unlike the 200 that the login
                        // and password screens check.
                        if (data.getCode() == 0) {
                            emptyView.setText("暂无数据");
                            List<CircleModel> posts = data.getData();
                            if (posts != null && posts.size() > 0) {
                                items.addAll(posts);
                                adapter.notifyDataSetChanged();
                            }
                            // Stop offering more pages once everything is loaded
                            if (items.size() < data.getCount()) {
                                // With 20 per page and a count of 45, items reach 20 and then 40
                                // after the first two pages, which stays below the count; the
                                // third page brings the total to 45 and takes the other branch.
                                refreshLayout.q();
                            } else {
                                refreshLayout.s(0, true, true);
                            }
                        } else {
                            // The same rollback as on the error path, here for a reply the server
                            // marked as failed.
                            if (!isFirst) {
                                page--;
                            }
                            refreshLayout.q();
                            emptyView.setText("点击重新加载数据");
                            if (TextUtils.isEmpty(data.getMsg())) {
                                showTipWithDelay(topBar, "网络异常，请重试！");
                            } else {
                                showTipWithDelay(topBar, data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
