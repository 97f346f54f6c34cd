/*
 * Header view for pull-to-refresh, inflated from pull_to_refresh_header, with a text label, an
 * arrow image and a progress spinner. Callers move it between states. pullToRefresh flips the
 * arrow back down and shows the pull label, releaseToRefresh flips it up and shows the release
 * label, setRefreshing swaps the arrow for the spinner, and reset restores the arrow and the pull
 * label. The three labels can be replaced after construction and take effect on the next state
 * call.
 */
package com.mivorio.dev133664.app336185;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Default Header which is used for Pulling-To-Refresh
 */
public final class PullToRefreshHeader extends FrameLayout {

    /**
     * Both rotations run 150 ms with linear timing about the arrow's centre and keep their end
     * angle (fillAfter), so the arrow stays turned until the opposite animation runs.
     */
    private final Animation flipDownAnimation, flipUpAnimation;

    private final ProgressBar progressBar;

    private final ImageView arrowImage;
    private final TextView headerText;

    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    public PullToRefreshHeader(final Context context, final int direction,
                               final String releaseLabel, final String pullLabel, final String refreshingLabel) {
        super(context);

        // The layout is inflated with this FrameLayout as root, so its views become children of
        // this header and the returned group is this header itself.
        final ViewGroup vg = (ViewGroup) LayoutInflater.from(context).inflate(R.layout
                .pull_to_refresh_header, this);
        headerText = (TextView) vg.findViewById(R.id.pull_to_refresh_text);
        arrowImage = (ImageView) vg.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) vg.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator interpolator = new LinearInterpolator();

        // Rotating from 0 to -180 degrees turns the arrow half a turn counter-clockwise;
        // flipDownAnimation reverses exactly that turn.
        flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(interpolator);
        flipUpAnimation.setDuration(150);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(interpolator);
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Direction 2 selects the up-arrow image; every other value gets the down arrow.
        switch (direction) {
            case 2:
                arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    /**
     * Hides the spinner and re-shows the arrow that setRefreshing made invisible; the arrow's
     * rotation is left as the last animation set it.
     */
    public final void reset() {
        headerText.setText(pullLabel);
        arrowImage.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.GONE);
    }

    public final void releaseToRefresh() {
        headerText.setText(releaseLabel);

        // Clearing first drops any running or filled animation, so the new flip starts cleanly
        // instead of competing with the previous one.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(flipUpAnimation);
    }

    public final void setRefreshing() {
        headerText.setText(refreshingLabel);

        arrowImage.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the header does not
        // shift when the spinner appears.
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void pullToRefresh() {
        headerText.setText(pullLabel);

        arrowImage.clearAnimation();
        arrowImage.startAnimation(flipDownAnimation);
    }

    /**
     * The label setters only store the text; it is shown on the next reset or state change.
     */
    public final void setPullLabel(final String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public final void setRefreshingLabel(final String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(final String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public final void setTextColor(final int color) {
        headerText.setTextColor(color);
    }

}
