// Stand-in for the Mobile Ads SDK's empty loader binder (used when building fails).
package v6;

public final class y2_2 {
}
