/*
 * Keeps one step of a route. The parser sets the instruction, the encoded polyline and the end
 * coordinates, and the points decoded from getStrPoint are stored with setListPoints for drawing.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a route: its instruction, its encoded polyline and the points decoded from it.
 */
public class Step {
    private String html_instructions;
    private String strPoint;
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLong;
    /**
     * Starts empty, so getListPoints returns a list even before any points are set. setListPoints
     * replaces the list rather than adding to it.
     */
    private List<LatLng> listPoints = new ArrayList<>();

    public void setHtml_instructions(String html_instructions) {
        this.html_instructions = html_instructions;
    }

    /**
     * The step's polyline in Google's encoded form.
     */
    public String getStrPoint() {
        return strPoint;
    }

    /**
     * Setting the encoded form decodes nothing; the points list stays as it was until
     * setListPoints is called.
     */
    public void setStrPoint(String strPoint) {
        this.strPoint = strPoint;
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

    public void setEndLong(double endLong) {
        this.endLong = endLong;
    }

    public List<LatLng> getListPoints() {
        return listPoints;
    }

    public void setListPoints(List<LatLng> listPoints) {
        this.listPoints = listPoints;
    }
}
