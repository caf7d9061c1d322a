/*
 * Models one doctor as Gson reads it from JSON: a numeric id, a registration number and name as
 * text, a phone number, and two nested arrays mapped to Specialite and Intervension lists. Its
 * simple name matches the Information class in the getAllRequestPharmacy package, so code using
 * both must qualify one of them by package.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Information {

    @SerializedName("id_medecin")
    @Expose
    private Integer idMedecin;
    /**
     * Held as a string rather than a number, so leading zeros or letters in num_ordre survive.
     */
    @SerializedName("num_ordre")
    @Expose
    private String numOrdre;
    @SerializedName("nom_medecin")
    @Expose
    private String nomMedecin;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    /**
     * Both list fields start null: a doctor whose JSON lacks specialite or intervension keeps
     * null, while an empty JSON array gives an empty list instead.
     */
    @SerializedName("specialite")
    @Expose
    private List<Specialite> specialite = null;
    @SerializedName("intervension")
    @Expose
    private List<Intervension> intervension = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Information() {
    }

    public Information(Integer idMedecin, String numOrdre, String nomMedecin, String phoneNumber, List<Specialite> specialite, List<Intervension> intervension) {
        super();
        this.idMedecin = idMedecin;
        this.numOrdre = numOrdre;
        this.nomMedecin = nomMedecin;
        this.phoneNumber = phoneNumber;
        this.specialite = specialite;
        this.intervension = intervension;
    }

    public Integer getIdMedecin() {
        return idMedecin;
    }

    public void setIdMedecin(Integer idMedecin) {
        this.idMedecin = idMedecin;
    }

    public String getNumOrdre() {
        return numOrdre;
    }

    public void setNumOrdre(String numOrdre) {
        this.numOrdre = numOrdre;
    }

    public String getNomMedecin() {
        return nomMedecin;
    }

    public void setNomMedecin(String nomMedecin) {
        this.nomMedecin = nomMedecin;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public List<Specialite> getSpecialite() {
        return specialite;
    }

    public void setSpecialite(List<Specialite> specialite) {
        this.specialite = specialite;
    }

    public List<Intervension> getIntervension() {
        return intervension;
    }

    /**
     * Keeps the passed list reference without copying it.
     */
    public void setIntervension(List<Intervension> intervension) {
        this.intervension = intervension;
    }

}
