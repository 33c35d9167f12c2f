/*
 * Holds one global, mutable switch for showing ads, on by default.
 */
package calrezo.wefierongo.hjsimida.ad;

public class AdConfig {
    // Turned off when a VIP user is loaded
    public static boolean showAd = true;
}
