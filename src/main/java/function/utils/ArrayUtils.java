/*
 * Copies a String array into a new growable ArrayList.
 */
package function.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Arrays to lists.
 */
public class ArrayUtils {

    public static ArrayList<String> getStringList(String[] array) {
        // The new ArrayList copies the elements, so the list can grow and is detached from the
        // array.
        return new ArrayList<>(Arrays.asList(array));
    }

    public static List<String> getList(String[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
