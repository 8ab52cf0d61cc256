// Stand-in for the Mobile Ads SDK's client factory (type only).
package v6;

public final class n_2 {
}
