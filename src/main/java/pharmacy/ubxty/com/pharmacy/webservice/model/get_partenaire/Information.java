/*
 * Maps one JSON object, keys given by @SerializedName, onto six fields that Gson fills through the
 * no-argument constructor and reflection; the six-argument constructor and setters serve code that
 * builds or edits an instance itself. Unlike the get_doctor Information it does not implement
 * Serializable, so Java serialization of an instance throws NotSerializableException.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.get_partenaire;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Information {

    @SerializedName("id_partenaire")
    @Expose
    private Integer idPartenaire;
    @SerializedName("denomination_partenaire")
    @Expose
    private String denominationPartenaire;
    @SerializedName("adresse_partenaire")
    @Expose
    private String adressePartenaire;
    @SerializedName("contact_partenaire")
    @Expose
    private String contactPartenaire;
    @SerializedName("message_notification")
    @Expose
    private String messageNotification;

    /**
     * The only field whose Java name keeps the JSON key's underscore, which is why its accessors
     * are getPhoto_partenaire and setPhoto_partenaire rather than the camel-case form the other
     * fields use.
     */
    @SerializedName("photo_partenaire")
    @Expose
    private String photo_partenaire;

    /**
     * No args constructor for use in serialization
     *
     */
    public Information() {
    }


    /**
     * Takes the photo value last, after messageNotification, and stores every argument as given
     * with no null checks; most parameters are Strings, so swapped arguments still compile.
     */
    public Information(Integer idPartenaire, String denominationPartenaire, String adressePartenaire, String contactPartenaire, String messageNotification, String photo_partenaire) {
        this.idPartenaire = idPartenaire;
        this.denominationPartenaire = denominationPartenaire;
        this.adressePartenaire = adressePartenaire;
        this.contactPartenaire = contactPartenaire;
        this.messageNotification = messageNotification;
        this.photo_partenaire = photo_partenaire;
    }

    public String getPhoto_partenaire() {
        return photo_partenaire;
    }

    public void setPhoto_partenaire(String photo_partenaire) {
        this.photo_partenaire = photo_partenaire;
    }

    public Integer getIdPartenaire() {
        return idPartenaire;
    }

    public void setIdPartenaire(Integer idPartenaire) {
        this.idPartenaire = idPartenaire;
    }

    public String getDenominationPartenaire() {
        return denominationPartenaire;
    }

    public void setDenominationPartenaire(String denominationPartenaire) {
        this.denominationPartenaire = denominationPartenaire;
    }

    public String getAdressePartenaire() {
        return adressePartenaire;
    }

    public void setAdressePartenaire(String adressePartenaire) {
        this.adressePartenaire = adressePartenaire;
    }

    public String getContactPartenaire() {
        return contactPartenaire;
    }

    public void setContactPartenaire(String contactPartenaire) {
        this.contactPartenaire = contactPartenaire;
    }

    public String getMessageNotification() {
        return messageNotification;
    }

    public void setMessageNotification(String messageNotification) {
        this.messageNotification = messageNotification;
    }
}
