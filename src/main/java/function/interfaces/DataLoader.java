/*
 * Contract for components that can be told to load their data.
 */
package function.interfaces;

public interface DataLoader {

    /**
     * 加载数据
     */
    void loadData();
}
