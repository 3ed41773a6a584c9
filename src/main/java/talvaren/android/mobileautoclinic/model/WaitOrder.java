/*
 * Gson fills this from a JSON reply that describes one order: the sukses flag, uid, order number,
 * address, status, service product, product, total payment, resp_num, message and deadline.
 * Besides the field accessors, getImageIcon compares the product text with the tipe string array
 * in resources to choose a drawable. It therefore needs a Context and must run only after product
 * is set.
 */
package talvaren.android.mobileautoclinic.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import talvaren.android.mobileautoclinic.R;

public class WaitOrder {

    /**
     * Every field is a wrapper or a String, so a key missing from the reply leaves it null rather
     * than at a default.
     */
    @Expose
    @SerializedName("sukses")
    private Boolean sukses;
    @Expose
    @SerializedName("uid")
    private Integer uid;
    @Expose
    @SerializedName("no_pesanan")
    private String noPesanan;
    @Expose
    @SerializedName("order_alamat")
    private String orderAlamat;
    @Expose
    @SerializedName("order_status")
    private String orderStatus;
    @Expose
    @SerializedName("service_product")
    private String serviceProduct;
    @Expose
    @SerializedName("product")
    private String product;
    /**
     * An Integer that may be null, so check it before doing arithmetic on it.
     */
    @Expose
    @SerializedName("total_payment")
    private Integer totalPayment;
    @Expose
    @SerializedName("resp_num")
    private Integer respNum;
    @Expose
    @SerializedName("pesan")
    private String pesan;
    @Expose
    @SerializedName("order_deadline")
    private String orderDeadline;

    /**
     * @return The sukses
     */
    public Boolean getSukses() {
        return sukses;
    }

    /**
     * @param sukses The sukses
     */
    public void setSukses(Boolean sukses) {
        this.sukses = sukses;
    }

    /**
     * @return The uid
     */
    public Integer getUid() {
        return uid;
    }

    /**
     * @param uid The uid
     */
    public void setUid(Integer uid) {
        this.uid = uid;
    }

    /**
     * @return The noPesanan
     */
    public String getNoPesanan() {
        return noPesanan;
    }

    /**
     * @param noPesanan The no_pesanan
     */
    public void setNoPesanan(String noPesanan) {
        this.noPesanan = noPesanan;
    }

    /**
     * @return The orderAlamat
     */
    public String getOrderAlamat() {
        return orderAlamat;
    }

    /**
     * @param orderAlamat The order_alamat
     */
    public void setOrderAlamat(String orderAlamat) {
        this.orderAlamat = orderAlamat;
    }

    /**
     * @return The orderStatus
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * @param orderStatus The order_status
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * @return The serviceProduct
     */
    public String getServiceProduct() {
        return serviceProduct;
    }

    /**
     * @param serviceProduct The service_product
     */
    public void setServiceProduct(String serviceProduct) {
        this.serviceProduct = serviceProduct;
    }

    /**
     * @return The product
     */
    public String getProduct() {
        return product;
    }

    /**
     * @param product The product
     */
    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * @return The totalPayment
     */
    public Integer getTotalPayment() {
        return totalPayment;
    }

    /**
     * @param totalPayment The total_payment
     */
    public void setTotalPayment(Integer totalPayment) {
        this.totalPayment = totalPayment;
    }

    /**
     * @return The respNum
     */
    public Integer getRespNum() {
        return respNum;
    }

    /**
     * @param respNum The resp_num
     */
    public void setRespNum(Integer respNum) {
        this.respNum = respNum;
    }

    /**
     * @return The pesan
     */
    public String getPesan() {
        return pesan;
    }

    /**
     * @param pesan The pesan
     */
    public void setPesan(String pesan) {
        this.pesan = pesan;
    }

    /**
     * @return The orderDeadline
     */
    public String getOrderDeadline() {
        return orderDeadline;
    }

    /**
     * @param orderDeadline The order_deadline
     */
    public void setOrderDeadline(String orderDeadline) {
        this.orderDeadline = orderDeadline;
    }

    /**
     * Returns the drawable id for this order's product by comparing product with entries 0 to 3 of
     * R.array.tipe in turn. The first exact, case-sensitive match wins, and 0 means nothing
     * matched. For example, a product equal to entry 2 fails the first two tests and yields
     * R.drawable.ic_jetski_icon.
     */
    public int getImageIcon(Context context) {

        // The array is read from resources on each call, so it follows the current configuration's
        // strings. It needs at least as many entries as the comparisons reach, or indexing past
        // its end throws ArrayIndexOutOfBoundsException.
        String[] products = context.getResources().getStringArray(R.array.tipe);
        int image;
        // equals is called on the product field, so a null product, as when the key is absent,
        // throws NullPointerException before any icon is chosen.
        if (product.equals(products[0])) {
            image = R.drawable.ic_mobil_icon_01;
        } else if (product.equals(products[1])) {
            image = R.drawable.ic_motor_icon_01;
        } else if (product.equals(products[2])) {
            image = R.drawable.ic_jetski_icon;
        } else if (product.equals(products[3])) {
            image = R.drawable.ic_ac;
        } else {
            // Zero is never a valid Android resource id, so callers can treat it as no icon.
            image = 0;
        }
        return image;
    }
}
