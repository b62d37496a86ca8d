package function.model;

/**
 * One row of a MultiType list that holds a single object.
 */
public class BaseViewHolderModelItem {

    /**
     * Null until setData; any type may be stored and nothing checks it.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
