/*
 * Holds one offered version: a numeric versionCode that is compared with the installed code, a
 * display name, release notes and a download URL. Each setter returns this so a parser can chain
 * them. Unset fields stay 0 or null.
 */
package function.update;

/**
 * A version offered by the update service.
 */
public class UpdateEntity {

    /**
     * The update dialog only shows when this value is greater than the installed versionCode.
     */
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public UpdateEntity setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }
}
