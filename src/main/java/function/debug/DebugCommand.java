/*
 * Turns a hidden debug mode on or off from the clipboard contents and, while it is on, passes
 * request data on for display. init reads the clipboard. When the plain-text clip matches the
 * encoded package name, it stores the debug flag, clears the show flag and starts DebugService;
 * every other clipboard state clears the debug flag. show checks that flag in DebugSPreferences
 * and hands a JSON-shaped string of url, params and result to a new DebugDataControl. stopService
 * stops the service and resets the static intent, so the next init reads the clipboard again.
 */
package function.debug;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;

public class DebugCommand {
    /**
     * Marks that init has started DebugService; while it is non-null, init returns at once, so the
     * clipboard is read at most once until stopService clears it.
     */
    private static Intent intent;

    public static void stopService(Context content){
        try {
            if (intent != null) {
                content.stopService(intent);
                // Resetting to null after stopping is what lets a later init read the clipboard
                // again.
                intent = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void init(final Context content){
        if (intent!=null){
            return;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) content.getSystemService(Context.CLIPBOARD_SERVICE);
            // A clipboard without the unlock text clears the debug flag, also one saved by an
            // earlier run (intent is then null).
            if (!(clipboard.hasPrimaryClip())) {
                DebugSPreferences.getInstance(content).setDebug(false);

            } else if (!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                if (intent!=null){
                    content.stopService(intent);
                }

                DebugSPreferences.getInstance(content).setDebug(false);

            } else {

                ClipData primaryClip = clipboard.getPrimaryClip();
                // Only the first clip item is compared; any further items are ignored.
                ClipData.Item item = primaryClip.getItemAt(0);
                if (item.getText()!=null){
                    String clipText = item.getText().toString().trim();
                    // Debug mode is unlocked by the Base64 form of the package name in the clipboard
                    String encodedPackageName = Base64.encodeToString(content.getPackageName().getBytes(), Base64.DEFAULT).trim();
                    if (encodedPackageName.equals(clipText)){
                        DebugSPreferences.getInstance(content).setDebug(true);

                        // The show flag is reset on each unlock, so DebugDataControl builds
                        // dialogs but keeps them hidden until something sets isShow to true.
                        DebugSPreferences.getInstance(content).setIsShow(false);
                        //开启Debug
                        intent = new Intent(content, DebugService.class);

                        content.startService(intent);
                    }else {
                        if (intent!=null){
                            content.stopService(intent);
                        }
                        DebugSPreferences.getInstance(content).setDebug(false);
                    }
                }else {
                    if (intent!=null){
                        content.stopService(intent);
                    }
                    DebugSPreferences.getInstance(content).setDebug(false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Compares the full class name against at most 30 running services from ActivityManager; an
     * empty or null name returns false without querying.
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        if (TextUtils.isEmpty(ServiceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Does nothing unless the stored debug flag is true; any exception while building or showing
     * is only printed.
     */
    public  static void show(Context context,String url,String params,String result){
        if (!DebugSPreferences.getInstance(context).getDebug()){
            return;
        }
        try {
            // params and result are inserted as raw JSON values and url is wrapped in quotes
            // without escaping. For example, url a, params {"x":1} and result [] give
            // {"url":"a","params":{"x":1},"result":[]}.
            String data = "{\"url\":\"" + url +
                    "\",\"params\":" + params +
                    ",\"result\":" + result
                    + "}";
            // Each call builds a fresh control, so its mDialog starts null and this call dismisses
            // no dialog from an earlier call.
            DebugDataControl control = new DebugDataControl(context);
            control.show(data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
