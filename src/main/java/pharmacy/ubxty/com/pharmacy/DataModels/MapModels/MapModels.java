package pharmacy.ubxty.com.pharmacy.DataModels.MapModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the Google Distance Matrix API: a top-level status and one row per origin.
 */
public class MapModels {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("rows")
    @Expose
    private List<Row> rows = null;

    public String getStatus() {
        return status;
    }

    public List<Row> getRows() {
        return rows;
    }

}
