// Stand-in for the Mobile Ads SDK's init listener binder.
package adsinit;

public final class InitListenerStub {
    public final AdsInitializer initializer;

    public InitListenerStub(AdsInitializer initializer) {
        this.initializer = initializer;
    }
}
