/*
 * Gson model of one step record, holding the date_request and step_request JSON fields as raw,
 * unparsed strings.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getAllRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllStep {

    @SerializedName("date_request")
    @Expose
    private String dateRequest;
    @SerializedName("step_request")
    @Expose
    private String stepRequest;

    /**
     * Gson can build instances through this constructor; JSON keys that are absent leave their
     * fields null.
     */
    public AllStep() {
    }

    public AllStep(String dateRequest, String stepRequest) {

        this.dateRequest = dateRequest;
        this.stepRequest = stepRequest;
    }

    public String getDateRequest() {
        return dateRequest;
    }

    public void setDateRequest(String dateRequest) {
        this.dateRequest = dateRequest;
    }

    public String getStepRequest() {
        return stepRequest;
    }

    public void setStepRequest(String stepRequest) {
        this.stepRequest = stepRequest;
    }

}
