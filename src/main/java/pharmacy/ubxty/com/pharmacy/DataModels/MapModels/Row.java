package pharmacy.ubxty.com.pharmacy.DataModels.MapModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One origin of a Distance Matrix reply: one element per destination.
 */
public class Row {

    @SerializedName("elements")
    @Expose
    private List<Element> elements = null;

    public List<Element> getElements() {
        return elements;
    }

}
