/*
 * Describes one scheduled slot of a doctor, read by Gson from an element of the intervension
 * array: a day, a hospital, start and end times split into hour and minute strings, and a timing
 * text. Every field is a String, so Gson stores the values as given and does no range or format
 * checking.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Intervension {

    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("hospital")
    @Expose
    private String hospital;
    /**
     * The start time arrives as two separate strings; building a time such as 9:05 needs
     * heure_debut "9" and min_debut "05" joined, or both parsed and combined as 9 * 60 + 5 = 545
     * minutes.
     */
    @SerializedName("heure_debut")
    @Expose
    private String heureDebut;
    @SerializedName("min_debut")
    @Expose
    private String minDebut;
    @SerializedName("heure_fin")
    @Expose
    private String heureFin;
    @SerializedName("min_fin")
    @Expose
    private String minFin;
    @SerializedName("timing")
    @Expose
    private String timing;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Intervension() {
    }

    /**
     * Arguments follow field order, and swapping the hour and minute parameters still compiles
     * since all are String.
     */
    public Intervension(String day, String hospital, String heureDebut, String minDebut, String heureFin, String minFin, String timing) {
        super();
        this.day = day;
        this.hospital = hospital;
        this.heureDebut = heureDebut;
        this.minDebut = minDebut;
        this.heureFin = heureFin;
        this.minFin = minFin;
        this.timing = timing;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getHeureDebut() {
        return heureDebut;
    }

    public void setHeureDebut(String heureDebut) {
        this.heureDebut = heureDebut;
    }

    public String getMinDebut() {
        return minDebut;
    }

    public void setMinDebut(String minDebut) {
        this.minDebut = minDebut;
    }

    public String getHeureFin() {
        return heureFin;
    }

    public void setHeureFin(String heureFin) {
        this.heureFin = heureFin;
    }

    public String getMinFin() {
        return minFin;
    }

    public void setMinFin(String minFin) {
        this.minFin = minFin;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

}
