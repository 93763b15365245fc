package rateconfig;

/** How the rating dialog looks and where a five-star rating leads; {@code RateHelper} fills it. */
public final class RateConfig {

    /** The language reads right to left. */
    public boolean rtl;

    /** The app declares right-to-left support, so the layout mirrors itself (no manual flip). */
    public boolean checkFlag;

    /** Open the store right away on a five-star rating. */
    public boolean autoOpen;

    /** Draw the dark look. */
    public boolean dark;

    /** The store page of the app. */
    public String storeUrl;

    /** The store app that opens the page; empty lets the system choose. */
    public String storePackage;

    /** The hint shown under the stars. */
    public String tipText;
}
