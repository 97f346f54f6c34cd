package com.mivorio.dev133664.app336185;

/**
 * Declaration order fixes each constant's ordinal(), so reordering changes stored ordinals.
 */
public enum LinkAction {
	/** View RSS content in the application */
	SHOW_RSS_CONTENT,
	/** View link content in the application */
	OPEN_LINK_IN_APP,
	/** View link content in a browser app */
	OPEN_LINK_IN_BROWSER
}
