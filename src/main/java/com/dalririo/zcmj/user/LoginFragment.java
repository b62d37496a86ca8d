/*
 * Runs the login screen, where the user enters a phone number and password and must have accepted
 * the agreement, stored in shared preferences under "agreement". A successful login stores the
 * phone in the local User table with its password cleared, then saves the token, opens
 * MainActivity and posts FINISH_LOGINACTIVITY. The drop-down arrow opens a popup listing every
 * phone saved in that same table. Picking one fills the phone field, and deleting one removes its
 * row. The view fields are filled by LoginFragment_ViewBinding, which also routes all six
 * clickable views to onViewClicked.
 */
package com.dalririo.zcmj.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.MainActivity;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.db.User;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.notification.NotificationKey;
import com.dalririo.zcmj.utils.SharedPreferencesUtils;
import com.dalririo.zcmj.widget.search.DbHelper;
import com.dalririo.zcmj.widget.search.UserDao;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import function.base.fragment.BaseFragment;
import function.callback.ICallback1;
import function.notification.NotificationCenter;
import function.utils.JSONUtils;
import function.utils.Md5Util;
import function.utils.StringUtil;
import function.utils.ToastUtils;

import java.util.List;

public class LoginFragment extends BaseFragment {

    /**
     * Assigned by LoginFragment_ViewBinding and set back to null by its unbind, so these fields
     * are only usable while the view is bound.
     */
    @BindView(R.id.ed_userPhone)
    EditText edUserPhone;
    @BindView(R.id.ed_userPsw)
    EditText edUserPsw;

    @BindView(R.id.img_isAgree)
    ImageView imgIsAgree;
    @BindView(R.id.tv_agreement)
    TextView tvRegistAgreement;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_findPsw)
    TextView tvFindPsw;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.iv_down)
    AppCompatImageView ivDown;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    /**
     * Replaced on every showPopu call; the row click listener dismisses whichever instance is
     * current.
     */
    private PopupWindow popupWindow;

    /**
     * Returns trimmed text. The same value goes into the login request, the User table lookup and
     * the insert, so they always agree.
     */
    private String getUserPhone()
    {
        return StringUtil.getStringTrim(edUserPhone.getText().toString());
    }
    private String getUserPsw()
    {
        return StringUtil.getStringTrim(edUserPsw.getText().toString());
    }

    /**
     * Mirrors the "agreement" preference; onResume reloads it and changeAgreeement writes it back.
     */
    private Boolean isAgreementService = false;

    public static LoginFragment newInstance() {

        return new LoginFragment();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so the check icon always matches the stored preference.
        isAgreementService = SharedPreferencesUtils.getInstance().getBooleanValue("agreement");
        updateAgreementPolicyUI();
    }

    @OnClick({R.id.tv_privacy,R.id.tv_agreement,R.id.tv_findPsw,R.id.btn_login,R.id.img_isAgree,R.id.iv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_down: {
                showPopu();
            }
            break;
            case R.id.img_isAgree: {
                // Passes the current value; changeAgreeement stores its negation.
                changeAgreeement(isAgreementService);
            }
            break;
            case R.id.tv_agreement: {
                WebViewActivity.forward(getActivity(), SeverUrl.TXH5_AGREEMENT,"用户协议");
            }
            break;
            case R.id.tv_findPsw: {
                // Hands the trimmed phone to FindPswActivity so it need not be typed again.
                IntentHelper.startActivity(mContext, FindPswActivity.class,getUserPhone());
            }
            break;
            case R.id.btn_login: {
                // Nothing is sent unless phone, password and agreement all pass. The login call at
                // the end of this chain sends the MD5 of the trimmed password plus the trimmed
                // phone.
                if (checkInput()) {
                    new AppApi(mContext, new ICallback1<BaseRestApi>() {
                        @Override
                        public void callback(BaseRestApi value) {
                            // The success branch runs only when ApiHelper.filterError accepts the
                            // response.
                            if (ApiHelper.filterError(value)) {
                                // A response without "token" yields "" rather than null.
                                String token = JSONUtils.getString(value.responseData, "token","");

                                //update db
                                UserDao userDao = DbHelper.getInstance().getDaoSession().getUserDao();
                                // Looks up existing rows for this phone so the account list holds
                                // one entry per number.
                                List<User> users = userDao.queryBuilder().where(UserDao.Properties.Phone.eq(getUserPhone())).list();
                                // No match inserts a new row, otherwise the first match is
                                // updated. Either way psd ends up null, so no password is kept
                                // locally.
                                if (users.size() == 0){
                                    //insert
                                    User user = new User();
                                    user.setPhone(getUserPhone());
                                    user.setPsd(null);
                                    userDao.save(user);
                                } else {
                                    //update
                                    User user = users.get(0);
                                    user.setPsd(null);
                                    userDao.update(user);
                                }
                                // The token is saved before MainActivity starts.
                                // FINISH_LOGINACTIVITY is posted afterwards to close the login
                                // screen.
                                saveUserInfo(token);
                                IntentHelper.startActivity(mContext, MainActivity.class);
                                NotificationCenter.defaultCenter.postNotification(NotificationKey.FINISH_LOGINACTIVITY);
                            }
                        }
                    }).login(Md5Util.getMD5Str(getUserPsw()), getUserPhone());

                }
            }
            break;
            case R.id.tv_privacy: {
                WebViewActivity.forward(getActivity(), SeverUrl.TXH5_PRIVACY,"隐私政策");
            }
            break;
            default:
                break;
        }
    }

    /**
     * Inverts the argument rather than the field, then persists and redraws. Passing false stores
     * true and shows the red icon.
     */
    private void changeAgreeement(Boolean isAgreement) {
        isAgreementService = !isAgreement;
        SharedPreferencesUtils.getInstance().setBooleanValue("agreement",isAgreementService);
        updateAgreementPolicyUI();
    }

    private void updateAgreementPolicyUI(){
        imgIsAgree.setImageResource( isAgreementService ?  R.mipmap.ic_regist_agree_red :  R.mipmap.ic_regist_unagree );
    }

    private void showPopu(){

        // With no saved accounts the method returns and no popup appears.
        final List<User> users = DbHelper.getInstance().getDaoSession().getUserDao().loadAll();
        if (users.size()==0){
            return;
        }
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.account_list,null,false);
        RecyclerView rvAccount = popupView.findViewById(R.id.rl_account);
        LinearLayoutManager linearManager = new LinearLayoutManager(getActivity());

        // The adapter and the delete handler share this list, so removing an entry from it and
        // notifying updates the shown rows.
        CommonAdapter<User> commonAdapter = new CommonAdapter<User>(getActivity(),R.layout.account_item,users) {
            @Override
            protected void convert(ViewHolder holder, final User user, int position) {
                holder.setText(R.id.tv_number,user.getPhone())
                        .setOnClickListener(R.id.iv_number_delete,new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                // Deletes the row from the database first, then drops it from the
                                // in-memory list.
                                DbHelper.getInstance().getDaoSession().getUserDao().delete(user);
                                //remove
                                users.remove(user);
                                //update
                                notifyDataSetChanged();
                            }
                        });
                // Choosing an account fills its phone, clears the password field and closes the
                // popup.
                holder.itemView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        edUserPhone.setText(user.getPhone());
                        edUserPsw.setText("");
                        popupWindow.dismiss();
                    }
                });
            }


        };
        rvAccount.setLayoutManager(linearManager);
        rvAccount.setAdapter(commonAdapter);

        // Three or more accounts fix the height to widget_size_150 so the list scrolls inside it.
        // With two accounts the popup wraps its content.
        if (users.size() >= 3){
            // The width is taken from llPhone so the popup lines up with the phone row; this needs
            // llPhone to have been measured already.
            popupWindow = new PopupWindow(popupView,llPhone.getMeasuredWidth(),
                    getResources().getDimensionPixelSize(R.dimen.widget_size_150), true);
        }else {
            popupWindow = new PopupWindow(popupView,llPhone.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        // Together with the focusable constructor argument, a touch outside the popup closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Anchored directly below the phone row with no offset.
        popupWindow.showAsDropDown(llPhone, 0, 0);
    }
    private void saveUserInfo(String token) {
        //save user
        AppContext.getInstance().getAppPref().saveUserToken(token);
    }

    /**
     * Checks run in order: phone, then password, then agreement, and only the first failure is
     * reported. With both fields empty, only the phone message appears and focus moves to the
     * phone field.
     */
    private Boolean checkInput() {
        if (StringUtil.isEmpty(getUserPhone())) {
            edUserPhone.requestFocus();
            ToastUtils.show("请输入手机号码");
            return false;
        } else if (StringUtil.isEmpty(getUserPsw())) {
            edUserPsw.requestFocus();
            ToastUtils.show("请输入登录密码");
            return false;
        } else if(!isAgreePrivacy()){
           ToastUtils.show(getString(R.string.tip_agreement_privacy));
           return false;
        }else
            return true;
    }
    /**
     * Reads the preference directly rather than the cached field; both use the key "agreement".
     */
    private boolean isAgreePrivacy()
    {
        return SharedPreferencesUtils.getInstance().getBooleanValue("agreement");
    }
}
