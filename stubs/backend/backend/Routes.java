/*
 * A plain stand-in for a routing service: it answers the Distance Matrix and Directions
 * requests that MapFragment sends to Constants.maps_host. Distances are straight lines
 * (haversine) and durations assume a fixed speed; a route is one leg of one step straight from
 * origin to destination, its polyline encoded from those two points. A drive longer than
 * MAX_ROUTE_METRES gets no distance or duration.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * Answers both map endpoints from the query coordinates alone and never checks an API key, whereas
 * Google answers REQUEST_DENIED when the key is missing or invalid.
 */
class Routes {

    /** Assumed travel speed, in km/h. */
    static final double SPEED_KMH = 40;

    /** The longest drive the Distance Matrix answers, in metres; a longer one has no route. */
    static final double MAX_ROUTE_METRES = 1000000;

    private static final double EARTH_RADIUS_M = 6371000;

    /** Great-circle distance in metres. */
    static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** GET maps/api/distancematrix/json?origins=lat,lng|...&destinations=lat,lng|... */
    JsonObject distanceMatrix(Map<String, String> query) {
        // Takes any number of origins and destinations, while Google limits one request to 25 of
        // each.
        String[] origins = split(query.get("origins"));
        String[] destinations = split(query.get("destinations"));
        JsonObject reply = new JsonObject();
        JsonArray originAddresses = new JsonArray();
        JsonArray destinationAddresses = new JsonArray();
        JsonArray rows = new JsonArray();
        double[][] from = points(origins);
        double[][] to = points(destinations);
        if (from == null || to == null) {
            reply.add("destination_addresses", destinationAddresses);
            reply.add("origin_addresses", originAddresses);
            reply.add("rows", rows);
            reply.addProperty("status", "INVALID_REQUEST");
            return reply;
        }
        for (double[] p : from) {
            // The reported addresses are the coordinates formatted to five decimals, not the
            // reverse-geocoded street addresses Google returns.
            originAddresses.add(address(p));
        }
        for (double[] p : to) {
            destinationAddresses.add(address(p));
        }
        for (double[] o : from) {
            JsonArray elements = new JsonArray();
            for (double[] d : to) {
                double metres = distanceMetres(o[0], o[1], d[0], d[1]);
                JsonObject element = new JsonObject();
                if (metres > MAX_ROUTE_METRES) {
                    // As Google's, such an element carries its status only.
                    element.addProperty("status", "MAX_ROUTE_LENGTH_EXCEEDED");
                    elements.add(element);
                    continue;
                }
                element.add("distance", distance(metres));
                element.add("duration", duration(metres));
                element.addProperty("status", "OK");
                elements.add(element);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            rows.add(row);
        }
        reply.add("destination_addresses", destinationAddresses);
        reply.add("origin_addresses", originAddresses);
        reply.add("rows", rows);
        reply.addProperty("status", "OK");
        return reply;
    }

    /** GET maps/api/directions/json?origin=lat,lng&destination=lat,lng */
    JsonObject directions(Map<String, String> query) {
        JsonObject reply = new JsonObject();
        JsonArray routes = new JsonArray();
        // Only "lat,lng" text is accepted, and anything else gives INVALID_REQUEST, whereas Google
        // also takes an address or place ID and geocodes it.
        double[] o = point(query.get("origin"));
        double[] d = point(query.get("destination"));
        if (o == null || d == null) {
            reply.add("routes", routes);
            reply.addProperty("status", "INVALID_REQUEST");
            return reply;
        }
        double metres = distanceMetres(o[0], o[1], d[0], d[1]);
        String points = encodePolyline(new double[][]{o, d});

        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", points);
        JsonObject step = new JsonObject();
        step.add("distance", distance(metres));
        step.add("duration", duration(metres));
        step.add("start_location", location(o));
        step.add("end_location", location(d));
        step.addProperty("html_instructions", "Head <b>" + heading(o, d) + "</b> to the destination");
        step.add("polyline", polyline);
        step.addProperty("travel_mode", "DRIVING");
        JsonArray steps = new JsonArray();
        steps.add(step);

        JsonObject leg = new JsonObject();
        leg.add("distance", distance(metres));
        leg.add("duration", duration(metres));
        leg.addProperty("start_address", address(o));
        leg.addProperty("end_address", address(d));
        leg.add("start_location", location(o));
        leg.add("end_location", location(d));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);

        JsonObject route = new JsonObject();
        route.addProperty("summary", "Straight line");
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        routes.add(route);
        reply.add("routes", routes);
        reply.addProperty("status", "OK");
        return reply;
    }

    /**
     * Encoded polyline format: each coordinate is rounded to 1e-5 degrees and stored as the
     * difference from the previous point, shifted left one bit (inverted when negative), then
     * written in 5-bit chunks, low chunk first, each plus 63, with 0x20 set on every chunk but the
     * last.
     */
    static String encodePolyline(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    private static JsonObject distance(double metres) {
        JsonObject o = new JsonObject();
        o.addProperty("text", metres < 1000 ? Math.round(metres) + " m"
                : String.format(Locale.ROOT, "%.1f km", metres / 1000));
        o.addProperty("value", Math.round(metres));
        return o;
    }

    private static JsonObject duration(double metres) {
        long seconds = Math.round(metres / (SPEED_KMH * 1000 / 3600));
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        String text;
        if (minutes < 60) {
            text = minutes + (minutes == 1 ? " min" : " mins");
        } else {
            long hours = minutes / 60;
            long rest = minutes % 60;
            text = hours + (hours == 1 ? " hour" : " hours") + (rest == 0 ? "" : " " + rest + (rest == 1 ? " min" : " mins"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", seconds);
        return o;
    }

    /** The compass quadrant from a to b, e.g. "NE". */
    private static String heading(double[] a, double[] b) {
        return (b[0] >= a[0] ? "N" : "S") + (b[1] >= a[1] ? "E" : "W");
    }

    private static JsonObject location(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    private static String address(double[] p) {
        return String.format(Locale.ROOT, "%.5f,%.5f", p[0], p[1]);
    }

    private static String[] split(String value) {
        return value == null ? new String[0] : value.split("\\|");
    }

    private static double[][] points(String[] values) {
        if (values.length == 0) {
            return null;
        }
        double[][] points = new double[values.length][];
        for (int i = 0; i < values.length; i++) {
            points[i] = point(values[i]);
            if (points[i] == null) {
                return null;
            }
        }
        return points;
    }

    /** Parses "lat,lng"; null when it is not two numbers. */
    static double[] point(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
