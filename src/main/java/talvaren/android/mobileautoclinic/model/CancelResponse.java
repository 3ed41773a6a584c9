/*
 * Gson fills this from a JSON reply by the keys resp_num, sukses and pesan, and each key has a
 * getter and a setter.
 */
package talvaren.android.mobileautoclinic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelResponse {
    @SerializedName("resp_num")
    private Integer resp_num;

    /**
     * A primitive, so a reply without this key leaves it false rather than null.
     */
    @SerializedName("sukses")
    @Expose
    private boolean sukses;

    /**
     * 
     * @return
     *     The pesan
     */
    public String getPesan() {
        return pesan;
    }

    /**
     * 
     * @param pesan
     *     The pesan
     */
    public void setPesan(String pesan) {
        this.pesan = pesan;
    }

    public Integer getResp_num() {
        return resp_num;
    }

    public void setResp_num(Integer resp_num) {
        this.resp_num = resp_num;
    }

    public boolean isSukses() {
        return sukses;
    }

    public void setSukses(boolean sukses) {
        this.sukses = sukses;
    }

    @SerializedName("pesan")
    @Expose
    private String pesan;

}
