/*
 * Lets the user create a new delivery address, or edit or delete one passed in. When started with
 * an address extra, initView fills the form and stores its region codes and id, and a non-zero id
 * makes save update instead of add. Region data is fetched in initData and fed to a three-level
 * province, city and area picker, whose selection sets the three region codes and the region text.
 * The save button is enabled only while every field has text. Server replies come back through
 * callback, which closes the screen after a successful delete, update or add.
 */
package com.dalririo.zcmj.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlAddressModel;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.BaseActivity;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.JudgeInfoUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.customtext.PhoneTextWatcher;
import function.utils.navigationbar.NavigationBar;
import function.widget.pickerview.bean.JsonDataBean;
import function.widget.pickerview.builder.OptionsPickerBuilder;
import function.widget.pickerview.utils.OptionsPickerUtils;
import function.widget.pickerview.view.OptionsPickerView;
import function.widget.switchview.SwitchView;

import java.util.ArrayList;

import org.json.JSONArray;

public class AddressEditActivity extends BaseActivity implements ICallback1 {
    @BindView(R.id.consignee_name)
    EditText consigneeName;
    @BindView(R.id.consignee_phone)
    EditText consigneePhone;
    @BindView(R.id.consignee_detail)
    EditText consigneeDetail;
    @BindView(R.id.consignee_save)
    Button consigneeSave;
    @BindView(R.id.switch_button)
    SwitchView mSwitchButton;
    @BindView(R.id.consignee_province)
    TextView consigneeProvince;

    /**
     * A new picker is built on every tap of the region field, and its button handlers reach it
     * through this field.
     */
    private OptionsPickerView pvOptions;

    /**
     * The address passed in for editing; null when adding.
     */
    private QcdlAddressModel mAddress;

    public static int ADD_REQUEST_CODE = 5;
    public static int ADD_RESULT_CODE = 6;
    /**
     * Trimmed field text cached by onTextChanged to decide whether save is enabled.
     */
    private String name, phone, province, detail;
    private String mProvinceName, mCityName, mAreaName;//城市名称
    private int mSetDefault = 0;//0未默认，1设置默认
    /**
     * Zero while adding and set from the passed address when editing. On save it chooses between
     * addAddress and setAddress.
     */
    private int id = 0;
    private String province_code; //所属省的编码
    private String city_code;//所属市的编码

    private String county_code;//所属县的编码
    /**
     * Created in initView with this activity as its callback, so its replies arrive in callback.
     */
    private AppApi appApi = null;

    /**
     * Picker data: provinces, then city names per province, then area names per city, all indexed
     * by the same positions. They stay empty until getRegion's reply arrives.
     */
    private ArrayList<JsonDataBean> options1Items = new ArrayList<JsonDataBean>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    private String getConsigneeName() {
        return StringUtil.getStringTrim(consigneeName.getText().toString());
    }

    private String getConsigneePhone() {
        // Without the spaces the phone watcher shows in the number.
        return StringUtil.getStringTrim(consigneePhone.getText().toString()).replace(" ", "");
    }

    private String getAddressDetail() {
        return StringUtil.getStringTrim(consigneeDetail.getText().toString());
    }

    @Override
    protected void setTitleBar() {
    }


    /**
     * Called by the watchers on all four inputs after every change. The argument is ignored and
     * all four fields are re-read. Save is enabled only when name, phone, region and detail all
     * have non-blank text; for example, clearing the detail field disables it even if the rest are
     * filled.
     */
    public void onTextChanged(CharSequence text) {
        name = consigneeName.getText().toString().trim();
        phone = consigneePhone.getText().toString().trim();
        province = consigneeProvince.getText().toString().trim();
        detail = consigneeDetail.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(province)) {
            consigneeSave.setSelected(false);
            consigneeSave.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(detail)) {
                consigneeSave.setSelected(true);
                consigneeSave.setEnabled(true);
            } else {
                consigneeSave.setSelected(false);
                consigneeSave.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.consignee_save, R.id.switch_button, R.id.consignee_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.consignee_save:
                // The phone watcher inserts spaces, so they are stripped before the format check.
                // A failed check shows a toast and sends nothing.
                phone = consigneePhone.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(phone) || !JudgeInfoUtils.isMobilePhoneVerify(phone)) {
                    ToastUtils.show("请输入正确的手机号码");
                    return;
                }
                // The region codes sent are whatever the fields hold, coming from the passed
                // address or from the last picker selection.
                if (id == 0) {//添加
                    appApi.addAddress(getAddressDetail(), county_code, city_code, mSetDefault, getConsigneeName(), getConsigneePhone(), province_code);
                } else if (id != 0) {//修改
                    // The second argument is 3 here, while the right-hand action set in initView
                    // passes 2 with every other field empty.
                    appApi.setAddress(id, 3, getAddressDetail(), county_code, city_code, mSetDefault, getConsigneeName(), getConsigneePhone(), province_code);
                }
                break;
            case R.id.switch_button:
                // The switch is toggled by hand here, and its new state is mapped to mSetDefault:
                // 1 when checked, 0 otherwise, with a different background color for each.
                mSwitchButton.toggle();
                if (mSwitchButton.isChecked()) {
                    mSetDefault = 1;
                    mSwitchButton.setBgColor(Color.parseColor("#259BFF"));
                } else {
                    mSwitchButton.setBgColor(Color.parseColor("#969696"));
                    mSetDefault = 0;
                }
                break;
            case R.id.consignee_province:
                showPickerView();
                break;
        }
    }

    @Override
    protected void initView() {
        appApi = new AppApi(this, this);
        // The extra is present only when startActivity got a non-null address.
        mAddress = (QcdlAddressModel) getIntent().getSerializableExtra("address");
        // Save starts disabled; onTextChanged enables it once every field has text.
        consigneeSave.setEnabled(false);

        if (mAddress != null) {
            // The three names are joined with no separator, the same format the picker builds for
            // ordinary provinces.
            String mAddressRegin = mAddress.getProvince() + mAddress.getCity() + mAddress.getArea();
            province_code = mAddress.getProvinceCode();
            city_code = mAddress.getCityCode();
            county_code = mAddress.getAreaCode();
            mSetDefault = mAddress.getIsDefault();//0未默认，1设置默认
            mSwitchButton.setChecked(mAddress.getIsDefault() == 1);
            id = mAddress.getId();
            consigneeName.setText(mAddress.getName());
            consigneePhone.setText(mAddress.getPhone());
            consigneeProvince.setText(mAddressRegin);
            consigneeDetail.setText(mAddress.getAddress());
            consigneeDetail.requestFocus();//获取焦点 光标出现
            consigneeDetail.setSelection(mAddress.getAddress().length());//将光标移至文字末尾
            mProvinceName = mAddress.getProvince();
            mCityName = mAddress.getCity();
            mAreaName = mAddress.getArea();

            // In edit mode the right-hand action sends setAddress with only the id filled in, and
            // its reply goes through callback like the save requests.
            NavigationBar.getInstance(this).setTitle("编辑地址").setRightText("删除")
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appApi.setAddress(id, 2, "", "", "", 0, "", "", "");
                        }
                    }).builder();


        } else {
            NavigationBar.getInstance(this).setTitle("新增地址").setRightText("删除").builder();
        }


    }

    @Override
    public void callback(Object object) {
        // Add, update and delete replies all arrive here, and the URL decides which message to
        // show. The checks run in this order, so a URL containing delete counts as a delete even
        // if it would match the later ones. A reply rejected by ApiHelper.filterError leaves the
        // screen open.
        BaseRestApi api = (BaseRestApi) object;
        if (ApiHelper.filterError(api)) {
            if (api._url.contains("delete")) {
                ToastUtils.show("删除成功");
                finish();
            } else if (api._url.contains("update")) {
                ToastUtils.show("地址修改成功");
                finish();
            } else if (api._url.contains(SeverUrl.ADDRESS_RECEIVE_ADD)) {
                ToastUtils.show("地址添加成功");
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        // Formats the phone input as the user types.
        PhoneTextWatcher.bind(consigneePhone);
        // Region data loads asynchronously, so a picker opened before the reply arrives has empty
        // lists.
        getRegion();
    }

    /**
     * Opens the screen for a result. Passing null opens it in add mode, and a non-null address
     * opens it in edit mode.
     */
    public static void startActivity(Activity mActivity, QcdlAddressModel address, int
            requestCode) {
        Intent intent = new Intent(mActivity, AddressEditActivity.class);
        if (address != null) {//修改
            intent.putExtra("address", address);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    public void showPickerView() {// 弹出选择器
        // The handler gets three indexes into the option lists and reads the codes from the same
        // positions in options1Items.
        pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.get(options1).getPickerViewText();
                province_code = options1Items.get(options1).getCode();

                String tx;
                // For these municipalities and special regions the text is the province name, a
                // space and the area name, with no second level, and the city code is set to the
                // province code. For example, indexes 0, 1 and 2 take the area name from
                // options3Items[0][1][2] and the county code from area 2 of region 1 of province
                // 0.
                if ("北京市".equals(opt1tx) || "上海市".equals(opt1tx) || "天津市".equals(opt1tx) || "重庆市".equals(opt1tx)
                        || "澳门".equals(opt1tx) || "香港".equals(opt1tx)) {
                    String opt3tx = options3Items.get(options1).get(option2).get(options3);
                    tx = opt1tx + " " + opt3tx;
                    city_code = province_code;
                    county_code = options1Items.get(options1).getRegionList().get(option2).getRegionList().get(options3).getCode();
                } else {
                    // Other provinces join all three names with no separator and take the city
                    // code from the chosen city.
                    String opt2tx = options2Items.get(options1).get(option2);
                    String opt3tx = options3Items.get(options1).get(option2).get(options3);
                    tx = opt1tx + opt2tx + opt3tx;
                    city_code = options1Items.get(options1).getRegionList().get(option2).getCode();
                    //取出多级联动中的县（区）
                    JsonDataBean.CityBean cityBean = options1Items.get(options1).getRegionList().get(option2);
                    county_code = cityBean.getRegionList().get(options3).getCode();
                }

                // Setting this text also fires the region field's watcher, so the save button is
                // re-evaluated.
                consigneeProvince.setText(tx);
        })

                .setTitleText("")
                .setLayoutRes(R.layout.select_city_layout, v -> {

                        // The custom layout supplies its own buttons. Confirm hands the current
                        // selection to the handler above through returnData and then dismisses;
                        // cancel only dismisses.
                        TextView tv_finish = v.findViewById(R.id.tv_finish);
                        TextView txt_cancel = v.findViewById(R.id.txt_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });

                        txt_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.dismiss();
                            }
                        });
                })
                .setDividerColor(Color.parseColor("#dddddd"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(15)
                .build();
        // Uses whatever lists getRegion has filled in so far.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void getRegion() {
        // A separate AppApi with its own callback, so this reply bypasses callback. On success the
        // data array goes to the shared OptionsPickerUtils instance, and its three lists replace
        // the picker fields.
        AppApi appApi = new AppApi(this, api -> {
                if (ApiHelper.filterError(api)) {
                    JSONArray data = JSONUtils.getJSONArray(api.responseData, "data", null);
                    OptionsPickerUtils.getInstance(AddressEditActivity.this)
                            .initJsonData(data);// 初始化地址数据
                    options1Items = OptionsPickerUtils.getInstance(getApplicationContext()).getOption();
                    options2Items = OptionsPickerUtils.getInstance(getApplicationContext().getApplicationContext()).getOptions2Items();
                    options3Items = OptionsPickerUtils.getInstance(getApplicationContext()).getOptions3Items();
                }
        });
        appApi.getRegionInfo();
    }
}
