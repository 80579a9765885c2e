/*
 * Checks Utils' conversions of a Gson JsonArray: joining its elements with the default single
 * space or with a given separator, and copying them into a list.
 */
package brabemex.gamedetails;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Arrays;

import brabemex.gamedetails.Utilities.Utils;

public class UtilsTest {

    private static JsonArray array(String json) {
        return new JsonParser().parse(json).getAsJsonArray();
    }

    @Test
    public void joinsAJsonArray() {
        JsonArray platforms = array("[\"PS4\", \"XboxOne\", \"PC\"]");
        assertEquals("PS4 XboxOne PC", Utils.jsonArrayToString(platforms));
        assertEquals("PS4, XboxOne, PC", Utils.jsonArrayToString(platforms, ", "));
        assertEquals(Arrays.asList("PS4", "XboxOne", "PC"), Utils.jsonArrayToArrayList(platforms));
        // An empty array joins to an empty string, and a one-number array gives the number's text
        // with no separator.
        assertEquals("", Utils.jsonArrayToString(array("[]")));
        assertEquals("84", Utils.jsonArrayToString(array("[84]"), ", "));
    }
}
