/*
 * Holds one appointment's six text fields, set once by the constructor and returned unchanged by
 * the getters; there are no setters.
 */
package pharmacy.ubxty.com.pharmacy.DataModels;

/**
 * One row of the appointments list.
 */
public class Appointments {
    private String docName;
    private String time;
    private String address;
    private String day;
    private String clinicAddress;
    private String date;

    /**
     * All parameters are Strings, so swapping two of them, such as day and date, still compiles;
     * callers must keep this order.
     */
    public Appointments(String docName, String time, String address, String day, String clinicAddress, String date) {
        this.docName = docName;
        this.time = time;
        this.address = address;
        this.day = day;
        this.clinicAddress = clinicAddress;
        this.date = date;
    }

    public String getDocName() {
        return docName;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getDay() {
        return day;
    }

    public String getClinicAddress() {
        return clinicAddress;
    }

    public String getDate() {
        return date;
    }
}
