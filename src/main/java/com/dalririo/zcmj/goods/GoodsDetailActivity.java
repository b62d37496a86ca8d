/*
 * Shows one product's detail screen. It reads the goods id from the launching intent and asks
 * AppApi for the product detail and its comments. As each reply reaches callback, matched by its
 * URL, it fills the banner, prices, stock, favor star, HTML description and a single comment. The
 * specification sheet (showAddCar) groups the detail entries by attribute name and lets the user
 * pick one value per attribute and a quantity, storing the result in choosedata, skuId and
 * goods_number. Those fields are shared with onClick, so once a choice exists the main bar's buy
 * and add-to-cart buttons skip the sheet. onClick ignores every tap until the detail reply has set
 * goodsDetailBean.
 */
package com.dalririo.zcmj.goods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlGoodsModel;
import com.dalririo.zcmj.bean.event.AddShopCarSuccessEvent;
import com.dalririo.zcmj.bean.goods.GoodsComment;
import com.dalririo.zcmj.bean.goods.GoodsDetailBean;
import com.dalririo.zcmj.bean.goods.GoodsPropertyBean;
import com.dalririo.zcmj.enums.GoodsType;
import com.dalririo.zcmj.goods.adapter.GoodsImageViewHolder;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.http.method.HtmlUrlHelper;
import com.dalririo.zcmj.mine.activity.MineEvaluatesActivity;
import com.dalririo.zcmj.share.ShareLikeEngine;
import com.dalririo.zcmj.widget.pop.SharePopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import function.base.BaseActivity;
import function.base.event.BusProvider;
import function.callback.ICallback1;
import function.utils.DimensUtils;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;
import function.widget.BottomView;
import function.widget.RatingBar;
import function.widget.SimpleWebView;
import function.widget.adapter.BaseRecyclerViewAdapter;
import function.widget.adapter.viewholder.BaseViewHolder;
import function.widget.banner.CBViewHolderCreator;
import function.widget.banner.ConvenientBanner;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.decortion.SpaceItemDecoration;
import function.widget.image.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * describe：商品详情
 **/
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, ICallback1 {
    /**
     * Parsed detail reply; stays null until the GOODSHOW_SERACH response arrives, and onClick uses
     * that null to ignore taps that need product data.
     */
    private GoodsDetailBean goodsDetailBean;
    /**
     * Taken from the "goods_id" extra; detail and comment requests parse it with Integer.parseInt,
     * while favor calls and the evaluation list receive the string unchanged.
     */
    private String goods_id;
    private BottomView bottomView;
    private QcdlGoodsModel theatyGoodsModel;
    private AppApi appApi = null;
    /**
     * Rebuilt on every showAddCar call, holding one GoodsPropertyBean per distinct attribute name.
     */
    private ArrayList<GoodsPropertyBean> propertyList;
    /**
     * Looked up by hand in initView rather than bound like the fields below; initComment clears
     * and refills it or hides it.
     */
    LinearLayout mLayoutEvaluate;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.banner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.web_view)
    SimpleWebView mWebView;
    @BindView(R.id.txt_goods_name)
    TextView mTxtGoodsName;
    @BindView(R.id.txt_goods_oldPrice)
    TextView txtGoodsOldPrice;
    @BindView(R.id.txt_goods_newPrice)
    TextView txtGoodsNewPrice;
    @BindView(R.id.txt_goods_kuCun)
    TextView txtGoodsKuCun;
    @BindView(R.id.txt_goods_yiShou)
    TextView txtGoodsYiShou;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.txt_specification)
    TextView mTxtSpecification;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.txt_collect)
    CheckedTextView mTxtCollect;
    @BindView(R.id.txt_evaluate_all)
    TextView mTxtEvaluateAll;
    @BindView(R.id.txt_evaluate)
    TextView txtEvaluate;

    @BindView(R.id.txt_service)
    TextView mTxtService;
    @BindView(R.id.txt_add_car)
    TextView mTxtAddCar;
    @BindView(R.id.txt_buy)
    TextView mTxtBuy;

    @BindView(R.id.txt_buyVirtual)
    TextView txtBuyVirtual;

    @BindView(R.id.iv_user_head)
    RoundedImageView ivUserHead;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_content)
    TextView txtContent;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.txt_score)
    TextView txtScore;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.ll_start)
    LinearLayout llStart;

    @BindView(R.id.recycle_image)
    RecyclerView recycleImage;
    /**
     * Image URLs split from mainImg on commas; each detail reply appends to it, and its first
     * entry is the thumbnail in the specification sheet and the image extra for settlement.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private int mCurrentsSpec;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_jun)
    TextView tvJun;
    @BindView(R.id.ll_shop_buy)
    LinearLayout llShopBuy;
    @BindView(R.id.ll_select_specification)
    LinearLayout llSelectSpecification;

    /**
     * Puts goodsId under "goods_id", the key initData reads; the id must be a decimal integer
     * string because the detail and comment requests parse it.
     */
    public static void showGoodsDetailActivity(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar() {
        // The cart icon and the share icon both report to this activity's onClick, whose right_img
        // and right_2img cases open the cart and the share popup.
        NavigationBar.getInstance(this)
                .setTitle("商品详情")
                .setTitleTextColor(R.color.color_333)
                .setRightIcon(R.mipmap.ic_shopcar)
                .setBackgroundColor(R.color.white)
                .setRightIcon2(R.mipmap.ic_share)
                .setRightClickListener(GoodsDetailActivity.this)
                .builder();
    }

    @Override
    protected void initView() {
        mLayoutEvaluate = findViewById(R.id.layout_evaluate);
    }

    @Override
    protected void initData() {
        // Passing this as the callback routes every reply from these requests into callback, so
        // appApi must exist before the two requests below.
        appApi = new AppApi(this, this);
        goods_id = getIntent().getStringExtra("goods_id");
        // callback tells the detail and comment replies apart by URL, not by the order of these
        // two calls.
        getGoodsDetail();
        getCommentList();
    }

    @Override
    public void callback(Object result) {
        // ApiHelper.filterError gates all branches, so a failed reply changes nothing; each branch
        // is chosen by a substring test on the request URL, and the first match wins.
        BaseRestApi baseApi = (BaseRestApi) result;
        if (ApiHelper.filterError(baseApi)) {
            if (baseApi._url.contains(SeverUrl.GOODSHOW_SERACH)) {
                goodsDetailBean = JSONUtils.getObject(baseApi.responseData, GoodsDetailBean.class);
                GoodsDetailBean.GoodsModelDto goodsModelDto = goodsDetailBean.getGoodsModelDto();
                String mainImg = goodsModelDto.getMainImg();
                // For mainImg "a.jpg,b.jpg" the list gains ["a.jpg", "b.jpg"] and the banner gets
                // two pages; an empty mainImg still yields one empty entry.
                List<String> strings = Arrays.asList(mainImg.split(","));
                mList.addAll(strings);
                initGoodsImage(mList);
                setGoodsData(goodsModelDto);
            } else if (baseApi._url.contains(SeverUrl.GOODCOMMENT_SERACH)) {
                // Only the first comment of the returned list is rendered, by initComment.
                GoodsComment goodsComment= JSONUtils.getObject(baseApi.responseData,GoodsComment.class);
                ArrayList<GoodsComment.comment> list=goodsComment.getList();
                initComment(list);
            } else if(baseApi._url.contains(SeverUrl.USER_FAVORS_ADD)){
                // Favor state is changed locally only after the server confirms: this branch sets
                // favor to true and reads it back to pick the star image, and the delete branch
                // below does the same with false.
                int mResourceId = R.mipmap.ic_evaluate_start_null;
                goodsDetailBean.getGoodsModelDto().setFavor(true);
                if (goodsDetailBean.getGoodsModelDto().isFavor()) {
                    mResourceId = R.mipmap.ic_evaluate_start_full;
                }
                ivCollect.setImageResource(mResourceId);
            }else if(baseApi._url.contains(SeverUrl.USER_FAVORS_DELETEBYGOODID)){
                int mResourceId = R.mipmap.ic_evaluate_start_null;
                goodsDetailBean.getGoodsModelDto().setFavor(false);
                if (goodsDetailBean.getGoodsModelDto().isFavor()) {
                    mResourceId = R.mipmap.ic_evaluate_start_full;
                }
                ivCollect.setImageResource(mResourceId);
            }else if (baseApi._url.contains(SeverUrl.BUYERCART_ADD)) {
                BusProvider.getInstance().post(new AddShopCarSuccessEvent());
                ToastUtils.show("加入成功!");
            }
        }
    }

    /**
     * 获取商品评论
     */
    private void getCommentList() {
        // Asks for comments with the arguments 1 and 10; initComment shows at most one of them.
        appApi.getGoodsComment(Integer.parseInt(goods_id),1,10);
    }

    /**
     * Fills the header texts, switches between the physical and virtual buy bars, shows coupon
     * views, sets the favor star, then loads the HTML description.
     */
    private void setGoodsData(GoodsDetailBean.GoodsModelDto goodsModelDto) {
        String goodsName = "";
        if (StringUtil.isNotEmpty(goodsModelDto.getGoodsName())) {
            goodsName = goodsModelDto.getGoodsName();
        }
        mTxtGoodsName.setText(goodsName);
        // The original price is shown as its raw value, without the "¥" prefix the current price
        // gets below.
        txtGoodsOldPrice.setText(goodsModelDto.getPreprice() + "");

        txtGoodsNewPrice.setText("¥" + goodsModelDto.getPrice());

        tvCoupon.setText(goodsModelDto.getCoupons() + "");
        txtGoodsKuCun.setText("库存：" + goodsModelDto.getStockNum());
        txtGoodsYiShou.setText("已售：" + goodsModelDto.getVolume());
        // Type "0" shows the cart-and-buy bar llShopBuy; any other type hides it and shows only
        // txtBuyVirtual.
        if (!goodsModelDto.getType().equals("0")) {
            llShopBuy.setVisibility(View.GONE);
            txtBuyVirtual.setVisibility(View.VISIBLE);
        } else {
            llShopBuy.setVisibility(View.VISIBLE);
            txtBuyVirtual.setVisibility(View.GONE);
        }
        // The coupon views are only made visible here and never hidden, so a zero coupon keeps
        // whatever visibility the layout gives them.
        if (goodsModelDto.getCoupons()!=0) {
            tvCoupon.setVisibility(View.VISIBLE);
            tvJun.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
            tvCoupon.setText(goodsModelDto.getCoupons() + "");
        }

        // The star reflects the server's favor flag; later toggles redraw it from callback.
        int mResourceId = R.mipmap.ic_evaluate_start_null;
        if(goodsModelDto.isFavor()){
            mResourceId = R.mipmap.ic_evaluate_start_full;
        }
        ivCollect.setImageResource(mResourceId);
        initWebView(goodsModelDto);
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
          // Integer.parseInt throws NumberFormatException if the extra is missing or not a decimal
          // number, before any request is sent.
          appApi.getGoodsDetail(Integer.parseInt(goods_id));

    }

    private void initWebView(GoodsDetailBean.GoodsModelDto goodsModelDto) {
        String goodsDes="";
        goodsDes=goodsModelDto.getGoodsDetail();

        // The description is HTML passed through HtmlUrlHelper.getNewContent and loaded as UTF-8
        // text/html with a null base URL and no history URL.
        mWebView.loadDataWithBaseURL(null, HtmlUrlHelper.getNewContent(goodsDes), "text/html", "utf-8", null);
    }

    private void initComment(ArrayList<GoodsComment.comment> data){
        // An empty list hides the whole evaluation block; otherwise the block is cleared and one
        // item_evaluates_layout is inflated for the first comment.
        if(data.size()>0){

            ArrayList<String> imageList=new ArrayList<>();
            mLayoutEvaluate.removeAllViews();
            GoodsComment.comment evaluatesListDto = data.get(0);
            // These locals are found inside the freshly inflated item and shadow the bound fields
            // of the same names, so the bound fields are not written here.
            LinearLayout layout=(LinearLayout) inflateContentView(R.layout.item_evaluates_layout);
            RoundedImageView ivUserHead = layout.findViewById(R.id.iv_user_head);
            TextView txtUserName= layout.findViewById(R.id.txt_user_name);
            TextView txtContent= layout.findViewById(R.id.txt_content);
            TextView txtTime= layout.findViewById(R.id.txt_time);
            TextView txtScore= layout.findViewById(R.id.txt_score);
            RatingBar ratingBar= layout.findViewById(R.id.ratingBar);
            ImageLoader.loadCircleImage(ivUserHead, evaluatesListDto.getUserPic());
            txtUserName.setText(evaluatesListDto.getUserName());
            txtContent.setText(evaluatesListDto.getComment());
            txtTime.setText(evaluatesListDto.getCreateTime());
            txtScore.setText(evaluatesListDto.getCrank() + "分");
            ratingBar.setMark(evaluatesListDto.getCrank());
            String pics=evaluatesListDto.getPics();
            // pics is comma separated: "p1.jpg,p2.jpg" gives two grid cells; null or empty pics
            // leaves imageList empty.
            if(!TextUtils.isEmpty(pics)){
                String[] strarray=pics.split(",");
                for(int i=0;i<strarray.length;i++){
                    imageList.add(strarray[i]);
                }
            }

            // Three columns with 5dp gaps, matching the GridLayoutManager span of 3 set next.
            recycleImage.addItemDecoration(new GridSpaceItemDecoration(3, DimensUtils.dip2px(this, 5f), false));
            // 设置布局管理器
            recycleImage.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            // 设置数据
            recycleImage.setAdapter(new BaseRecyclerViewAdapter(this, imageList) {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new BaseViewHolder(GoodsDetailActivity.this.inflateContentView(R.layout.item_comment_image));
                }

                @Override
                public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object itemData) {
                    BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                    String url = (String) itemData;
                    ImageView ivImage = baseViewHolder.findViewById(R.id.iv_image);
                    // Any comma left in an entry is stripped before loading the image.
                    ImageLoader.loadImage(ivImage, url.replace(",",""));
                }
            });
            mLayoutEvaluate.addView(layout);

        }else{
            mLayoutEvaluate.setVisibility(View.GONE);
        }

    }

    /***初始化商品 图片
     *
     * @param list 图片地址
     */
    private void initGoodsImage(List<String> list) {

        // Each URL becomes a banner page built from item_goods_image_layout by
        // GoodsImageViewHolder; the two drawables are the page-indicator dots.
        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public GoodsImageViewHolder createHolder(View itemView) {

                return new GoodsImageViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_goods_image_layout;
            }


        }, list).setPageIndicator(new int[]{R.drawable.point_gray, R.drawable.point_blue});


    }

    /**
     * true sends the add-favor request and false the delete request; the star only changes when
     * callback receives the matching URL.
     */
    private void cliclCollect(boolean collect ) {
        if(collect){
            appApi.addFavors(goods_id);
        }else{
            appApi.deleteByGoods(goods_id);
        }
    }

    /**
     * 显示加入购物车
     */
    private void showAddCar() {
        // A null or empty detail list aborts with the same toast before any sheet is built, so the
        // rest of the method can index the list freely.
        List<GoodsDetailBean.GoodsDetailDto> goodsDetailList = goodsDetailBean.getGoodsDetailDtos();

        if(goodsDetailList!=null){
        if (goodsDetailList.size()== 0) {
            ToastUtils.show("此商品异常");
            return;
        }}else{
            ToastUtils.show("此商品异常");
            return;
        }
        propertyList = new ArrayList<>();
        List<String> typeList = new ArrayList<>();
        // Collects distinct attribute names in first-seen order; the size()==0 branch behaves the
        // same as the contains check. For entries (Color,Red),(Size,L),(Color,Blue) typeList
        // becomes [Color, Size].
        for (int i = 0; i < goodsDetailList.size(); i++) {
            String type = goodsDetailList.get(i).getGoodsAttrName();
            if (typeList.size() == 0) {
                typeList.add(type);
            } else if (!typeList.contains(type)) {
                typeList.add(type);
            }
        }

        // Groups entries under each name, so the example gives Color→[Red, Blue] and Size→[L]; the
        // groups hold the same GoodsDetailDto objects as goodsDetailBean, which lets initValue
        // find selections by scanning the full detail list.
        for (int i = 0; i < typeList.size(); i++) {
            GoodsPropertyBean propertyBean = new GoodsPropertyBean();
            ArrayList<GoodsDetailBean.GoodsDetailDto> list = new ArrayList<>();
            for (int j = 0; j < goodsDetailList.size(); j++) {
                if (typeList.get(i).equals(goodsDetailList.get(j).getGoodsAttrName())) {
                    list.add(goodsDetailList.get(j));
                }
            }
            propertyBean.setTitle(typeList.get(i));
            propertyBean.setmList(list);
            propertyList.add(propertyBean);
        }

        // A fresh sheet is built on each call, but isflag lives on the shared DTOs, so values
        // chosen earlier show as selected again when it reopens.
        bottomView = new BottomView(this, R.style.BottomScheme, R.layout.select_specification_layout);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        ImageView layout_image = bottomView.getView().findViewById(R.id.layout_image);
        TextView txt_good_price = bottomView.getView().findViewById(R.id.txt_good_price);
        TextView tv_subtract = bottomView.getView().findViewById(R.id.tv_subtract);
        TextView tv_add = bottomView.getView().findViewById(R.id.tv_add);
        TextView tv_number = bottomView.getView().findViewById(R.id.tv_number);
        TextView tv_add_car = bottomView.getView().findViewById(R.id.tv_add_car);
        LinearLayout ll_view = bottomView.getView().findViewById(R.id.ll_view);
        // Goods whose parsed type differs from GoodsType.普通商品's code lose the add-to-cart button
        // and ll_view, leaving only buy.
        if(Integer.parseInt(goodsDetailBean.getGoodsModelDto().getType())!=GoodsType.普通商品.getCode()){
            tv_add_car.setVisibility(View.GONE);
            ll_view.setVisibility(View.GONE);
        }
        TextView tv_buy = bottomView.getView().findViewById(R.id.tv_buy);
        TextView tv_num = bottomView.getView().findViewById(R.id.tv_num);
        TextView txt_title = bottomView.getView().findViewById(R.id.txt_title);
        AppCompatTextView tv_original = bottomView.getView().findViewById(R.id.tv_original);
        TextView txt_goods_name = bottomView.getView().findViewById(R.id.txt_goods_name);
        RecyclerView recycleView = bottomView.getView().findViewById(R.id.recycleView);
        // mList has at least one entry once the detail reply is processed, because split on a
        // non-null string returns at least one element.
        ImageLoader.loadRoundImage(mContext, layout_image, mList.get(0), 10);

        txt_good_price.setText(String.format("￥%s", goodsDetailBean.getGoodsModelDto().getPrice()));
        tv_original.setText("原价¥：" + goodsDetailBean.getGoodsModelDto().getPreprice());

        // 商品属性
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new SpaceItemDecoration(DimensUtils.dip2px(this, 5f), false));
        // 设置数据
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this, propertyList) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(GoodsDetailActivity.this.inflateContentView(R.layout.specification_layout));
            }

            @Override
            public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object itemData) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                TextView txt_specification_name = baseViewHolder.findViewById(R.id.txt_specification_name);
                RecyclerView recycle_specification = baseViewHolder.findViewById(R.id.recycle_specification);
                GoodsPropertyBean propertyData = (GoodsPropertyBean) itemData;
                txt_specification_name.setText(propertyData.getTitle());
                recycle_specification.setLayoutManager(new StaggeredGridLayoutManager(5, RecyclerView.VERTICAL));
                // Every attribute row gets its own value grid, and all rows share the same sheet
                // views for showing the selection and quantity.
                initValue(recycle_specification, propertyData, txt_goods_name, txt_title, tv_num, tv_number);

            }
        };
        recycleView.setAdapter(adapter);
        // Quantity cannot go below 1: at 1 the toast shows and nothing changes; at 3 a tap gives 2
        // in tv_number, "2个" in tv_num and goods_number 2.
        tv_subtract.setOnClickListener(v -> {
            // tv_number's text must be a decimal integer, or parseInt throws.
            int num = Integer.parseInt(tv_number.getText().toString());
            if (num <= 1) {
                ToastUtils.show("最少买一件哦！");
            } else {
                num--;
                tv_number.setText(num + "");
                tv_num.setText(num + "个");
                goods_number = num;
            }
        });
        // Example: from 3 a tap gives 4 in tv_number and "4个" in tv_num.
        tv_add.setOnClickListener(v -> {
            int num = Integer.parseInt(tv_number.getText().toString());
            num++;
            tv_number.setText(num + "");
            tv_num.setText(num + "个");
            // goods_number follows every increase and decrease, so the main bar's buy and
            // add-to-cart send the quantity shown.
            goods_number = Integer.parseInt(tv_number.getText().toString());
        });

        // Needs a chosen attribute value; the request uses skuId and the current quantity, and the
        // success toast comes later from callback.
        tv_add_car.setOnClickListener(v -> {

            if (TextUtils.isEmpty(choosedata)) {
                ToastUtils.show("您还没有选择属性");
            } else {
                goods_number = Integer.parseInt(tv_number.getText().toString());
                cart_add();
                bottomView.dismissBottomView();

            }
        });

        // With a choice, passes the detail bean, quantity, choosedata and skuId to
        // SettlementActivity.gotoSettlement and closes the sheet.
        tv_buy.setOnClickListener(v -> {

            if (TextUtils.isEmpty(choosedata)) {
                ToastUtils.show("您还没有选择属性");
            } else {

                Intent intent = new Intent(this, SettlementActivity.class);
                if (mList.size() > 0) {
                    intent.putExtra("imageUrl", mList.get(0));
                }
                goods_number = Integer.parseInt(tv_number.getText().toString());
                SettlementActivity.gotoSettlement(this, goodsDetailBean, goods_number,choosedata,skuId);
                bottomView.dismissBottomView();
            }
        });
        View close = bottomView.getView().findViewById(R.id.iv_close);
        close.setOnClickListener(v -> {
            bottomView.dismissBottomView();
        });

        bottomView.show();
    }

    /**
     * Sends skuId and goods_number as last set by the sheet; callback handles the BUYERCART_ADD
     * reply.
     */
    private void cart_add() {
        appApi.addShopCar(skuId, goods_number);
    }


    /**
     * Concatenated values of all selected attributes; empty means no choice, which makes the main
     * bar's buy and add-to-cart open the sheet instead of acting.
     */
    String choosedata = "";
    /**
     * Ids of the selected attribute entries, each followed by a comma, in detail-list order, e.g.
     * "12,34,".
     */
    String skuId = "";
    /**
     * Starts at 0 and is only read once choosedata is non-empty, by which time the sheet has set
     * it from tv_number.
     */
    int goods_number = 0;
    boolean isWait = false;


    /**
     * 初始化某一属性的可选值列表
     *
     * @param recycle_specification 属性值列表
     * @param propertyList 属性
     * @param txt_goods_name 显示已选属性值
     * @param txt_title 标题
     * @param tv_num 显示数量
     * @param tv_number 数量输入
     */
    private void initValue(RecyclerView recycle_specification, GoodsPropertyBean propertyList, TextView txt_goods_name, TextView txt_title, TextView tv_num, TextView tv_number) {
        // One adapter per attribute, listing that attribute's values; setUpData highlights an
        // entry purely from its isflag.
        BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this, propertyList.getmList()) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(GoodsDetailActivity.this.inflateContentView(R.layout.item_specification));
            }

            @Override
            public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object itemData) {

                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                GoodsDetailBean.GoodsDetailDto bean = (GoodsDetailBean.GoodsDetailDto) itemData;
                CheckedTextView cContent_type = baseViewHolder.findViewById(R.id.txt_valve);
                cContent_type.setText(bean.getAttrValue());
                if (bean.isflag()) {
                    cContent_type.setBackground(GoodsDetailActivity.this.getResources().getDrawable(R.drawable.bg_item_goods));
                    cContent_type.setTextColor(GoodsDetailActivity.this.getResources().getColor(R.color.color_259BFF));

                } else {
                    cContent_type.setBackground(GoodsDetailActivity.this.getResources().getDrawable(R.drawable.bg_goods_detail_item));
                    cContent_type.setTextColor(GoodsDetailActivity.this.getResources().getColor(R.color.color_333));
                }
            }
        };

        // Single choice mode is passed to the adapter; the single selection itself is enforced by the
        // isflag handling in the click listener below.
        baseRecyclerViewAdapter.setChoiceMode(BaseRecyclerViewAdapter.CHOICE_MODE_SINGLE);
        recycle_specification.setAdapter(baseRecyclerViewAdapter);
        baseRecyclerViewAdapter.setOnItemClickListener((view, position, itemData) -> {
            ArrayList<GoodsDetailBean.GoodsDetailDto> selectGoodsModelDtoList = baseRecyclerViewAdapter.getData();
            // Tapping the already selected value does nothing, so a value can be switched within
            // its attribute but never cleared.
            boolean alreadySelected = selectGoodsModelDtoList.get(position).isflag();
            if (alreadySelected) {
                return;
            }
            // Only this attribute's entries are cleared, so choices made in other attribute rows
            // are kept.
            for (int i = 0; i < selectGoodsModelDtoList.size(); i++) {
                selectGoodsModelDtoList.get(i).setIsflag(false);
            }
            selectGoodsModelDtoList.get(position).setIsflag(true);
            baseRecyclerViewAdapter.notifyDataSetChanged();
            skuId = "";
            choosedata = "";
            // Rebuilds both strings from the full detail list in its stored order, not tap order.
            // With (Color,Red,id 12),(Size,L,id 34),(Color,Blue,id 56) and Red and L selected:
            // choosedata "RedL", skuId "12,34,".
            for (int j = 0; j < goodsDetailBean.getGoodsDetailDtos().size(); j++) {
                GoodsDetailBean.GoodsDetailDto info = goodsDetailBean.getGoodsDetailDtos().get(j);
                if (info.isflag()) {
                    choosedata = choosedata + info.getAttrValue();
                    skuId = skuId + info.getGoodsAttrsId() + ",";
                }
            }

            // Mirrors the choice onto the main screen, e.g. "RedL x2", and syncs goods_number with
            // the displayed quantity.
            if (!TextUtils.isEmpty(choosedata)) {
                txt_title.setText("已选：");
                txt_goods_name.setText(choosedata);
                int num = Integer.parseInt(tv_number.getText().toString());
                tv_num.setText(num + "个");
                mTxtSpecification.setText(choosedata + " x" + num);
                goods_number = num;
            }

        });
    }

    /**
     * Handles the bound views and the title bar's icons in one switch.
     */
    @Override
    @OnClick({R.id.txt_specification, R.id.txt_evaluate_all, R.id.txt_add_car, R.id.txt_buy, R.id.txt_buyVirtual, R.id.ll_start, R.id.ll_service})
    public void onClick(View view) {
        if (goodsDetailBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_start:
                // Requests the opposite of the current favor flag; the flag itself is updated in
                // callback.
                cliclCollect(!goodsDetailBean.getGoodsModelDto().isFavor());
                break;

            case R.id.ll_service:
                // Opens a QQ chat through the mqqwpa URL scheme only when the QQ client is
                // reported available; otherwise a toast asks the user to install it.
                if (AppContext.getInstance().isQQClientAvailable()) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastUtils.show("您还未安装QQ客户端，请安装QQ再联系客服哦！");
                }
                break;
            case R.id.txt_evaluate_all:
                IntentHelper.startActivity(this,MineEvaluatesActivity.class, goods_id);
                break;
            // Both buy buttons open the sheet while nothing is chosen, and otherwise go straight
            // to settlement with the stored choice and quantity.
            case R.id.txt_buy:
            case R.id.txt_buyVirtual:
                if (TextUtils.isEmpty(choosedata)) {
                    showAddCar();
                } else {
                    SettlementActivity.gotoSettlement(this, goodsDetailBean, goods_number,choosedata,skuId);
                }
                break;
            case R.id.txt_add_car:
                if (TextUtils.isEmpty(choosedata)) {
                    showAddCar();

                } else {
                    cart_add();
                }
                break;
            // The specification row opens the sheet even when a choice already exists, so the user
            // can change it.
            case R.id.txt_specification:
                showAddCar();

                break;
            case R.id.right_img:
                IntentHelper.startActivity(this,GoodsCarActivity.class);
                break;
            case R.id.right_2img:
                shareGoods();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the share popup first, then wires result toasts and a click handler that builds title,
     * image and link from the loaded detail.
     */
    private void shareGoods() {

        SharePopupView sharePopupView=new SharePopupView(this);
        BasePopupView basePopupView = new XPopup.Builder(this)
                .asCustom(sharePopupView)
                .show();
        ShareLikeEngine shareLikeEngine=new ShareLikeEngine(this);

  shareLikeEngine.setShareResultlistenner(new ShareLikeEngine.ShareResultListenner() {
                    @Override
                    public void shareSuccess() {
                        ToastUtils.show("分享成功");
                    }

                    @Override
                    public void shareFailure() {
                        ToastUtils.show("分享失败");

                    }

                    @Override
                    public void shareCancle() {
                        ToastUtils.show("取消分享");

                    }
                });
        sharePopupView.setItemViewClick(v  ->{
            String titleStr = "";
            String textStr = "";
            String imageUrlStr = "";
            String plateform = "";
            if (StringUtil.isNotEmpty(goodsDetailBean.getGoodsModelDto().getGoodsName())) {
                titleStr = goodsDetailBean.getGoodsModelDto().getGoodsName();
                textStr = titleStr;
            }
            if (StringUtil.isNotEmpty(goodsDetailBean.getGoodsModelDto().getMainImg())) {
                imageUrlStr = goodsDetailBean.getGoodsModelDto().getMainImg();
            }
            // Only the first image is shared: "a.jpg,b.jpg" becomes "a.jpg".
            if(imageUrlStr.contains(",")){
                String[] arr=imageUrlStr.split(",");
                imageUrlStr=arr[0];
            }

            if (v.getId()==R.id.tv_share_wechat) {
                //微信
                plateform = Wechat.NAME;
                // The same link from HtmlUrlHelper.getGoodsShareUrl for the goods id is used for
                // every platform; only the platform name differs.
                shareLikeEngine.shareUrl(plateform, imageUrlStr, HtmlUrlHelper.getGoodsShareUrl(goodsDetailBean.getGoodsModelDto().getId()), titleStr, textStr);
            } else if (v.getId()==R.id.tv_share_wechatFriends) {
                //朋友圈
                  plateform = WechatMoments.NAME;
                shareLikeEngine.shareUrl(plateform, imageUrlStr, HtmlUrlHelper.getGoodsShareUrl(goodsDetailBean.getGoodsModelDto().getId()), titleStr, textStr);
            } else if (v.getId()==R.id.tv_share_qq) {
                //QQ
                 plateform = QQ.NAME;
                shareLikeEngine.shareUrl(plateform, imageUrlStr, HtmlUrlHelper.getGoodsShareUrl(goodsDetailBean.getGoodsModelDto().getId()), titleStr, textStr);
            }

            // The popup closes after any item click, including views matching none of the three
            // platforms.
            basePopupView.dismiss();

        });

    }

    private void getCarGoodsId(String skuId, boolean goBuy) {
    }

    private void getPreviewOrder(String cartGoodsId) {

    }

    /**
     * BaseActivity inflates this layout for the screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

}
