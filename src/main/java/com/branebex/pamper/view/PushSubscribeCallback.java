/*
 * Callback for a push subscription save. done returns at once and ignores the outcome, whether or
 * not an exception is passed.
 */
package com.branebex.pamper.view;

import com.parse.ParseException;
import com.parse.SaveCallback;

final class PushSubscribeCallback implements SaveCallback {
	
	final PamperApplication	application;
	
	PushSubscribeCallback(PamperApplication application) {
		this.application = application;
	}
	
	@Override
	public final void done(ParseException exception) {
		return;
	}
}
