package function.model;

import java.util.List;

/**
 * One row of a MultiType list that holds a list of items (a section: banner pages, menu entries...).
 */
public class BaseViewHolderModel<T> {

    /**
     * Null until setData; the list is kept as given, not copied.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
