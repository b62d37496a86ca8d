/*
 * Reports an image file result or failure; beforeCamera is an extra hook.
 */
package function.interfaces;

import java.io.File;

public interface ImageResultCallback {

    void onSuccess(File imageFile);

    void onFailure();

    void beforeCamera();
}
