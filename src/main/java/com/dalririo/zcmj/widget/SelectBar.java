/*
 * Shows a row of four sort options, each a layout holding a label and an icon, and highlights the
 * label of the option tapped last. Every tap first resets all four labels to gray and all icons to
 * one drawable. It then hands the tapped layout to the SelectBarListener and colours the matching
 * label with the primary colour. Both colours are resolved once in init. The listener is expected
 * to be set through setSelectBarListener before the first tap.
 */
package com.dalririo.zcmj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalririo.zcmj.R;

public class SelectBar extends FrameLayout implements View.OnClickListener {

    Context context;
    private TextView mComprehensiveTv, mSalecountTv, mPriceTv;
    private ImageView mComprehensiveIv, mNewIv;
    private LinearLayout mComprehensiveLay, mNewLay;
    private LinearLayout mSalecountLay, mPriceLay;
    private ImageView mSalecountIv, mPriceIv;
    SelectBarListener listener;
    private TextView tv_collect;

    public SelectBar(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SelectBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SelectBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with no parent, so the layout root's layout_ attributes are not applied.
        // addView then attaches the root with this FrameLayout's default layout parameters.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_goods_type, null, false);
        mComprehensiveTv = v.findViewById(R.id.tv_comprehensive);
        mComprehensiveIv = v.findViewById(R.id.iv_comprehensive);
        mComprehensiveLay = v.findViewById(R.id.lay_comprehensive);

        mSalecountTv = v.findViewById(R.id.tv_salecount);
        mSalecountIv = v.findViewById(R.id.iv_salecount);
        mSalecountLay = v.findViewById(R.id.lay_salecount);

        // The label for the lay_new option is tv_collect, so onClick and clearColor colour
        // tv_collect for that option.
        tv_collect =v.findViewById(R.id.tv_collect);
        mNewIv = v.findViewById(R.id.iv_new);
        mNewLay = v.findViewById(R.id.lay_new);

        mPriceTv = v.findViewById(R.id.tv_price);
        mPriceIv = v.findViewById(R.id.iv_price);
        mPriceLay = v.findViewById(R.id.lay_price);

        mComprehensiveLay.setOnClickListener(this);
        mNewLay.setOnClickListener(this);
        mPriceLay.setOnClickListener(this);
        mSalecountLay.setOnClickListener(this);

        // gray and red are fields with no initializer, so the values set here are kept for the
        // life of the view.
        gray = ContextCompat.getColor(context, R.color.color_666);
        red = ContextCompat.getColor(context, R.color.colorPrimary);
        addView(v);
    }

    public void setSelectBarListener(SelectBarListener listener) {
        this.listener = listener;
    }

    int gray, red;

    @Override
    public void onClick(View v) {
        // The reset runs first, so the previous label turns gray before the tapped one turns red.
        // For example, tapping price after sales count leaves only price red. The listener runs
        // after the reset but before the new highlight.
        clearColor();
        listener.selectBarClick(v);

        // Ids other than the four option layouts match no case, so every label stays gray.
        switch (v.getId()) {
            case R.id.lay_comprehensive:
                mComprehensiveTv.setTextColor(red);
                mComprehensiveIv.setImageResource(R.mipmap.right_tip_gray);
                break;
            case R.id.lay_new:
                tv_collect.setTextColor(red);
                mNewIv.setImageResource(R.mipmap.right_tip_gray);
                break;
            case R.id.lay_price:
                mPriceTv.setTextColor(red);
                mPriceIv.setImageResource(R.mipmap.right_tip_gray);
                break;
            case R.id.lay_salecount:
                mSalecountTv.setTextColor(red);
                mSalecountIv.setImageResource(R.mipmap.right_tip_gray);
                break;
        }
    }

    private void clearColor() {
        mComprehensiveTv.setTextColor(gray);
        tv_collect.setTextColor(gray);
        mPriceTv.setTextColor(gray);
        mSalecountTv.setTextColor(gray);

        // Every icon, selected or not, ends on right_tip_gray, because onClick sets the same
        // drawable again for the tapped option.
        mComprehensiveIv.setImageResource(R.mipmap.right_tip_gray);
        mNewIv.setImageResource(R.mipmap.right_tip_gray);
        mPriceIv.setImageResource(R.mipmap.right_tip_gray);
        mSalecountIv.setImageResource(R.mipmap.right_tip_gray);
    }

    /**
     * Receives the tapped option layout. A receiver compares its id with the lay_ ids to learn
     * which sort was chosen.
     */
    public interface SelectBarListener {
        void selectBarClick(View v);
    }
}
