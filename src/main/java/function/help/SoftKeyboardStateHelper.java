/*
 * Gives a view focus, touch-mode focus included, and then asks the input method to show the soft
 * keyboard for it.
 */
package function.help;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper.
 */
public class SoftKeyboardStateHelper {

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public static void showSoftKeyboard(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The keyboard is requested only after focus, since showSoftInput applies to the focused
        // view. SHOW_IMPLICIT makes it a request the system may decline rather than a forced show.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
