package talvaren.android.mobileautoclinic.utils;

/**
 * One entry of the home grid: an icon and the service name.
 */
public class Menu {
    private int image;
    private String nama;

    public Menu(int image, String nama) {
        this.image = image;
        this.nama = nama;
    }

    public int getImage() {
        return image;
    }

    public String getNama() {
        return nama;
    }
}
