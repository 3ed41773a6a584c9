package talvaren.android.mobileautoclinic;

/** Made by the build from the Maven property api.base.url. */
public final class BuildConfig {
    public static final String BASE_URL = "${api.base.url}";
}
