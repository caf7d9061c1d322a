/*
 * Holds one entry of a request's step history as Gson reads it from JSON: a date kept as raw text
 * and a step number, each mapped from its snake_case key.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getAllRequestPharmacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllStep {

    @SerializedName("date_request")
    @Expose
    private String dateRequest;
    /**
     * Boxed, so a missing step_request key leaves null, and unboxing that to int throws.
     */
    @SerializedName("step_request")
    @Expose
    private Integer stepRequest;

    /**
     * No args constructor for use in serialization
     * 
     */
    public AllStep() {
    }

    public AllStep(String dateRequest, Integer stepRequest) {
        super();
        this.dateRequest = dateRequest;
        this.stepRequest = stepRequest;
    }

    public String getDateRequest() {
        return dateRequest;
    }

    public void setDateRequest(String dateRequest) {
        this.dateRequest = dateRequest;
    }

    public Integer getStepRequest() {
        return stepRequest;
    }

    public void setStepRequest(Integer stepRequest) {
        this.stepRequest = stepRequest;
    }

}
