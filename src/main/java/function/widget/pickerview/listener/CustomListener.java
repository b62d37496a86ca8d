package function.widget.pickerview.listener;

import android.view.View;

/**
 * Hands a picker's custom header layout to the screen, which wires its buttons.
 */
public interface CustomListener {
    /**
     * Receives the root of the custom layout set with setLayoutRes.
     */
    void customLayout(View v);
}
