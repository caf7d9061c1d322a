/*
 * Stores one entry of a single request's step history: a date and a step value, both left as the
 * strings Gson reads from date_request and step_request. It mirrors AllStep from the other package
 * but is a separate type.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StepSearch implements Serializable {

    @SerializedName("date_request")
    @Expose
    private String dateRequest;
    @SerializedName("step_request")
    @Expose
    private String stepRequest;

    public StepSearch() {
    }

    public StepSearch(String dateRequest, String stepRequest) {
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
