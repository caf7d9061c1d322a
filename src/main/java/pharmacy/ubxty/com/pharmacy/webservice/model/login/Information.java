/*
 * Holds one user-and-device record that Gson maps to and from JSON, one field per key named in its
 * @SerializedName annotation. Values come in either through Gson reflection or through the full
 * constructor. After that, each field is read and replaced on its own through its getter and
 * setter. No method checks or links fields, so setting one leaves the others unchanged. Apart from
 * idUser, every value, including dates and flags, is kept as raw text, so callers that need
 * numbers, booleans or dates must parse them themselves.
 */
package pharmacy.ubxty.com.pharmacy.webservice.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Information {

    @SerializedName("registration_id")
    @Expose
    private String registrationId;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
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
     * Both dates are kept as whatever text the JSON carries; no format is parsed or checked here.
     */
    @SerializedName("date_create")
    @Expose
    private String dateCreate;
    @SerializedName("date_last_update")
    @Expose
    private String dateLastUpdate;
    /**
     * The only numeric field in this class. It is boxed, so it is null when the key is missing or
     * null in the JSON, and unboxing it to int in a caller then throws NullPointerException.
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
     * Kept as text, so whoever reads it compares flag values as strings. A JSON boolean or number
     * under this key is turned into its text form by Gson's string adapter, e.g. true becomes
     * "true".
     */
    @SerializedName("show_price")
    @Expose
    private String showPrice;

    /**
     * Unlike the fields above, this field and pin_user use the JSON-style name in Java too, which
     * is why their accessors are getNearby_pharmacy and getPin_user; Gson still maps them by the
     * annotation.
     */
    @SerializedName("nearby_pharmacy")
    @Expose
    private String nearby_pharmacy;


    @SerializedName("pin_user")
    @Expose
    private String pin_user;

    /**
     * Takes all 21 values positionally in field-declaration order. Twenty of them are String, so
     * swapping two adjacent ones, such as phoneNumber and registrationId, still compiles and
     * silently stores each in the other's field. There is no no-argument constructor, so Gson
     * allocates instances without running this one and fills the fields directly by reflection.
     */
    public Information(String registrationId, String phoneNumber, String deviceManufaturer, String deviceModel, String deviceName, String deviceBoard, String deviceBrand, String deviceSerial, String deviceVersion, String deviceVersionrelease, String dateCreate, String dateLastUpdate, Integer idUser, String fullName, String activationCode, String etatUser, String emailAdress, String typeAccount, String showPrice, String nearby_pharmacy, String pin_user) {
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
        this.nearby_pharmacy = nearby_pharmacy;
        this.pin_user = pin_user;
    }

    /**
     * Plain accessors: they neither copy, trim nor validate, so a null or empty value passes
     * straight through to the JSON Gson writes. There a null field is left out unless the Gson
     * instance is set to serialize nulls.
     */
    public String getPin_user() {
        return pin_user;
    }

    public void setPin_user(String pin_user) {
        this.pin_user = pin_user;
    }

    /**
     * @return The registrationId
     */
    public String getRegistrationId() {
        return registrationId;
    }

    /**
     * @param registrationId The registration_id
     */
    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    /**
     * @return The phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * @param phoneNumber The phone_number
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * @return The deviceManufaturer
     */
    public String getDeviceManufaturer() {
        return deviceManufaturer;
    }

    /**
     * @param deviceManufaturer The device_manufaturer
     */
    public void setDeviceManufaturer(String deviceManufaturer) {
        this.deviceManufaturer = deviceManufaturer;
    }

    /**
     * @return The deviceModel
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * @param deviceModel The device_model
     */
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * @return The deviceName
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @param deviceName The device_name
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * @return The deviceBoard
     */
    public String getDeviceBoard() {
        return deviceBoard;
    }

    /**
     * @param deviceBoard The device_board
     */
    public void setDeviceBoard(String deviceBoard) {
        this.deviceBoard = deviceBoard;
    }

    /**
     * @return The deviceBrand
     */
    public String getDeviceBrand() {
        return deviceBrand;
    }

    /**
     * @param deviceBrand The device_brand
     */
    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    /**
     * @return The deviceSerial
     */
    public String getDeviceSerial() {
        return deviceSerial;
    }

    /**
     * @param deviceSerial The device_serial
     */
    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    /**
     * @return The deviceVersion
     */
    public String getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * @param deviceVersion The device_version
     */
    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    /**
     * @return The deviceVersionrelease
     */
    public String getDeviceVersionrelease() {
        return deviceVersionrelease;
    }

    /**
     * @param deviceVersionrelease The device_versionrelease
     */
    public void setDeviceVersionrelease(String deviceVersionrelease) {
        this.deviceVersionrelease = deviceVersionrelease;
    }

    /**
     * @return The dateCreate
     */
    public String getDateCreate() {
        return dateCreate;
    }

    /**
     * @param dateCreate The date_create
     */
    public void setDateCreate(String dateCreate) {
        this.dateCreate = dateCreate;
    }

    /**
     * @return The dateLastUpdate
     */
    public String getDateLastUpdate() {
        return dateLastUpdate;
    }

    /**
     * @param dateLastUpdate The date_last_update
     */
    public void setDateLastUpdate(String dateLastUpdate) {
        this.dateLastUpdate = dateLastUpdate;
    }

    /**
     * @return The idUser
     */
    public Integer getIdUser() {
        return idUser;
    }

    /**
     * @param idUser The id_user
     */
    public void setIdUser(Integer idUser) {
        // Accepts null, which Gson then leaves out of its output under default settings.
        this.idUser = idUser;
    }

    /**
     * @return The fullName
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * @param fullName The full_name
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * @return The activationCode
     */
    public String getActivationCode() {
        return activationCode;
    }

    /**
     * @param activationCode The activation_code
     */
    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    /**
     * @return The etatUser
     */
    public String getEtatUser() {
        return etatUser;
    }

    /**
     * @param etatUser The etat_user
     */
    public void setEtatUser(String etatUser) {
        this.etatUser = etatUser;
    }

    /**
     * @return The emailAdress
     */
    public String getEmailAdress() {
        return emailAdress;
    }

    /**
     * @param emailAdress The email_adress
     */
    public void setEmailAdress(String emailAdress) {
        this.emailAdress = emailAdress;
    }

    /**
     * @return The typeAccount
     */
    public String getTypeAccount() {
        return typeAccount;
    }

    /**
     * @param typeAccount The type_account
     */
    public void setTypeAccount(String typeAccount) {
        this.typeAccount = typeAccount;
    }

    /**
     * Returns the raw text read from show_price; this class attaches no meaning to its values.
     */
    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    /**
     * Same raw-text handling as showPrice; null if the key was absent when Gson read the object.
     */
    public String getNearby_pharmacy() {
        return nearby_pharmacy;
    }

    public void setNearby_pharmacy(String nearby_pharmacy) {
        this.nearby_pharmacy = nearby_pharmacy;
    }
}
