package com.dalririo.zcmj.custom;

import com.dalririo.zcmj.http.RestApiCode;

import function.update.IUpdateParser;
import function.update.UpdateEntity;
import function.utils.JSONUtils;

import org.json.JSONObject;

/**
 * Reads the server's version answer (SeverUrl.CHECK_VERSION): the app's envelope whose data is the
 * newest version {versionCode, versionName, updateContent, downloadUrl}; no data, no version.
 */
public class XUpdateServiceParser implements IUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        JSONObject answer = new JSONObject(json);
        // Null when data is missing or is not an object. No exception is thrown for that.
        JSONObject data = answer.optJSONObject("data");
        // Returns null, meaning no version, unless the envelope code maps to OK and data carries
        // versionCode. A missing code reads as -1.
        if (RestApiCode.createCode(answer.optInt("code", -1)) != RestApiCode.RestApi_OK || data == null || !data.has("versionCode")) {
            return null;
        }
        // getInt throws when versionCode is not a number. The text fields default to "".
        return new UpdateEntity()
                .setVersionCode(data.getInt("versionCode"))
                .setVersionName(JSONUtils.getString(data, "versionName", ""))
                .setUpdateContent(JSONUtils.getString(data, "updateContent", ""))
                .setDownloadUrl(JSONUtils.getString(data, "downloadUrl", ""));
    }
}
