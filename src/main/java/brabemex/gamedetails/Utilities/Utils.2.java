package brabemex.gamedetails.utilities;

import com.google.gson.JsonArray;

import java.util.ArrayList;

/**
 * Just an utility class
 *
 */
public class Utils {


    /**
     * Joins elements with single spaces and no trailing separator: ["a","b"] gives "a b"; an empty
     * array yields an empty string.
     */
    public static String jsonArrayToString(JsonArray array) {
        String data = "";

        for (int i = 0; i < array.size(); i++) {
            if (i == array.size() - 1)
                data += array.get(i).getAsString();
            else
                data += array.get(i).getAsString() + " ";
        }

        return data;
    }

    /**
     * Same join with subString as separator: ["a","b"] with ", " gives "a, b".
     */
    public static String jsonArrayToString(JsonArray array, String subString) {
        String data = "";

        for (int i = 0; i < array.size(); i++) {
            if (i == array.size() - 1)
                data += array.get(i).getAsString();
            else
                data += array.get(i).getAsString() + subString;
        }

        return data;
    }

    public static ArrayList<String> jsonArrayToArrayList(JsonArray array) {

        ArrayList<String> data = new ArrayList<>();

        for (int i = 0; i < array.size(); i++) {
            data.add(array.get(i).getAsString());
        }

        return data;
    }
}
