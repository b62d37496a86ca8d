/*
 * Builds a top navigation bar by inflating a layout into this RelativeLayout and configuring it
 * from XML attributes: the title text and colour, and whether the back icon, location text and
 * search icon are shown. The search icon, message area, location text and back icon each forward
 * taps to one shared OnViewClickListener. Each passes the tapped child view, so the receiver can
 * tell them apart. Setters change the title, location, colour and back icon after inflation.
 */
package com.dalririo.zcmj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalririo.zcmj.R;

import function.interfaces.OnViewClickListener;

public class HomeNavBar extends RelativeLayout {


    private TextView mTxtTitle;
    private RelativeLayout mLayoutMessage;
    private ImageView mIvSearch, mIvMessage, mIvBack, mIvPoint;
    private String titleText;
    private TextView mTxtLocation;
    private OnViewClickListener onViewClickListener;
    private int titleTextColor = Color.WHITE;

    /**
     * Does not call inflateLayout, so every child view field stays null. setLocation and setTitle
     * check for null and do nothing in that case.
     */
    public HomeNavBar(Context context) {
        super(context);
    }

    /**
     * These initializers run before any constructor body, so the values inflateLayout later reads
     * from attributes are not overwritten.
     */
    private boolean showLocation = false, showBack = false, showSearch = false;

    public HomeNavBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    public HomeNavBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context, attrs);
    }

    /**
     * Reads the attributes first, then wires the inflated children. Because inflate is given this
     * as root and attaches to it, the returned view is this bar, and the lookups search its new
     * children. Missing boolean attributes default to false, so a bar declared without them hides
     * the back icon, location text and search icon.
     */
    private void inflateLayout(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeNavBar, 0, 0);
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.layout_home_head, this);
        if (a != null) {
            titleText = a.getString(R.styleable.HomeNavBar_home_head_title);
            // Falls back to the current field value, white, when the attribute is absent.
            titleTextColor = a.getColor(R.styleable.HomeNavBar_home_head_title_text_color, titleTextColor);
            showLocation = a.getBoolean(R.styleable.HomeNavBar_showLocation, false);
            showBack = a.getBoolean(R.styleable.HomeNavBar_showBack, false);
            showSearch = a.getBoolean(R.styleable.HomeNavBar_showSearch, false);
        }
        mIvBack = view.findViewById(R.id.iv_back);
        mTxtLocation = view.findViewById(R.id.txt_location);
        mIvSearch = view.findViewById(R.id.iv_search);
        mIvMessage = view.findViewById(R.id.iv_message);
        mLayoutMessage = view.findViewById(R.id.layout_message);
        mIvPoint = view.findViewById(R.id.iv_message_point);

        mTxtTitle = view.findViewById(R.id.txt_title);
        mTxtTitle.setText(titleText);
        mTxtTitle.setTextColor(titleTextColor);
        mIvBack.setVisibility(showBack ? VISIBLE : GONE);
        mTxtLocation.setVisibility(showLocation ? VISIBLE : GONE);
        mIvSearch.setVisibility(showSearch ? VISIBLE : GONE);

        // Each listener reads onViewClickListener at tap time, not when the lambda is created.
        // setOnViewClickListener may therefore be called at any point after construction, and a
        // tap with no listener set is ignored.
        mIvSearch.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(mIvSearch);
            }
        });
        // The message container, not mIvMessage or mIvPoint, takes the tap, so the reported view
        // is mLayoutMessage.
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

    /**
     * Sets the back icon's background, not its image source, to the given drawable resource id.
     */
    public void setLeftIcon(int id){
        mIvBack.setBackgroundResource(id);
    }

    public void setTitleTextColor(int titleTextColor) {
        mTxtTitle.setTextColor(titleTextColor);
    }

    /**
     * Replaces both the text and the colour that were applied from attributes, in one call.
     */
    public void setTitleText(String titleText, int titleTextColor){
        mTxtTitle.setText(titleText);
        mTxtTitle.setTextColor(titleTextColor);
    }
}
