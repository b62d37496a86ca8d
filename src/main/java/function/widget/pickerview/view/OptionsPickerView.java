package function.widget.pickerview.view;

import function.widget.pickerview.bean.JsonDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Options picker with up to three wheels. setPicker links them (the second wheel lists the
 * entries under the first wheel's item, the third those under the second's); setNPicker shows
 * independent lists. returnData reports the index each wheel shows.
 */
public class OptionsPickerView extends BasePickerView {
    /**
     * Slot k is null while wheel k is hidden. selected[k] then stays 0 and is still reported.
     */
    private final WheelView[] wheels = new WheelView[3];
    private final int[] selected = new int[3];
    private boolean linked;
    private List<?> options1;
    private List<? extends List<?>> linkedOptions2;
    private List<? extends List<? extends List<?>>> linkedOptions3;
    private List<?>[] independentOptions;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /**
     * options1 must not be null, since its wheel is always shown and iterated. A null options2 or
     * options3 hides that wheel.
     */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        linked = true;
        this.options1 = options1;
        linkedOptions2 = options2;
        linkedOptions3 = options3;
        buildWheels(true, options2 != null, options3 != null);
    }

    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        linked = false;
        independentOptions = new List<?>[]{options1, options2, options3};
        buildWheels(options1 != null, options2 != null, options3 != null);
    }

    /**
     * One flag per wheel, in wheel order. Rebuilding resets every selection to the first entry.
     */
    private void buildWheels(boolean... shown) {
        wheelsLayout.removeAllViews();
        for (int k = 0; k < wheels.length; k++) {
            selected[k] = 0;
            wheels[k] = null;
            if (shown[k]) {
                final int wheel = k;
                wheels[k] = addWheel(label(k), index -> {
                    selected[wheel] = index;
                    if (linked) {
                        // A new choice above starts the wheels below from their first entry.
                        for (int below = wheel + 1; below < wheels.length; below++) {
                            selected[below] = 0;
                        }
                        // wheel + 1 may be 3, and then nothing is updated.
                        updateWheels(wheel + 1);
                    }
                });
            }
        }
        updateWheels(0);
    }

    private void updateWheels(int from) {
        for (int k = from; k < wheels.length; k++) {
            if (wheels[k] != null) {
                List<String> texts = new ArrayList<>();
                for (Object item : itemsOf(k)) {
                    // Items other than JsonDataBean go through String.valueOf, so a null item
                    // shows as "null".
                    texts.add(item instanceof JsonDataBean ? ((JsonDataBean) item).getPickerViewText() : String.valueOf(item));
                }
                wheels[k].setItems(texts, selected[k]);
                // setItems clamps the index to the new list, so reading it back keeps selected in
                // range. An empty list gives 0.
                selected[k] = wheels[k].getCurrentItem();
            }
        }
    }

    private List<?> itemsOf(int wheel) {
        if (!linked) {
            // A hidden wheel's slot may be null, but updateWheels never asks for it.
            return independentOptions[wheel];
        }
        if (wheel == 0) {
            return options1;
        }
        if (wheel == 1) {
            return entry(linkedOptions2, selected[0]);
        }
        return entry(entry(linkedOptions3, selected[0]), selected[1]);
    }

    /**
     * The list at index of lists, or an empty list where there is none (no data loaded yet).
     */
    private static List<?> entry(List<?> lists, int index) {
        // An index past the end gives an empty list, e.g. selected[0] = 5 with three city lists
        // leaves wheels two and three empty. The outer list must not be null.
        return index < lists.size() ? (List<?>) lists.get(index) : Collections.emptyList();
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], contentView);
        }
    }
}
