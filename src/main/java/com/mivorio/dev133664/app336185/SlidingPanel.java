package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides down out of view. hide() animates it away and leaves it GONE; show() brings
 * it back. Whether it is shown survives a save and restore of the view state.
 */
public class SlidingPanel extends LinearLayout {

    public SlidingPanel(final Context context) {
        super(context);
    }

    public SlidingPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Slides the panel down by its own height over 500 ms; HidePanelListener makes it GONE at the
     * end. A panel that is not visible stays as it is.
     */
    public void hide() {
        if (getVisibility() == VISIBLE) {
            // toY of 1.0 moves the panel down by its own height.
            final TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            anim.setDuration(500);
            anim.setInterpolator(new AccelerateInterpolator(1.0f));
            anim.setAnimationListener(new HidePanelListener(this));
            startAnimation(anim);
        }
    }

    /**
     * Makes the panel visible again.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), getVisibility() == VISIBLE);
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        final SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setVisibility(saved.shown ? VISIBLE : GONE);
    }

    /** The panel's saved state: whether it is shown. */
    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        final boolean shown;

        SavedState(final Parcelable superState, final boolean shown) {
            super(superState);
            this.shown = shown;
        }

        SavedState(final Parcel in) {
            super(in);
            this.shown = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(shown ? 1 : 0);
        }
    }
}
