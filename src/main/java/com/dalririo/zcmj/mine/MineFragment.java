/*
 * Shows the user's profile header and a menu list in one RecyclerView, and sends each menu tap to
 * another screen. initView builds a MultiTypeAdapter with two rows, a header model and a menu
 * model, and asks the server for the user info. callback receives API results, fills the header
 * model, attaches the adapter and stores the member in app preferences. onResume repeats the
 * request, so the header refreshes on return. A separate path builds a QR invite dialog with share
 * buttons, and saveFile writes a bitmap, adds it to the media store and opens a share chooser.
 */
package com.dalririo.zcmj.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.home.activity.BusinessCollegeActivity;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.mine.activity.AboutActivity;
import com.dalririo.zcmj.mine.activity.MineCollectsActivity;
import com.dalririo.zcmj.mine.activity.MineEvaluatesActivity;
import com.dalririo.zcmj.mine.activity.MineFriendsActivity;
import com.dalririo.zcmj.mine.viewholder.MineMenuManager;
import com.dalririo.zcmj.mine.viewholder.MineMenuViewHolder;
import com.dalririo.zcmj.mine.viewholder.UserInfoViewHolder;
import com.dalririo.zcmj.mine.viewholder.onItemViewClick;
import com.dalririo.zcmj.mine.wallet.BussessRuZhuActivity;
import com.dalririo.zcmj.mine.wallet.MineWalletActivity;
import com.dalririo.zcmj.mine.wallet.UnderLineRechargeActivity;
import com.dalririo.zcmj.share.ShareLikeEngine;
import com.dalririo.zcmj.share.SharePosterActivity;
import com.dalririo.zcmj.user.WebViewActivity;
import com.king.zxing.util.CodeUtils;

import function.base.fragment.BaseImmersionFragment;
import function.callback.ICallback1;
import function.model.BaseViewHolderModel;
import function.model.BaseViewHolderModelItem;
import function.task.SimpleAsyncTask;
import function.utils.DeviceUtils;
import function.utils.JSONUtils;
import function.utils.LogUtil;
import function.utils.StringUtil;
import function.utils.alertdialog.DialogHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class MineFragment extends BaseImmersionFragment implements onItemViewClick, ICallback1, ShareLikeEngine.OnClickSharePlatformListener, ShareLikeEngine.ShareResultListenner {

    public static final String TAG = MineFragment.class.getSimpleName();
    /**
     * Found in initView from the root view; it has no adapter until the first accepted user-info
     * response reaches callback.
     */
    RecyclerView mRecycleView;

    private BaseViewHolderModel baseViewHolderModel;
    private MultiTypeAdapter multiTypeAdapter;
    private UserInfoViewHolder userInfoViewHolder;
    /**
     * Gets this fragment as its click listener, so menu taps arrive in onClick(int, View).
     */
    private MineMenuViewHolder mineMenuViewHolder;
    /**
     * Header row model, the same instance placed first in the adapter list; callback sets the
     * member data on it.
     */
    private BaseViewHolderModelItem modelItem;
    /**
     * Created in initView; onResume calls it without a null check, so it relies on initView having
     * run first.
     */
    private AppApi userApi = null;
    /**
     * Holds the bitmap from the latest successful createQRCode task; stays null until one
     * succeeds.
     */
    private Bitmap qrBitmap = null;
    /**
     * Set by qrCodeDialog; the Moments and QQ share buttons cancel it before sharing.
     */
    private AlertDialog alertDialog;
    /**
     * Created by whichever share button is tapped first, then reused by later taps.
     */
    private ShareLikeEngine shareLikeEngine;

    /**
     * 保存图片的路径
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    /**
     * Both paths are fixed once, when the class loads; if external storage was not mounted then,
     * SAVE_PIC_PATH falls back to a literal path. saveFile creates this folder when it is missing.
     */
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/tmzn/qrCode";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the user info again on each resume; the answer comes back through callback,
        // which refreshes the header row.
        userApi.getUserInfo();
    }

    @Override
    protected void initView() {
        mRecycleView = mRootView.findViewById(R.id.recyclerView);
        userApi = new AppApi(getActivity(), this);
        multiTypeAdapter = new MultiTypeAdapter();
        // Fires the first user-info request; the adapter is attached later, in callback, once data
        // has arrived.
        userApi.getUserInfo();
        baseViewHolderModel = new BaseViewHolderModel();
        modelItem = new BaseViewHolderModelItem();
        userInfoViewHolder = new UserInfoViewHolder();
        mineMenuViewHolder = new MineMenuViewHolder();
        // The menu entries come from MineMenuManager; their shown names are what onClick matches
        // against.
        baseViewHolderModel.setData(MineMenuManager.getMineMenu());
        mineMenuViewHolder.setOnClickListener(this);
        multiTypeAdapter.register(BaseViewHolderModelItem.class, userInfoViewHolder);
        multiTypeAdapter.register(BaseViewHolderModel.class, mineMenuViewHolder);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, rebinding the rows after each user-info response plays no change
        // animation.
        mRecycleView.setItemAnimator(null);
        mRecycleView.setNestedScrollingEnabled(false);
        // Row order is fixed here: header at position 0 and menu at position 1. The adapter picks
        // each row's view holder by the item's class, as registered above.
        ArrayList modelItemList = new ArrayList<>();
        modelItemList.add(modelItem);
        modelItemList.add(baseViewHolderModel);
        multiTypeAdapter.setItems(modelItemList);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(int position, View view) {
        // Routing goes by the text shown in the tapped row, not by position, so renaming a menu
        // entry means changing the matching string here too. A name that matches no branch does
        // nothing.
        String t_name = ((TextView) view.findViewById(R.id.txt_item_name)).getText().toString();
        if (t_name.equals("余额")) {
            IntentHelper.startActivity(getActivity(), UnderLineRechargeActivity.class);
        } else if (t_name.equals("我的钱包")) {
            IntentHelper.startActivity(getActivity(), MineWalletActivity.class);
        } else if (t_name.equals("我的收藏")) {
            IntentHelper.startActivity(getActivity(), MineCollectsActivity.class);
        } else if (t_name.equals("我的评价")) {
            IntentHelper.startActivity(getActivity(), MineEvaluatesActivity.class);
        } else if (t_name.equals("商家入驻")) {
            IntentHelper.startActivity(getActivity(), BussessRuZhuActivity.class);
        }  else if (t_name.equals("商学院")) {
            IntentHelper.startActivity(getActivity(), BusinessCollegeActivity.class);
        } else if (t_name.equals("服务协议")) {
            // The two agreement pages open in a web view with a fixed title rather than in a
            // native screen.
            WebViewActivity.forward(mContext, SeverUrl.TXH5_AGREEMENT, "用户协议");
        } else if (t_name.equals("隐私政策")) {
            WebViewActivity.forward(mContext, SeverUrl.TXH5_PRIVACY, "隐私政策");
        } else if (t_name.equals("我的好友")) {
            IntentHelper.startActivity(getActivity(), MineFriendsActivity.class);
        }else if (t_name.equals("分享")) {
            startActivity(new Intent(getActivity(),SharePosterActivity.class));
        } else if (t_name.equals("关于我们")) {
            IntentHelper.startActivity(getActivity(), AboutActivity.class);
        }
    }

    @Override
    public void callback(Object data) {
        BaseRestApi baseRestApi = (BaseRestApi) data;
        // Only results accepted by ApiHelper.filterError are handled. Each request is recognised
        // by checking whether its URL contains a known endpoint path.
        if (ApiHelper.filterError(baseRestApi)) {
            if (baseRestApi._url.contains(SeverUrl.USER_INFO)) {
                QcdlMemberModel qcdlMemberModel = JSONUtils.getObject(baseRestApi.responseData, QcdlMemberModel.class);
                modelItem.setData(qcdlMemberModel);
                // Setting the adapter here rather than in initView keeps the list empty until user
                // data exists; each later response sets it again, which rebinds every row.
                mRecycleView.setAdapter(multiTypeAdapter);
                // The stored member is what qrCodeDialog later reads back for the phone number and
                // user name.
                AppContext.getInstance().getAppPref().saveUserInfo(qcdlMemberModel);
            } else if (baseRestApi._url.contains(SeverUrl.USER_TICKET_GET)) {
                // The ticket response is only logged.
                LogUtil.d(TAG, "====" + baseRestApi.responseData.toString());
            }
        }
    }

    /**
     * Builds the invite dialog. It reads the stored member, renders a QR code of the register URL
     * with the phone appended, and wires three share buttons that share that same URL.
     */
    private void qrCodeDialog() {
        View dview = LayoutInflater.from(getActivity()).inflate(R.layout.qrcode_dialog, null);
        alertDialog = DialogHelper.getViewDialog(getActivity(), dview);
        QcdlMemberModel qcdlMemberModel = AppContext.getInstance().getAppPref().getUserInfo();
        // A missing username becomes an empty string, so the share text never shows null. The
        // stored member itself must exist, because getPhone is called on it.
        String userName = StringUtil.isNotEmpty(qcdlMemberModel.getUsername()) ? qcdlMemberModel.getUsername() : "";

        ImageView imgQrCode = dview.findViewById(R.id.img_qrCode);
        // The QR content is the register URL with the phone number appended directly; no separator
        // is added here.
        createQRCode(imgQrCode, SeverUrl.TXH5_REGISTER + qcdlMemberModel.getPhone());

        dview.findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareLikeEngine == null) {
                    shareLikeEngine = new ShareLikeEngine(getActivity());
                }
                // The listeners are set after shareUrl is called. Unlike the other two buttons,
                // this one leaves the dialog open.
                shareLikeEngine.shareUrl(Wechat.NAME, "", SeverUrl.TXH5_REGISTER + qcdlMemberModel.getPhone(),"您的好友", userName + "给你分享了一个链接，点击查看详情");
                shareLikeEngine.setOnClickSharePlatformListener(MineFragment.this);
                shareLikeEngine.setShareResultlistenner(MineFragment.this);
            }
        });
        dview.findViewById(R.id.tv_share_wechatFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                if (shareLikeEngine == null) {
                    shareLikeEngine = new ShareLikeEngine(getActivity());
                }
                shareLikeEngine.shareUrl(WechatMoments.NAME, "", SeverUrl.TXH5_REGISTER + qcdlMemberModel.getPhone(),"您的好友", userName + "给你分享了一个链接，点击查看详情");
                shareLikeEngine.setOnClickSharePlatformListener(MineFragment.this);
                shareLikeEngine.setShareResultlistenner(MineFragment.this);
            }
        });
        dview.findViewById(R.id.tv_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                if (shareLikeEngine == null) {
                    shareLikeEngine = new ShareLikeEngine(getActivity());
                }
                shareLikeEngine.shareUrl(QQ.NAME, "", SeverUrl.TXH5_REGISTER + qcdlMemberModel.getPhone(), "您的好友", userName + "给你分享了一个链接，点击查看详情");
                shareLikeEngine.setOnClickSharePlatformListener(MineFragment.this);
                shareLikeEngine.setShareResultlistenner(MineFragment.this);
            }
        });
        alertDialog.show();
        // The window width is set after show, to 80 percent of the screen width; for example, a
        // 1080-pixel-wide screen gives (int) 864.0 = 864.
        DialogHelper.setDialogWindowAttr(alertDialog, getActivity(), (int) (DeviceUtils.getScreenWidth(getActivity()) * 0.8));
    }

    /**
     * Renders the QR bitmap off the main thread, then sets it on the ImageView in onSuccess.
     */
    private void createQRCode(ImageView imgQrCode, String url) {
        new SimpleAsyncTask<Bitmap>() {
            @Override
            protected Bitmap doInBackground() {
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                // 600 is the requested pixel size of the code bitmap.
                return CodeUtils.createQRCode(url, 600, null);
            }

            @Override
            protected void onSuccess(Bitmap bitmap) {
                super.onSuccess(bitmap);
                // Kept in qrBitmap so the image stays reachable after the task ends.
                qrBitmap = bitmap;
                imgQrCode.setImageBitmap(bitmap);
            }
        }.execute();

    }

    /**
     * The share platform and share result callbacks from ShareLikeEngine are accepted but do
     * nothing.
     */
    @Override
    public void OnClickSharePlatform(String shareType) {

    }

    @Override
    public void shareSuccess() {

    }

    @Override
    public void shareFailure() {

    }

    @Override
    public void shareCancle() {

    }

    /**
     * Writes the bitmap as a JPEG at quality 30 to SAVE_REAL_PATH/fileName, copies it into the
     * media store and opens the share chooser with the returned URI. After that, it asks the media
     * scanner to index the file. IO failures from creating or writing the file propagate to the
     * caller.
     */
    public void saveFile(Bitmap bm, String fileName) throws IOException {
        String path = SAVE_REAL_PATH;
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(path, fileName);
        // A file that already has this name is overwritten, since FileOutputStream truncates it.
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 30, bos);
        bos.flush();
        bos.close();
        // The same location as myCaptureFile, rebuilt as a string for insertImage.
        String imagePath = path + "/" + fileName;
        ArrayList<Uri> imageUris = new ArrayList<>();
        // insertImageToSystem gives back an empty string on FileNotFoundException, and that string
        // is still parsed and shared.
        Uri picUri = Uri.parse(insertImageToSystem(imagePath, fileName));
        imageUris.add(picUri);
        if (bm != null && bm.isRecycled()) {
            bm.recycle();
        }
        // The chooser opens before the scan broadcast is sent.
        share9PicsToWXCircle(imageUris);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path + "/" + fileName));
        intent.setData(uri);
        getActivity().sendBroadcast(intent);
    }

    /**
     * The second setAction replaces the first, so the intent carries ACTION_SEND_MULTIPLE with the
     * URI list as its stream extra and an image MIME type.
     */
    public void share9PicsToWXCircle(ArrayList<Uri> imageUris) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // 设置多张图片！！ 为 ACTION_SEND_MULTIPLE
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUris);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Asks MediaStore to copy the file at path into the gallery, with fileName as the title. The
     * result is the new content URI as a string, or the initial empty string when the file cannot
     * be found.
     */
    private String insertImageToSystem(String path, String fileName) {
        String imgUrl = "";
        try {
            imgUrl = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                    path, fileName, "图片");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return imgUrl;
    }
}
