/*
 * Opens the account screens under Robolectric against the local test server and checks both what
 * the screens show and what the server's stored state holds afterwards. startedBy opens a screen
 * the way a caller does: it runs the caller's start code in a bare host and builds the activity
 * named by the resulting intent. startedForResult does the same for a click that starts a screen
 * for a result. Other helpers click, type, read text, lay out list rows and feed a chosen file
 * through the picker. Most of them call ServerSupport.idle() so pending requests are answered
 * before the next assertion.
 */
package com.dalririo.zcmj.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ServerSupport;
import com.dalririo.zcmj.bean.QcdlNoticeModel;
import com.dalririo.zcmj.enums.AuthenticationType;
import com.dalririo.zcmj.enums.SMSType;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.home.activity.NoticeDetailActivity;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.upload.QiniuUploadHelper;
import com.dalririo.zcmj.largeimages.LargeImageActivity;
import com.dalririo.zcmj.mine.activity.AboutActivity;
import com.dalririo.zcmj.mine.activity.MessageActivity;
import com.dalririo.zcmj.mine.activity.MineQrCodeActivity;
import com.dalririo.zcmj.mine.address.AddressManagerActivity;
import com.dalririo.zcmj.mine.activity.CertificationActivity;
import com.dalririo.zcmj.mine.set.CheckPhoneActivity;
import com.dalririo.zcmj.mine.set.PersonalInfoActivity;
import com.dalririo.zcmj.mine.set.SetActivity;
import com.dalririo.zcmj.mine.set.SetPayPswActivity;
import com.dalririo.zcmj.mine.wallet.AddBankCardActivity;
import com.dalririo.zcmj.mine.wallet.BankCardListActivity;
import com.dalririo.zcmj.mine.wallet.BussessRuZhuActivity;
import com.dalririo.zcmj.share.ShareLikeEngine;
import com.dalririo.zcmj.share.SharePosterActivity;
import com.dalririo.zcmj.user.WebViewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import function.utils.Md5Util;
import function.widget.pickerview.view.WheelView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens' jobs: addresses, messages and announcements, web pages, large images,
 * sharing, profile, real name, pay password, bank card, merchant application.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * A picture in the gallery (any small PNG).
     */
    static final String PHOTO = new File("src/main/res/mipmap-xhdpi/icon_logo.png").getAbsolutePath();

    @Before
    public void setUp() {
        ServerSupport.start();
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    @Test
    public void listMyAddressesAndMakeOneTheDefault() {
        ServerSupport.login(ServerSupport.PHONE);
        // The screen is opened from a bare host, as another screen would open it; start also
        // idles, so the address list request has been answered.
        Activity screen = startedBy(host -> IntentHelper.startActivity(host, AddressManagerActivity.class));
        List<View> rows = rows(screen);
        // The phone has two stored addresses, the first one marked as the default, and the
        // empty-list text stays hidden.
        assertEquals(2, rows.size());
        assertFalse(screen.findViewById(R.id.t_emptyTextView).isShown());
        assertEquals("广东省广州市天河区天河路100号", text(rows.get(0), R.id.address_detail));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.tv_isDefaul).getVisibility());
        assertEquals("北京市朝阳区建国路88号", text(rows.get(1), R.id.address_detail));
        // Tapping a row on a manager opened without a pick request leaves the screen open.
        rows.get(0).performClick();
        assertFalse(screen.isFinishing());

        // Making the second address the default updates both server rows: id 2 gets isDefault 1
        // and id 1 drops to 0.
        rows.get(1).findViewById(R.id.address_default).performClick();
        ServerSupport.idle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, address(2).get("isDefault").getAsInt());
        assertEquals(0, address(1).get("isDefault").getAsInt());
        // The rows are read again because the list reloads; the new default moves to the top and
        // the other row loses its default tag.
        rows = rows(screen);
        assertEquals("北京市朝阳区建国路88号", text(rows.get(0), R.id.address_detail));
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.tv_isDefaul).getVisibility());
    }

    @Test
    public void addEditAndDeleteAnAddressWithTheRegionPicker() {
        ServerSupport.login(ServerSupport.PHONE);
        Activity manager = startedBy(host -> IntentHelper.startActivity(host, AddressManagerActivity.class));
        // The add button starts the edit screen for a result.
        Activity edit = startedForResult(manager, R.id.add_address);
        type(edit, R.id.consignee_name, "王五");
        click(edit, R.id.consignee_province);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        // The picker's wheels are gathered in view-tree order, and the tests set indexes 0, 1 and
        // 2 in that order.
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
        wheels.get(0).setCurrentItem(1);
        wheels.get(1).setCurrentItem(1);
        wheels.get(2).setCurrentItem(1);
        picker.findViewById(R.id.tv_finish).performClick();
        // Item 1 on each wheel gives the region text checked here and, after saving, area code
        // 440305.
        assertEquals("广东省深圳市南山区", text(edit, R.id.consignee_province));
        type(edit, R.id.consignee_detail, "科技园1号");
        // Save stays disabled while the phone field is still empty.
        assertFalse(edit.findViewById(R.id.consignee_save).isEnabled());

        // A three-digit phone enables save, but the screen refuses it: the toast appears and the
        // server still holds only its two seeded addresses.
        type(edit, R.id.consignee_phone, "139");
        click(edit, R.id.consignee_save);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ServerSupport.server().state().table("addresses").size());

        type(edit, R.id.consignee_phone, "13912345678");
        // Toggling the switch before saving makes the new address the default, checked below as
        // isDefault 1 on row id 3.
        click(edit, R.id.switch_button);
        click(edit, R.id.consignee_save);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = address(3);
        assertEquals("440305", added.get("areaCode").getAsString());
        assertEquals("13912345678", added.get("phone").getAsString());
        assertEquals(1, added.get("isDefault").getAsInt());

        // A fresh manager lists the new default address at row 0, and that row's edit button opens
        // the edit screen.
        manager = startedBy(host -> IntentHelper.startActivity(host, AddressManagerActivity.class));
        edit = startedForResult(rows(manager).get(0), R.id.address_edit, manager);
        assertEquals("广东省深圳市南山区", text(edit, R.id.consignee_province));
        type(edit, R.id.consignee_detail, "科技园2号");
        click(edit, R.id.consignee_province);
        picker = ShadowDialog.getLatestDialog();
        wheels.clear();
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
        // Items 0, 0 and 1 pick a different region; its display text contains a space, and saving
        // stores area code 110105.
        wheels.get(0).setCurrentItem(0);
        wheels.get(1).setCurrentItem(0);
        wheels.get(2).setCurrentItem(1);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("北京市 朝阳区", text(edit, R.id.consignee_province));
        click(edit, R.id.consignee_save);
        assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("科技园2号", address(3).get("address").getAsString());
        assertEquals("110105", address(3).get("areaCode").getAsString());

        edit = startedForResult(rows(manager).get(0), R.id.address_edit, manager);
        // The title bar's right action deletes the address being edited, finishes the edit screen
        // and removes row id 3 on the server.
        click(edit, R.id.right_title);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertNull(ServerSupport.server().state().find("addresses", "id", 3));
    }

    @Test
    public void readMyMessagesOpenOneAndMarkAllRead() {
        // The JsonObject returned here is read again after the taps and reflects the server's
        // updates, so it is the server's own user record.
        JsonObject user = ServerSupport.login(ServerSupport.PHONE);
        Activity screen = startedBy(host -> IntentHelper.startActivity(host, MessageActivity.class));
        List<View> rows = rows(screen);
        assertEquals(3, rows.size());
        assertEquals("订单已完成", text(rows.get(0), R.id.tv_meaasgeTitle));
        // The first of the three messages shows its unread marker.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.img_meaasgeIsRead).getVisibility());

        // Opening a message marks it read on the server and starts the detail screen with the
        // intent built from it.
        rows.get(0).performClick();
        ServerSupport.idle();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        Activity notice = Robolectric.buildActivity(NoticeDetailActivity.class, detail).setup().get();
        assertEquals("您的订单已确认收货，欢迎评价。", text(notice, R.id.tv_notice_content));
        assertEquals(1, ServerSupport.server().state().find("messages", "id", 2).get("readFlag").getAsInt());
        // One unread message is left after this one is opened, and the re-laid-out row hides its
        // marker.
        assertEquals(1, user.get("unReadMsgCount").getAsInt());
        assertEquals(View.GONE, rows(screen).get(0).findViewById(R.id.img_meaasgeIsRead).getVisibility());

        // The right title marks every message read: the count drops to 0 and no row shows the
        // marker.
        click(screen, R.id.right_title);
        assertEquals(0, user.get("unReadMsgCount").getAsInt());
        for (View row : rows(screen)) {
            assertEquals(View.GONE, row.findViewById(R.id.img_meaasgeIsRead).getVisibility());
        }
    }

    @Test
    public void openAnAnnouncementsDetail() {
        // Only content is set, and the detail screen shows it under a fixed title.
        QcdlNoticeModel notice = new Gson().fromJson("{\"content\":\"端午节期间正常发货\"}", QcdlNoticeModel.class);
        Activity screen = startedBy(host -> NoticeDetailActivity.noticeNewInstance(host, notice));
        assertEquals("端午节期间正常发货", text(screen, R.id.tv_notice_content));
        assertEquals("公告详情", text(screen, R.id.nav_bar_title));
    }

    @Test
    public void openTheAgreementPrivacyAndAboutPages() {
        // Both titles load the same agreement URL and differ only in the title, so each pass
        // checks the bar text and the URL the WebView last loaded.
        for (String title : new String[]{"用户协议", "隐私政策"}) {
            Activity page = startedBy(host -> WebViewActivity.forward(host, SeverUrl.TXH5_AGREEMENT, title));
            assertEquals(title, text(page, R.id.nav_bar_title));
            assertEquals(SeverUrl.TXH5_AGREEMENT, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
        Activity about = startedBy(host -> IntentHelper.startActivity(host, AboutActivity.class));
        assertEquals("关于我们", text(about, R.id.nav_bar_title));
        // The about text begins with the app name from the resources.
        assertTrue(text(about, R.id.tv_about_info).startsWith(about.getString(R.string.app_name)));
    }

    @Test
    public void viewAfterSalePhotosFullScreenSwipeAndSaveOne() {
        ServerSupport.login(ServerSupport.PHONE);
        ArrayList<String> photos = new ArrayList<>();
        // Both files are uploaded first so the large-image screen gets real server URLs; idle
        // after each upload lets onSuccess add that URL.
        for (String path : new String[]{PHOTO, new File("src/main/res/mipmap-xhdpi/ic_add_image.png").getAbsolutePath()}) {
            QiniuUploadHelper.getInstance().uploadFile(path, new QiniuUploadHelper.UploadListener() {
                @Override
                public void onSuccess(File file, String key, String url) {
                    photos.add(url);
                }

                @Override
                public void onError(int code) {
                }

                @Override
                public void updateStatus(double percent) {
                }
            });
            ServerSupport.idle();
        }
        assertEquals(2, photos.size());
        // The screen takes its URLs from the list extra and its starting index from possion. The
        // page label counts from one, so index 0 of 2 reads 1/2.
        Activity screen = startedBy(host -> host.startActivity(new Intent(host, LargeImageActivity.class)
                .putExtra("list", photos).putExtra("possion", 0).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        assertEquals("1/2", text(screen, R.id.tv_page));
        ((ViewPager) screen.findViewById(R.id.detail_view)).setCurrentItem(1);
        assertEquals("2/2", text(screen, R.id.tv_page));

        screen.findViewById(R.id.tv_save).performClick();
        // The save runs in the background, so the loop polls for up to 10 s for the success toast.
        // The loop itself never fails; the checks after it do.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!"图片保存成功".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
            ServerSupport.idle();
        }
        // Exactly one non-empty file must land in the jbkk folder on external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "jbkk").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void savingAPictureWithoutAWholeAddressSaysItFailed() {
        // A relative path with no host.
        ArrayList<String> pages = new ArrayList<>(List.of("/upload/afterSale/1.png"));
        Activity screen = startedBy(host -> host.startActivity(new Intent(host, LargeImageActivity.class)
                .putExtra("list", pages).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        screen.findViewById(R.id.tv_save).performClick();
        long deadline = System.currentTimeMillis() + 10_000;
        // The loop waits up to 10 s for any toast. The failure toast is expected, and the jbkk
        // folder must not exist at all, so listFiles returns null.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            ServerSupport.idle();
        }
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        assertNull(new File(Environment.getExternalStorageDirectory(), "jbkk").listFiles());
    }

    @Test
    public void shareMyInvitePosterToWechatAndMomentsAndShowMyQrCode() throws Exception {
        ServerSupport.login(ServerSupport.PHONE);
        // Registering a package under the share engine's package name makes that app count as
        // installed to the package manager.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = ShareLikeEngine.wxPackageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity screen = startedBy(host -> host.startActivity(new Intent(host, SharePosterActivity.class)));
        // The poster's QR code is drawn in the background, so the test waits for it before
        // sharing.
        waitForImage(screen, R.id.img_qrCode);

        String inviteUrl = SeverUrl.TXH5_REGISTER + ServerSupport.PHONE;
        for (String[] target : new String[][]{{"tv_share_wechat", Wechat.NAME}, {"tv_share_wechatFriends", WechatMoments.NAME}}) {
            // Each button's id is looked up by its field name in R.id. Both targets must report
            // success and receive the invite text and the invite URL, which is the register page
            // followed by the user's phone.
            click(screen, R.id.class.getField(target[0]).getInt(null));
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            Platform.ShareParams shared = ShareSDK.getPlatform(target[1]).getLastShareParams();
            assertEquals(inviteUrl, shared.getUrl());
            assertEquals("张三邀请您免费领环保袋、口罩、消毒湿巾、胚芽米", shared.getText());
        }

        // The QR code screen also draws its code in the background.
        Activity qrCode = Robolectric.buildActivity(MineQrCodeActivity.class).setup().get();
        waitForImage(qrCode, R.id.iv_code);
    }

    @Test
    public void changeMyAvatarNicknameAndSex() throws Exception {
        JsonObject user = ServerSupport.login(ServerSupport.PHONE);
        // The camera and storage permissions are granted before the avatar slot is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = startedBy(host -> IntentHelper.startActivity(host, PersonalInfoActivity.class));
        assertEquals("张三", text(screen, R.id.tv_nickName));

        // After the pick, the user record holds the uploaded avatar URL, and fetching that URL
        // from the test server must return the exact bytes of the picked file.
        pick(screen, R.id.ll_userHead, PHOTO);
        String avatarUrl = user.get("avatarUrl").getAsString();
        try (InputStream served = new URL(avatarUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(PHOTO).toPath()), readAll(served));
        }

        // The nickname dialog sends the new name on OK, and idle lets the reply update the row.
        click(screen, R.id.ll_nickName);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ed_content_input)).setText("张小三");
        input.findViewById(R.id.txt_ok).performClick();
        ServerSupport.idle();
        assertEquals("张小三", text(screen, R.id.tv_nickName));

        click(screen, R.id.ll_sex);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
        // Wheel item 1 is the second entry, shown as the text checked below and stored on the
        // server as sex 2.
        wheels.get(0).setCurrentItem(1);
        picker.findViewById(R.id.tv_finish).performClick();
        ServerSupport.idle();
        assertEquals("女", text(screen, R.id.tv_sex));
        assertEquals("张小三", user.get("username").getAsString());
        assertEquals(2, user.get("sex").getAsInt());

        // Reopening the screen refreshes the stored profile, which must now carry the new avatar
        // URL.
        startedBy(host -> IntentHelper.startActivity(host, PersonalInfoActivity.class));
        assertEquals(avatarUrl, AppContext.getInstance().getAppPref().getUserInfo().getAvatarUrl());
    }

    @Test
    public void applyToBecomeAMerchantAndSeeTheApplicationInMyRecords() {
        ServerSupport.login(ServerSupport.PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = startedBy(host -> IntentHelper.startActivity(host, BussessRuZhuActivity.class));
        type(screen, R.id.et_store_name, "张三便利店");
        type(screen, R.id.et_store_address, "天河路100号");
        type(screen, R.id.et_introduction, "日用百货");
        // All four photo slots are filled and uploaded before applying, and pick waits until no
        // loading dialog is left.
        for (int slot : new int[]{R.id.iv_1, R.id.iv_license, R.id.iv_idcard_1, R.id.iv_idcard_2}) {
            pick(screen, slot, PHOTO);
        }
        click(screen, R.id.bt_apply);
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The application is stored under user id 1, the logged-in user, and its images point at
        // the local test server.
        JsonObject apply = ServerSupport.server().state().find("merchantApplies", "userId", 1);
        assertEquals("张三便利店", apply.get("mchName").getAsString());
        assertTrue(apply.get("mchImg").getAsString().startsWith("http://127.0.0.1:"));
        assertTrue(apply.get("cardFront").getAsString().startsWith("http://127.0.0.1:"));

        screen = startedBy(host -> IntentHelper.startActivity(host, BussessRuZhuActivity.class));
        // The right title opens the records screen; its single row shows the pending status and
        // uses the server's createTime as its date.
        screen.findViewById(R.id.right_title).performClick();
        Activity records = start(shadowOf(screen).getNextStartedActivity());
        List<View> rows = rows(records, R.id.recyclerView);
        assertEquals(1, rows.size());
        assertEquals("待审核", text(rows.get(0), R.id.tv_status));
        assertEquals(apply.get("createTime").getAsString(), text(rows.get(0), R.id.tv_date));
    }

    @Test
    public void certifyRealNameRefusingAWrongSmsCode() {
        JsonObject user = ServerSupport.login(ServerSupport.OTHER_PHONE);
        // The screen is opened in the not-yet-certified state.
        Activity screen = startedBy(host -> CertificationActivity.showCertificationActivity(host, AuthenticationType.未实名));
        type(screen, R.id.et_real_name, "李四");
        type(screen, R.id.et_card_no, "11010119900307123x");
        type(screen, R.id.et_card_address, "北京市东城区");
        pick(screen, R.id.iv_card_front, PHOTO);
        pick(screen, R.id.iv_card_back, PHOTO);
        click(screen, R.id.tv_get_code);
        // The SMS code is read straight from the server state, for this phone and the binding code
        // type.
        String code = ServerSupport.server().state().smsCode(ServerSupport.OTHER_PHONE, SMSType.绑定解绑.getCode());

        // Any code other than the real one will do: if the real code is 000000 the test types
        // 111111, otherwise it types 000000.
        type(screen, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.bt_submit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The wrong code leaves the user uncertified.
        assertEquals(0, user.get("isAuthentication").getAsInt());

        type(screen, R.id.et_code, code);
        click(screen, R.id.bt_submit);
        assertTrue(screen.isFinishing());
        assertEquals(AuthenticationType.待审核.getCode(), user.get("isAuthentication").getAsInt());
        // The server stores the card number with its final x upper-cased.
        assertEquals("11010119900307123X", user.get("cardNo").getAsString());
        assertTrue(user.get("cardFront").getAsString().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void setPayPasswordAfterSmsCheckRefusingTwoDifferentEntries() {
        JsonObject user = ServerSupport.login(ServerSupport.OTHER_PHONE);
        // The check screen gets the SMS type for changing the pay password, so the code is looked
        // up under that type.
        Activity check = Robolectric.buildActivity(CheckPhoneActivity.class, new Intent()
                .putExtra("smsType", SMSType.修改支付密码.getCode())).setup().get();
        click(check, R.id.tv_get_code);
        type(check, R.id.et_code, ServerSupport.server().state().smsCode(ServerSupport.OTHER_PHONE, SMSType.修改支付密码.getCode()));
        click(check, R.id.bt_next);
        Intent next = shadowOf(check).getNextStartedActivity();
        // A correct code moves on to the pay password screen, and the test builds that screen from
        // the same intent.
        assertEquals(SetPayPswActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(SetPayPswActivity.class, next).setup().get();
        TextView hint = screen.findViewById(R.id.tv_setpswHint);
        // The first entry switches the hint to the confirmation prompt. A different second entry
        // shows the mismatch hint and sets no password.
        type(screen, R.id.passwordInput, "123456");
        assertEquals(screen.getString(R.string.check_pay_psw), hint.getText().toString());
        type(screen, R.id.passwordInput, "654321");
        assertEquals(screen.getString(R.string.psw_input_erro), hint.getText().toString());
        assertFalse(user.has("payPassword"));

        // the server refuses a confirmed entry (the code was sent to another phone); a new entry
        // alone is not sent
        user.addProperty("phone", "13900000000");
        type(screen, R.id.passwordInput, "112233");
        type(screen, R.id.passwordInput, "112233");
        ServerSupport.idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The phone is restored, so the code matches again, and the single entry below must not
        // set a pay password.
        user.addProperty("phone", ServerSupport.OTHER_PHONE);
        type(screen, R.id.passwordInput, "654321");
        ServerSupport.idle();
        assertFalse(user.has("payPassword"));

        // Two matching entries with the right phone succeed and finish both screens.
        type(screen, R.id.passwordInput, "112233");
        type(screen, R.id.passwordInput, "112233");
        ServerSupport.idle();
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing() && check.isFinishing());
        // The server keeps the lower-case MD5 hex of the password.
        assertEquals(Md5Util.getMD5Str("112233").toLowerCase(), user.get("payPassword").getAsString());
    }

    @Test
    public void theBankCardRowBeforeMyProfileHasArrivedGoesByTheStoredProfile() {
        ServerSupport.login(ServerSupport.PHONE);
        Activity settings;
        // the server answers only after the tap
        synchronized (ServerSupport.server().state()) {
            settings = Robolectric.buildActivity(SetActivity.class).setup().get();
            settings.findViewById(R.id.ll_bankCard).performClick();
        }
        ServerSupport.idle();
        // idle releases the held reply, but the screen to open was chosen before it, from the
        // stored profile.
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addABankCardAndSeeItInTheCardList() {
        JsonObject user = ServerSupport.login(ServerSupport.OTHER_PHONE);
        Activity screen = startedBy(host -> IntentHelper.startActivity(host, AddBankCardActivity.class));
        type(screen, R.id.et_bank_username, "李四");
        type(screen, R.id.et_bank_no, "6222020200556677889");
        type(screen, R.id.et_bank_name, "工商银行");
        type(screen, R.id.et_bank_open, "北京东城支行");
        type(screen, R.id.et_phone, "13900000009");
        click(screen, R.id.tv_get_code);
        // The code is the one sent to the phone entered for the card, not to the user's login
        // phone.
        type(screen, R.id.et_code, ServerSupport.server().state().smsCode("13900000009", SMSType.绑定解绑.getCode()));
        click(screen, R.id.bt_submit);
        assertTrue(screen.isFinishing());
        // The card is stored on the server's user record.
        assertEquals("6222020200556677889", user.getAsJsonObject("bankCard").get("bankNo").getAsString());

        Activity list = startedBy(host -> IntentHelper.startActivity(host, BankCardListActivity.class));
        assertEquals("工商银行", text(list, R.id.tv_bank_name));
        // The list masks the number and shows only its last four digits.
        assertEquals("**** **** **** 7889", text(list, R.id.tv_bank_no));
    }

    /**
     * Lets a test pass in the code a calling screen uses to open another screen.
     */
    interface Starter {
        void start(Activity host);
    }

    /**
     * Runs what a calling screen does and starts the screen it opened.
     */
    static Activity startedBy(Starter starter) {
        // The bare host records the intent the starter fires, and start then builds that screen.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        starter.start(host);
        return start(shadowOf(host).getNextStartedActivity());
    }

    static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            // idle after setup lets the screen's first requests be answered before the test reads
            // it.
            ServerSupport.idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks a view that starts a screen for a result and starts that screen.
     */
    static Activity startedForResult(Activity screen, int id) {
        return startedForResult(screen.getWindow().getDecorView(), id, screen);
    }

    /**
     * The parent view is separate, so a button inside a list row can be clicked while the
     * for-result request is read from the screen that owns the list.
     */
    static Activity startedForResult(View parent, int id, Activity screen) {
        // performClick returns false when the view has no click listener, and that fails the test
        // here.
        assertTrue(parent.findViewById(id).performClick());
        ServerSupport.idle();
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        return start(intent);
    }

    /**
     * The rows a screen's list shows, laid out on a phone-sized screen.
     */
    static List<View> rows(Activity screen) {
        return rows(screen, R.id.base_recycle_view);
    }

    static List<View> rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // A RecyclerView has no child views until it is measured and laid out. The 1080 by 5000
        // size leaves room for the rows, and only the rows that fit are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * The search is depth-first, parent before children, so found keeps the view-tree order.
     */
    static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * Waits until the image view shows a picture made in the background.
     */
    static void waitForImage(Activity screen, int id) {
        ImageView image = screen.findViewById(id);
        long deadline = System.currentTimeMillis() + 10_000;
        // The deadline is checked after each idle, so the wait fails with its message once 10 s
        // have passed.
        while (image.getDrawable() == null) {
            ServerSupport.idle();
            assertTrue("no image in 10 s", System.currentTimeMillis() < deadline);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reading stops as soon as read returns 0 or -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Reads the server's current row, so changes made by requests are visible.
     */
    static JsonObject address(int id) {
        return ServerSupport.server().state().find("addresses", "id", id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static void click(Activity screen, int id) {
        // The click must be handled, and idle then lets any request it sent be answered.
        assertTrue(screen.findViewById(id).performClick());
        ServerSupport.idle();
    }

    /**
     * Taps a photo slot, picks the file in the picker and waits until its upload is done (no
     * loading dialog left).
     */
    static void pick(Activity screen, int id, String path) {
        // The picker is told in advance which file to return.
        MatisseActivity.setNextSelection(Collections.singletonList(path));
        screen.findViewById(id).performClick();
        ServerSupport.idle();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is only created, not resumed, and its result code and intent are handed back
        // to the screen as the for-result reply.
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, request.intent).create().get();
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        long deadline = System.currentTimeMillis() + 10_000;
        // The do-while runs idle at least once. It ends when no shown dialog is still showing, and
        // it fails after 10 s.
        do {
            ServerSupport.idle();
            assertTrue("upload not done in 10 s", System.currentTimeMillis() < deadline);
        } while (ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }
}
