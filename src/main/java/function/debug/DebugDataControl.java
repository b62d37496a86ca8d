/*
 * Shows a debug data string in a DebugDialog, but only for an Activity context; a null or
 * non-Activity context is ignored. A new dialog is built on each call. It is displayed only when
 * the stored isShow flag is true and the activity is not finishing.
 */
package function.debug;

import android.app.Activity;
import android.content.Context;

public class DebugDataControl {
    private Context mContext;
    private DebugDialog mDialog;

    public DebugDataControl(final Context mContext) {
        this.mContext = mContext;
    }
    public void show(final String data){
        try {
            if (mContext == null){
                return;
            }
            if (mContext instanceof Activity){

                // Dismissing the previous dialog first keeps at most one dialog from this control
                // on screen.
                if (mDialog != null){
                    mDialog.dismiss();
                }

                mDialog = new DebugDialog(mContext,data);

                if (DebugSPreferences.getInstance(mContext.getApplicationContext()).getIsShow() && !((Activity)mContext).isFinishing()){
                    mDialog.show();
                }else {
                    // When the flag is off, the new dialog is dismissed rather than shown, and
                    // only while the activity is not finishing.
                    if (!((Activity)mContext).isFinishing()){
                        mDialog.dismiss();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
