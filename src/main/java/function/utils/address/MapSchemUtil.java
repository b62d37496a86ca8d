/*
 * Launches driving navigation to a point in the first installed map app it finds, tried in a fixed
 * order: Amap, Baidu, then Tencent. Each URI carries the coordinates and the URL-encoded place
 * name. Baidu's URI also states that the coordinates are gcj02.
 */
package function.utils.address;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Navigation to a place in an installed map app (Amap, Baidu, Tencent, by their URI schemes).
 */
public class MapSchemUtil {

    /**
     * 打开已安装的地图App导航到该点（GCJ-02坐标）；没有地图App时提示
     */
    public static void toMap(Context context, double lat, double lng, String address) {
        // A null address becomes an empty place name.
        String name = Uri.encode(address == null ? "" : address);
        String[] uris = {
                "androidamap://route?sourceApplication=" + Uri.encode(context.getPackageName())
                        + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + name + "&dev=0&t=0",
                "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + name
                        + "&coord_type=gcj02&mode=driving",
                "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + lat + "," + lng
        };
        for (String uri : uris) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // resolveActivity returns null when no installed app handles the scheme, so the next
            // URI is tried. The first URI that resolves is started and the method returns.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        }
        // Reached only when none of the three URIs resolves.
        Toast.makeText(context, "请先安装高德、百度或腾讯地图", Toast.LENGTH_SHORT).show();
    }
}
