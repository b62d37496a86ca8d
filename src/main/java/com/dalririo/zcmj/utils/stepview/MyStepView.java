/*
 * Vertical timeline that rebuilds all its rows whenever the data, the bind listener or the
 * selected position changes. Each row is a coloured dot beside two text views; the caller's
 * BindViewListener fills them with the row's item. Rows before selectPosition are drawn in the
 * reached colour, the others in the normal one.
 */
package com.dalririo.zcmj.utils.stepview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical timeline: one row per step (a dot, the step's text and its date), filled in through
 * the bind listener; the steps up to the selected position are drawn reached.
 */
public class MyStepView extends LinearLayout {
    private static final int REACHED_COLOR = Color.parseColor("#E53935");
    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");

    /**
     * Called once for each row while it is being built; the listener sets the text of both views
     * from the item.
     */
    public interface BindViewListener {
        void onBindView(TextView msgView, TextView dateView, Object data);
    }

    private final List<Object> datas = new ArrayList<>();
    private BindViewListener bindViewListener;
    /**
     * Starts at 0, so no row is drawn as reached until a position is set.
     */
    private int selectPosition;

    public MyStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBindViewListener(BindViewListener bindViewListener) {
        this.bindViewListener = bindViewListener;
        // Rebuilds at once, so rows that were built earlier get their text from the new listener.
        buildRows();
    }

    public void setDatas(List<?> datas) {
        // Copies the items, so later changes to the caller's list do not show until setDatas is
        // called again.
        this.datas.clear();
        this.datas.addAll(datas);
        buildRows();
    }

    /**
     * Marks the first position steps as reached.
     */
    public void StepSelectPosition(int position) {
        selectPosition = position;
        buildRows();
    }

    /**
     * Removes every row and builds one per item. It runs in any order of setter calls: without a
     * listener the rows are built with empty text.
     */
    private void buildRows() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < datas.size(); i++) {
            // Example: with 4 items and selectPosition 2, rows 0 and 1 are reached (red dot, dark
            // text) and rows 2 and 3 stay grey. A position of 0 or less leaves every row grey; a
            // position past the end marks every row.
            int color = i < selectPosition ? REACHED_COLOR : NORMAL_COLOR;
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Sizes are given in dp and multiplied by density; at density 2, the 8 dp padding
            // becomes 16 px.
            row.setPadding(0, (int) (8 * density), 0, (int) (8 * density));

            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            dot.setBackground(circle);
            int size = (int) (10 * density);
            LayoutParams dotParams = new LayoutParams(size, size);
            dotParams.rightMargin = (int) (12 * density);
            row.addView(dot, dotParams);

            LinearLayout texts = new LinearLayout(getContext());
            texts.setOrientation(VERTICAL);
            TextView msgView = new TextView(getContext());
            msgView.setTextColor(color == REACHED_COLOR ? Color.parseColor("#333333") : NORMAL_COLOR);
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            TextView dateView = new TextView(getContext());
            dateView.setTextColor(Color.parseColor("#999999"));
            dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            texts.addView(msgView);
            texts.addView(dateView);
            row.addView(texts);

            // Runs before the row is added to this view, so the listener sets the text before the
            // row is shown.
            if (bindViewListener != null) {
                bindViewListener.onBindView(msgView, dateView, datas.get(i));
            }
            addView(row);
        }
    }
}
