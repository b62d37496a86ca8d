/*
 * Shows the user's shipping addresses in a refreshable, paged list and lets them set a default,
 * edit an address or pick one to return to the caller. loadListData fetches one page from the
 * server and passes the parsed "items" to the base class through setListData. BindViewHolder fills
 * each row and wires its clicks: the default toggle calls the server and then reloads the list,
 * edit opens AddressEditActivity, and row taps may return the address. The static startActivity
 * helpers set the shared isItemClicked flag before launching, and a row tap reads that flag.
 * onResume triggers a refresh every time the screen comes to the front.
 */
package com.dalririo.zcmj.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.QcdlAddressModel;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.RefreshActivity;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.utils.ToastUtils;
import function.utils.navigationbar.NavigationBar;
import function.widget.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;

/*
* 收货地址管理页面*/
public class AddressManagerActivity extends RefreshActivity<QcdlAddressModel> {

    /**
     * Request code that turns on picking: startActivity sets isItemClicked to true only when it is
     * given this value. Result code 4 is what a tap on address_item sends back.
     */
    public static int ADDRESS_REQUEST_CODE = 3;
    public static int ADDRESS_RESULT_CODE = 4;

    private String mPickNum;

    /**
     * The flag is static so the static starters can set it before any instance exists. It holds
     * whatever the last startActivity call wrote, and that value is shared by every instance.
     */
    private static boolean isItemClicked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manager_layout;
    }

    @Override
    protected boolean getSortType() {
        return false;
    }

    /**
     * Requests page kPage of size kPageSize. When filterError passes, the "items" array is parsed
     * into models. If that array is absent, setListData receives null. On an error response
     * nothing is passed to the list.
     */
    @Override
    public void loadListData() {
        AppApi appApi = new AppApi(this, new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi response) {
                if (ApiHelper.filterError(response)) {
                    JSONArray jsonArray = JSONUtils.getJSONArray(response.responseData, "items", null);
                    ArrayList<QcdlAddressModel> addressModels = null;
                    if (jsonArray != null) {
                        addressModels = JSONUtils.getObjectList(jsonArray, QcdlAddressModel.class);
                    }
                    setListData(addressModels);
                }
            }
        });
        appApi.getAddressList(kPage, kPageSize);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(getLayoutInflater().inflate(R.layout.item_address_layout, getContentView(), false));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder vh, int position, int viewType, Object data) {
        BaseViewHolder holder = (BaseViewHolder) vh;
        QcdlAddressModel address = (QcdlAddressModel) data;
        ((TextView) holder.findViewById(R.id.address_name)).setText(StringUtil.isNotEmpty(address.getName()) ? address.getName() : "暂无");
        ((TextView) holder.findViewById(R.id.address_phone)).setText(StringUtil.isNotEmpty(address.getPhone()) ? address.getPhone() : "暂无");
        ((TextView) holder.findViewById(R.id.address_detail)).setText(
                StringUtil.isNotEmpty(address.getProvince() + address.getCity() + address.getArea() + address.getAddress())
                        ? address.getProvince() + address.getCity() + address.getArea() + address.getAddress() : "暂无");

        TextView isDefaultTextView = holder.findViewById(R.id.tv_isDefaul);
        // A value of 0 hides the default badge and any other value shows it, while the check mark
        // below is set only for exactly 1.
        int isDefault = address.getIsDefault();
        if (isDefault == 0) {
            isDefaultTextView.setVisibility(View.GONE);
        } else {
            isDefaultTextView.setVisibility(View.VISIBLE);
        }
        CheckedTextView defaultAddress = holder.findViewById(R.id.address_default);
        defaultAddress.setChecked(address.getIsDefault() == 1);
        // Tapping the toggle does not change the model locally. The server call and the reload
        // that follows decide which row shows as checked.
        defaultAddress.setOnClickListener(v -> {
            setDefaultAddress(address, position);
        });
        holder.findViewById(R.id.address_edit).setOnClickListener(v -> {
            AddressEditActivity.startActivity(this, address, AddressEditActivity.ADD_REQUEST_CODE);
        });
        // Works only when the screen was opened with ADDRESS_REQUEST_CODE. It then puts the
        // address on the launching intent and returns it with result code 4; otherwise the tap
        // does nothing.
        holder.findViewById(R.id.address_item).setOnClickListener(v -> {
            if (isItemClicked) {
                Intent intent = getIntent();
                intent.putExtra("address", address);
                setResult(ADDRESS_RESULT_CODE, intent);
                finish();
            }
        });
        // A click on the rest of the row returns the address with result code 100 and closes when
        // a screen opened this one for a result (checkout picks its address so); when opened to
        // manage the addresses it does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCallingActivity() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("address", address);
                setResult(100, intent);
                finish();
            }
        });
    }

    /**
     * Sends the address id to the server. On success it reloads the list so every row's default
     * state comes from the server, then shows a toast. The position argument is not read.
     */
    private void setDefaultAddress(QcdlAddressModel address, int position) {
        // 通知服务
        AppApi appApi = new AppApi(this, response -> {
            if (ApiHelper.filterError(response)) {
                loadListData();
                ToastUtils.show("设置成功");
            }
        });
        appApi.setDefaultAddress(address.getId());
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("收货地址").builder();
    }

    @Override
    protected void initData() {
        findViewById(R.id.add_address).setOnClickListener(v -> {
            AddressEditActivity.startActivity(this, null, AddressEditActivity.ADD_REQUEST_CODE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddressEditActivity.ADD_REQUEST_CODE) {
            if (resultCode == AddressEditActivity.ADD_RESULT_CODE) {

            }
        }
    }

    /**
     * Always launches for a result. For example, startActivity(a, 3) enables returning an address
     * from a row tap, and startActivity(a, 5) clears the flag.
     */
    public static void startActivity(Activity activity, int requestCode) {
        if (requestCode == ADDRESS_REQUEST_CODE) {
            isItemClicked = true;
        } else {
            isItemClicked = false;
        }
        Intent intent = new Intent(activity, AddressManagerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Same flag rule as the two-argument form, and it also passes pickNum as the "pickNum" extra.
     */
    public static void startActivity(Activity activity,String pickNum, int requestCode) {
        if (requestCode == ADDRESS_REQUEST_CODE) {
            isItemClicked = true;
        } else {
            isItemClicked = false;
        }
        Intent intent = new Intent(activity, AddressManagerActivity.class);
        intent.putExtra("pickNum",pickNum);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Reuses the base class's empty view if one exists, otherwise inflates empty_layout. In both
     * cases it sets the no-address icon and message.
     */
    @Override
    protected View emptyView() {
        View view = getEmptyView();
        if (view == null) {
            view = View.inflate(this, R.layout.empty_layout, null);
        }
        ImageView imageView = view.findViewById(R.id.t_emptyImageIcon);
        TextView tv = view.findViewById(R.id.t_emptyTextView);
        imageView.setImageResource(R.mipmap.icon_no_address);
        tv.setText("您暂时还没有收货地址哦");
        return view;
    }

    /**
     * Refreshing here runs on first display and after returning from AddressEditActivity, so the
     * list reflects edits made there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh(refreshLayout);
    }
}
