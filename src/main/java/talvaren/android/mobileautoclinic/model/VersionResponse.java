/*
 * Gson reads the single current_version key of a JSON reply into a String, which is null when the
 * key is absent.
 */
package talvaren.android.mobileautoclinic.model;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @SerializedName("current_version")

    private String current_version;

    public String getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }
}
