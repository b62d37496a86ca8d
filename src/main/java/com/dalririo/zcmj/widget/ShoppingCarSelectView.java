/*
 * Quantity picker laid out as three text cells: minus, the count, plus. The count starts at 1, and
 * the minus key has no effect once it reaches 1. After each change the new count and this view's
 * id go to the hosting context, but only when that context itself implements
 * SetSelectShopListener.
 */
package com.dalririo.zcmj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择 "－ n ＋"：点击减号（最少为1）或加号改变数量，并告诉所在页面（实现了 SetSelectShopListener 的页面），
 * viewId 为本控件的id，number 为改变后的数量
 */
public class ShoppingCarSelectView extends LinearLayout {

    public interface SetSelectShopListener {
        void addCar(int viewId, int number);

        void deleteCar(int viewId, int number);
    }

    private final TextView numberView;
    /**
     * Held only in this view; it is never set from outside, so each picker starts at 1.
     */
    private int number = 1;

    public ShoppingCarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // cell adds each view as it is created, so the order of these three calls sets the
        // left-to-right order.
        TextView subtractView = cell(context, "－");
        numberView = cell(context, "" + number);
        TextView addView = cell(context, "＋");
        subtractView.setOnClickListener(v -> {
            // At 1 the click does nothing at all, so deleteCar is never called with a count below
            // 1.
            if (number > 1) {
                number--;
                numberView.setText("" + number);
                // getId lets one listener tell several pickers apart. A view without an id reports
                // View.NO_ID.
                if (getContext() instanceof SetSelectShopListener) {
                    ((SetSelectShopListener) getContext()).deleteCar(getId(), number);
                }
            }
        });
        addView.setOnClickListener(v -> {
            // There is no upper limit; each click adds one and calls addCar with the new count.
            number++;
            numberView.setText("" + number);
            if (getContext() instanceof SetSelectShopListener) {
                ((SetSelectShopListener) getContext()).addCar(getId(), number);
            }
        });
    }

    /**
     * Builds a centred text cell with 8 dp side padding and adds it to this row at full height.
     */
    private TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
