package pharmacy.ubxty.com.pharmacy.webservice.model.send_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order line. Both values are Strings, so Gson writes them as quoted JSON strings, e.g. "qte":
 * "2" rather than 2.
 */
public class SendMedicin {

    @SerializedName("id_medicament")
    @Expose
    private String idMedicament;
    @SerializedName("qte")
    @Expose
    private String qte;

    /**
     * No args constructor for use in serialization
     *
     */
    public SendMedicin() {
    }

    /**
     * Both parameters are String. Swapping them compiles and sends each value under the wrong key.
     */
    public SendMedicin(String idMedicament, String qte) {
        this.idMedicament = idMedicament;
        this.qte = qte;
    }

    /**
     *
     * @return
     * The idMedicament
     */
    public String getIdMedicament() {
        return idMedicament;
    }

    /**
     *
     * @param idMedicament
     * The id_medicament
     */
    public void setIdMedicament(String idMedicament) {
        this.idMedicament = idMedicament;
    }

    /**
     *
     * @return
     * The qte
     */
    public String getQte() {
        return qte;
    }

    /**
     *
     * @param qte
     * The qte
     */
    public void setQte(String qte) {
        this.qte = qte;
    }

}
