/*
 * An Html.ImageGetter that answers every image source with RssEntryAdapter's shared transparent
 * placeholder drawable.
 */
package com.mivorio.dev133664.app336185;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {

	@Override
	public final Drawable getDrawable(final String source) {
		return RssEntryAdapter.placeholderDrawable;
	}

}
