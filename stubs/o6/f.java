// Stand-in for the Mobile Ads SDK's AdSize.
package o6;

public final class f {
    /** BANNER */
    public static final f i = new f(320, 50);
    /** INVALID */
    public static final f q = new f(0, 0);

    public final int width;
    public final int height;
    /** is an inline adaptive size */
    public boolean d;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
