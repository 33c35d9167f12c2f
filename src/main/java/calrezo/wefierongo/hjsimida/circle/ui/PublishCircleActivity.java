/*
 * Builds a post from typed text and picked images, then sends it to api/saveStreet. imagePaths
 * feeds ImageGridAdapter and starts out holding only the item_add marker. Tapping that marker asks
 * for storage permission, opens the picker and inserts each picked path at index 0, so the marker
 * stays behind them. The drag callbacks reorder imagePaths, show the delete area while an item is
 * held, and remove a swiped item. submit uploads any picked paths through OssUploader and hands
 * the returned list to publishContent, which joins it into the imgs field.
 */
package calrezo.wefierongo.hjsimida.circle.ui;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.k0;
import com.luck.picture.lib.l0;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import e.i.k.v;
import e.i.k.z;

import g.d.a.d_2;
import g.d.a.k_2;

import calrezo.wefierongo.hjsimida.R;
import calrezo.wefierongo.hjsimida.base.BaseActivity;
import calrezo.wefierongo.hjsimida.circle.model.ApiModel;
import calrezo.wefierongo.hjsimida.circle.oss.OssUploader;
import calrezo.wefierongo.hjsimida.circle.oss.UploadCallback;
import calrezo.wefierongo.hjsimida.util.UserManager;
import calrezo.wefierongo.hjsimida.decoration.SpaceItemDecoration;
import calrezo.wefierongo.hjsimida.picker.ImagePickerConfig;
import calrezo.wefierongo.hjsimida.picker.MediaPathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k.f.i.p;

public class PublishCircleActivity extends BaseActivity implements ItemClickListener, DragListener {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.rl_delete)
    View rlDelete;
    @BindView(R.id.content_edit_text)
    EditText content_edit_text;
    @BindView(R.id.tv_delete_tips)
    TextView tvDelete;

    /**
     * Holds the paths of picked images and the item_add marker. The marker counts in size(), and
     * both the picker limit and submit rely on that.
     */
    private List<String> imagePaths = new ArrayList<>();
    private ImageGridAdapter imageAdapter;
    /**
     * True from the moment a drag starts in onSelectedChanged until onDragReset; while it is set,
     * lifting a finger on the list skips the 0.0F call in the touch listener.
     */
    private boolean dragging;

    @Override
    protected int getLayoutId() {
        return R.layout.publish_circle_ui;
    }

    @Override
    protected void initData() {
        topBar.u("发布动态");
        topBar.r(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> goBack(v));
        topBar.t("发表", R.id.topbar_right_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submit();
                    }
                }
        );

        // Four columns; the same spacing value is passed as both spacing arguments of
        // SpaceItemDecoration.
        list.setLayoutManager(new GridLayoutManager(this, 4));
        int space = g.e.a.p.e_2.a(this, 15);
        list.addItemDecoration(new SpaceItemDecoration(4, space, space));

        initImageList();
        initTouchHelper();
    }

    /**
     * init image list
     */
    private void initImageList() {
        // The marker is added before any picked path. Later inserts go to index 0, so it stays
        // after them unless the list is reordered.
        imagePaths.add("item_add");
        imageAdapter = new ImageGridAdapter(this, imagePaths);
        imageAdapter.setOnItemClickListener(this);
        list.setAdapter(imageAdapter);
        // Returning false leaves each event unconsumed, so the RecyclerView's own touch handling
        // still runs after this listener.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.H0(list, 2.0F);
                } else if (event.getAction() == MotionEvent.ACTION_UP && !dragging) {
                    v.H0(list, 0.0F);
                }
                return false;
            }
        });
    }

    /**
     * init dragItemTouchHelper
     */
    private void initTouchHelper() {
        // This activity is passed as the DragListener, so the drag-related overrides below receive
        // the callback's events.
        DragSwipeCallback callback = new DragSwipeCallback();
        callback.setDragListener(this);
        new TouchHelperAttacher(callback).attachToRecyclerView(list);
    }

    private void goBack(View v) {
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // Only the item_add marker opens the picker; tapping a picked image does nothing here.
        if (imagePaths.get(position).equals("item_add")) {
            k_2 request = k_2.h(this);
            request.e(Manifest.permission.READ_EXTERNAL_STORAGE);
            request.f(new g.d.a.e_2() {
                @Override
                public void a(List list, boolean quick) {
                    d_2.a(this, list, quick);
                }

                @Override
                public void b(List<String> permissions, boolean all) {
                    // all is checked so the picker opens only when every requested permission was
                    // granted; otherwise a toast says the album cannot be opened.
                    if (all) {
                        // 进入相册
                        k0 picker = l0.a(PublishCircleActivity.this).e(com.luck.picture.lib.b1.a.q());
                        // The limit counts the marker. With only item_add the picker allows 10 - 1
                        // = 9; with three picked images plus the marker it allows 10 - 4 = 6, so
                        // the total stays at nine.
                        picker.c(10 - imagePaths.size());
                        picker.b(ImagePickerConfig.create());
                        picker.a(new com.luck.picture.lib.g1.j_2<com.luck.picture.lib.d1.a>() {
                            @Override
                            public void a(List<com.luck.picture.lib.d1.a> result) {
                                if (result != null) {
                                    for (int i = 0; i < result.size(); i++) {
                                        com.luck.picture.lib.d1.a media = result.get(i);
                                        String path = MediaPathUtils.getPath(media);
                                        // Inserting each result at index 0 reverses the picker's
                                        // order and keeps earlier paths and the marker behind:
                                        // picking x then y into [a, item_add] gives [y, x, a,
                                        // item_add].
                                        imagePaths.add(0, path);
                                    }
                                }
                                // This also runs when result is null, which just redraws the
                                // unchanged list.
                                imageAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        Toast.makeText(PublishCircleActivity.this, "无法访问本地相册！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void updateDeleteHint(boolean nearDelete) {
        // nearDelete picks both the hint text and the darker red used for the delete area.
        String text = nearDelete ? "松手即可删除" : "拖动到此处删除";
        String backgroundColor = nearDelete ? "#C4373A" : "#E75452";
        rlDelete.setBackgroundColor(Color.parseColor(backgroundColor));
        tvDelete.setText(text);
    }

    @Override
    public void onDragReset() {
        // Clears the flag set when the drag started, and makes the 0.0F call that the touch
        // listener skipped while dragging.
        dragging = false;
        v.H0(list, 0.0F);
    }

    /**
     * 交换拖动的item与目标item的数据并通知Adapter；viewType不同或为0时不交换。
     */
    @Override
    public boolean onItemMove(RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        if (sourceViewHolder.getItemViewType() != targetViewHolder.getItemViewType() || sourceViewHolder.getItemViewType() == 0) {
            //不是同一种viewType不可以拖动,viewType为0的item也不可以拖动
            return true;
        }
        //得到当拖拽的viewHolder的Position
        int fromPosition = sourceViewHolder.getAdapterPosition();
        //拿到当前拖拽到的item的Position
        int toPosition = targetViewHolder.getAdapterPosition();

        // Swapping one neighbour at a time moves the dragged path to toPosition and shifts the
        // items in between by one place. Moving from 0 to 2 turns [A, B, C, item_add] into [B, C,
        // A, item_add], which matches what notifyItemMoved tells the adapter.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(imagePaths, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(imagePaths, i, i - 1);
            }
        }
        imageAdapter.notifyItemMoved(fromPosition, toPosition);
        return false;
    }

    /**
     * 拖动时显示删除区域，回到IDLE时隐藏
     * @param viewHolder ViewHolder
     * @param actionState ItemTouchHelper action state
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        boolean show = false;
        // Only the drag and idle states change the delete area; any other state returns without
        // animating it.
        switch (actionState) {
            case ItemTouchHelper.ACTION_STATE_DRAG:
                show = true;
                dragging = true;
                break;
            case ItemTouchHelper.ACTION_STATE_IDLE:
                show = false;
                break;
            default:
                return;
        }
        animateDeleteArea(show);
    }

    private void animateDeleteArea(boolean show) {
        // The value derived from 63 is passed negated to k when the area is shown, and 0 is passed
        // when it is hidden.
        int offset = g.e.a.p.e_2.a(this, 63);
        z animator;
        if (show) {
            rlDelete.setVisibility(View.VISIBLE);
            //显示删除区域，整体向上偏移
            animator = v.d(rlDelete);
            animator.l(3.0F);
            animator.k(-offset);
            animator.a(1.0F);
        } else {
            // On hide, rlDelete becomes GONE before its animator starts, whereas on show it is
            // made VISIBLE first.
            rlDelete.setVisibility(View.GONE);
            //隐藏删除区域，偏移复位
            animator = v.d(rlDelete);
            animator.k(0.0F);
            animator.a(0.0F);
        }
        animator.j();
    }

    private void submit(){
        String content = content_edit_text.getText().toString();
        // Only an empty string is rejected; text made only of spaces passes this check.
        if (TextUtils.isEmpty(content)) {
            showErrorTip(topBar, "请输入内容！");
            return;
        }

        showLoading("正在发布");
        // A size above 1 is taken to mean at least one picked path besides the marker; the loop
        // still skips item_add wherever reordering has put it.
        if(imagePaths.size() > 1){
            ArrayList<String> pickedPaths = new ArrayList<>();
            for(String path : imagePaths){
                if (!path.equals("item_add")) {
                    pickedPaths.add(path);
                }
            }

            OssUploader.getInstance().upload(pickedPaths, new UploadCallback() {
                @Override
                public void onResult(Object path) {
                    // A null result counts as a failed upload and ends the loading dialog here.
                    // Otherwise the result is cast to a List of uploaded paths, and
                    // publishContent's callbacks dismiss the dialog.
                    if(path != null){
                        publishContent(content, (List)path);
                    }else{
                        dismissLoadingDialog();
                        showErrorTip(topBar, "图片上传失败！");
                    }
                }
            });
        }else{
            // With no picked images the post is sent at once, and imgs goes out as an empty
            // string.
            publishContent(content, null);
        }
    }

    private void publishContent(String content, List uploadPaths){
        StringBuffer imgurl = null;
        // Joins the uploaded paths with commas and no trailing comma, so [a.jpg, b.jpg] becomes
        // a.jpg,b.jpg; a null or empty list leaves imgurl null.
        if(uploadPaths != null && uploadPaths.size() > 0){
            imgurl = new StringBuffer();
            for(int i = 0; i < uploadPaths.size(); i++){
                imgurl.append(uploadPaths.get(i));
                if (i < uploadPaths.size() -1){
                    imgurl.append(",");
                }
            }
        }
        p request = p.n("api/saveStreet");
        request.d("appid", "YOUR_APP_ID");
        request.d("userId", UserManager.getInstance().getUser().getId());
        request.d("content", content);
        request.d("name", UserManager.getInstance().getDisplayName());
        request.d("imgs", imgurl != null? imgurl.toString(): "");

        request.b(ApiModel.class).g(com.rxjava.rxlife.h_2.c(this)).a(new h.a.a.g.a<ApiModel>() {
            @Override
            public void b(Throwable e) {
                dismissLoadingDialog();
                showErrorTip(topBar, "网络异常，请重试！");
            }

            @Override
            public void e(ApiModel response) {
                dismissLoadingDialog();
                // Success here is code 200, and the activity closes after the toast. Any other
                // code keeps the form open and shows the server's msg, or a generic message when
                // msg is empty.
                if (response.getCode() == 200) {
                    Toast.makeText(PublishCircleActivity.this, "发布成功，系统会在12个小时之内完成审核",  Toast.LENGTH_SHORT).show();
                    finish();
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

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        //隐藏被移除的item，并从数据中删除
        viewHolder.itemView.setVisibility(View.GONE);
        // The adapter position is read again after the path is removed from imagePaths; it only
        // changes once the adapter is notified, so both reads give the same index.
        imagePaths.remove(viewHolder.getAdapterPosition());
        imageAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
    }
}
