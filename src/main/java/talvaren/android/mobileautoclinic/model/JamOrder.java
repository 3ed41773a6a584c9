/*
 * Gson maps one JSON object with the keys id, time_slot and is_ordered onto this type, and plain
 * getters read the values back.
 */
package talvaren.android.mobileautoclinic.model;

import com.google.gson.annotations.SerializedName;

public class JamOrder {

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A primitive int, so a missing id reads as 0.
     */
    @SerializedName("id")

    private int id;

    public String getTime_slot() {
        return time_slot;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }

    @SerializedName("time_slot")
    private String time_slot;

    public Boolean getIs_ordered() {
        return is_ordered;
    }

    public void setIs_ordered(Boolean is_ordered) {
        this.is_ordered = is_ordered;
    }

    /**
     * A Boolean that is null when the key is absent, so unboxing getIs_ordered() needs a null
     * check.
     */
    @SerializedName("is_ordered")
    private Boolean is_ordered;
}
