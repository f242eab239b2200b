package banner;

/** One slide of the home banner: its image, title and the link that a tap opens by its type. */
public class BannerItem {
    public String imageUrl, title, type, url;
}
