package talvaren.android.mobileautoclinic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same keys as PriceList except id, so rows parsed here carry no id.
 */
public class PriceListResponse {

    @Expose
    @SerializedName("mobil")
    private String mobil;
    @Expose
    @SerializedName("kode_service")
    private String kodeService;
    @Expose
    @SerializedName("motor")
    private String motor;
    @Expose
    @SerializedName("service_name")
    private String serviceName;
    @Expose
    @SerializedName("medium")
    private String medium;
    @Expose
    @SerializedName("ac")
    private String ac;
    @Expose
    @SerializedName("jet_ski")
    private String jetSki;
    @Expose
    @SerializedName("small")
    private String small;
    @Expose
    @SerializedName("large")
    private String large;

    /**
     * @return
     *     The mobil
     */
    public String getMobil() {
        return mobil;
    }

    /**
     * @param mobil
     *     The mobil
     */
    public void setMobil(String mobil) {
        this.mobil = mobil;
    }

    /**
     * @return
     *     The kodeService
     */
    public String getKodeService() {
        return kodeService;
    }

    /**
     * @param kodeService
     *     The kode_service
     */
    public void setKodeService(String kodeService) {
        this.kodeService = kodeService;
    }

    /**
     * @return
     *     The motor
     */
    public String getMotor() {
        return motor;
    }

    /**
     * @param motor
     *     The motor
     */
    public void setMotor(String motor) {
        this.motor = motor;
    }

    /**
     * @return
     *     The serviceName
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * @param serviceName
     *     The service_name
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * @return
     *     The medium
     */
    public String getMedium() {
        return medium;
    }

    /**
     * @param medium
     *     The medium
     */
    public void setMedium(String medium) {
        this.medium = medium;
    }

    /**
     * @return
     *     The ac
     */
    public String getAc() {
        return ac;
    }

    /**
     * @param ac
     *     The ac
     */
    public void setAc(String ac) {
        this.ac = ac;
    }

    /**
     * @return
     *     The jetSki
     */
    public String getJetSki() {
        return jetSki;
    }

    /**
     * @param jetSki
     *     The jet_ski
     */
    public void setJetSki(String jetSki) {
        this.jetSki = jetSki;
    }

    /**
     * @return
     *     The small
     */
    public String getSmall() {
        return small;
    }

    /**
     * @param small
     *     The small
     */
    public void setSmall(String small) {
        this.small = small;
    }

    /**
     * @return
     *     The large
     */
    public String getLarge() {
        return large;
    }

    /**
     * @param large
     *     The large
     */
    public void setLarge(String large) {
        this.large = large;
    }

}
