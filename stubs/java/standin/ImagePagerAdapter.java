// Shared by the stand-ins of youth Banner (com.youth.banner.Banner) and XPopup's image viewer
// (com.lxj.xpopup.core.ImageViewerPopupView): a ViewPager adapter of full-size ImageViews, one per image, each filled
// by the owner's loader when its page is made.
package standin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public interface Loader {
        void load(int position, ImageView imageView);
    }

    private final List<?> images;
    private final ImageView.ScaleType scaleType;
    private final Loader loader;
    private final View.OnClickListener onImageClick;

    public ImagePagerAdapter(List<?> images, ImageView.ScaleType scaleType, Loader loader, View.OnClickListener onImageClick) {
        this.images = images;
        this.scaleType = scaleType;
        this.loader = loader;
        this.onImageClick = onImageClick;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(scaleType);
        loader.load(position, imageView);
        if (onImageClick != null) imageView.setOnClickListener(onImageClick);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
