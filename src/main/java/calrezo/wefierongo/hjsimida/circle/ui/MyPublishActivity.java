/*
 * Shows the signed-in user's own posts in a one-column list, fetched page by page from
 * api/queryStreet, and deletes a post through api/delStreet. initData wires the views and starts
 * the first load; later pages come from the callback registered on refreshLayout, which calls
 * loadData. circleList is shared with the adapter: loadData appends to it and deleteItem removes
 * from it at the same index it notifies. The text of emptyView doubles as state, because a tap
 * reloads only after a failed load has set the retry text.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.base.BaseActivity;
import calrezo.wefierongo.hjsimida.util.UserManager;
import calrezo.wefierongo.hjsimida.util.circle.MinePublishAdapter;
import calrezo.wefierongo.hjsimida.circle.model.ApiModel;
import calrezo.wefierongo.hjsimida.circle.model.CircleModel;

import java.util.ArrayList;
import java.util.List;

import k.f.i.p;

public class MyPublishActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to MinePublishAdapter at construction; each change to it here is
     * followed by a notify call so the adapter sees it.
     */
    private List<CircleModel> circleList;
    private MinePublishAdapter adapter;
    private TextView emptyView;
    /**
     * Sent as "limit" with every list request. pageIndex starts at 1 and is raised by one before
     * each further page is requested (and lowered again if that request fails), so the third page
     * asks for page=3, limit=20.
     */
    private int pageSize = 20;
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.login_mypublish_ui;
    }

    @Override
    protected void initData() {
        topBar.u("我的发布");
        topBar.r(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> goBack(v));
        circleList = new ArrayList<>();
        adapter = new MinePublishAdapter(circleList);
        // A position reported through this callback goes straight to deleteItem, which sends the
        // delete request with no confirmation step; the callback then returns false.
        adapter.P(new g.b.a.a.a.c.e_2() {
            @Override
            public boolean a(g.b.a.a.a.a adapter, View view, int position) {
                deleteItem(position);
                return false;
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        // Inflated without a parent and handed to the adapter instead of being added to a view
        // group here; loadData later switches its text between 暂无数据 and 点击重新加载数据.
        emptyView = (TextView) LayoutInflater.from(this).inflate(R.layout.login_load_error_view, null);
        emptyView.setText("暂无数据");
        adapter.H(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown text tells this listener whether the previous load failed, since
                // loadData sets this string only in its failure branches; taps on the 暂无数据 text do
                // nothing. A retry asks again for the current pageIndex, with the loading dialog
                // shown.
                if (emptyView.getText().toString().equals("点击重新加载数据")) {
                    loadData(true);
                }
            }
        });

        refreshLayout.G(false);
        refreshLayout.F(true);
        refreshLayout.E(true);
        // This callback asks for further pages: it raises pageIndex first, so loadData(false)
        // sends the next number and skips the loading dialog.
        refreshLayout.I(new com.scwang.smart.refresh.layout.d.e_2() {
            @Override
            public void c(com.scwang.smart.refresh.layout.a.f_2 refreshLayout) {
                pageIndex++;
                loadData(false);
            }
        });

        // The first request goes out with pageIndex 1 and shows the loading dialog.
        loadData(true);
    }

    /**
     * The model is read at position before the request so its id can be sent. The same position is
     * used again to remove the row, so it must still point at that model when the response
     * arrives.
     */
    private void deleteItem( final int position) {
        showLoading("请稍后...");
        CircleModel model = adapter.w(position);
        p request = p.n("api/delStreet");
        request.d("id", model.getId());
        request.b(ApiModel.class).g(com.rxjava.rxlife.h_2.c(this)).a(new h.a.a.g.a<ApiModel>() {
            @Override
            public void b(Throwable e) {
                dismissLoadingDialog();
                showErrorTip(topBar, "网络异常，请重试！");
            }

            @Override
            public void e(ApiModel response) {
                dismissLoadingDialog();
                // Only code 0 counts as a successful delete. On any other code the list is left as
                // it is, and the server's msg is shown, or a generic network message when msg is
                // empty.
                if (response.getCode() == 0) {
                    circleList.remove(position);
                    // notifyItemRemoved keeps the adapter's row count in step with circleList
                    // without redrawing every row.
                    adapter.notifyItemRemoved(position);
                } else {
                    if(TextUtils.isEmpty(response.getMsg())){
                        showErrorTip(topBar, "网络异常，请重试！");
                    }else{
                        showErrorTip(topBar, response.getMsg());
                    }

                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * isFirst decides whether the loading dialog is shown; when a further page (isFirst false) fails,
     * pageIndex goes back by one so the next pull asks for that page again. Results are appended to circleList
     * and never cleared, so rows build up page after page.
     */
    private void loadData(boolean isFirst) {
        if(isFirst){
            showLoading("加载中...");
        }

        p request = p.n("api/queryStreet");
        // The query is scoped to the current user's id and sent with the page number and pageSize
        // as limit.
        request.d("userId", UserManager.getInstance().getUser().getId());
        request.d("page", pageIndex);
        request.d("limit", pageSize);
        request.b(ApiModel.class).g(com.rxjava.rxlife.h_2.c(this)).a(new h.a.a.g.a<ApiModel>() {
            @Override
            public void b(Throwable e) {
                dismissLoadingDialog();
                if (!isFirst) {
                    pageIndex--;
                }
                refreshLayout.q();
                // Setting the retry text here is what turns on the tap-to-reload handler in
                // initData; notifyDataSetChanged then refreshes the adapter after that change.
                emptyView.setText("点击重新加载数据");
                adapter.notifyDataSetChanged();
                showErrorTip(topBar,"网络异常，请重试！");
            }

            @Override
            public void e(ApiModel response) {
                dismissLoadingDialog();
                if (response.getCode() == 0) {
                    // A successful response puts back the no-data text, which turns the tap retry
                    // off again.
                    emptyView.setText("暂无数据");
                    List<CircleModel> responseList = response.getData();
                    // A null or empty page adds nothing, so the rows already loaded stay as they
                    // are.
                    if (responseList != null && responseList.size() > 0) {
                        circleList.addAll(responseList);
                        adapter.notifyDataSetChanged();
                    }
                    // getCount is compared with every row held so far, not just this page. With a
                    // count of 45 and pageSize 20, pages 1 and 2 leave 40 rows and take the q()
                    // branch; page 3 brings the total to 45 and takes the s(0, true, true) branch.
                    if(circleList.size() < response.getCount()){
                        refreshLayout.q();
                    }else{
                        refreshLayout.s(0, true, true);
                    }
                } else {
                    // A non-zero code follows the same path as a network failure, including the
                    // page rollback and the retry text.
                    if (!isFirst) {
                        pageIndex--;
                    }
                    refreshLayout.q();
                    emptyView.setText("点击重新加载数据");
                    if(TextUtils.isEmpty(response.getMsg())){
                        showErrorTip(topBar, "网络异常，请重试！");
                    }else{
                        showErrorTip(topBar, response.getMsg());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void goBack(View v) {
        finish();
    }
}
