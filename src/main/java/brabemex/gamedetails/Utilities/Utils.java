/*
 * Flattens a Gson JsonArray of primitive values into text or a list. Both join methods append each
 * element's string form, with a space or the given separator between elements and nothing after
 * the last. The list method copies the elements in order into a new ArrayList.
 */
package brabemex.gamedetails.Utilities;

import com.google.gson.JsonArray;

import java.util.ArrayList;

public class Utils {
    public static String jsonArrayToString(JsonArray jsonArray){
        String arrayToString = "";
        for (int i = 0; i < jsonArray.size(); i++) {
            // The last element gets no trailing separator, so ["PC","PS4"] gives "PC PS4" and an
            // empty array gives an empty string.
            if (i == jsonArray.size() - 1) {
                arrayToString += jsonArray.get(i).getAsString();
            } else {
                arrayToString = arrayToString + jsonArray.get(i).getAsString() + " ";
            }
        }
        return arrayToString;
    }

    public static String jsonArrayToString(JsonArray jsonArray , String separator){
        String arrayToString = "";
        for (int i = 0; i < jsonArray.size(); i++) {
            if (i == jsonArray.size() - 1) {
                arrayToString += jsonArray.get(i).getAsString();
            } else {
                arrayToString = arrayToString + jsonArray.get(i).getAsString() + separator;
            }
        }
        return arrayToString;
    }

    public static ArrayList<String> jsonArrayToArrayList(JsonArray jsonArray){
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            arrayList.add(jsonArray.get(i).getAsString());
        }
        return arrayList;
    }
}
