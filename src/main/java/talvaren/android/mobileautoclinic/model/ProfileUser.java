/*
 * Wraps the nested JSON object under the key user, which Gson turns into a User that getUser
 * returns.
 */
package talvaren.android.mobileautoclinic.model;

import com.google.gson.annotations.SerializedName;

public class ProfileUser {

    @SerializedName("user")

    private User mUser;

    /**
     * @return The User
     */
    public User getUser() {
        return mUser;
    }

    /**
     * @param User The User
     */
    public void setUser(User User) {
        this.mUser = User;
    }
}
