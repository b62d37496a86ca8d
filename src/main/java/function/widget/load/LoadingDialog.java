/*
 * Shows a centered loading dialog over an undimmed window, built from a progress layout with one
 * message TextView. Both constructors inflate that layout and set the window attributes;
 * showLoading then shows the dialog and can set the message or make it visible.
 */
package function.widget.load;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.qcdl.foundation.R;

//加载框
public class LoadingDialog extends Dialog {
    private Context mContext;
    private LayoutInflater inflater;
    private WindowManager.LayoutParams lp;
    private TextView loadingText;

    public LoadingDialog(Context context,String msg) {
        super(context, R.style.Dialog);
        mContext = context;
        setCanceledOnTouchOutside(true);
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_load_progress, null);
        loadingText = (TextView) view
                .findViewById(R.id.progress_msg);
        // The message text is stored, but the view starts hidden in both branches. Only
        // showLoading with an empty message makes it visible later.
        if (msg != null) {
            loadingText.setText(msg);
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setVisibility(View.GONE);
        }
        setContentView(view);
        lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // A dim amount of 0 leaves the content behind the dialog at full brightness.
        lp.dimAmount = 0f;
        lp.alpha = 1;
        getWindow().setAttributes(lp);
    }

    public void setMessage(String msg) {
        loadingText.setText(msg);
    }

    public LoadingDialog(Context context,String msg,boolean canTouch) {
        super(context, R.style.Dialog);
        mContext = context;
        setCanceledOnTouchOutside(canTouch); // 是否允许点击dialog外部消失
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_load_progress, null);
        loadingText = (TextView) view
                .findViewById(R.id.progress_msg);
        // Visibility is not changed here, so the message keeps whatever the layout declares.
        if (msg != null) {
            loadingText.setText(msg);
        }
        setContentView(view);
        lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0f;
        lp.alpha = 1;
        getWindow().setAttributes(lp);
    }


    /**
     * A null or empty msg shows the default text and makes the view visible. A non-empty msg only
     * replaces the text.
     */
    public void showLoading(String msg) {
        super.show();
        if (TextUtils.isEmpty(msg)) {
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText("正在努力加载...");
        } else {
            loadingText.setText(msg);
        }
    }

    public void showLoading() {
        super.show();
    }
}
