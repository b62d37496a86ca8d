package function.utils.imageloader;

import android.app.Application;
import android.content.Context;

/**
 *
 *
 *      图片加载框架抽象类
 */
public interface ImageFactory<T extends LoadHandler> {
    /**
     * 创建图片加载器
     */
    T create();

    /**
     * 初始化图片加载框架
     */
    void init(Application application, T handler);


    /**
     * 获取加载中占位图
     */
    int getLoadingPic(Context context);

    /**
     * 获取加载失败占位图
     */
    int getErrorPic(Context context);

    /**
     * 清理缓存
     */
    void clear(Context context);

    /**
     * 图片加载能力获取
     */
    T LoadHandler();
}
