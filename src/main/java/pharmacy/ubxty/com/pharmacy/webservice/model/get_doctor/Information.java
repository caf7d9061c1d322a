/*
 * Holds one Gson-decoded record whose JSON keys are named in the @SerializedName annotations, with
 * a nested Specialite list under "specialite". Gson fills it through the no-argument constructor,
 * while the four-argument constructor and setters let code build or change one directly; being
 * Serializable, like Specialite, lets the whole record and its list go through Java serialization.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.get_doctor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Information implements Serializable {

    @SerializedName("id_medecin")
    @Expose
    private Integer idMedecin;
    @SerializedName("num_ordre")
    @Expose
    private String numOrdre;
    @SerializedName("nom_medecin")
    @Expose
    private String nomMedecin;
    @SerializedName("specialite")
    @Expose
    private List<Specialite> specialite = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public Information() {
    }

    public Information(Integer idMedecin, String numOrdre, String nomMedecin, List<Specialite> specialite) {
        super();
        this.idMedecin = idMedecin;
        this.numOrdre = numOrdre;
        this.nomMedecin = nomMedecin;
        // Stores the caller's list reference as is, so later changes to that list show through
        // getSpecialite.
        this.specialite = specialite;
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

    public List<Specialite> getSpecialite() {
        return specialite;
    }

    public void setSpecialite(List<Specialite> specialite) {
        this.specialite = specialite;
    }

}
