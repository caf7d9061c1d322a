/*
 * Holds the six strings of one status-list row, fixed by the constructor and returned unchanged by
 * the getters.
 */
package pharmacy.ubxty.com.pharmacy.DataModels;

/**
 * One pharmacy's answer to a smart request, as the status list shows it. The status is the step
 * code as text ("30", "40", ...).
 */
public class StatusPharmacyDataModel {
    private String pharmacyName;
    private String location;
    private String medicinName;
    private String direction;
    private String status;
    private String idPlace;

    /**
     * Every parameter is a String, in the order name, location, medicine, direction, status, place
     * id; a swap still compiles, so check call sites when changing it.
     */
    public StatusPharmacyDataModel(String pharmacyName, String location, String medicinName, String direction, String status, String idPlace) {
        this.pharmacyName = pharmacyName;
        this.location = location;
        this.medicinName = medicinName;
        this.direction = direction;
        this.status = status;
        this.idPlace = idPlace;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public String getLocation() {
        return location;
    }

    public String getMedicinName() {
        return medicinName;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Compare it as text, for example "30".equals(getStatus()), since nothing here parses it to a
     * number.
     */
    public String getStatus() {
        return status;
    }

    public String getIdPlace() {
        return idPlace;
    }
}
