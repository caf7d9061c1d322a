/*
 * Holds six string values for one pharmacy order entry. The constructor sets them all, and plain
 * getters and setters expose them with no validation. The fields are package-private, so code in
 * this package can also bypass the accessors.
 */
package pharmacy.ubxty.com.pharmacy.DataModels;

public class Pherisciption_DataModel {

    String pharmacyDate;

    public String getPharmacyDate() {
        return pharmacyDate;
    }

    public void setPharmacyDate(String pharmacyDate) {
        this.pharmacyDate = pharmacyDate;
    }

    public String getPharmacyOrder() {
        return pharmacyOrder;
    }

    public void setPharmacyOrder(String pharmacyOrder) {
        this.pharmacyOrder = pharmacyOrder;
    }

    public String getPharmacyStatus() {
        return pharmacyStatus;
    }

    public void setPharmacyStatus(String pharmacyStatus) {
        this.pharmacyStatus = pharmacyStatus;
    }

    public String getPharmacyOderType() {
        return pharmacyOderType;
    }

    public void setPharmacyOderType(String pharmacyOderType) {
        this.pharmacyOderType = pharmacyOderType;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    /**
     * These fields are assigned by the constructor declared below, even though they sit after the
     * accessors.
     */
    String pharmacyOrder;
    String pharmacyStatus;
    String pharmacyOderType;

    String pharmacyName;


    public String getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(String pharmacy) {
        this.pharmacy = pharmacy;
    }

    String pharmacy;

    /**
     * The fourth parameter, pharmacyDesign, is stored in pharmacyOrder, so getPharmacyOrder()
     * returns what was passed in that position. The argument order is pharmacy, name, date, order,
     * status and type, which differs from the field declaration order.
     */
    public Pherisciption_DataModel(String pharmacy, String pharmacyName, String pharmacyDate, String pharmacyDesign, String pharmacyStatus, String pharmacyOderType){
        this.pharmacy = pharmacy;
        this.pharmacyName= pharmacyName;
        this.pharmacyDate = pharmacyDate;
        this.pharmacyOrder = pharmacyDesign;
        this.pharmacyStatus = pharmacyStatus;
        this.pharmacyOderType = pharmacyOderType;


    }
}
