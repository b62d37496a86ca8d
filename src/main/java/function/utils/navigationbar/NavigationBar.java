/*
 * Builds a title bar with a chain of setters and, when builder() runs, inserts it above the
 * screen's existing layout by re-parenting that layout. The setters only record values, and
 * nothing touches the views until builder() runs, so every setter must be called before it. Int
 * settings use 0 as "not set", which leaves the layout's own colour or image in place.
 */
package function.utils.navigationbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qcdl.foundation.R;

/**
 * Title bar of a screen, set up in its setTitleBar():
 * {@code NavigationBar.getInstance(this).setTitle("标题")...builder();}
 * builder() puts the bar (layout_navigation_bar) above the screen's layout: a back arrow that
 * finishes the screen, the centred title, optional right text and right icons (ids right_title,
 * right_img, right_2img) that report to the right click listener, and a line at the bottom.
 * Colours are colour resource ids.
 */
public class NavigationBar {

    private final Activity activity;
    private String title;
    private int titleTextColor;
    private int backgroundColor;
    private int leftIcon;
    private int rightIcon;
    private int rightIcon2;
    private String rightText;
    private View.OnClickListener rightClickListener;
    /**
     * The bottom line shows unless it is turned off.
     */
    private boolean barLineVisible = true;

    private NavigationBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new builder on each call; nothing is shared between instances.
     */
    public static NavigationBar getInstance(Activity activity) {
        return new NavigationBar(activity);
    }

    public NavigationBar setTitle(String title) {
        this.title = title;
        return this;
    }

    public NavigationBar setTitleTextColor(int colorRes) {
        this.titleTextColor = colorRes;
        return this;
    }

    public NavigationBar setBackgroundColor(int colorRes) {
        this.backgroundColor = colorRes;
        return this;
    }

    public NavigationBar setLeftIcon(int resId) {
        this.leftIcon = resId;
        return this;
    }

    public NavigationBar setRightIcon(int resId) {
        this.rightIcon = resId;
        return this;
    }

    public NavigationBar setRightIcon2(int resId) {
        this.rightIcon2 = resId;
        return this;
    }

    public NavigationBar setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public NavigationBar setRightClickListener(View.OnClickListener listener) {
        this.rightClickListener = listener;
        return this;
    }

    public NavigationBar setBarLineVisible(boolean visible) {
        this.barLineVisible = visible;
        return this;
    }

    /**
     * Requires the screen's layout to be set already, because child 0 of the content frame is
     * taken as the screen. That child is removed and re-added under a vertical LinearLayout so the
     * bar sits above it. Calling this again wraps whatever child 0 is at that point.
     */
    public void builder() {
        ViewGroup contentFrame = activity.findViewById(android.R.id.content);
        View screen = contentFrame.getChildAt(0);
        contentFrame.removeView(screen);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        View bar = activity.getLayoutInflater().inflate(R.layout.layout_navigation_bar, root, false);
        root.addView(bar);
        // Height 0 with weight 1 makes the screen fill all the height left under the bar, whatever
        // its own layout params were.
        root.addView(screen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        contentFrame.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 0 means no colour was given; a given colour resource id is resolved to a colour value
        // before use.
        if (backgroundColor != 0) {
            bar.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));
        }

        ImageView back = bar.findViewById(R.id.nav_bar_back);
        if (leftIcon != 0) {
            back.setImageResource(leftIcon);
        }
        // The back view always finishes the activity; no setter changes this.
        back.setOnClickListener(v -> activity.finish());

        TextView titleView = bar.findViewById(R.id.nav_bar_title);
        // A null title leaves the title view empty.
        titleView.setText(title);
        if (titleTextColor != 0) {
            titleView.setTextColor(ContextCompat.getColor(activity, titleTextColor));
        }

        // Each right view stays as the layout defines it unless its value is set, and each one
        // that is set is made visible.
        TextView rightTitle = bar.findViewById(R.id.right_title);
        if (rightText != null) {
            rightTitle.setText(rightText);
            rightTitle.setVisibility(View.VISIBLE);
        }
        ImageView rightImg = bar.findViewById(R.id.right_img);
        if (rightIcon != 0) {
            rightImg.setImageResource(rightIcon);
            rightImg.setVisibility(View.VISIBLE);
        }
        ImageView right2Img = bar.findViewById(R.id.right_2img);
        if (rightIcon2 != 0) {
            right2Img.setImageResource(rightIcon2);
            right2Img.setVisibility(View.VISIBLE);
        }
        // All three right views share one listener, so it has to tell them apart by view id. With
        // a null listener none of them reacts to taps.
        rightTitle.setOnClickListener(rightClickListener);
        rightImg.setOnClickListener(rightClickListener);
        right2Img.setOnClickListener(rightClickListener);

        bar.findViewById(R.id.nav_bar_line).setVisibility(barLineVisible ? View.VISIBLE : View.GONE);
    }
}
