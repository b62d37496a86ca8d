package function.widget.pickerview.listener;

import android.view.View;

/**
 * Hears the index chosen on each wheel of an options picker.
 */
public interface OnOptionsSelectListener {
    /**
     * options1 to options3 are the indexes chosen on the first, second and third wheels.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
