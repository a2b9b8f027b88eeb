package pelvolor.updatesoftware.ripple;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Draws circles that grow from the middle and fade out, behind the views it holds. They stay
 * hidden until startRippleAnimation.
 */
public class mosusefullapps_RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long RIPPLE_DURATION = 3000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final View[] rippleViews = new View[RIPPLE_COUNT];

    public mosusefullapps_RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(90, 33, 150, 243));
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            rippleViews[i] = new View(context) {
                @Override
                protected void onDraw(Canvas canvas) {
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
                }
            };
            rippleViews[i].setVisibility(INVISIBLE);
            // Index 0 puts the circles behind the views the layout gives this background.
            addView(rippleViews[i], 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Each circle repeats for as long as the view lives, a third of a turn after the one before.
     */
    public void startRippleAnimation() {
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            ObjectAnimator ripple = ObjectAnimator.ofPropertyValuesHolder(rippleViews[i],
                    PropertyValuesHolder.ofFloat(SCALE_X, 0.1f, 1f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 0.1f, 1f),
                    PropertyValuesHolder.ofFloat(ALPHA, 1f, 0f));
            ripple.setDuration(RIPPLE_DURATION);
            ripple.setRepeatCount(ValueAnimator.INFINITE);
            ripple.setStartDelay(i * RIPPLE_DURATION / RIPPLE_COUNT);
            rippleViews[i].setVisibility(VISIBLE);
            ripple.start();
        }
    }
}
