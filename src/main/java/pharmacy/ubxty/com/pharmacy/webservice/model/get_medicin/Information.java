package pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A medicine of the catalogue, also used for the rows of a prescription being written. userQtyp
 * and totalCost belong to those rows only; they keep these JSON names because the saved rows
 * are read back under them.
 */
public class Information {

    @SerializedName("id_medicament")
    @Expose
    private Integer idMedicament;
    @SerializedName("code_medicament")
    @Expose
    private String codeMedicament;
    @SerializedName("nom_medicament")
    @Expose
    private String nomMedicament;
    @SerializedName("type_medicament")
    @Expose
    private String typeMedicament;
    /**
     * A whole number as text; callers parse it.
     */
    @SerializedName("price_first")
    @Expose
    private String priceFirst;
    @SerializedName("price_second")
    @Expose
    private String priceSecond;
    /**
     * Quantity of the row, a whole number as text.
     */
    @SerializedName("userQtyp")
    @Expose
    private String userQtyp;
    /**
     * Price times quantity, a whole number as text.
     */
    @SerializedName("totalCost")
    @Expose
    private String totalCost;

    public Information() {
    }

    public Information(Integer idMedicament, String codeMedicament, String nomMedicament, String typeMedicament, String priceFirst, String priceSecond, String userQtyp, String totalCost) {
        this.idMedicament = idMedicament;
        this.codeMedicament = codeMedicament;
        this.nomMedicament = nomMedicament;
        this.typeMedicament = typeMedicament;
        this.priceFirst = priceFirst;
        this.priceSecond = priceSecond;
        this.userQtyp = userQtyp;
        this.totalCost = totalCost;
    }

    public Integer getIdMedicament() {
        return idMedicament;
    }

    public void setIdMedicament(Integer idMedicament) {
        this.idMedicament = idMedicament;
    }

    public String getCodeMedicament() {
        return codeMedicament;
    }

    public void setCodeMedicament(String codeMedicament) {
        this.codeMedicament = codeMedicament;
    }

    public String getNomMedicament() {
        return nomMedicament;
    }

    public void setNomMedicament(String nomMedicament) {
        this.nomMedicament = nomMedicament;
    }

    public String getTypeMedicament() {
        return typeMedicament;
    }

    public void setTypeMedicament(String typeMedicament) {
        this.typeMedicament = typeMedicament;
    }

    public String getPriceFirst() {
        return priceFirst;
    }

    public void setPriceFirst(String priceFirst) {
        this.priceFirst = priceFirst;
    }

    public String getPriceSecond() {
        return priceSecond;
    }

    public void setPriceSecond(String priceSecond) {
        this.priceSecond = priceSecond;
    }

    public String getUserQtyp() {
        return userQtyp;
    }

    public void setUserQtyp(String userQtyp) {
        this.userQtyp = userQtyp;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

}
