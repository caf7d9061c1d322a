/*
 * Converts lists of LatLng points to and from polyline text. Each point is stored as its change
 * from the previous point, in units of 1e-5 degrees, with the sign folded into the lowest bit. The
 * number is then written as 5-bit groups, lowest first, each plus 63 as one character whose 0x20
 * bit means more groups follow. decodePoly and decode read this text in two different ways, and
 * encode writes it.
 */
package pharmacy.ubxty.com.pharmacy.webservice;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("JavascriptInterface")
public class PolyLineUtils {

    private Activity activity;

    public PolyLineUtils() {
    }

    public PolyLineUtils(Activity activity) {
        this.activity = activity;

    }

    /**
     * Method to decode polyline points
     */
    public List<LatLng> decodePoly(String encoded) {

        List<LatLng> poly = new ArrayList<LatLng>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        // Each pass reads a latitude delta and then a longitude delta, adding each to its running
        // total. For example, the text gE gives groups 8 and 6, so result is 8 + 6·32 = 200, and
        // 200 is even, so the delta is 100. Empty input returns an empty list, null input throws
        // at length(), and text that ends partway through a value makes charAt throw.
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);
            // An odd result means the value is negative: 1 becomes ~0 = -1, and 2 becomes 1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            LatLng p = new LatLng(((double) lat / 1E5),
                    ((double) lng / 1E5));
            poly.add(p);
        }

        return poly;
    }

    /**
     * Reads the same format as decodePoly but without masking. Here b is the character minus 64,
     * and result starts at 1, so a group's 32 continuation bit is cancelled by the -1 of the group
     * after it. For example, gE gives 1 + 39 + (5 << 5) = 200.
     */
    public List<LatLng> decode(String values) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0, len = values.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 1;
            do {
                b = values.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 0x1f);

            if ((result & 1) != 0) {
                lat += ~(result >> 1);
            } else {
                lat += (result >> 1);
            }

            shift = 0;
            result = 1;
            do {
                b = values.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 0x1f);

            if ((result & 1) != 0) {
                lng += ~(result >> 1);
            } else {
                lng += (result >> 1);
            }

            poly.add(new LatLng(lat * 1e-5, lng * 1e-5));
        }
        return poly;
    }

    /**
     * Rounds each point to 1e-5 units and writes its change from the previous point; the first
     * point is measured from (0, 0). An empty list returns an empty string.
     */
    public String encode(final List<LatLng> path) {
        long lastLat = 0;
        long lastLng = 0;

        final StringBuffer result = new StringBuffer();

        for (final LatLng point : path) {
            long lat = Math.round(point.latitude * 1e5);
            long lng = Math.round(point.longitude * 1e5);

            long dLat = lat - lastLat;
            long dLng = lng - lastLng;

            encode(dLat, result);
            encode(dLng, result);

            lastLat = lat;
            lastLng = lng;
        }
        return result.toString();
    }

    private void encode(long v, StringBuffer result) {
        // Sign folding: 100 becomes 200, and -1 becomes ~(-2) = 1, so every negative value ends up
        // odd.
        v = v < 0 ? ~(v << 1) : v << 1;
        // For example, 200 writes (32 | 8) + 63 = g, leaves 6, and then the final line writes 6 +
        // 63 = E.
        while (v >= 0x20) {
            result.append(Character.toChars((int) ((0x20 | (v & 0x1f)) + 63)));
            v >>= 5;
        }
        result.append(Character.toChars((int) (v + 63)));
    }
}
