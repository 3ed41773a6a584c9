/*
 * Gson fills this from a JSON reply that carries nama, no_hp and email along with the status,
 * pesan, resp_num, sukses, token and user_id keys. The m-prefixed fields are matched by their
 * @SerializedName key, not by their Java name.
 */
package talvaren.android.mobileautoclinic.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getNo_hp() {
        return no_hp;
    }

    public void setNo_hp(String no_hp) {
        this.no_hp = no_hp;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @SerializedName("nama")

    private String nama;

    @SerializedName("no_hp")

    private String no_hp;

    @SerializedName("email")

    private String email;

    /**
     * Every wrapper-typed field here stays null when its key is missing from the reply.
     */
    @SerializedName("status")
    private String mStatus;
    @SerializedName("pesan")
    private String mPesan;
    @SerializedName("resp_num")
    private Long mRespNum;
    @SerializedName("sukses")
    private Boolean mSukses;
    @SerializedName("token")
    private String mToken;
    @SerializedName("user_id")
    private Long mUserId;

    public String getPesan() {
        return mPesan;
    }

    public void setPesan(String pesan) {
        mPesan = pesan;
    }

    public Long getRespNum() {
        return mRespNum;
    }

    public void setRespNum(Long respNum) {
        mRespNum = respNum;
    }

    /**
     * Returns a Boolean that may be null, so putting it straight into an if throws
     * NullPointerException when the reply has no sukses key.
     */
    public Boolean getSukses() {
        return mSukses;
    }

    public void setSukses(Boolean sukses) {
        mSukses = sukses;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    /**
     * Reads the user_id value; unlike getToken and the others, this accessor pair keeps the m
     * prefix in its name.
     */
    public Long getmUserId() {
        return mUserId;
    }

    public void setmUserId(Long mUserId) {
        this.mUserId = mUserId;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }
}
