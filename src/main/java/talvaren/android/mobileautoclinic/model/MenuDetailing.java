package talvaren.android.mobileautoclinic.model;

/**
 * One detailing package: its picture, its name and up to three price lines (null where absent).
 */
public class MenuDetailing {
    private int image;
    private String detailing;
    private String harga1;
    private String harga2;
    private String harga3;

    public MenuDetailing(int image, String detailing, String harga1, String harga2, String harga3) {
        this.image = image;
        this.detailing = detailing;
        this.harga1 = harga1;
        this.harga2 = harga2;
        this.harga3 = harga3;
    }

    public int getImage() {
        return image;
    }

    public String getDetailing() {
        return detailing;
    }
}
