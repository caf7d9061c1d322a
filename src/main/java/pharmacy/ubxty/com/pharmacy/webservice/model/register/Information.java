/*
 * Carries one registration record as Gson maps it to and from JSON: device details, account
 * identity and state, two timestamps and a price-display setting. SerializedName binds each field
 * to its JSON key, so a Java name can change freely but the key string is what appears in the
 * JSON. Gson builds instances through the no-argument constructor and then fills the fields
 * reflectively. The 19-argument constructor is for code that builds a record by hand. The getters
 * and setters only read and write the fields.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Information {

    /**
     * Every field is a reference type, so any key missing from the JSON leaves that field null
     * rather than a default. Callers need null checks before unboxing or dereferencing.
     */
    @SerializedName("registration_id")
    @Expose
    private String registrationId;

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    /**
     * The key is matched character for character against the JSON property name, spelling
     * included. Changing it breaks the match with JSON that uses this exact key.
     */
    @SerializedName("device_manufaturer")
    @Expose
    private String deviceManufaturer;
    @SerializedName("device_model")
    @Expose
    private String deviceModel;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("device_board")
    @Expose
    private String deviceBoard;
    @SerializedName("device_brand")
    @Expose
    private String deviceBrand;
    @SerializedName("device_serial")
    @Expose
    private String deviceSerial;
    @SerializedName("device_version")
    @Expose
    private String deviceVersion;
    @SerializedName("device_versionrelease")
    @Expose
    private String deviceVersionrelease;
    /**
     * Both timestamps stay raw strings and no format is parsed or checked here. Any date handling,
     * and its format rules, belongs to the caller.
     */
    @SerializedName("date_create")
    @Expose
    private String dateCreate;
    @SerializedName("date_last_update")
    @Expose
    private String dateLastUpdate;
    /**
     * This is the only numeric field. Gson parses the JSON value into an Integer and fails the
     * whole deserialization if the value is not a number that fits.
     */
    @SerializedName("id_user")
    @Expose
    private Integer idUser;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("activation_code")
    @Expose
    private String activationCode;
    @SerializedName("etat_user")
    @Expose
    private String etatUser;
    @SerializedName("email_adress")
    @Expose
    private String emailAdress;
    @SerializedName("type_account")
    @Expose
    private String typeAccount;
    /**
     * Kept as a String, unlike the Boolean flags in Acf, so whatever text the JSON carries is
     * stored as is and interpreting it is up to the caller.
     */
    @SerializedName("show_price")
    @Expose
    private String showPrice;

    /**
     * No args constructor for use in serialization
     */

    public Information() {
    }

    /**
     * Assigns all nineteen values in declaration order with no validation. Eighteen of them are
     * Strings, so swapping two arguments still compiles and stores values in the wrong fields. A
     * null argument is accepted and leaves that field null.
     */
    public Information(String registrationId, String phoneNumber, String deviceManufaturer, String deviceModel, String deviceName, String deviceBoard, String deviceBrand, String deviceSerial, String deviceVersion, String deviceVersionrelease, String dateCreate, String dateLastUpdate, Integer idUser, String fullName, String activationCode, String etatUser, String emailAdress, String typeAccount, String showPrice) {
        this.registrationId = registrationId;
        this.phoneNumber = phoneNumber;
        this.deviceManufaturer = deviceManufaturer;
        this.deviceModel = deviceModel;
        this.deviceName = deviceName;
        this.deviceBoard = deviceBoard;
        this.deviceBrand = deviceBrand;
        this.deviceSerial = deviceSerial;
        this.deviceVersion = deviceVersion;
        this.deviceVersionrelease = deviceVersionrelease;
        this.dateCreate = dateCreate;
        this.dateLastUpdate = dateLastUpdate;
        this.idUser = idUser;
        this.fullName = fullName;
        this.activationCode = activationCode;
        this.etatUser = etatUser;
        this.emailAdress = emailAdress;
        this.typeAccount = typeAccount;
        this.showPrice = showPrice;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDeviceManufaturer() {
        return deviceManufaturer;
    }

    public void setDeviceManufaturer(String deviceManufaturer) {
        this.deviceManufaturer = deviceManufaturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceBoard() {
        return deviceBoard;
    }

    public void setDeviceBoard(String deviceBoard) {
        this.deviceBoard = deviceBoard;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceVersionrelease() {
        return deviceVersionrelease;
    }

    public void setDeviceVersionrelease(String deviceVersionrelease) {
        this.deviceVersionrelease = deviceVersionrelease;
    }

    public String getDateCreate() {
        return dateCreate;
    }

    public void setDateCreate(String dateCreate) {
        this.dateCreate = dateCreate;
    }

    public String getDateLastUpdate() {
        return dateLastUpdate;
    }

    public void setDateLastUpdate(String dateLastUpdate) {
        this.dateLastUpdate = dateLastUpdate;
    }

    /**
     * Returns the boxed value. Auto-unboxing it into an int throws NullPointerException when
     * id_user was absent.
     */
    public Integer getIdUser() {
        return idUser;
    }

    public void setIdUser(Integer idUser) {
        this.idUser = idUser;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getEtatUser() {
        return etatUser;
    }

    public void setEtatUser(String etatUser) {
        this.etatUser = etatUser;
    }

    public String getEmailAdress() {
        return emailAdress;
    }

    public void setEmailAdress(String emailAdress) {
        this.emailAdress = emailAdress;
    }

    public String getTypeAccount() {
        return typeAccount;
    }

    public void setTypeAccount(String typeAccount) {
        this.typeAccount = typeAccount;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

}
