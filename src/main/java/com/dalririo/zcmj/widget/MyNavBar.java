/*
 * Builds a navigation bar variant that inflates its own layout but reads the HomeNavBar attribute
 * set for the title and for the visibility of the back icon, location text and search icon. It
 * reads no title colour. Like HomeNavBar, it forwards taps through the single OnViewClickListener,
 * and a right-side text view also reports its taps there. Setters change that text view's text,
 * colour and visibility, as well as the background of the bar container ll_bar. Child view fields
 * are filled only by inflateLayout, which the two- and three-argument constructors call.
 */
package com.dalririo.zcmj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalririo.zcmj.R;

import function.interfaces.OnViewClickListener;

public class MyNavBar extends RelativeLayout {


    private TextView mTxtTitle;
    private RelativeLayout mLayoutMessage;
    private ImageView mIvBack, mIvPoint;

    private ImageView mIvSearch;

    private ImageView mIvMessage;
    private String titleText;
    private TextView mTxtLocation;
    private OnViewClickListener onViewClickListener;

    /**
     * Skips inflateLayout, leaving all child view fields null. Only setLocation and setTitle guard
     * against that.
     */
    public MyNavBar(Context context) {
        super(context);
    }

    private RelativeLayout ll_bar;
    /**
     * These initializers run before the constructor body calls inflateLayout, so the attribute
     * values assigned there are kept.
     */
    private boolean showLocation = false, showBack = false, showSearch = false;
    private TextView iv_right;


    public MyNavBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    public MyNavBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context, attrs);
    }

    private void inflateLayout(Context context, AttributeSet attrs) {
        // Uses the HomeNavBar styleable, so this bar is declared in XML with the same attribute
        // names as HomeNavBar.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeNavBar, 0, 0);
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.my_navbar_layout, this);
        if (a != null) {
            titleText = a.getString(R.styleable.HomeNavBar_home_head_title);
            showLocation = a.getBoolean(R.styleable.HomeNavBar_showLocation, false);
            showBack = a.getBoolean(R.styleable.HomeNavBar_showBack, false);
            showSearch = a.getBoolean(R.styleable.HomeNavBar_showSearch, false);
        }
        // ll_bar is kept so that setBackgraound can recolour the bar container later.
        ll_bar = view.findViewById(R.id.ll_bar);
        mIvBack = view.findViewById(R.id.iv_back);
        mTxtLocation = view.findViewById(R.id.txt_location);
        mIvSearch = view.findViewById(R.id.iv_search);
        mIvMessage = view.findViewById(R.id.iv_message);
        mLayoutMessage = view.findViewById(R.id.layout_message);
        mIvPoint = view.findViewById(R.id.iv_message_point);

        mTxtTitle = view.findViewById(R.id.txt_title);
        iv_right = view.findViewById(R.id.iv_right);

        // Only the text is applied here. The title colour stays as the layout defines it until
        // setTitleText is called.
        mTxtTitle.setText(titleText);
        mIvBack.setVisibility(showBack ? VISIBLE : GONE);
        mTxtLocation.setVisibility(showLocation ? VISIBLE : GONE);
        mIvSearch.setVisibility(showSearch ? VISIBLE : GONE);

        mIvSearch.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(mIvSearch);
            }
        });
        mLayoutMessage.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(mLayoutMessage);
            }
        });
        mTxtLocation.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(mTxtLocation);
            }
        });
        mIvBack.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(mIvBack);
            }
        });
        // Like the other children, the right text view reports itself as the clicked view, so a
        // receiver can tell it apart by identity.
        iv_right.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(iv_right);
            }
        });
    }


    public void setLocation(String location) {
        if (mTxtLocation != null) {
            mTxtLocation.setText(location);
        }
    }

    public void setTitle(String title) {
        if (mTxtTitle != null) {
            mTxtTitle.setText(title);
        }
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void setLeftIcon(int id){
        mIvBack.setBackgroundResource(id);
    }

    /**
     * Although it is named for the title text, this overload takes no text and only changes the
     * title colour.
     */
    public void setTitleText( int titleTextColor){
        mTxtTitle.setTextColor(titleTextColor);
    }

    public void setTitleText(String titleText, int titleTextColor){
        mTxtTitle.setText(titleText);
        mTxtTitle.setTextColor(titleTextColor);
    }

    /**
     * Changes the colour only and leaves visibility alone. If the text is not already visible, it
     * stays hidden until setRightText or the two-argument overload runs.
     */
    public void setRightTextColor(int textColor){
        iv_right.setTextColor(textColor);
    }
    public void setRightTextColor(String text, int textColor){
        iv_right.setVisibility(VISIBLE);
        iv_right.setText(text);
        iv_right.setTextColor(textColor);
    }
    /**
     * Makes the right text view visible before setting its text. Nothing in this class hides it
     * again.
     */
    public void setRightText(String text){
        iv_right.setVisibility(VISIBLE);
        iv_right.setText(text);
    }

    /**
     * Takes a colour int, not a resource id, and applies it to ll_bar rather than to this view.
     */
    public void setBackgraound(int color){
        ll_bar.setBackgroundColor(color);
    }
}
