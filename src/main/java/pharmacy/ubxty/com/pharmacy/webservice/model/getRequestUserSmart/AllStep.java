/*
 * Holds one dated entry of a request's step history, as Gson reads it from the JSON keys
 * date_request and step_request; both values stay raw strings and nothing here parses them.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllStep implements Serializable {

    @SerializedName("date_request")
    @Expose
    private String dateRequest;
    @SerializedName("step_request")
    @Expose
    private String stepRequest;

    /**
     * Gson can call this no-arg constructor, so a key missing from the JSON leaves its field null.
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
