/*
 * Gson maps a JSON reply with the keys pesan, resp_num, sukses, user_id, foto_url, nama, no_hp and
 * email onto these private fields. These are the same keys RegisterResponse reads, except token.
 */
package talvaren.android.mobileautoclinic.model;

import com.google.gson.annotations.SerializedName;

public class UpdateProfileResponse {
    /**
     * Each field is a wrapper or a String, so a key absent from the reply leaves it null.
     */
    @SerializedName("pesan")

    private String mPesan;

    @SerializedName("resp_num")
    private Long mRespNum;
    @SerializedName("sukses")
    private Boolean mSukses;

    @SerializedName("user_id")
    private Long mUserId;
    /**
     * Holds foto_url exactly as received, with no validation here.
     */
    @SerializedName("foto_url")
    private String mFotoUrl;

    @SerializedName("nama")
    private String mNama;
    @SerializedName("no_hp")
    private String mNoHp;
    @SerializedName("email")
    private String mEmail;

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
     * Null rather than false when sukses is missing, so check it before unboxing.
     */
    public Boolean getSukses() {
        return mSukses;
    }

    public void setSukses(Boolean sukses) {
        mSukses = sukses;
    }

    public Long getUserId() {
        return mUserId;
    }

    public void setUserId(Long userId) {
        mUserId = userId;
    }

    public String getFotoUrl() {
        return mFotoUrl;
    }

    public void setFotoUrl(String fotoUrl) {
        mFotoUrl = fotoUrl;
    }

    public String getNama() {
        return mNama;
    }

    public void setNama(String nama) {
        mNama = nama;
    }

    public String getNoHp() {
        return mNoHp;
    }

    public void setNoHp(String noHp) {
        mNoHp = noHp;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }
}
