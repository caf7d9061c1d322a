package pharmacy.ubxty.com.pharmacy.webservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a pharmacy's estimate: a medicine, its quantity and its unit price, sent as
 * [{"id_medicament", "qte", "price"}].
 */
public class SendPReponse {

    @SerializedName("id_medicament")
    @Expose
    private String idMedicament;
    @SerializedName("qte")
    @Expose
    private String qte;
    @SerializedName("price")
    @Expose
    private String price;

    public SendPReponse() {
    }

    public SendPReponse(String idMedicament, String qte, String price) {
        this.idMedicament = idMedicament;
        this.qte = qte;
        this.price = price;
    }

    public String getIdMedicament() {
        return idMedicament;
    }

    public String getQte() {
        return qte;
    }

    public String getPrice() {
        return price;
    }

}
