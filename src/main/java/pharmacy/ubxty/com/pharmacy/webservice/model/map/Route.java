/*
 * Holds one route as a Directions parser fills it. The parser calls the setters for the leg's
 * summary and end points, then appends each step to the list from getListStep in the order the
 * reply gives them. The steps carry the geometry, and this object carries the totals.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.map;

import java.util.ArrayList;

/**
 * A driving route read from a Google Directions reply: the leg's distance, duration, end points
 * and its steps in order.
 */
public class Route {
    private String distanceText;
    /**
     * The numeric form of distanceText. In a Directions reply this is in metres, while the text is
     * a rounded form for display.
     */
    private int distanceValue;
    private String durationText;
    private int durationValue;
    private String startAddress;
    private String endAddress;
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;
    /**
     * Created once and never replaced, so every caller of getListStep shares the same list.
     */
    private final ArrayList<Step> listStep = new ArrayList<>();

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    public void setDistanceValue(int distanceValue) {
        this.distanceValue = distanceValue;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setDurationValue(int durationValue) {
        this.durationValue = durationValue;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    /**
     * The steps, never null; the parser adds to this list.
     */
    public ArrayList<Step> getListStep() {
        return listStep;
    }
}
