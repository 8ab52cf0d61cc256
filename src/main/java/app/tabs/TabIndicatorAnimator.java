/*
 * Moves a TabLayout selection indicator between two tabs with a stretch effect. The edge in the
 * direction of travel follows sin, which moves fast early. The trailing edge follows 1 − cos,
 * which moves slowly early. The indicator therefore widens mid-way and shrinks back to the end
 * tab's width. Only the drawable's left and right bounds change.
 */
package app.tabs;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import animation.Interpolators;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends com.google.android.material.tabs.a_2 {
    @Override // com.google.android.material.tabs.a_2
    public final void b(TabLayout tabLayout, View startView, View endView, float fraction, Drawable drawable) {
        RectF startRect = com.google.android.material.tabs.a_2.a(tabLayout, startView);
        RectF endRect = com.google.android.material.tabs.a_2.a(tabLayout, endView);
        float leftFraction;
        float rightFraction;
        // The edge in the direction of travel moves ahead of the other one
        if (startRect.left < endRect.left) {
            // angle = fraction·π/2. At fraction 0.5, 1 − cos gives 0.293 and sin 0.707, so moving
            // right the left edge covers 29% of its distance and the right edge 71%.
            double angle = (fraction * 3.141592653589793d) / 2.0d;
            leftFraction = (float) (1.0d - Math.cos(angle));
            rightFraction = (float) Math.sin(angle);
        } else {
            double angle = (fraction * 3.141592653589793d) / 2.0d;
            leftFraction = (float) Math.sin(angle);
            rightFraction = (float) (1.0d - Math.cos(angle));
        }
        int startLeft = (int) startRect.left;
        int endLeft = (int) endRect.left;
        LinearInterpolator interpolator = Interpolators.linear;
        // For example, startLeft 0, endLeft 200 and leftFraction 0.293 give round(58.6) = 59.
        int round = Math.round(leftFraction * (endLeft - startLeft)) + startLeft;
        Rect bounds = drawable.getBounds();
        // At fraction 0 both factors are 0 and the bounds match the start tab. At 1 both are 1 and
        // they match the end tab.
        drawable.setBounds(round, bounds.top, Math.round(rightFraction * (((int) endRect.right) - ((int) startRect.right))) + ((int) startRect.right), drawable.getBounds().bottom);
    }
}
