package function.widget.pickerview.bean;

import java.util.List;

/**
 * A province of the region tree the address picker shows: its code, its name and its cities,
 * each city with its districts in turn. JSON: {"code", "name", "regionList": [...]}.
 */
public class JsonDataBean {
    private String code;
    private String name;
    private List<CityBean> regionList;

    /**
     * The text the picker wheel shows for this province.
     */
    public String getPickerViewText() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returned as stored; null when no list was set.
     */
    public List<CityBean> getRegionList() {
        return regionList;
    }

    /**
     * A city, or a district when it is one of a city's regionList.
     */
    public static class CityBean {
        private String code;
        private String name;
        private List<CityBean> regionList;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<CityBean> getRegionList() {
            return regionList;
        }
    }
}
