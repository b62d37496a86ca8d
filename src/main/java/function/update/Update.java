/*
 * Checks for a newer app version. update() sends a GET to updateUrl through OkGo and hands the
 * body to the parser. It compares the returned versionCode with the installed one, and only a
 * strictly greater code shows a dialog. The dialog's positive button opens downloadUrl with
 * ACTION_VIEW. Parse failures and network errors are only logged. updateUrl and updateParser are
 * set through the chaining setters before update() is called.
 */
package function.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import function.utils.LogUtil;

/**
 * Update check: asks the version service at updateUrl, reads its answer with the parser and, when
 * it names a version newer than the installed one, offers it in a dialog (the download opens in the
 * browser). No newer version, or a failed check, shows nothing.
 */
public class Update {

    private static final String TAG = "Update";

    private final Context context;
    private String updateUrl;
    private IUpdateParser updateParser;

    private Update(Context context) {
        this.context = context;
    }

    /**
     * Static factory. Both the URL and the parser stay null until their setters are called.
     */
    public static Update newBuild(Context context) {
        return new Update(context);
    }

    public Update updateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
        return this;
    }

    public Update updateParser(IUpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public void update() {
        // Tags the request with this instance, which is the key OkGo uses when requests are
        // cancelled by tag.
        OkGo.get(updateUrl).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UpdateEntity entity;
                try {
                    // Any exception from the parser, including one from a null parser, ends the
                    // check here with a log line.
                    entity = updateParser.parseJson(response.body());
                } catch (Exception e) {
                    LogUtil.d(TAG, "update answer not readable: " + e);
                    return;
                }
                // The comparison is strict, so an equal code shows nothing. When the installed
                // code cannot be read it is 0, so any positive offered code counts as newer.
                if (entity != null && entity.getVersionCode() > installedVersionCode()) {
                    showUpdateDialog(entity);
                }
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.d(TAG, "update check failed");
            }
        });
    }

    private int installedVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(UpdateEntity entity) {
        // The answer arrives asynchronously, so a finishing Activity gets no dialog. A
        // non-Activity context goes straight on to the builder.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 v" + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setPositiveButton("立即更新", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()));
                    // NEW_TASK lets startActivity work even when the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
