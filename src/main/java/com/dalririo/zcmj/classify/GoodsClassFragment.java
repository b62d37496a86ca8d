/*
 * Shows a two-pane goods catalogue: a list of categories on one side and, for the selected
 * category, groups of goods on the other, each group with a three-column image grid. initData asks
 * AppApi for the categories. Every reply comes back through callback, which tells the two requests
 * apart by URL. A category reply selects the first row and asks for its goods. Tapping a category
 * resets the page and asks again, load-more asks for the next page of the selected category, and
 * pull-to-refresh reloads the categories. The page counter and the AppApi instance are shared by
 * these paths, and the handlers rely on initData having created appApi.
 */
package com.dalririo.zcmj.classify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.classify.bean.ClassFyBean;
import com.dalririo.zcmj.enums.IntentType;
import com.dalririo.zcmj.goods.GoodsDetailActivity;
import com.dalririo.zcmj.home.activity.GoodsSelectActivity;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.widget.HomeNavBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import function.base.fragment.BaseImmersionFragment;
import function.callback.ICallback1;
import function.utils.DimensUtils;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.imageloader.ImageLoader;
import function.widget.adapter.BaseRecyclerViewAdapter;
import function.widget.decortion.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 商品分类
 */
public class GoodsClassFragment extends BaseImmersionFragment implements ICallback1, OnLoadMoreListener, OnRefreshListener {

    /**
     * These four view fields are filled from the layout ids by GoodsClassFragment_ViewBinding and
     * set back to null on unbind, so they are usable only while the view is bound.
     */
    @BindView(R.id.home_bar)
    HomeNavBar homeBar;
    @BindView(R.id.recyclerView_parent)
    RecyclerView recyclerViewParent;
    @BindView(R.id.recyclerView_child)
    RecyclerView recyclerViewChild;
    @BindView(R.id.classFy_SmartRefreshLayout)
    SmartRefreshLayout classFySmartRefreshLayout;

    /**
     * Both adapters are built in initView and later get their rows through setNewData or addData.
     */
    private ParentAdapter parentAdapter = null;
    private ChildAdapter childAdapter = null;

    private AppApi appApi = null;
    /**
     * parentList is replaced by each category reply; chileList holds only the latest page of
     * goods, not everything shown.
     */
    private ArrayList<ClassFyBean> parentList = null;
    private ArrayList<ClassFyBean> chileList = null;
    /**
     * Goods page counter: a category tap and refresh set it to 1, load-more raises it, and a
     * failed reply lowers it again; pageSize is the full-page size that decides whether load-more
     * stays on.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * AppApi is created once with this fragment as its callback, so both of its replies arrive in
     * callback; onRefresh reuses the same instance.
     */
    @Override
    protected void initData() {
        //商品分类数据
        if (appApi == null)
            appApi = new AppApi(getActivity(), this);
        appApi.getClassfyMenu();

    }

    /**
     * parentList and chileList are still null here; rows come later from the replies.
     */
    @Override
    protected void initView() {
        classFySmartRefreshLayout.setOnLoadMoreListener(this);
        classFySmartRefreshLayout.setOnRefreshListener(this);

        recyclerViewParent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewChild.setLayoutManager(new LinearLayoutManager(getActivity()));

        //一级标题
        parentAdapter = new ParentAdapter(R.layout.item_menu_text_layout, parentList);
        recyclerViewParent.setAdapter(parentAdapter);
        parentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // ll_parent is the only child view registered for clicks (see
                // ParentAdapter.convert).
                switch (view.getId()) {
                    case R.id.ll_parent:
                        List<ClassFyBean> parent = parentAdapter.getData();
                        // Single selection: only the tapped row stays selected, e.g. tapping
                        // position 2 of 5 clears rows 0, 1, 3 and 4 and marks row 2.
                        for (int i = 0; i < parent.size(); i++) {
                            if (position == i) {
                                parent.get(position).setSelect(true);
                            } else {
                                parent.get(i).setSelect(false);
                            }
                        }
                        parentAdapter.notifyDataSetChanged();

                        // The page is reset before the request, so the reply is treated as page 1
                        // and replaces the goods list instead of being appended to it.
                        recyclerViewChild.smoothScrollToPosition(0);
                        page = 1;
                        appApi.getClassfyMenuGoodsList("" + parentAdapter.getData().get(position).getId(), 1, "createTime");
                        break;
                }
            }
        });

        //内容
        childAdapter = new ChildAdapter(R.layout.item_dishes, chileList);
        recyclerViewChild.setAdapter(childAdapter);
        childAdapter.addHeaderView(inflateContentView(R.layout.classfy_chile_head));
        // Tapping a goods group opens goods selection filtered by that group's name and id under
        // the 分类 intent type.
        childAdapter.setOnItemClickListener((adapter, view, position) -> {
            String classFyName = childAdapter.getData().get(position).getName();
            int classfyID = childAdapter.getData().get(position).getId();
            GoodsSelectActivity.showGoodsSelectActivity(getActivity(), IntentType.分类, classFyName, classfyID);

        });
    }

    /**
     * Success or failure is decided by ApiHelper.filterError; on success the request URL picks the
     * branch.
     */
    @Override
    public void callback(Object result) {
        BaseRestApi msg = (BaseRestApi) result;
        if (ApiHelper.filterError(msg)) {
            if (msg._url.contains(SeverUrl.GOODSCLASSIFICATION_LIST)) {
                //一级数据
                JSONArray array = JSONUtils.getJSONArray(msg.responseData, "data", null);
                if (array != null) {
                    parentList = JSONUtils.getObjectList(array, ClassFyBean.class);
                    if (null != parentList && parentList.size() != 0) {
                        // Selecting the first row matters: onLoadMore requests pages only for a
                        // selected category.
                        appApi.getClassfyMenuGoodsList("" + parentList.get(0).getId(), 0, "createTime");
                        for (int i = 0; i < parentList.size(); i++) {
                            if (i == 0) {
                                parentList.get(i).setSelect(true);
                            } else {
                                parentList.get(i).setSelect(false);
                            }
                        }
                    }
                    // Replaces the category rows, so a refresh drops the earlier selection in
                    // favour of row 0.
                    parentAdapter.setNewData(parentList);

                    // With fewer than pageSize (10) categories, load-more is switched off until
                    // the goods list answers.
                    if (parentList.size() < pageSize)
                        classFySmartRefreshLayout.setEnableLoadMore(false);
                    // Both indicators are finished, whichever gesture started the request.
                    classFySmartRefreshLayout.finishLoadMore();
                    classFySmartRefreshLayout.finishRefresh();
                }
            } else if (msg._url.contains(SeverUrl.GOODLIST_GETGOODLISTINFO)) {
                //二级数据
                JSONArray array = JSONUtils.getJSONArray(msg.responseData, "data", null);
                if (array != null) {
                    chileList = JSONUtils.getObjectList(array, ClassFyBean.class);
                    // A next page is appended; page 1 of a category replaces the list.
                    if (page > 1) childAdapter.addData(chileList);
                    else childAdapter.setNewData(chileList);
                }
                // Only a full page leaves load-more on; a response without "data" turns it off.
                classFySmartRefreshLayout.setEnableLoadMore(array != null && chileList.size() >= pageSize);
                // The indicators are finished even when "data" is missing.
                classFySmartRefreshLayout.finishLoadMore();
                classFySmartRefreshLayout.finishRefresh();
            }
        } else {
            // A failed page is asked for again by the next load-more.
            if (page > 1) page--;
            classFySmartRefreshLayout.finishLoadMore();
            classFySmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Loops over every category but sends one request, because the tap handler and the category
     * reply leave exactly one row selected; e.g. page 1 becomes 2 and page 2 is requested.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page of the selected category's goods list.
        page++;
        for (ClassFyBean parent : parentAdapter.getData()) {
            if (parent.getSelect())
                appApi.getClassfyMenuGoodsList("" + parent.getId(), page, "createTime");
        }
    }

    /**
     * Reloading the categories also reloads the first category's goods through callback.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_class_layout;
    }


    /**
     * Renders a category name, coloured and underlined when it is selected.
     */
    private class ParentAdapter extends BaseQuickAdapter<ClassFyBean, BaseViewHolder> {

        public ParentAdapter(int layoutResId, @Nullable List<ClassFyBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassFyBean item) {
            if (item == null) return;

            // Registers ll_parent so its taps reach the item-child listener set in initView.
            helper.addOnClickListener(R.id.ll_parent);
            View convertView = helper.getConvertView();
            TextView tvName = convertView.findViewById(R.id.tv_parent);
            tvName.setText(item.getName());

            View view = convertView.findViewById(R.id.view_line);
            // Rows that are not selected hide the line with INVISIBLE, not GONE, so every row
            // keeps the same layout.
            if (item.getSelect()) {
                tvName.setTextColor(getResources().getColor(R.color.colorAccent));
                view.setVisibility(View.VISIBLE);
            } else {
                tvName.setTextColor(getResources().getColor(R.color.color_333));
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Renders one goods group: its title plus a nested three-column grid of that group's goods.
     */
    private class ChildAdapter extends BaseQuickAdapter<ClassFyBean, BaseViewHolder> {

        /**
         * Points at the nested grid of the row being bound; convert sets it just before
         * initImgRecycle reads it, so those two steps must stay in that order.
         */
        private RecyclerView recycler_view;

        public ChildAdapter(int layoutResId, @Nullable List<ClassFyBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassFyBean item) {
            View convertView = helper.getConvertView();
            TextView tvTitle = convertView.findViewById(R.id.tv_title);
            tvTitle.setText(item.getName());

            recycler_view = convertView.findViewById(R.id.recycler_view);
            initImgRecycle(item.getGoodsList());
        }

        /**
         * 加载分类下的商品图片列表
         */
        private void initImgRecycle(ArrayList<ClassFyBean.GoodsListBean> dataList) {
            if (dataList == null) return;
            // A new layout manager and adapter are set on every bind, so a recycled row shows only
            // its current group's goods.
            recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
            recycler_view.setAdapter(new BaseRecyclerViewAdapter(getContext(), dataList) {
                @Override
                public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object object) {
                    // The holder is the library type built in onCreateViewHolder below.
                    function.widget.adapter.viewholder.BaseViewHolder baseViewHolder = (function.widget.adapter.viewholder.BaseViewHolder) holder;
                    ClassFyBean.GoodsListBean bean = (ClassFyBean.GoodsListBean) object;

                    // An empty or missing image becomes an empty URL; a comma-separated value uses
                    // its first entry, e.g. "a.jpg,b.jpg" loads "a.jpg".
                    String url = "";
                    if (StringUtil.isNotEmpty(bean.getMainImg())) {
                        url = bean.getMainImg();
                    }
                    ImageView imageView = baseViewHolder.findViewById(R.id.img_item);
                    if (url.contains(",")) {
                        ImageLoader.loadImage(imageView, url.split(",")[0]);
                    } else {
                        ImageLoader.loadImage(imageView, url);
                    }

                    TextView textView = baseViewHolder.findViewById(R.id.tv_title);
                    // 暂无 is shown when the goods name is empty.
                    String goodsName = "暂无";
                    if (StringUtil.isNotEmpty(bean.getGoodsName())) {
                        goodsName = bean.getGoodsName();
                    }
                    textView.setText(goodsName);

                    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the goods detail with the goods id as a string.
                            GoodsDetailActivity.showGoodsDetailActivity(mContext, bean.getId() + "");
                        }
                    });
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new function.widget.adapter.viewholder.BaseViewHolder(LayoutInflater.from(GoodsClassFragment.this.getContext()).inflate(R.layout.item_classfy_child_img, null, false));
                }
            });

            // Rows are recycled and bound many times, so the spacing decoration is added only once
            // per nested grid; without this check the 5dp gaps would stack.
            if (0 != recycler_view.getItemDecorationCount()) {
                return;
            }
            recycler_view.addItemDecoration(new GridSpaceItemDecoration(3, DimensUtils.dip2px(getContext(), 5), false));
        }
    }
}
