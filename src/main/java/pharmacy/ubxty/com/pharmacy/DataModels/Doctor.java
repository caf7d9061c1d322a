/*
 * Pairs a doctor name with a city name in a mutable holder. Both fields are package-private, so
 * code in the same package can also write them directly.
 */
package pharmacy.ubxty.com.pharmacy.DataModels;

public class Doctor {
    String docName;
    String cityname;

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public Doctor(String docName, String cityname){
        this.docName = docName;
        this.cityname = cityname;


    }
}
