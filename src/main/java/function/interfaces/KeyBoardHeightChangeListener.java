package function.interfaces;

/**
 * 键盘 展示或收起状态监听
 */
public interface KeyBoardHeightChangeListener {

    /**
     * 键盘 高度 发生变化
     */
    void onKeyBoardHeightChanged(int screenHeight, int keyboardHeight);

    /**
     * 当前 app 键盘 是否展开
     *
     * @return 是否 展开
     */
    boolean isSoftInputShowed();
}
