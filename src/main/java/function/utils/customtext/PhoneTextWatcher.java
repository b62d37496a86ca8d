/*
 * Reformats an EditText's content after each edit into digit groups separated by spaces after the
 * third and seventh character. Existing spaces are stripped first and the text is rebuilt. Only a
 * result that differs from the current text is written back, and the cursor is then moved to the
 * end.
 */
package function.utils.customtext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a phone number in groups while it is typed: "138 0000 0000" (3-4-4 digits). Readers of the
 * field remove the spaces.
 */
public class PhoneTextWatcher implements TextWatcher {

    private final EditText editText;
    /**
     * Guards against re-entry, because s.replace triggers afterTextChanged again.
     */
    private boolean formatting;

    private PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new PhoneTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before indexes 3 and 7, so 13800000000 becomes 138 0000 0000. Longer input
            // continues without further spaces, and only spaces are stripped.
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        String text = formatted.toString();
        // Equal text ends the cycle without touching the field or the cursor.
        if (!text.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), text);
            formatting = false;
            // The cursor is set to the end, so an edit in the middle of the number moves the
            // cursor there.
            editText.setSelection(s.length());
        }
    }
}
