/*
 * Gson fills this from a JSON reply by the keys pesan, resp_num, sukses, token, user_id, foto_url,
 * nama, no_hp and email, each with a getter and a setter. Some fields are declared after the
 * accessors, which makes no difference to Gson or to Java.
 */
package talvaren.android.mobileautoclinic.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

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
     * Returns a Boolean that is null when sukses is absent, so unboxing it without a check can
     * throw NullPointerException.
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

    public Long getUserId() {
        return mUserId;
    }

    public void setUserId(Long userId) {
        mUserId = userId;
    }
    /**
     * Every field is a wrapper or a String, so any key missing from the reply leaves its field
     * null.
     */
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
    /**
     * Holds the foto_url text exactly as sent; nothing here checks its form.
     */
    @SerializedName("foto_url")
    private String mFotoUrl;

    @SerializedName("nama")
    private String mNama;
    @SerializedName("no_hp")
    private String mNoHp;
    @SerializedName("email")
    private String mEmail;

    public String getFotoUrl() {
        return mFotoUrl;
    }

    public void setFotoUrl(String fotoUrl) {
        mFotoUrl = fotoUrl;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getNoHp() {
        return mNoHp;
    }

    public void setNoHp(String noHp) {
        mNoHp = noHp;
    }

    public String getNama() {
        return mNama;
    }

    public void setNama(String nama) {
        mNama = nama;
    }
}
