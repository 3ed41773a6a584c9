/*
 * Gson maps a JSON reply with the keys jml_order, order_by, pesan, resp_num, sukses and
 * total_payment onto these private fields, which are read and written through getters and setters.
 */
package talvaren.android.mobileautoclinic.model;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {

    /**
     * Counts and amounts are Long, so each is null when its key is absent and must be null-checked
     * before unboxing.
     */
    @SerializedName("jml_order")
    private Long mJmlOrder;
    @SerializedName("order_by")
    private String mOrderBy;
    @SerializedName("pesan")
    private String mPesan;
    @SerializedName("resp_num")
    private Long mRespNum;
    @SerializedName("sukses")
    private Boolean mSukses;
    @SerializedName("total_payment")
    private Long mTotalPayment;

    public Long getJmlOrder() {
        return mJmlOrder;
    }

    public void setJmlOrder(Long jmlOrder) {
        mJmlOrder = jmlOrder;
    }

    public String getOrderBy() {
        return mOrderBy;
    }

    public void setOrderBy(String orderBy) {
        mOrderBy = orderBy;
    }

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
     * May return null when sukses is missing from the reply, not only true or false.
     */
    public Boolean getSukses() {
        return mSukses;
    }

    public void setSukses(Boolean sukses) {
        mSukses = sukses;
    }

    public Long getTotalPayment() {
        return mTotalPayment;
    }

    public void setTotalPayment(Long totalPayment) {
        mTotalPayment = totalPayment;
    }

}
