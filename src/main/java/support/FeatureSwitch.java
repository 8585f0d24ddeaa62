package support;

/**
 * App-wide switch for the social parts of a dubbing work's detail screens: the recommended works
 * list and the share button both follow it. Nothing in the app or its backend configuration
 * turns it off, so it stays on.
 */
public class FeatureSwitch {
    public static final FeatureSwitch INSTANCE = new FeatureSwitch();

    private boolean recommendEnabled = true;

    public boolean isRecommendEnabled() {
        return recommendEnabled;
    }
}
