/*
 * Gson fills this from one element of a Distance Matrix reply; a key absent from the JSON leaves
 * its field null.
 */
package pharmacy.ubxty.com.pharmacy.DataModels.MapModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One origin-destination pair: its status ("OK", "ZERO_RESULTS", ...), travel time and distance.
 */
public class Element {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("duration")
    @Expose
    private TextValue duration;
    @SerializedName("distance")
    @Expose
    private TextValue distance;

    public String getStatus() {
        return status;
    }

    /**
     * Null when the element carries no duration, so check it before calling getValue.
     */
    public TextValue getDuration() {
        return duration;
    }

    public TextValue getDistance() {
        return distance;
    }

}
