package banner;

/**
 * A page model of a picture banner.
 */
public interface BannerEntity {
    String getBannerUrl();
}
