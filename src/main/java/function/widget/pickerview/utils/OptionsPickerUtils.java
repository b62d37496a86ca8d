/*
 * Holds the three parallel lists the linked address picker reads: one shared instance is filled by
 * initJsonData from a JSON array of regions, and the getters hand out the lists it built. The
 * province at index i has its city names at options2Items[i] and the district names of its j-th
 * city at options3Items[i][j], so the three lists line up index for index. Until initJsonData has
 * run, every getter returns an empty list.
 */
package function.widget.pickerview.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import function.widget.pickerview.bean.JsonDataBean;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the region tree into the three lists of the address picker: the provinces, the city
 * names of each province, and the district names of each city.
 */
public class OptionsPickerUtils {
    private static OptionsPickerUtils instance;

    private ArrayList<JsonDataBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private OptionsPickerUtils() {
    }

    /**
     * The context is not read here; the lock makes concurrent first calls create a single
     * instance.
     */
    public static synchronized OptionsPickerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new OptionsPickerUtils();
        }
        return instance;
    }

    public void initJsonData(JSONArray data) {
        // A null array gives empty lists at all three levels instead of failing.
        ArrayList<JsonDataBean> provinces = data == null ? new ArrayList<>()
                : new Gson().fromJson(data.toString(), new TypeToken<ArrayList<JsonDataBean>>() {
                }.getType());
        ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
        for (JsonDataBean province : provinces) {
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> districtsOfCities = new ArrayList<>();
            for (JsonDataBean.CityBean city : orEmpty(province.getRegionList())) {
                cities.add(city.getName());
                ArrayList<String> districts = new ArrayList<>();
                for (JsonDataBean.CityBean district : orEmpty(city.getRegionList())) {
                    districts.add(district.getName());
                }
                districtsOfCities.add(districts);
            }
            cityNames.add(cities);
            districtNames.add(districtsOfCities);
        }
        // The fields are assigned only after all three lists are complete, so an exception from
        // Gson leaves the previous data in place.
        options1Items = provinces;
        options2Items = cityNames;
        options3Items = districtNames;
    }

    /**
     * A missing region list counts as no children, so a province without cities still gets an
     * empty entry in both nested lists and the indexes stay aligned.
     */
    private static List<JsonDataBean.CityBean> orEmpty(List<JsonDataBean.CityBean> list) {
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * The getters return the live fields, not copies, so changes a caller makes show up for every
     * other caller.
     */
    public ArrayList<JsonDataBean> getOption() {
        return options1Items;
    }

    public ArrayList<ArrayList<String>> getOptions2Items() {
        return options2Items;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getOptions3Items() {
        return options3Items;
    }
}
