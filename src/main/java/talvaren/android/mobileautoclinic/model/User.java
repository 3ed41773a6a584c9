package talvaren.android.mobileautoclinic.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a user record; device_token, last_login and no_hp are typed Object, so Gson
 * stores whatever JSON shape arrives (string, number, map or null).
 */
public class User {

    @SerializedName("created_at")

    private String mCreatedAt;
    @SerializedName("device_token")
    private Object mDeviceToken;
    @SerializedName("email")
    private String mEmail;
    /**
     * The flag-like fields are boxed Longs, not booleans, so they read as numbers and can be null.
     */
    @SerializedName("fb_login")
    private Long mFbLogin;
    @SerializedName("fb_register")
    private Long mFbRegister;
    @SerializedName("id")
    private Long mId;
    @SerializedName("is_admin")
    private Long mIsAdmin;
    @SerializedName("last_login")
    private Object mLastLogin;
    @SerializedName("name")
    private String mName;
    @SerializedName("no_hp")
    private Object mNoHp;
    @SerializedName("updated_at")
    private String mUpdatedAt;

    /**
     * @return The CreatedAt
     */
    public String getCreatedAt() {
        return mCreatedAt;
    }

    /**
     * @param CreatedAt The created_at
     */
    public void setCreatedAt(String CreatedAt) {
        this.mCreatedAt = CreatedAt;
    }

    /**
     * @return The DeviceToken
     */
    public Object getDeviceToken() {
        return mDeviceToken;
    }

    /**
     * @param DeviceToken The device_token
     */
    public void setDeviceToken(Object DeviceToken) {
        this.mDeviceToken = DeviceToken;
    }

    /**
     * @return The Email
     */
    public String getEmail() {
        return mEmail;
    }

    /**
     * @param Email The email
     */
    public void setEmail(String Email) {
        this.mEmail = Email;
    }

    /**
     * @return The FbLogin
     */
    public Long getFbLogin() {
        return mFbLogin;
    }

    /**
     * @param FbLogin The fb_login
     */
    public void setFbLogin(Long FbLogin) {
        this.mFbLogin = FbLogin;
    }

    /**
     * @return The FbRegister
     */
    public Long getFbRegister() {
        return mFbRegister;
    }

    /**
     * @param FbRegister The fb_register
     */
    public void setFbRegister(Long FbRegister) {
        this.mFbRegister = FbRegister;
    }

    /**
     * @return The Id
     */
    public Long getId() {
        return mId;
    }

    /**
     * @param Id The id
     */
    public void setId(Long Id) {
        this.mId = Id;
    }

    /**
     * @return The IsAdmin
     */
    public Long getIsAdmin() {
        return mIsAdmin;
    }

    /**
     * @param IsAdmin The is_admin
     */
    public void setIsAdmin(Long IsAdmin) {
        this.mIsAdmin = IsAdmin;
    }

    /**
     * @return The LastLogin
     */
    public Object getLastLogin() {
        return mLastLogin;
    }

    /**
     * @param LastLogin The last_login
     */
    public void setLastLogin(Object LastLogin) {
        this.mLastLogin = LastLogin;
    }

    /**
     * @return The Name
     */
    public String getName() {
        return mName;
    }

    /**
     * @param Name The name
     */
    public void setName(String Name) {
        this.mName = Name;
    }

    /**
     * @return The NoHp
     */
    public Object getNoHp() {
        // Callers must check the runtime type before casting, since this is not always a String.
        return mNoHp;
    }

    /**
     * @param NoHp The no_hp
     */
    public void setNoHp(Object NoHp) {
        this.mNoHp = NoHp;
    }

    /**
     * @return The UpdatedAt
     */
    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    /**
     * @param UpdatedAt The updated_at
     */
    public void setUpdatedAt(String UpdatedAt) {
        this.mUpdatedAt = UpdatedAt;
    }

}
